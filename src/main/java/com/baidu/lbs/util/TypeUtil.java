package com.baidu.lbs.util;

import com.valravel.ebai.data.TypeUtils;

/**
 * Reads numbers from the server's text fields without throwing: text that is not a number, or
 * null, reads as 0.
 */
public class TypeUtil {

    public static int parseInt(String text) {
        return TypeUtils.parseInt(text);
    }

    public static long parseLong(String text) {
        return TypeUtils.parseLong(text);
    }

    public static double parseDouble(String text) {
        return TypeUtils.parseDouble(text);
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /** The text, or "" for null. */
    public static String avoidNull(String text) {
        return text == null ? "" : text;
    }
}
