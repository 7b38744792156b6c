/*
 * Maps each phone digit key to the characters it cycles through, and reads one of them at a single
 * shared static cursor.
 */
package com.lorrilio.gamedev.mobile.objects;

public class AlphabetKey {

    public static char[] alphabetKey_1 = new char[]{
        '.', ',', '?', '!', '1', '@', '^', '-', '(', ')', ':', ';', '&', '/', '%', '*', '#', '+', '<', '=', '>', '$'
    };
    public static char[] alphabetKey_2 = new char[]{
        'A', 'B', 'C', '2'
    };
    public static char[] alphabetKey_3 = new char[]{
        'D', 'E', 'F', '3'
    };
    public static char[] alphabetKey_4 = new char[]{
        'G', 'H', 'I', '4'
    };
    public static char[] alphabetKey_5 = new char[]{
        'J', 'K', 'L', '5'
    };
    public static char[] alphabetKey_6 = new char[]{
        'M', 'N', 'O', '6'
    };
    public static char[] alphabetKey_7 = new char[]{
        'P', 'Q', 'R', 'S', '7'
    };
    public static char[] alphabetKey_8 = new char[]{
        'T', 'U', 'V', '8'
    };
    public static char[] alphabetKey_9 = new char[]{
        'W', 'X', 'Y', 'Z', '9'
    };
    public static char[] alphabetKey_0 = new char[]{
        ' ', '0'
    };
    /**
     * One cursor serves all tables and is not bounded here, so callers must keep it below the
     * length of the table passed: 22 for key 1, 2 for key 0, 5 for keys 7 and 9, 4 for the rest.
     */
    public static int cursor = 0;

    public static char getKeyChar(char[] alphabetKey) {

        return alphabetKey[cursor];
    }
}
