package com.valravel.ebai.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/** Base64 text without line breaks. */
public class Base64Utils {

    /** The Base64 text of these bytes, as a string in the given charset. */
    public static String encode(byte[] bytes, String charset) {
        try {
            return new String(Base64.encode(bytes, Base64.NO_WRAP), charset);
        } catch (UnsupportedEncodingException e) {
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
    }

    public static byte[] decode(byte[] bytes) {
        return Base64.decode(bytes, Base64.NO_WRAP);
    }

    /** Text as it goes to the sign-in server when encoding is on: its UTF-8 bytes in Base64. */
    public static String getEncrypt(String data) {
        if (data == null) {
            return null;
        }
        return encode(data.getBytes(StandardCharsets.UTF_8), "utf-8");
    }
}
