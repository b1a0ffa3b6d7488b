/*
 * Small helpers that write and read text as UTF-8, delete or replace files, and close streams. I/O
 * failures are not thrown: writes, deletes and renames report a boolean, reads return an empty
 * string, and close errors are only printed or logged.
 */
package me.ele.wp.apfanswers.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.ele.wp.apfanswers.core.ALog;

public class FileUtil {
    /**
     * default is append false
     */
    public static boolean writeTo(String content, File file) {
        return writeTo(content, file, false);
    }

    public static boolean writeTo(String content, File file, boolean append) {
        FileOutputStream fos = null;
        try {
            if (file == null) return false;

            // A missing parent directory makes createNewFile throw, so the method returns false
            // instead of writing.
            if (!file.exists()) file.createNewFile();
            fos = new FileOutputStream(file, append);
            // With append false the stream truncates the file when it opens, so the write replaces
            // any earlier content.
            fos.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close runs on both paths; because its IOException is caught here, a close error does
            // not undo the true already returned.
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String readContent(File file) {
        try {
            // The stream opened here is closed by the InputStream overload, so nothing is left for
            // the caller to close.
            return readContent(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String readContent(InputStream ins) {
        if (ins == null) {
            return "";
        }

        String result = "";
        int len;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        try {
            // read returns -1 only at end of stream; each pass appends up to 1024 bytes to the
            // buffer.
            while ((len = ins.read(buffer)) >= 0) {
                outSteam.write(buffer, 0, len);
            }
            // Bytes are decoded once after all are collected, so a multi-byte UTF-8 character
            // split across two reads still decodes correctly.
            result = outSteam.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The input stream is closed even though the caller supplied it; if this close
                // throws, outSteam.close is skipped, which has no effect on a
                // ByteArrayOutputStream.
                ins.close();
                outSteam.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean deleteFile(final String filePath) {
            File f = new File(filePath);
            // A path that does not exist counts as deleted, so false means only that deleting an
            // existing file failed.
            if (f.exists()) {
                return f.delete();
            }
        return true;
    }

    public static boolean strongRenameFile(File oldFile, String newName) {
        if (oldFile == null || TextUtils.isEmpty(newName)) {
            return false;
        }

        // newName is used as a full path, absolute or relative to the working directory, not as a
        // name inside oldFile's folder.
        File newFile = new File(newName);
        if (newFile.exists()) {
            newFile.delete();
        }

        return oldFile.renameTo(new File(newName));
    }

    /**
     * Accepts null and logs instead of throwing, so it can be called from finally blocks; the
     * OutputStream overload below works the same way.
     */
    public static void closeStream(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            ALog.error(e);
        }
    }

    public static void closeStream(OutputStream outStream) {
        try {
            if (outStream != null) {
                outStream.close();
            }
        } catch (Exception e) {
            ALog.error(e);
        }
    }
}
