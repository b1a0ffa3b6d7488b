package com.alibaba.security.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the verification kit.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Writes the bytes over the file; false when they could not be written. */
    public static boolean writeToFile(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
