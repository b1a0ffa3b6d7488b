package me.ele.pkg_sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * The whole file, or null when it can't be read.
     */
    public static byte[] read(String path) {
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.loge("FileUtil", "read " + path + " - " + e);
            return null;
        }
    }
}
