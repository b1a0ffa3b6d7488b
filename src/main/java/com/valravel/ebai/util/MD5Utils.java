package com.valravel.ebai.util;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests as 32 lower-case hex characters. */
public class MD5Utils {

    public static String getMD5String(String text) {
        return getMD5String(text.getBytes(StandardCharsets.UTF_8), false);
    }

    /** The digest of these bytes, in upper case when upperCase is set; null when MD5 can't be had. */
    public static String getMD5String(byte[] bytes, boolean upperCase) {
        try {
            String hex = toHex(MessageDigest.getInstance("MD5").digest(bytes));
            return upperCase ? hex.toUpperCase() : hex;
        } catch (Exception e) {
            return null;
        }
    }

    /** The digest of a file's bytes, read through a channel; null when the file can't be read. */
    public static String getFileMD5StringNIO(File file) {
        try (FileInputStream in = new FileInputStream(file); FileChannel channel = in.getChannel()) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            ByteBuffer buffer = ByteBuffer.allocate(8192);
            while (channel.read(buffer) != -1) {
                buffer.flip();
                digest.update(buffer);
                buffer.clear();
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
