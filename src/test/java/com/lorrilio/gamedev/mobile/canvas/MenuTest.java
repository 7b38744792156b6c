/*
 * Starts the MIDlet once for the class and records each state it passes through while starting up.
 * The tests then check the menu's items, moving through them with wraparound, opening each screen
 * and stepping the Options levels. Every test shares the one running game and the static
 * Menu.menuID. A test that moves the item leaves menuID at 1 again.
 */
package com.lorrilio.gamedev.mobile.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.objects.Options;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    /**
     * States are listed in the order seen, each followed by a space.
     */
    private static String startUp = "";

    @BeforeClass
    public static void startUp() throws InterruptedException {
        Phone.start();
        // Polls every 2 ms for up to 10 s and records a state only when it changes, so repeated
        // readings of the same state appear once.
        long end = System.currentTimeMillis() + 10000;
        int seen = -1;
        while (seen != Properties.MENU && System.currentTimeMillis() < end) {
            if (Properties.state != seen) {
                seen = Properties.state;
                startUp += seen + " ";
            }
            Thread.sleep(2);
        }
    }

    @Test
    public void startUpShowsTheLoadingBarThePublisherAndTheDeveloperThenTheMenu() {
        assertEquals(100, Phone.canvas.progressBar.getCurrent());
        assertTrue(startUp, startUp.endsWith(Properties.PUBLISHER + " " + Properties.DEVELOPER + " "
                + Properties.MENU + " "));
        // The menu draws every item and then the active item again, so PLAY appears twice.
        assertEquals("QUIT\nABOUT\nCREDITS\nOPTIONS\nGAME CONTROLS\nHIGH SCORES\nPLAY\nPLAY\n", Phone.screen());
    }

    /**
     * The last line drawn is the active item.
     */
    private static String activeItem() {
        String[] lines = Phone.screen().split("\n");
        return lines[lines.length - 1];
    }

    @Test
    public void menuMovesWithTwoAndEightAndWrapsAtBothEnds() throws InterruptedException {
        assertEquals("PLAY", activeItem());
        // 2 moves up and wraps from PLAY to QUIT; 8 moves down, so two presses from PLAY reach
        // GAME CONTROLS by way of HIGH SCORES.
        Phone.press(Canvas.KEY_NUM2);
        assertEquals("QUIT", activeItem());
        Phone.press(Canvas.KEY_NUM8);
        assertEquals("PLAY", activeItem());
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM8);
        assertEquals("GAME CONTROLS", activeItem());
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM2);
        assertEquals("PLAY", activeItem());
    }

    @Test
    public void fiveOpensEachScreenWithItsContentAndFiveGoesBack() throws InterruptedException {
        // Each row gives a screen's title, which starts the screen, and text found inside it; the
        // empty store shows an underscore name with a score of 0.
        String[][] screens = {
            {"HIGH SCORES", "__________\n0\n"},
            {"GAME CONTROLS", "SHOOT\nSPECIAL\n"},
            {"OPTIONS", "MUSIC\nSOUND FX\n"},
            {"CREDITS", "Music & Arts\nNORTHWIND STUDIO\n"},
            {"ABOUT", "victory over the evil dictator!\n"},
        };
        for (int i = 0; i < screens.length; i++) {
            // 8 moves to the next item and 5 opens it; 5 again returns to the menu with the same
            // item active.
            Phone.press(Canvas.KEY_NUM8);
            Phone.press(Canvas.KEY_NUM5);
            String screen = Phone.screen();
            assertTrue(screen, screen.startsWith(screens[i][0] + "\n"));
            assertTrue(screen, screen.indexOf(screens[i][1]) > 0);
            Phone.press(Canvas.KEY_NUM5);
            assertEquals(Properties.MENU, Properties.state);
            assertEquals(screens[i][0], activeItem());
        }
        // 8 wraps, so pressing it enough times brings menuID back to 1.
        while (Menu.menuID != 1)
            Phone.press(Canvas.KEY_NUM8);
    }

    @Test
    public void optionsMoveTheLevelsByTwentyWithinZeroToHundred() throws InterruptedException {
        // Options is opened by setting the item directly.
        Menu.menuID = Menu.OPTIONS;
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(Properties.OPTIONS, Properties.state);
        // Two presses of 6 bring music to the 100 cap.
        Phone.press(Canvas.KEY_NUM6);
        Phone.press(Canvas.KEY_NUM6);
        assertEquals(100, Options.musicLevel);
        // Six presses of 4 stop at 0, even though five are enough from 100, and the fx level stays
        // at 80.
        for (int i = 0; i < 6; i++)
            Phone.press(Canvas.KEY_NUM4);
        assertEquals(0, Options.musicLevel);
        assertEquals(80, Options.fxLevel);
        // 8 moves to the fx row, where 4 lowers it from 80 to 60.
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM4);
        assertEquals(60, Options.fxLevel);
        // 8 wraps back to the music row, where 6 raises it from 0 to 20.
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM6);
        assertEquals(20, Options.musicLevel);
        // 2 wraps up to the fx row, where 6 raises it from 60 to 80.
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM6);
        assertEquals(80, Options.fxLevel);
        // 5 returns to the menu, and menuID is set back to 1 for the other tests.
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(Properties.MENU, Properties.state);
        Menu.menuID = 1;
    }
}
