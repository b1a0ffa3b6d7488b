/*
 * Converts bytes to lowercase hex and back, two characters per byte, high nibble first.
 */
package me.ele.pay.util;

public class HexUtil {

    private static String hexDigits = "0123456789abcdef";

    public static String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xf removes sign extension, e.g. byte -1 shifts to -1, masks to 15 and
            // gives "ff".
            hexString.append(hexDigits.charAt((b >> 4) & 0xf)).append(hexDigits.charAt(b & 0xf));
        }
        return hexString.toString();
    }

    public static byte[] fromHex(String hex) {
        // Expects lowercase hex. With an odd length, the last character is ignored.
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (hexDigits.indexOf(hex.charAt(i * 2)) << 4);
            bytes[i] |= (byte) hexDigits.indexOf(hex.charAt(i * 2 + 1));
        }
        return bytes;
    }
}
