/*
 * Null-safe blank checks for String and CharSequence; null, empty and whitespace-only text all
 * count as blank.
 */
package me.ele.im.location;

public class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isBlank(String str) {
        // trim drops every char up to U+0020, so " \t" is blank.
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || isBlank(str.toString());
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }
}
