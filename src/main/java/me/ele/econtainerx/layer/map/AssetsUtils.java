/*
 * Reads a whole Android asset or input stream into memory as bytes, giving null instead of
 * throwing when the source is missing or unreadable.
 */
package me.ele.econtainerx.layer.map;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {
    private static final int BUFFER_SIZE = 8192;

    public static byte[] readAssets(Context context, String name) {
        try {
            return inputStream2Bytes(context.getAssets().open(name));
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static byte[] inputStream2Bytes(InputStream in) {
        if (in == null) {
            return null;
        }

        return input2OutputStream(in).toByteArray();
    }

    /**
     * Copies in chunks of up to BUFFER_SIZE bytes until read returns -1, writing only the n bytes
     * each read filled; the finally block closes the input both on success and on IOException,
     * which ends in null.
     */
    public static ByteArrayOutputStream input2OutputStream(InputStream in) {
        if (in == null) {
            return null;
        }

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];

            int n;
            while (-1 != (n = in.read(buffer, 0, BUFFER_SIZE))) {
                output.write(buffer, 0, n);
            }

            return output;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
