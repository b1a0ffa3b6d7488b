/*
 * Computes MD5 digests of strings or byte arrays as 32-character lowercase hex. A null or empty
 * string, or a missing MD5 provider, yields "".
 */
package me.ele.napos.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5utils {
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // The string is encoded with the platform default charset before hashing.
        return md5(string.getBytes());
    }

    public static String md5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte aB : b) {
            // Masking stops sign extension on negative bytes; 0xAF yields "a" then "f".
            sb.append(Character.forDigit((aB & 0xf0) >> 4, 16));
            sb.append(Character.forDigit(aB & 0x0f, 16));
        }
        return sb.toString();
    }
}
