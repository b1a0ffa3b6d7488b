/*
 * Static helpers: an MD5 hex digest of a stream, the byte-to-hex formatter it uses, and brand
 * checks that compare Build.BRAND, ignoring case, against fixed names.
 */
package com.valravel.ebai.notification.utils;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Utility {

    /**
     * Reads the stream to its end in 1024-byte chunks and feeds only the bytes actually read into
     * the digest. It then formats the 16-byte result as 32 uppercase hex digits with no separator.
     * A null stream or any exception yields the empty string.
     */
    public static String getMd5String(InputStream stream) {
        String value = "";
        if (stream != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                try (BufferedInputStream bi = new BufferedInputStream(stream)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bi.read(buffer)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                }
                stream.close();
                byte[] bytes = digest.digest();
                value = toHexString(bytes, "", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String toHexString(byte[] b, String splitSign, boolean upperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte element : b) {
            // Masking with 0xFF treats the byte as unsigned, so -1 becomes "ff" and not a
            // sign-extended "ffffffff".
            String hex = Integer.toHexString(element & 0xFF);
            if (upperCase) {
                hex = hex.toUpperCase();
            }
            // Single-digit values are left-padded so every byte takes two characters, e.g. 10
            // becomes "0a", or "0A" in upper case.
            if (hex.length() == 1) {
                sb.append("0");
            }
            // The separator is appended after every byte, including the last.
            sb.append(hex).append(splitSign);
        }
        return sb.toString();
    }

    public static boolean isOPPOSeries() {
        return "OPPO".equalsIgnoreCase(Build.BRAND)
                || "ONEPLUS".equalsIgnoreCase(Build.BRAND)
                || "REALME".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVIVOSeries() {
        return "VIVO".equalsIgnoreCase(Build.BRAND) || "IQOO".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomiSeries() {
        return "Xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Matches two brand names, so isHonorSeries is true only on a subset of the devices this
     * accepts.
     */
    public static boolean isHuaweiSeries() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonorSeries() {
        return "honor".equalsIgnoreCase(Build.BRAND);
    }
}
