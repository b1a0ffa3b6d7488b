/*
 * Supports local logging. It checks that external storage is mounted with free space, builds a
 * per-package log path under Android/data, formats the current time, renders stack traces as text,
 * and inspects a log directory for its total size and newest file. getLogDirectory relies on
 * isExternalStorageAvailable and returns null when that check fails.
 */
package me.ele.napos.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoggerUtils {

    public static boolean isExternalStorageAvailable() {
        boolean readable = false;

        String mediastate = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(mediastate)) {
            readable = true;
        } else {
            // When storage is not mounted, the method returns before StatFs is queried.
            return false;
        }

        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            // Free bytes are block size times available blocks; 4096-byte blocks with one free
            // block give 4096, which is under 8192 and counts as unavailable.
            if (blockSize * blockCount < 8192) {
                readable = false;
            } else {
                readable = true;
            }

        } catch (IllegalArgumentException e) {
            // StatFs rejects an invalid path with IllegalArgumentException, which is treated as no
            // usable storage.
            readable = false;
        }

        return readable;
    }


    public static String dateToString(String formatStr) {
        String date = null;
        SimpleDateFormat format = new SimpleDateFormat(formatStr);

        try {
            // If formatting fails, the method returns null.
            date = format.format(new Date());
        } catch (Exception e) {
        }
        return date;
    }

    public static String getLogDirectory(Context context) {
        final String LOG_DIR = ".log";
        String dir = null;
        if (isExternalStorageAvailable()) {
            File data_dir = new File(Environment.getExternalStorageDirectory(),
                    "Android/data");
            // The result is <external storage>/Android/data/<package>/.log; the directory is only
            // named here, not created.
            dir = new File(new File(data_dir, context.getPackageName()), LOG_DIR).getPath();
        }
        return dir;
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter info = new StringWriter();
        // Autoflush makes sure printStackTrace output reaches the StringWriter before it is read.
        PrintWriter printWriter = new PrintWriter(info, true);
        throwable.printStackTrace(printWriter);
        return info.getBuffer().toString();
    }

    /**
     * 获取目录文件大小
     */
    public static long getDirSize(File dir) {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                long dirSize = 0;
                File[] files = dir.listFiles();
                // listFiles gives null on an I/O error, and that directory then counts as 0 bytes.
                if (files == null) {
                    return 0;
                }
                for (File file : files) {
                    // Recursion adds each file's length at every depth, so nested folders are
                    // fully counted.
                    dirSize += getDirSize(file); // 递归调用继续统计
                }
                return dirSize;
            }
            return dir.length();
        }
        System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        // A missing path prints a notice and counts as 0.
        return 0;
    }

    /**
     * 取得所选路径下最后修改的文件
     *
     * @param logDir : 文件路径名
     */
    public static File getLatestFile(File logDir) {
        File[] files = logDir.listFiles();

        if (files == null || files.length == 0) {
            // An empty or unreadable directory yields null.
            return null;
        }
        File latestFile = files[0];

        for (int i = 1; i < files.length; i++) {
            // The strict comparison keeps the earlier entry in listing order when modification
            // times tie.
            if (latestFile.lastModified() < files[i].lastModified()) {
                latestFile = files[i];
            }
        }
        return latestFile;
    }
}
