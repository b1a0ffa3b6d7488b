/*
 * Gzip-compresses a string's bytes in memory, using UTF-8 by default, and signals any failure by
 * returning null.
 */
package me.ele.virtualbeacon.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    public static final String GZIP_ENCODE_UTF_8 = "UTF-8";

    public static byte[] compress(String str, String encoding) {
        // An empty string yields null, not an empty archive.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(encoding));
            // Closing the gzip stream writes its trailer, so reading the buffer before this would
            // give an incomplete archive.
            gzip.close();
            byte[] encodeByte = out.toByteArray();
            out.close();
            return encodeByte;
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] compress(String str) {
        return compress(str, GZIP_ENCODE_UTF_8);
    }



}
