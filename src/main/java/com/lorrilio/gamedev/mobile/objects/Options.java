/*
 * Draws the options screen: the music and sound-effect labels, a bar of blocks for each level, and
 * an arrow at the selected row.
 */
package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;

import javax.microedition.lcdui.Graphics;

public class Options {

    /**
     * Levels are drawn in steps of 20, so 80 shows four blocks and any value below 20 shows none.
     */
    public static int musicLevel = 80; // music level (volume)
    public static int fxLevel = 80;    // fx level
    public static int whichMusic = 0;  // select music or fx level

    public static void showOptions(Graphics g) {
        GraphicsUtil.clear(g);
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        g.drawString(Menu.getMenu(Menu.OPTIONS),
                Properties.midW - FontUtil.FMB.stringWidth(Menu.getMenu(Menu.OPTIONS)) / 2,
                40, Graphics.TOP | Graphics.LEFT);
        g.setFont(FontUtil.FS);
        g.drawString(Menu.getMenu(Menu.MUSIC), 10, 70, Graphics.TOP | Graphics.LEFT);
        g.drawString(Menu.getMenu(Menu.SOUNDFX), 10, 100, Graphics.TOP | Graphics.LEFT);
        // Blocks start at x 20 and are CHARW apart.
        for (int i = 0; i < musicLevel / 20; i++) {
            g.drawImage(GraphicsUtil.rectImg, 20 + GraphicsUtil.CHARW * i, 82, Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 0; i < fxLevel / 20; i++) {
            g.drawImage(GraphicsUtil.rectImg, 20 + GraphicsUtil.CHARW * i, 112, Graphics.TOP | Graphics.LEFT);
        }
        // whichMusic picks the row: 0 puts the arrow at y 82 beside the music bar and 1 at 112
        // beside the effects bar, matching the bars' y values.
        g.drawImage(GraphicsUtil.leftArrowImg, 105, 82 + whichMusic * 30, Graphics.TOP | Graphics.LEFT);
    }
}
