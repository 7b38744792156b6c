package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.utils.FontUtil;

import javax.microedition.lcdui.Graphics;

public class InputName {

    /**
     * The name being typed, as long as a stored name; cursor is the character being typed.
     */
    public static char[] pCharName = "__________".toCharArray();
    public static int cursor = 0;
    /**
     * Pixel offset of the cursor's character, worked out by HighScores for the blinking underline.
     */
    public static int charLength = 0;
    public static int charLengthTemp = 0;

    /**
     * Draws every slot, so untyped places show as whatever placeholder pCharName holds. The FS
     * font must fit all of them on the line.
     */
    public static void showName(Graphics g, int x, int y) {
        g.setFont(FontUtil.FS);
        g.drawChars(pCharName, 0, pCharName.length, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
