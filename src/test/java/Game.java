import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilio.gamedev.mobile.canvas.Phone;
import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.records.HighScores;

import javax.microedition.lcdui.Canvas;

/**
 * Test helper: plays the running MIDlet from its menu with the phone's keys.
 */
public class Game {

    public static void toMenu() throws InterruptedException {
        // The MIDlet is started only on the first call. Later calls bring a running game back to
        // the menu from any state.
        if (Phone.canvas == null) {
            Phone.start();
            Phone.waitFor(Properties.MENU);
        } else if (Properties.state != Properties.MENU) {
            Properties.backToMenu();
            // There is no waitFor here; the sleep gives the game's loop time to act on backToMenu.
            Thread.sleep(100);
        }
    }

    /** PLAY from the menu, and the briefing skipped with 5. */
    public static void newGame() throws InterruptedException {
        toMenu();
        // Key 2 steps up the menu until PLAY is the active item.
        while (Menu.menuID != Menu.PLAY)
            Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.PLAY);
        assertEquals(Phone.canvas.getHeight(), OACanvas.playfield.getHeight());
        assertEquals(0, HighScores.playersScore);
        assertTrue(Phone.screen().indexOf("MISSION :\n- Collect 20 Stars\n- Defeat Boss\n") >= 0);
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(Status.MISSION_START, OACanvas.missionIndex);
    }

    public static void pause() throws InterruptedException {
        Phone.press(Canvas.KEY_POUND);
        Phone.waitFor(Properties.PAUSE);
    }

    /** Brings the hero down to its last hit, then hits it, while the game is paused. */
    public static void killHero() throws InterruptedException {
        pause();
        // With str at 1, this HURT is the hit that kills. The second pound below resumes play so
        // the death takes effect.
        OACanvas.hero.str = 1;
        OACanvas.hero.setStatus(Soldier.HURT);
        Phone.press(Canvas.KEY_POUND);
    }

    /** The game in play ends on its last life with the score. */
    public static void gameOver(int score) throws InterruptedException {
        HighScores.playersScore = score;
        // With no lives left, the hero's death ends the game instead of bringing it back.
        OACanvas.heroLife = 0;
        killHero();
        Phone.waitFor(Properties.GAMEOVER);
        assertEquals("GAME OVER\n", Phone.screen());
    }
}
