/*
 * Hashes a password with a salt of at least 128 characters. It takes the SHA-256 hex of the first
 * 64 salt characters plus the password, then the MD5 hex of that plus characters 64 to 127.
 */
package me.ele.pay.util;

public class EncryptionUtil {

    private static final int sha256HexLength = 64;

    private static final int suffixLength = 64;

    public static String encryptPassword(String password, String salt) {
        String prefix = salt.substring(0, sha256HexLength);
        String suffix = salt.substring(sha256HexLength, sha256HexLength + suffixLength);

        String middle = HashUtil.sha256(prefix + password);
        return HashUtil.md5(middle + suffix);
    }

}
