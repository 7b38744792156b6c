package com.lorrilio.gamedev.mobile.utils;

import com.lorrilio.gamedev.mobile.canvas.Properties;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsUtil {

    /**
     * Width of a digit in numbers, and the spacing of the Options level blocks.
     */
    public static final int CHARW = 8;

    /**
     * Digits cut from the strips "1234567890", so '1' to '9' sit at 0 to 8 and '0' at 9, as
     * ImageUtil.getNumberImage reads them.
     */
    public static Image[] numbers = null;
    public static Image[] smallNumbers = null;
    public static Image rectImg = null;
    public static Image leftArrowImg = null;

    static {
        // Runs once, when the class is first used, so the images take Properties.fg as it is at
        // that moment.
        reCreateImageTemp();
    }

    /**
     * Builds the digits, the Options level block and its pointer in Properties.fg; the strips are
     * white on black, and the black turns transparent.
     */
    public static void reCreateImageTemp() {
        numbers = loadDigits("/numbers.png");
        smallNumbers = loadDigits("/smallnumbers.png");
        // Two pixels narrower than CHARW, so level blocks spaced CHARW apart leave a 2-pixel gap
        // between them.
        rectImg = ImageUtil.loadARGBImage(Properties.fg, CHARW - 2, 8, false);
        Image arrow = ImageUtil.loadEmptyImage(8, 8);
        Graphics g = arrow.getGraphics();
        // The black ground is made transparent by the mask below, which leaves only the triangle
        // in Properties.fg.
        g.setColor(0);
        g.fillRect(0, 0, 8, 8);
        g.setColor(Properties.WHITE);
        // The tip sits at (0,4) and the base runs down x=7, so the arrow points left.
        g.fillTriangle(0, 4, 7, 0, 7, 8);
        leftArrowImg = ImageUtil.getMaskedImage(arrow, 0xff000000, Properties.WHITE, Properties.fg);
    }

    private static Image[] loadDigits(String strip) {
        // Cuts the strip into 10 equal columns in one row, one per digit.
        Image[] digits = ImageUtil.loadImages(ImageUtil.loadImage(strip), 10, 1);
        for (int i = 0; i < digits.length; i++) {
            digits[i] = ImageUtil.getMaskedImage(digits[i], 0xff000000, Properties.WHITE, Properties.fg);
        }
        return digits;
    }

    public static void clear(Graphics g) {
        g.setColor(Properties.bg);
        g.fillRect(0, 0, Properties.width, Properties.height);
    }

    public static void centeredImage(Graphics g, Image img) {
        g.drawImage(img, Properties.midW, Properties.midH, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draws in the colour and font already set on g.
     */
    public static void centeredText(Graphics g, String text) {
        // Moving up by half the font height centres the line vertically on midH, not just its top
        // edge.
        g.drawString(text, Properties.midW, Properties.midH - g.getFont().getHeight() / 2,
                Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * x is the right edge: the last digit ends there.
     */
    public static void drawInt(Graphics g, int value, int x, int y) {
        drawDigits(g, value, x, y, false);
    }

    public static void drawSmallInt(Graphics g, int value, int x, int y) {
        drawDigits(g, value, x, y, true);
    }

    private static void drawDigits(Graphics g, int value, int x, int y, boolean small) {
        String s = String.valueOf(value);
        // Goes from the last digit leftwards so numbers end at x whatever their digit widths. For
        // example, 450 with 8-pixel digits at x=100 puts '0' at 92, '5' at 84 and '4' at 76.
        for (int i = s.length() - 1; i >= 0; i--) {
            Image digit = small ? ImageUtil.getSmallNumberImage(s.charAt(i))
                    : ImageUtil.getNumberImage(s.charAt(i));
            x -= digit.getWidth();
            g.drawImage(digit, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
