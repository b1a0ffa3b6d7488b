package com.baidu.lbs.waimai.antispam.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.util.List;

/**
 * Small checks and Base64 helpers of the anti-spam module.
 */
public class Utils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Returns the object, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** Returns the text, or throws IllegalArgumentException with the message when it is empty. */
    public static String checkNotEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(message);
        }
        return text;
    }

    public static String base64Enc(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Dec(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
