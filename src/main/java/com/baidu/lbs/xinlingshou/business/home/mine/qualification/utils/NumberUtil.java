/*
 * Parses numbers from strings, returning a fallback instead of throwing.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

public final class NumberUtil {
    public NumberUtil() {
    }

    public static int String2Int(String text) {
        return String2Int(text, 0);
    }

    /**
     * Any exception yields def, for example null, "12a", or "2147483648", which overflows int.
     */
    public static int String2Int(String text, int def) {
        try {
            return Integer.valueOf(text);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The long, float and double parsers fall back to zero on any exception.
     */
    public static long String2Long(String text) {
        try {
            return Long.valueOf(text);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float String2Float(String text) {
        try {
            return Float.valueOf(text);
        } catch (Exception e) {
            return 0.0F;
        }
    }

    public static double String2Double(String text) {
        try {
            return Double.valueOf(text);
        } catch (Exception e) {
            return 0.0D;
        }
    }
}
