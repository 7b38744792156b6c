/*
 * Plays games with the phone's keys to their end and checks how the final score enters the high
 * score table kept in the record store. Before each test, seedTable goes to the menu, fills the
 * table with known rows and writes it out. storedTable then reads the table back from the store
 * rather than from memory. Name entry works by multi-tap: presses of one key go round that key's
 * characters, pound moves on to the next character and star ends the entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilio.gamedev.mobile.canvas.Phone;
import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.objects.InputName;
import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.records.HighScores;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * Game over, the name entry and the high score table in the record store.
 */
public class HighScoreTest {

    /** Stores the scores 800 to 100 under the names PILOT 1 to PILOT 8. */
    @Before
    public void seedTable() throws InterruptedException {
        // toMenu starts the MIDlet only on first use and otherwise returns to the menu, so every
        // test shares the one running game.
        Game.toMenu();
        for (int i = 0; i < HighScores.HSCORESL; i++) {
            // Scores fall by 100 a rank: i = 0 gives 800 and i = 7 gives 100.
            HighScores.hScores[i] = 800 - 100 * i;
            HighScores.pNames[i] = "PILOT " + (i + 1);
        }
        // Writing here lets both the game and storedTable start from the same seeded table.
        HighScores.writeHiScores();
    }

    /** The table as the record store holds it. */
    private static String storedTable() {
        // Clearing the arrays first means any row that readHiScores leaves unfilled shows as "null
        // -1", so the string reflects only what the store returned.
        for (int i = 0; i < HighScores.HSCORESL; i++) {
            HighScores.hScores[i] = -1;
            HighScores.pNames[i] = null;
        }
        HighScores.readHiScores();
        String table = "";
        for (int i = 0; i < HighScores.HSCORESL; i++)
            table += HighScores.pNames[i] + " " + HighScores.hScores[i] + "\n";
        return table;
    }

    /**
     * Each press moves the current character on by one, so the press count picks a character from
     * the key's set.
     */
    private static void type(int key, int presses) throws InterruptedException {
        for (int i = 0; i < presses; i++)
            Phone.press(key);
    }

    @Test
    public void aRankingScoreAsksForANameThatTheTableKeeps() throws InterruptedException {
        // The buffer's tail from the fourth character is read before playing, so the expected name
        // is the three typed letters followed by whatever the buffer already held.
        String rest = new String(InputName.pCharName).substring(3);
        Game.newGame();
        Game.gameOver(450);
        // 5 leaves GAME OVER, and because 450 beats the lowest stored 100, the name screen
        // follows.
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.NAME);
        assertTrue(Phone.screen().indexOf("\n450\n0-9 Key to insert character\n") > 0);
        // Multi-tap trace: one press of 2 gives A, pound moves on, two presses of 2 give B, pound
        // moves on, four presses of 7 give S.
        type(Canvas.KEY_NUM2, 1);
        Phone.press(Canvas.KEY_POUND);
        type(Canvas.KEY_NUM2, 2);
        Phone.press(Canvas.KEY_POUND);
        type(Canvas.KEY_NUM7, 4);
        // Star ends the entry, and the game then stores the table and shows it.
        Phone.press(Canvas.KEY_STAR);
        Phone.waitFor(Properties.HIGHSCORES);

        // 450 ranks below PILOT 4's 500, and PILOT 8's 100 drops off the end, so the table still
        // has eight rows.
        String table = "PILOT 1 800\nPILOT 2 700\nPILOT 3 600\nPILOT 4 500\nABS" + rest + " 450\n"
                + "PILOT 5 400\nPILOT 6 300\nPILOT 7 200\n";
        assertEquals(table, storedTable());
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.MENU);
        Menu.menuID = Menu.HIGHSCORES;
        Phone.press(Canvas.KEY_NUM5);
        // The high score screen draws each name and each score on a line of its own.
        assertTrue(Phone.screen().indexOf("PILOT 4\n500\nABS" + rest + "\n450\nPILOT 5\n400\n") > 0);
        Phone.press(Canvas.KEY_NUM5);
    }

    @Test
    public void aScoreNotAboveTheLowestLeavesTheTableAndTheNextGameStartsAtZero()
            throws InterruptedException {
        // 100 only equals the lowest stored score, so the table should not change.
        String table = storedTable();
        Game.newGame();
        Game.gameOver(100);
        Phone.press(Canvas.KEY_NUM5);
        // No name screen appears: 5 goes from game over straight to the table.
        Phone.waitFor(Properties.HIGHSCORES);
        assertEquals(table, storedTable());
        Phone.press(Canvas.KEY_NUM5);
        // newGame asserts a score of 0, so this second game proves the last score was not carried
        // over.
        Game.newGame();
    }

    @Test
    public void anEqualScoreRanksBelowTheOlderEntry() {
        HighScores.playersScore = 500;
        InputName.pCharName = "NEW_______".toCharArray();
        // updateScores is called directly, without the keys; 500 ties PILOT 4 at index 3.
        HighScores.updateScores();
        // On a tie the older entry keeps its place and the new one goes below it, at index 4.
        assertEquals("PILOT 4", HighScores.pNames[3]);
        assertEquals("NEW_______", HighScores.pNames[4]);
        assertEquals(500, HighScores.hScores[4]);
        HighScores.playersScore = 0;
    }

    @Test
    public void pressesOfOneKeyGoRoundItsCharacters() throws InterruptedException {
        Game.newGame();
        Game.gameOver(900);
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitFor(Properties.NAME);
        // 900 beats the top score of 800, so the entry takes row 0.
        assertEquals(0, HighScores.rank);
        String typed = "";
        // Five presses of 2 give A, B, C, 2 and then A again, so the set wraps round to its start.
        for (int i = 0; i < 5; i++) {
            Phone.press(Canvas.KEY_NUM2);
            typed += InputName.pCharName[0];
        }
        assertEquals("ABC2A", typed);
        // Ending the entry leaves the game on the table, where the next test's toMenu can take it
        // back to the menu.
        Phone.press(Canvas.KEY_STAR);
        Phone.waitFor(Properties.HIGHSCORES);
    }
}
