package com.valravel.ebai.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * Gzips the UTF-8 bytes of text and returns them one byte a character (ISO-8859-1), so the
     * bytes come back unchanged from getBytes("ISO-8859-1"). Empty or null text is returned as is.
     */
    public static String compressStr(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return out.toString("ISO-8859-1");
        } catch (Exception e) {
            return null;
        }
    }
}
