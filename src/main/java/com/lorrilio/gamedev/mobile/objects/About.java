/*
 * Holds the about text in a static array and draws it as a list of rows under a heading taken from
 * the menu strings.
 */
package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;

import javax.microedition.lcdui.Graphics;

public class About {

    /**
     * showAbout draws every element, so the length of this array sets how many rows appear.
     */
    public static String[] itemsAbout = new String[]{
        "Line 1",
        "Line 2",
        "Line 3",
        "Line 4",
        "Line 5",
        "Line 6",
        "Line 7",
        "Line 8"
    };

    public static void setItemsAbout(String[] text) {
        // Stores the caller's array reference, so later changes to that array show on the next
        // draw.
        itemsAbout = text;
    }

    public static void showAbout(Graphics g) {
        GraphicsUtil.clear(g);
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        // The heading starts at Properties.midW minus half its FMB width, centring it on midW; a
        // 60-pixel heading with midW 120 starts at x 90.
        g.drawString(Menu.getMenu(Menu.ABOUT),
                Properties.midW - FontUtil.FMB.stringWidth(Menu.getMenu(Menu.ABOUT)) / 2,
                40, Graphics.TOP | Graphics.LEFT);
        g.setFont(FontUtil.FS);
        for (int i = 0; i < itemsAbout.length; i++) {
            // Rows step down by FSH plus 2 from y 70; with FSH 12 they start at 70, 84, 98.
            g.drawString(itemsAbout[i], 10, 70 + i * (FontUtil.FSH + 2), Graphics.TOP | Graphics.LEFT);
        }
    }
}
