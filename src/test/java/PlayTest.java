/*
 * Plays a fresh game in each test through the phone's keys while the game runs its own loop, and
 * checks scoring, the hero's movement limits, pause, the exit dialog and losing lives. The tests
 * read static fields of OACanvas and HighScores that the game thread changes. For that reason they
 * wait in loops with deadlines and sleeps instead of stepping the game themselves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilio.gamedev.mobile.canvas.Phone;
import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.records.HighScores;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * A game played from the menu with the phone's keys.
 */
public class PlayTest {

    @Before
    public void newGame() throws InterruptedException {
        // Each test begins at MISSION_START, past the briefing, with a score of 0.
        Game.newGame();
    }

    /**
     * The hero is treated as a 24 by 32 box that must lie wholly inside the playfield rectangle.
     */
    private static void assertHeroInView() {
        Soldier hero = OACanvas.hero;
        assertTrue(hero.isVisible());
        assertTrue("x " + hero.x, hero.x >= OACanvas.playfield.x
                && hero.x + 24 <= OACanvas.playfield.x + OACanvas.playfield.getWidth());
        assertTrue("y " + hero.y, hero.y >= OACanvas.playfield.y
                && hero.y + 32 <= OACanvas.playfield.y + OACanvas.playfield.getHeight());
    }

    @Test
    public void aShotThatHitsASoldierScoresAndTheHeroStaysInTheView() throws InterruptedException {
        assertHeroInView();
        // The test allows up to 15 s for the first kill.
        long end = System.currentTimeMillis() + 15000;
        while (HighScores.playersScore == 0 && System.currentTimeMillis() < end) {
            // aims at the lowest soldier in the view above the hero
            Soldier target = null;
            // Only a visible soldier that is fully inside the view's width, below its top edge and
            // more than 48 px above the hero qualifies; the largest y wins, since that soldier is
            // the nearest.
            for (int i = 0; i < OACanvas.soldiersGroup.size(); i++) {
                Soldier s = (Soldier) OACanvas.soldiersGroup.getSprite(i);
                if (s.isVisible() && s.y > OACanvas.playfield.y && s.y < OACanvas.hero.y - 48
                        && s.x >= OACanvas.playfield.x
                        && s.x + 24 <= OACanvas.playfield.x + OACanvas.playfield.getWidth()
                        && (target == null || s.y > target.y))
                    target = s;
            }
            // The hero steers until it is within 4 px of the target on either side and then fires
            // with 5; each 40 ms hold of 6 or 4 moves it right or left.
            int dx = target == null ? 0 : target.x - OACanvas.hero.x;
            if (target == null)
                Thread.sleep(20);
            else if (dx > 4)
                Phone.hold(Canvas.KEY_NUM6, 40);
            else if (dx < -4)
                Phone.hold(Canvas.KEY_NUM4, 40);
            else
                Phone.press(Canvas.KEY_NUM5);
        }
        // A single kill is worth at least 10 points.
        assertTrue(HighScores.playersScore >= 10);
        int score;
        String screen;
        do { // the score the screen shows, read while no other kill comes in between
            score = HighScores.playersScore;
            screen = Phone.screen();
        } while (score != HighScores.playersScore);
        // Phone.screen puts each number drawn from digit images on a line of its own, so the score
        // is matched as a whole line.
        assertTrue(screen, screen.indexOf("\n" + score + "\n") > 0);
        // Holding 4 for a second drives the hero against the left edge, where it has to stop.
        Phone.hold(Canvas.KEY_NUM4, 1000);
        assertHeroInView();
        int y = OACanvas.hero.y;
        Phone.hold(Canvas.KEY_NUM2, 1000);
        assertHeroInView();
        // Holding 2 for a second moves the hero more than 50 px up.
        assertTrue(OACanvas.hero.y < y - 50);
        Phone.hold(Canvas.KEY_NUM6, 1000);
        // 6 and then 8 push the hero to the right and bottom edges.
        Phone.hold(Canvas.KEY_NUM8, 1500);
        assertHeroInView();
    }

    @Test
    public void poundPausesAndResumes() throws InterruptedException {
        Game.pause();
        assertEquals("PAUSE\n", Phone.screen());
        // playfield.y stays the same over 300 ms only if scrolling stops while paused.
        int y = OACanvas.playfield.y;
        Thread.sleep(300);
        assertEquals(y, OACanvas.playfield.y);
        Phone.press(Canvas.KEY_POUND);
        Phone.waitFor(Properties.PLAY);
        Thread.sleep(300);
        // After resuming, y gets smaller, so the view scrolls up the map.
        assertTrue(OACanvas.playfield.y < y);
    }

    @Test
    public void exitDialogNoKeepsTheGameAndYesReturnsToTheMenu() throws InterruptedException {
        // A nonzero score shows whether the dialog keeps it or drops it.
        HighScores.playersScore = 120;
        Phone.press(Canvas.KEY_STAR);
        Phone.waitFor(Properties.EXIT);
        // NO is in brackets, so it is the choice selected when the dialog opens.
        assertEquals("EXIT GAME ?\nYES    [NO]\n", Phone.screen());
        // 4 selects YES and 6 selects NO again; 5 confirms NO, which returns to play with the
        // score and the mission unchanged.
        Phone.press(Canvas.KEY_NUM4);
        Phone.press(Canvas.KEY_NUM6);
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.PLAY);
        assertEquals(120, HighScores.playersScore);
        assertEquals(Status.MISSION_START, OACanvas.missionIndex);

        Phone.press(Canvas.KEY_STAR);
        Phone.press(Canvas.KEY_NUM4);
        assertEquals("EXIT GAME ?\n[YES]    NO\n", Phone.screen());
        // With YES selected, 5 ends the game and sets the score back to 0.
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.MENU);
        assertEquals(0, HighScores.playersScore);
        // Properties.exit goes back to 0 and a new game starts, so the test ends with a game in
        // play.
        Properties.exit = 0;
        Game.newGame();
    }

    @Test
    public void aLostLifeBringsTheHeroBackInsideTheView() throws InterruptedException {
        int lives = OACanvas.heroLife;
        // While paused, killHero sets the hero's str to 1 and hurts it, then resumes the game.
        Game.killHero();
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for a life to be lost.
        while (OACanvas.heroLife == lives && System.currentTimeMillis() < end)
            Thread.sleep(5);
        Thread.sleep(800); // the hero blinks back in
        // After the lost life, the hero is back to NORMAL with 30 HP.
        assertEquals(lives - 1, OACanvas.heroLife);
        assertEquals(Soldier.NORMAL, OACanvas.hero.status);
        assertEquals(30, OACanvas.heroHP);
        assertHeroInView();
    }

    @Test
    public void losingTheLastLifeIsGameOver() throws InterruptedException {
        // Passing the current score ends the game without changing the score.
        Game.gameOver(HighScores.playersScore);
    }
}
