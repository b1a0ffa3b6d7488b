/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-256 and returns the digest as lowercase hex. The
 * checked encoding and algorithm exceptions are rethrown as UnsupportedOperationException.
 */
package me.ele.pay.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * calculate the md5 of text, hex again
     *
     * @param text text
     * @return md5 text -> hex
     */
    public static String md5(String text) throws UnsupportedOperationException, NullPointerException {
        try {
            // A null text throws NullPointerException here, as the method declares.
            byte[] bytes = text.getBytes("UTF-8");
            return digestHex(bytes, "MD5");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    public static String sha256(String text) throws UnsupportedOperationException, NullPointerException {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            return digestHex(bytes, "SHA-256");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    private static String digestHex(byte[] bytes, String type) throws UnsupportedOperationException {
        try {
            // A fresh MessageDigest per call, so concurrent callers share no digest state.
            MessageDigest messageDigest = MessageDigest.getInstance(type);
            messageDigest.update(bytes);
            byte[] md5Hash = messageDigest.digest();

            // The hex is twice the digest length: 32 characters for MD5 and 64 for SHA-256.
            return HexUtil.toHex(md5Hash);
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
