/*
 * Keeps the credits as heading and name pairs and draws them under a centred heading. Headings are
 * drawn in FS at x 10, and each name is drawn in FSB at x 20, just below its heading.
 */
package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;

import javax.microedition.lcdui.Graphics;

public class Credits {

    public static String[] itemsCredits = new String[]{
        "Publisher",
        "NO PUBLISHER YET",
        "Developer",
        "ACME GAMES",
        "Programming",
        "JOHN DOE",
        "Music & Arts",
        "charas-project.net"
    };
    // indexes
    public static final int CREDITS_1 = 0;
    public static final int CREDITS_2 = 1;
    public static final int CREDITS_3 = 2;
    public static final int CREDITS_4 = 3;
    public static final int CREDITS_5 = 4;
    public static final int CREDITS_6 = 5;
    public static final int CREDITS_7 = 6;
    public static final int CREDITS_8 = 7;

    public static String getCredits(int i) {
        return itemsCredits[i];
    }

    public static void setCredits(int i, String string) {
        itemsCredits[i] = string;
    }

    public static void showCredits(Graphics g) {
        GraphicsUtil.clear(g);
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        g.drawString(Menu.getMenu(Menu.CREDITS),
                Properties.midW - FontUtil.FMB.stringWidth(Menu.getMenu(Menu.CREDITS)) / 2,
                40, Graphics.TOP | Graphics.LEFT);
        g.setFont(FontUtil.FS);
        // Even entries are headings; i*(FSH+2) spaces them two rows apart, leaving room for the
        // name under each.
        for (int i = 0; i < itemsCredits.length; i = i + 2) {
            g.drawString(itemsCredits[i], 10, 70 + i * (FontUtil.FSH + 2), Graphics.TOP | Graphics.LEFT);
        }
        g.setFont(FontUtil.FSB);
        for (int i = 1; i < itemsCredits.length; i = i + 2) {
            // Odd entry i sits FSH + 1 below heading i - 1; with FSH 12, heading 0 is at 70 and
            // name 1 at 83, heading 2 at 98 and name 3 at 111.
            g.drawString(itemsCredits[i], 20, 70 + FontUtil.FSH + 1 + ((i - 1) * (FontUtil.FSH + 2)), Graphics.TOP | Graphics.LEFT);
        }
    }
}
