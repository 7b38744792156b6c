/*
 * Creates the shared system fonts once, when the class loads: large, medium and small sizes in
 * plain, bold and italic styles, plus their line heights. FM is the device default font and not a
 * requested medium font.
 */
package com.lorrilio.gamedev.mobile.utils;

import javax.microedition.lcdui.Font;

public class FontUtil {

    //===============================================
    //Defining Fonts
    //===============================================

    public static final Font FL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                               Font.SIZE_LARGE);
    public static final Font FLB = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                                Font.SIZE_LARGE);
    public static final Font FLI = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
                                                Font.SIZE_LARGE);
    public static final Font FM = Font.getDefaultFont();
    public static final Font FS = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                               Font.SIZE_SMALL);
    public static final Font FMB = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                                Font.SIZE_MEDIUM);
    public static final Font FSB = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                                Font.SIZE_SMALL);
    public static final Font FMI = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
                                                Font.SIZE_MEDIUM);
    public static final Font FSI = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
                                                Font.SIZE_SMALL);

    /**
     * Heights come from the bold variants and serve as line spacing for the other styles too, as
     * HighScores does with FS and FSH.
     */
    public static final int FLH = FLB.getHeight();
    public static final int FMH = FMB.getHeight();
    public static final int FSH = FSB.getHeight();

}
