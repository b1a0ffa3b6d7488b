/*
 * Measures a single file, or a directory tree recursively, and reports the byte total in one of
 * two forms: a double in a chosen unit rounded to one decimal, or text with an automatically
 * picked unit. Both public methods share the same measuring path. On any exception the error is
 * logged and the size falls back to 0. Measuring a path that does not exist creates an empty file
 * there.
 */
package me.ele.im.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取指定文件或指定文件夹所占空间
 */
public class FileSizeUtil {

    /**
     * Pass one of these four codes as sizeType; any other value makes the converted size 0.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 获取指定文件或文件夹的大小，按指定单位返回
     *
     */
    public static double getFileOrFilesSize(String strPath, int sizeType) {
        double blockSize = 0;
        File file = new File(strPath);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getFileSizes(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // Reached even after a failure; since size is set only when measuring finishes, a failure
        // midway reports 0 rather than a partial total.
        blockSize = FormetFileSize(size, sizeType);
        return blockSize;
    }

    /**
     * 根据文件大小自动生成对应的文件大小显示格式
     *
     */
    public static String getAutoFileOrFilesSize(String strPath) {
        File file = new File(strPath);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getFileSizes(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        String blockSizeStr = FormetFileSize(size);
        return blockSizeStr;
    }

    /**
     * 取指定文件大小，文件不存在时创建该文件
     *
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            // The size comes from available(), which returns an int, so a single file counts at
            // most Integer.MAX_VALUE bytes.
            size = fis.available();
            fis.close();
        } else {
            // A missing file is created empty and counted as 0 bytes.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 取得指定文件夹的byte，包括子文件夹
     *
     */
    private static long getFileSizes(File file) throws Exception {
        long size = 0;
        File[] fileLists = file.listFiles();
        // listFiles() gives null when the path cannot be listed, and that counts as 0 bytes.
        if (fileLists == null) {
            return size;
        }
        for (int i = 0; i < fileLists.length; i++) {
            if (fileLists[i].isDirectory()) {
                size = size + getFileSizes(fileLists[i]);
            } else {
                size = size + getFileSize(fileLists[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小自动显示
     *
     */
    private static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.0");
        DecimalFormat df1 = new DecimalFormat("#");
        String fileSizeStr = "";
        // Thresholds are powers of 1024. Bytes, MB and GB keep one decimal, while KB is whole: 500
        // gives 500.0B, 1536 gives 2KB (1.5 rounded half-even), and 1572864 gives 1.5MB. This uses
        // the default locale, so the separator may be a comma.
        if (fileSize == 0) {
            fileSizeStr = "0B";
        } else if (fileSize < 1024) {
            fileSizeStr = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) { //1024*1024
            fileSizeStr = df1.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) { //1024*1024*1024
            fileSizeStr = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeStr = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeStr;
    }

    /**
     * 转换文件大小
     *
     */
    private static double FormetFileSize(long fileSize, int sizeType) {
        // US symbols keep the decimal point a dot so Double.valueOf can parse the text back; for
        // example, 512 bytes as KB formats 0.5 as ".5", which parses to 0.5.
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType){
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        return fileSizeLong;
    }
}
