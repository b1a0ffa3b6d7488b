/*
 * Null-tolerant parsers that turn strings or objects into float, int or boolean, falling back to
 * the caller's default on empty input or any parse exception.
 */
package com.taobao.monitor.adapter.util;

import android.text.TextUtils;

/**
 * 一些通用的数据解析方法<br />
 *
 */
public class ParseUtil {

    public static float getSafeFloat(String str, float defaultValue) {
        float value = defaultValue;
        try {
            // Null or empty input keeps the default; text Float.parseFloat rejects, such as "abc",
            // throws and the catch leaves the default.
            if (str != null && str.length() != 0) {
                value = Float.parseFloat(str);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static int getSafeInt(String str, int defaultValue) {
        int value = defaultValue;
        try {
            // Non-integer text like "12.5", or values past int range, throw NumberFormatException
            // and fall back to the default.
            if (str != null && str.length() != 0) {
                value = Integer.parseInt(str);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static boolean getSafeBoolean(Object obj, boolean defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        boolean value = defaultValue;
        try {
            if (obj instanceof Boolean) {
                value = (Boolean) obj;
            } else if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                // Any non-empty string other than a case-insensitive "true" gives false rather
                // than the default, so "yes" yields false.
                value = Boolean.parseBoolean((String) obj);
            } else {
                String str = obj.toString();
                if (!TextUtils.isEmpty(str)) {
                    value = Boolean.parseBoolean(str);
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }
}
