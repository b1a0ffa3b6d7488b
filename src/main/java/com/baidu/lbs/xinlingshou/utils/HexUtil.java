/*
 * Converts between byte arrays and lowercase hex strings, with two digits per byte.
 */
package com.baidu.lbs.xinlingshou.utils;

public class HexUtil {

    public static String encode(byte[] value) {
        String convertedValue = "";
        StringBuilder s = new StringBuilder(convertedValue);
        for (int k = 0; k < value.length; k++) {
            // Masking with 0xFF makes negative bytes positive, so -1 becomes "ff", and 10 is
            // padded to "0a".
            String h = Integer.toHexString(value[k] & 0xFF);
            if (h.length() == 1) {

                h = "0" + h;
            }
            s.append(h);
        }
        convertedValue = s.toString();
        return convertedValue.trim();
    }

    public static byte[] decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed as a number, so "ff" gives 255, which casts back to -1; an odd
            // last character is dropped.
            int hn = Integer.decode("0x" + hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2));
            bytes[i] = Byte.valueOf((byte) hn);
        }
        return bytes;
    }
}
