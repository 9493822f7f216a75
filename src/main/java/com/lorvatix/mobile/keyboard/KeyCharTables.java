/*
 * Holds shared keyboard constants: integer key codes, classpath paths of key images, and the
 * characters of the letter and symbol rows. The picture paths are what PictureLoader passes to
 * getResourceAsStream and uses as cache keys, so paths with equal text share one cached bitmap.
 * All fields are public and static and only the character arrays are final, so any code can
 * reassign a code or a path at runtime.
 */
package com.lorvatix.mobile.keyboard;

public final class KeyCharTables {
    /**
     * Four codes in the 2000s, not consecutive; each name carries its own value.
     */
    public static int KEY_CODE_2027 = 2027;
    public static int KEY_CODE_2037 = 2037;
    public static int KEY_CODE_2047 = 2047;
    public static int KEY_CODE_2054 = 2054;

    /**
     * Runs 1025 to 1027, carrying on from the 1001 to 1024 series declared below.
     */
    public static int KEY_CODE_1025 = 1025;
    public static int KEY_CODE_1026 = 1026;
    public static int KEY_CODE_1027 = 1027;

    /**
     * Nine consecutive codes, 100 through 108.
     */
    public static int KEY_CODE_100 = 100;
    public static int KEY_CODE_101 = 101;
    public static int KEY_CODE_102 = 102;
    public static int KEY_CODE_103 = 103;
    public static int KEY_CODE_104 = 104;
    public static int KEY_CODE_105 = 105;
    public static int KEY_CODE_106 = 106;
    public static int KEY_CODE_107 = 107;
    public static int KEY_CODE_108 = 108;

    /**
     * Paths start with a slash, so Class.getResourceAsStream resolves them from the classpath root
     * rather than from this package.
     */
    public static String BACKGROUND_PICTURE = "/picture/background.png";
    public static String ALPHA_PICTURE = "/picture/alpha.png";
    public static String FUNCTION_PICTURE = "/picture/function.png";

    public static String NUMBER_BUTTON_PICTURE = "/picture/numbt.png";
    public static String NUMBER_BUTTON_PRESSED_PICTURE = "/picture/numbt_pressed.png";
    public static String BT_PICTURE = "/picture/bt.png";
    public static String BT_PRESSED_PICTURE = "/picture/bt_pressed.png";

    public static String BUTTON_PICTURE = "/picture/button.png";
    public static String BUTTON_PRESS_PICTURE = "/picture/button_press.png";
    public static String ALPHA_PRESS_PICTURE = "/picture/alpha_press.png";

    public static String BACKSPACE_PICTURE = "/picture/backspace.png";
    public static String  SHIFT_FS_PICTURE= "/picture/shift_fs.png";
    public static String SHIFT_PICTURE = "/picture/shift.png";
    /**
     * Same text as SHIFT_PICTURE, so both map to one cache entry and one bitmap.
     */
    public static String SHIFT_PICTURE_2 = "/picture/shift.png";

    /**
     * 990 and 991 sit below the run 1001 to 1024, which holds twenty-four consecutive codes.
     */
    public static int KEY_CODE_990 = 990;
    public static int KEY_CODE_991 = 991;
    public static int KEY_CODE_1001 = 1001;
    public static int KEY_CODE_1002 = 1002;
    public static int KEY_CODE_1003 = 1003;
    public static int KEY_CODE_1004 = 1004;
    public static int KEY_CODE_1005 = 1005;
    public static int KEY_CODE_1006 = 1006;
    public static int KEY_CODE_1007 = 1007;
    public static int KEY_CODE_1008 = 1008;
    public static int KEY_CODE_1009 = 1009;
    public static int KEY_CODE_1010 = 1010;
    public static int KEY_CODE_1011 = 1011;
    public static int KEY_CODE_1012 = 1012;
    public static int KEY_CODE_1013 = 1013;
    public static int KEY_CODE_1014 = 1014;
    public static int KEY_CODE_1015 = 1015;
    public static int KEY_CODE_1016 = 1016;
    public static int KEY_CODE_1017 = 1017;
    public static int KEY_CODE_1018 = 1018;
    public static int KEY_CODE_1019 = 1019;
    public static int KEY_CODE_1020 = 1020;
    public static int KEY_CODE_1021 = 1021;
    public static int KEY_CODE_1022 = 1022;
    public static int KEY_CODE_1023 = 1023;
    public static int KEY_CODE_1024 = 1024;

    /**
     * Each of these paths is distinct, so every one loads and caches its own bitmap.
     */
    public static String CHANGE_NUMBER_PICTURE = "/picture/changenumber.png";
    public static String CHANGE_LETTER_PICTURE = "/picture/changeletter.png";
    public static String SYMBOL_LETTER_PICTURE = "/picture/symbolletter.png";
    public static String CHANGE_LETTER_LOWER_PICTURE = "/picture/changeletter_lower.png";
    public static String LETTER_PICTURE = "/picture/letter.png";
    public static String DONE_PICTURE = "/picture/done.png";
    public static String SPACE_PICTURE = "/picture/space.png";
    public static String SPACE_PRESS_PICTURE = "/picture/space_press.png";
    public static String SPACE_PAD_PICTURE = "/picture/space_pad.png";
    public static String SPACE_PAD_PRESSED_PICTURE = "/picture/space_pad_pressed.png";
    public static String SPACE_PAD_VER_PRESSED_PICTURE = "/picture/space_pad_ver_pressed.png";
    public static String SPACE_PAD_VER_PICTURE = "/picture/space_pad_ver.png";

    public static String SPACE_LOGO_PICTURE = "/picture/space_logo.png";
    public static String WORD_SPACE_PICTURE = "/picture/word_space.png";

    public static String SHIFT_BG_PICTURE = "/picture/shift_bg.png";
    /**
     * This path and the number-button paths at the ends of the next groups all equal
     * NUMBER_BUTTON_PICTURE, so the shift and function layouts reuse that one image.
     */
    public static String SHIFT_NUMBER_BUTTON_PICTURE = "/picture/numbt.png";
    public static String SHIFT_PAD_BG_PICTURE = "/picture/shift_pad_bg.png";
    public static String SHIFT_PAD_NUMBER_BUTTON_PICTURE = "/picture/numbt.png";

    public static String FUNCTION_BG_PICTURE = "/picture/function_bg.png";
    public static String FUNCTION_NUMBER_BUTTON_PICTURE = "/picture/numbt.png";
    public static String FUNCTION_PAD_BG_PICTURE = "/picture/function_pad_bg.png";
    public static String FUNCTION_PAD_NUMBER_BUTTON_PICTURE = "/picture/numbt.png";

    /**
     * Lowercase QWERTY rows of 10, 9 and 7 letters, 26 in all; final fixes only the array
     * reference, so any caller can still overwrite elements.
     */
    public static final char[] TOP_ROW = new char[]{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'};
    public static final char[] MIDDLE_ROW = new char[]{'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l'};
    public static final char[] BOTTOM_ROW = new char[]{'z', 'x', 'c', 'v', 'b', 'n', 'm'};
    /**
     * Symbol rows declared from fourth down to first hold 10, 10, 7 and 5 characters, and no
     * character appears twice across them or the letter rows.
     */
    public static final char[] FOURTH_ROW_CHARS = new char[]{'!', '@', '#', '$', '%', '^', '&', '*', '(', ')'};
    public static final char[] THIRD_ROW_CHARS = new char[]{'-', '_', '+', '=', '{', '}', '[', ']', '<', '>'};
    public static final char[] SECOND_ROW_CHARS = new char[]{':', ';', '"', '\'', ',', '.', '?'};
    /**
     * '\\' is a single backslash, so this row has five characters.
     */
    public static final char[] FIRST_ROW_CHARS = new char[]{'/', '\\', '|', '~', '`'};
}
