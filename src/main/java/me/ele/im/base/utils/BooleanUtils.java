/*
 * Converts between a boolean and its 0/1 int form or its "0"/"1" string form.
 */
package me.ele.im.base.utils;

public class BooleanUtils {
    public static boolean booleanOf(int value) {
        if (value == 0) {
            return false;
        } else if (value == 1) {
            return true;
        } else {
            // Any value other than 0 or 1, such as 2 or -1, maps to false.
            return false;
        }
    }

    public static int intOf(boolean value) {
        return value ? 1 : 0;
    }

    public static String stringOf(boolean value) {
        return value ? "1" : "0";
    }

}
