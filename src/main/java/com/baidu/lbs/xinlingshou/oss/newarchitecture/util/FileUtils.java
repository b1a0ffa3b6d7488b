/*
 * Manages scratch files for uploads in an oss_upload folder under the app cache directory and
 * turns byte counts into readable sizes. createTempFile creates that folder on demand and places a
 * new file in it, and cleanTempFiles empties the same folder through deleteFile.
 * getFormattedFileSize feeds a file's length into formatFileSize.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.util;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {
    private static transient IpChange $ipChange;
    /**
     * 创建临时文件
     */
    public static File createTempFile(Context context, String prefix, String suffix) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1954151221")) {
            return (File)ipChange.ipc$dispatch("1954151221", new Object[]{context, prefix, suffix});
        }
        try {
            File cacheDir = context.getCacheDir();
            File tempDir = new File(cacheDir, "oss_upload");
            // mkdirs runs only when the folder is missing and its result is not checked; if the
            // folder can't be created, File.createTempFile throws and the catch wraps that in a
            // RuntimeException.
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            return File.createTempFile(prefix, suffix, tempDir);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create temp file", e);
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88382816")) {
            ipChange.ipc$dispatch("-88382816", new Object[]{file});
            return;
        }
        // A null or absent file is skipped without error, and the boolean result of delete is
        // ignored.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 清理临时文件夹
     */
    public static void cleanTempFiles(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-784818446")) {
            ipChange.ipc$dispatch("-784818446", new Object[]{context});
            return;
        }
        File cacheDir = context.getCacheDir();
        File tempDir = new File(cacheDir, "oss_upload");
        if (tempDir.exists() && tempDir.isDirectory()) {
            File[] files = tempDir.listFiles();
            if (files != null) {
                // Only direct entries are removed; a subdirectory that still holds files stays,
                // since File.delete removes only empty directories.
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    /**
     * 获取格式化的文件大小
     */
    public static String getFormattedFileSize(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-518762820")) {
            return (String)ipChange.ipc$dispatch("-518762820", new Object[]{file});
        }
        // File.length returns 0 for a missing file, which formats as 0 B rather than raising an
        // error.
        long size = file.length();
        return formatFileSize(size);
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "98213048")) {
            return (String)ipChange.ipc$dispatch("98213048", new Object[]{Long.valueOf(size)});
        }
        // Units step by 1024 and show two decimals in the default locale: 1536 gives 1.50 KB,
        // 5242880 gives 5.00 MB, and a negative size falls into this first branch, so -1 gives -1
        // B.
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", size / (1024.0 * 1024.0));
        } else {
            return String.format("%.2f GB", size / (1024.0 * 1024.0 * 1024.0));
        }
    }
}
