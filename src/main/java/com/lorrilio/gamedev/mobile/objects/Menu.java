/*
 * Holds every menu text in one static array addressed by the index constants, and draws the
 * main-menu items as a column anchored to the bottom of the screen. render draws any item in
 * Properties.sh. renderActiveItem draws the item at menuID in Properties.fg at the same y, so
 * calling it after the items paints the selection over its dimmer copy.
 */
package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.utils.FontUtil;

import javax.microedition.lcdui.Graphics;

public class Menu {

    /**
     * menu texts, addressed by the index constants below
     */
    public static String[] menuStrings = new String[]{// loading screen
        "loading",
        "PLAY",
        "HIGH SCORES",
        "GAME CONTROLS",
        "OPTIONS",
        "CREDITS",
        "ABOUT",
        "QUIT",
        "INSERT NAME",
        "PAUSE",
        "EXIT GAME ?",
        "YES",
        "NO",
        "GAME OVER",
        "THE END",
        "MUSIC",
        "SOUND FX"
    };
    // indexes
    public static final int LOADING = 0;
    public static final int PLAY = 1;
    public static final int HIGHSCORES = 2;
    public static final int GAMECONTROLS = 3;
    public static final int OPTIONS = 4;
    public static final int CREDITS = 5;
    public static final int ABOUT = 6;
    public static final int QUIT = 7;
    public static final int INSERTNAME = 8;
    public static final int PAUSE = 9;
    public static final int EXITGAME = 10;
    public static final int YES = 11;
    public static final int NO = 12;
    public static final int GAMEOVER = 13;
    public static final int THEEND = 14;
    public static final int MUSIC = 15;
    public static final int SOUNDFX = 16;

    public static String getMenu(int i) {
        return menuStrings[i];
    }

    public static void setMenu(int i, String string) {
        menuStrings[i] = string;
    }
    /**
     * menuID is both the selected item and its index into menuStrings, so the main items run from
     * 1 to mainMenuItems, PLAY through QUIT.
     */
    public static int menuID = 1; //main menu item id (ex: 1: Play)
    public static int mainMenuItems = 7; //main menu item's overall

    public static void render(Graphics g, String text, int id) {
        g.setColor(Properties.sh);
        g.setFont(FontUtil.FMB);
        // The item's y is height - FMH - (mainMenuItems - id)*FMH, so the last item sits one FMH
        // above the bottom and each lower id one FMH higher; with height 320 and FMH 16, item 7 is
        // at 304 and item 1 at 208.
        g.drawString(text, 20, Properties.height - FontUtil.FMH - (mainMenuItems - id) * FontUtil.FMH, Graphics.TOP | Graphics.LEFT);
    }

    public static void renderActiveItem(Graphics g) {
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        g.drawString(Menu.getMenu(menuID), 20, Properties.height - FontUtil.FMH - (mainMenuItems - menuID) * FontUtil.FMH, Graphics.TOP | Graphics.LEFT);
    }
}
