/*
 * Computes lowercase hex MD5 strings for files and strings: each method feeds a MessageDigest and
 * passes it to getMd52String for formatting. Failures give null rather than an exception. That
 * covers a null, missing, non-regular or empty file, an empty string, or a failure while hashing.
 */
package com.taobao.android.sopatch.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Utils {
    private static transient IpChange $ipChange;

    public static String getFileMD5(File file) {
        String md5String;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5081109")) {
            return (String) ipChange.ipc$dispatch("5081109", new Object[]{file});
        }
        try {
            // An empty file returns null rather than the hash of zero bytes, so it does not match
            // a non-null expected MD5.
            if (file == null || !file.exists() || !file.isFile() || file.length() <= 0) {
                return null;
            }
            FileInputStream in = null;
            byte[] buffer = new byte[1024];
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while (true) {
                    int read = in.read(buffer, 0, 1024);
                    int len = read;
                    if (read == -1) {
                        break;
                    }
                    digest.update(buffer, 0, len);
                }
                // The stream is closed on every path: in the catch branches before returning or
                // rethrowing, and after the read loop completes.
                md5String = getMd52String(digest);
            } catch (Exception e) {
                e.printStackTrace();
                CloseableUtils.close(in);
                return null;
            } catch (Throwable th) {
                CloseableUtils.close(in);
                // A rethrown throwable is caught by the outer handler, so the method still returns
                // null after logging it.
                throw th;
            }
            CloseableUtils.close(in);
            return md5String;
        } catch (Throwable t) {
            Logger.printThrowable(t);
            return null;
        }
    }

    public static String getStringMD5(String originString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1547626349")) {
            return (String) ipChange.ipc$dispatch("1547626349", new Object[]{originString});
        } else if (TextUtils.isEmpty(originString)) {
            return null;
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // Hashes the string's bytes in the platform default charset.
                byte[] bytes = originString.getBytes();
                digest.update(bytes, 0, bytes.length);
                return getMd52String(digest);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return null;
            }
        }
    }

    public static String getMd52String(MessageDigest digest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1622065815")) {
            return (String) ipChange.ipc$dispatch("1622065815", new Object[]{digest});
        }
        // digest() finishes the hash and resets the digest, so each MessageDigest passed in yields
        // one result.
        byte[] md5bytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte md5byte : md5bytes) {
            // Java bytes are signed, so negatives are shifted into 0..255, and values below 16 get
            // a leading zero to keep two hex digits per byte; e.g. byte -1 becomes 255 and "ff",
            // byte 10 becomes "0a".
            int val = md5byte;
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(val));
        }
        return sb.toString().toLowerCase();
    }
}
