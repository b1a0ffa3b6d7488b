/*
 * Copies bytes from raw resources, input streams and the assets tree to storage, and deletes file
 * trees. Failures are mostly caught and printed rather than thrown, so callers learn of problems
 * only through deleteFiles' boolean or copy's byte count. copyAssetsFiles walks asset folders
 * recursively with a 1 KiB buffer per file, while copy uses a 1 MiB buffer and leaves both streams
 * open for the caller.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static void exportRingtone2MediaStore(Context context, int resId, String fileName) {
        try {
            // The item is placed as audio under the public Music directory in a "零售商家版" subfolder;
            // a null Uri or null output stream means nothing is written.
            Uri contentUri = MediaStoreHelper.getMediaUri4Item(context, fileName, MediaStoreHelper.MediaType.AUDIO, Environment.DIRECTORY_MUSIC + File.separator + "零售商家版");
            ContentResolver resolver = context.getContentResolver();
            if (contentUri != null) {
                // try-with-resources closes both streams here, because copy itself closes neither.
                try (OutputStream outputStream = resolver.openOutputStream(contentUri)) {
                    if (outputStream != null) {
                        try (InputStream inputStream = context.getResources().openRawResource(resId)) {
                            copy(outputStream, inputStream);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of bytes written; on an IOException it returns the count copied before
     * the failure, so a short result can mean a partial copy. Neither stream is closed here.
     */
    public static int copy(OutputStream s, InputStream is) {
        int size = 0;
        byte[] buffer = new byte[1024 * 1024];
        try {
            while (true) {
                int length = is.read(buffer);
                if (length != -1) {
                    s.write(buffer, 0, length);
                    size += length;
                } else {
                    return size;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    private static final String fileSeparator = File.separator;

    public static void readInputStream(String filePath, InputStream inputStream) {
        FileOutputStream outputStream = null;
        File file = new File(filePath);
        try {
            // An existing file is left untouched and the input stream is neither read nor closed,
            // so in that case the caller still owns it.
            if (!file.exists()) {
                outputStream = new FileOutputStream(file);
                // The buffer is sized from available() with a 1 KiB minimum, and the loop still runs
                // until -1, so data beyond that estimate is copied in further chunks.
                byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];
                int length = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed again here so the error paths do not leave them open; the
            // input stream is closed here only when an output stream was opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 拷贝assets到sd卡
     */
    public static void copyAssetsFiles(Activity act, String assetDir, String dir) {
        try {
            //列出assets目录下面所有文件
            String[] fileNames = act.getResources().getAssets().list(assetDir);
            //文件
            if (fileNames.length <= 0) {
                File outFile = new File(dir);
                File parent = outFile.getParentFile();
                // getParentFile is null when dir has no separator, and the resulting exception is
                // caught below.
                parent.mkdirs();
                try (InputStream in = act.getResources().getAssets().open(assetDir);
                     FileOutputStream out = new FileOutputStream(new File(dir))) {
                    byte[] buffer = new byte[1024];
                    int i = -1;
                    while ((i = in.read(buffer)) != -1) {
                        out.write(buffer, 0, i);
                    }
                    out.flush();
                }
            }//文件夹
            else {
                for (String fileName : fileNames) {
                    String thisAssetDir = "";
                    // This joins child names without doubling slashes; for example, "sounds" and
                    // "sounds/" with "a.mp3" both give "sounds/a.mp3", and a root of "" or "/"
                    // gives just "a.mp3". The destination path always gets "/" plus the name.
                    if (assetDir != null && !"".equals(assetDir) && !"/".equals(assetDir)) {
                        if (assetDir.endsWith("/")) {
                            thisAssetDir = assetDir + fileName;
                        } else {
                            thisAssetDir = assetDir + "/" + fileName;
                        }
                    } else {
                        thisAssetDir = fileName;
                    }
                    copyAssetsFiles(act, thisAssetDir, dir + "/" + fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This does the same recursive copy as the Activity overload, but takes any Context.
     */
    public static void copyAssetsFiles(Context act, String assetDir, String dir) {
        try {
            //列出assets目录下面所有文件
            String[] fileNames = act.getResources().getAssets().list(assetDir);
            //文件
            if (fileNames.length <= 0) {
                File outFile = new File(dir);
                File parent = outFile.getParentFile();
                parent.mkdirs();
                try (InputStream in = act.getResources().getAssets().open(assetDir);
                     FileOutputStream out = new FileOutputStream(new File(dir))) {
                    byte[] buffer = new byte[1024];
                    int i = -1;
                    while ((i = in.read(buffer)) != -1) {
                        out.write(buffer, 0, i);
                    }
                    out.flush();
                }
            }//文件夹
            else {
                for (String fileName : fileNames) {
                    String thisAssetDir = "";
                    if (assetDir != null && !"".equals(assetDir) && !"/".equals(assetDir)) {
                        if (assetDir.endsWith("/")) {
                            thisAssetDir = assetDir + fileName;
                        } else {
                            thisAssetDir = assetDir + "/" + fileName;
                        }
                    } else {
                        thisAssetDir = fileName;
                    }
                    copyAssetsFiles(act, thisAssetDir, dir + "/" + fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first so each directory is empty before its own delete. The results of delete
     * are ignored, so true only means no exception occurred; false comes from an exception, such
     * as listFiles returning null for an unreadable directory.
     */
    public static boolean deleteFiles(File delFile) {
        try {
            if(delFile.isDirectory()){
                File[] files = delFile.listFiles();
                for(int i =0;i < files.length; i++){
                    deleteFiles(files[i]);
                }
                delFile.delete();
            }else {
                delFile.delete();
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }
}
