/*
 * Turns strings, byte arrays and file contents into MD5 digests (or, through a private helper, a
 * digest of any algorithm name MessageDigest accepts) and renders them as lowercase hex or Base64
 * text. Every method first passes the static $ipChange and its own string key to
 * AndroidInstantRuntime.support; if that returns true, the call goes to ipc$dispatch with the
 * arguments packed in an Object array and the cast result is returned, otherwise the local body
 * runs. The failures each method catches, such as an unknown algorithm, a missing file or an I/O
 * error, are turned into a null return instead of an exception.
 */
package com.alibaba.security.common.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hash helpers
 */
public final class HashUtils {

    /**
     * Static and shared by every method below, each of which reads it first and hands it with its
     * key to AndroidInstantRuntime.support to decide whether its call is redirected.
     */
    private static transient IpChange $ipChange;

    /**
     * Hash with MD5 algorithm, and return HexString.
     * @param key original string
     * @return HexString
     */
    public static String md5Hex(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "171728232")) {
            return (String)ipChange.ipc$dispatch("171728232", new Object[]{key});
        }
        try {
            // Null and "" both give null before any digest is made, so a caller cannot tell empty
            // input from a failure.
            if (TextUtils.isEmpty(key)) {
                return null;
            }

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // StandardCharsets exists only from API 19; older releases use the charset name, and
            // both branches hash the same UTF-8 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
            } else {
                messageDigest.update(key.getBytes("UTF-8"));
            }

            byte[] bytes = messageDigest.digest();
            StringBuilder buf = new StringBuilder();
            // An MD5 digest is always 16 bytes, so this yields exactly 32 chars; %02x prints a
            // negative byte as its unsigned value, e.g. -1 gives "ff" and 5 gives "05".
            for (int index = 0; index < 16; index ++) {
                String md5HexStr = String.format("%02x", bytes[index]);
                buf.append(md5HexStr);
            }
            return buf.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hash with MD5 algorithm, and return Base64 string
     * @param data original bytes
     * @return Base64 string
     */
    private static String md5Base64(final byte[] data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-283267061")) {
            return (String)ipChange.ipc$dispatch("-283267061", new Object[]{data});
        }
        if (data == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            // Base64.DEFAULT wraps lines, so the 16-byte digest comes out as 24 characters ending
            // in "==" followed by a newline.
            return Base64.encodeToString(digest.digest(), Base64.DEFAULT);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Gets the Md5 file
     * @param updateFile file
     * @return MD5 string
     */
    public static String md5File(File updateFile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "111650395")) {
            return (String)ipChange.ipc$dispatch("111650395", new Object[]{updateFile});
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }
        // Reading in 8192-byte chunks keeps memory use fixed whatever the file size; the loop ends
        // when read returns -1 at end of file.
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            byte[] md5sum = digest.digest();
            // Signum 1 makes the digest a non-negative number, but toString(16) drops leading zero
            // nibbles, so a digest starting with byte 0x0a gives only 31 chars until the format
            // pads it.
            BigInteger bigInt = new BigInteger(1, md5sum);
            // fill to 32 chars
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            return null;
        } finally {
            try {
                // If closing fails, the return in this finally replaces the hash already computed,
                // so the caller gets null.
                inputStream.close();
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * MD5 hex of the utf-8 bytes
     * @param url original string
     * @return MD5 hex string
     */
    public static String md5HexUtf8(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-750955351")) {
            return (String)ipChange.ipc$dispatch("-750955351", new Object[]{url});
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            // Only the encoding exception is caught here; a null from digestBytes falls through to
            // the final return null.
            byte[] bytes = url.getBytes("utf-8");
            byte[] digestBytes = digestBytes(bytes, "MD5");
            // 128 chars hold the hex of a digest of up to 64 bytes; MD5 fills 32 of them.
            StringBuilder builder = new StringBuilder(128);
            if (digestBytes != null && digestBytes.length > 0) {
                for (int index = 0; index < digestBytes.length; index++) {
                    // Masking with 0xFF gives 0..255, and toHexString gives a single char below
                    // 16, hence the padding: byte 0x05 becomes "5" and then "05".
                    String hex = Integer.toHexString(0xFF & digestBytes[index]);
                    if (hex.length() < 2) {
                        builder.append(0);
                    }
                    builder.append(hex);
                }
                return builder.toString();
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return null;
    }

    /**
     * Same hex rendering as md5HexUtf8 but for any algorithm name; a null from digestBytes, for
     * instance for an unknown name, gives null.
     */
    private static String hexDigest(final byte[] bytes, final String algorithm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2764481")) {
            return (String)ipChange.ipc$dispatch("2764481", new Object[]{bytes, algorithm});
        }
        byte[] digestBytes = digestBytes(bytes, algorithm);
        StringBuilder builder = new StringBuilder(128);
        if (digestBytes != null && digestBytes.length > 0) {
            for (int index = 0; index < digestBytes.length; index++) {
                String hex = Integer.toHexString(0xFF & digestBytes[index]);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Renders an already computed digest as hex; null or empty input yields null rather than an
     * empty string.
     */
    private static String toHex(byte[] digestBytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "961497420")) {
            return (String)ipChange.ipc$dispatch("961497420", new Object[]{digestBytes});
        }
        StringBuilder builder = new StringBuilder(128);
        if (digestBytes != null && digestBytes.length > 0) {
            for (int index = 0; index < digestBytes.length; index++) {
                String hex = Integer.toHexString(0xFF & digestBytes[index]);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return null;
    }

    private static byte[] digestBytes(final byte[] bytes, final String algorithm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "368241151")) {
            return (byte[])ipChange.ipc$dispatch("368241151", new Object[]{bytes, algorithm});
        }

        try {
            // An unknown algorithm name raises NoSuchAlgorithmException, a
            // GeneralSecurityException subclass, so the catch below turns it into null.
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            return messageDigest.digest(bytes);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

}
