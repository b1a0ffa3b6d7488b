package com.valravel.ebai.settingsdetection;

import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a stream's bytes, as 32 lower-case hex characters; null when the stream can't be read. */
public class Md5 {

    public static String getMd5String(InputStream in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
