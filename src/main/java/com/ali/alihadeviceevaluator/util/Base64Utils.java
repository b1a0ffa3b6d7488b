/*
 * Base64-encodes a string's platform-charset bytes with Android's DEFAULT flags; null or empty
 * input yields an empty string.
 */
package com.ali.alihadeviceevaluator.util;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {
    /**
     * Base64 编码，空字符串返回 ""
     */
    public static String encodeBase64File(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);

    }

}
