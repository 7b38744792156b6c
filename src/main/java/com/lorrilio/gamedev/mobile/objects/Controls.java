/*
 * Stores the control help as a flat array of key and action pairs and draws it as two columns
 * under a centred heading. Even indexes hold key labels and odd indexes their actions, matching
 * the index constants, so getControl and setControl each address one cell. showControls walks the
 * even cells for the key column and the odd cells for the action column.
 */
package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;

import javax.microedition.lcdui.Graphics;

public class Controls {

    public static String[] itemsControls = new String[]{
        "2", "up",
        "4", "left",
        "5", "jump",
        "6", "right",
        "8", "down",
        "*", "menu",
        "#", "pause",
        "1", "nw",
        "3", "ne",
        "7", "sw",
        "9", "se"
    };
    // indexes
    public static final int CONTROL_UP_KEY = 0;
    public static final int CONTROL_UP = 1;
    public static final int CONTROL_LEFT_KEY = 2;
    public static final int CONTROL_LEFT = 3;
    public static final int CONTROL_FIRE_KEY = 4;
    public static final int CONTROL_FIRE = 5;
    public static final int CONTROL_RIGHT_KEY = 6;
    public static final int CONTROL_RIGHT = 7;
    public static final int CONTROL_DOWN_KEY = 8;
    public static final int CONTROL_DOWN = 9;
    public static final int CONTROL_STAR_KEY = 10;
    public static final int CONTROL_STAR = 11;
    public static final int CONTROL_POUND_KEY = 12;
    public static final int CONTROL_POUND = 13;
    public static final int CONTROL_NW_KEY = 14;
    public static final int CONTROL_NW = 15;
    public static final int CONTROL_NE_KEY = 16;
    public static final int CONTROL_NE = 17;
    public static final int CONTROL_SW_KEY = 18;
    public static final int CONTROL_SW = 19;
    public static final int CONTROL_SE_KEY = 20;
    public static final int CONTROL_SE = 21;

    public static String getControl(int i) {
        return itemsControls[i];
    }

    public static void setControl(int i, String st) {
        itemsControls[i] = st;
    }

    /**
     * Blanks every cell instead of shrinking the array, so the index constants stay valid and
     * showControls still draws the same number of rows.
     */
    public static void clear() {
        for (int i = 0; i < itemsControls.length; i++) {
            itemsControls[i] = "";
        }
    }

    public static void showControls(Graphics g) {
        GraphicsUtil.clear(g);
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        g.drawString(Menu.getMenu(Menu.GAMECONTROLS),
                Properties.midW - FontUtil.FMB.stringWidth(Menu.getMenu(Menu.GAMECONTROLS)) / 2,
                40, Graphics.TOP | Graphics.LEFT);
        g.setFont(FontUtil.FS);
        int count = itemsControls.length;
        // h is half the font height because i grows by two per row: key i sits at 70 + i*h, so
        // with FSH 12 keys 0, 2, 4 land at y 70, 82, 94.
        int h = FontUtil.FSH / 2;
        for (int i = 0; i < count; i = i + 2) {
            // The key column's x comes from the width of element 0 only, so every key label starts
            // at the same x whatever its own width.
            g.drawString(Controls.getControl(i),
                    Properties.midW - FontUtil.FS.stringWidth(Controls.getControl(0)) - 10,
                    70 + (i * h), Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 1; i < count; i = i + 2) {
            // Odd cell i uses (i - 1) * h, so each action shares the y of its key at i - 1.
            g.drawString(Controls.getControl(i), Properties.midW + 10,
                    70 + ((i - 1) * h), Graphics.TOP | Graphics.LEFT);
        }
    }
}
