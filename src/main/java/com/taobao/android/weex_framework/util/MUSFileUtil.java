/*
 * Gives static helpers that flatten a URL into a file name, hash text or bytes to hex MD5, and
 * write bytes to a path. Failures are logged and reported as "" or false instead of being thrown.
 */
package com.taobao.android.weex_framework.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MUSFileUtil {

    public static String fixUrlToPath(String url) {
        return url.replace('#', '_')
                .replace('.', '_')
                .replace('@', '_')
                .replace(':', '_')
                .replace('/', '_')
                .replace('\\', '_')
                .replace('?', '_')
                .replace('&', '_');
    }

    public static String md5(String string) {
        if (string == null) {
            return "";
        }
        try {
            return md5(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            MUSLog.e(e);
            return "";
        }
    }

    public static String md5(byte[] bytes) {
        try {
            MessageDigest digest =
                    java.security.MessageDigest.getInstance("MD5");
            digest.update(bytes);
            // Signum 1 makes the digest a positive number. toString(16) drops leading zeros, so a
            // digest starting with byte 0x0a yields a string starting with "a" that is shorter
            // than 32 characters.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            MUSLog.e(e);
            return "";
        }
    }

    /**
     * Writing needs a non-empty path, non-null bytes and a non-null context, and it overwrites any
     * existing file. The method returns true once write succeeds, and a failed close only logs
     * without changing that result.
     */
    public static boolean saveFile(String path, byte[] bytes, Context context) {
        boolean result=false;
        if (!TextUtils.isEmpty(path)
                &&bytes!=null
                &&context!=null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(bytes);
                result=true;
            } catch (Exception e) {
                MUSLog.e("MUSFileUtil saveFile: path is "+path,e);
            }finally {
                if (fileOutputStream!=null){
                    try {
                        fileOutputStream.close();
                    }catch (IOException e){
                        MUSLog.e(e);
                    }
                }
            }
        }
        return result;
    }

}
