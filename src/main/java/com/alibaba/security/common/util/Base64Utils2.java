/*
 * Wraps Android Base64 with NO_WRAP, so encoded text has no line breaks. Empty input decodes to
 * null, and a null array encodes to an empty string.
 */
package com.alibaba.security.common.util;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Base64编码工具
 *
 */
public final class Base64Utils2 {
    public static byte[] decodeBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

}
