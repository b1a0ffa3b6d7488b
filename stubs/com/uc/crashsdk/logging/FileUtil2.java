// Stand-in for the crash-report kit (uc crashsdk): file helpers of its log codec.
package com.uc.crashsdk.logging;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class FileUtil2 {
    private static final String TAG = "crashsdk";

    private FileUtil2() {
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    static void handleException(Throwable t) {
        Log.w(TAG, "file operation failed", t);
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** The file's bytes, or null when it cannot be read. */
    static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            handleException(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Exception e) {
            handleException(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
