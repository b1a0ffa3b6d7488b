/*
 * Static helpers for reading, writing, copying, gzip and zip compression, extraction, MD5 hashing
 * and deletion of files. Most methods catch their own exceptions and report failure through null,
 * false, an empty string or a log line rather than throwing. The deletion helpers differ in depth:
 * removePath clears only one level, while deleteDir, deleteFileRecursive and delDir with
 * delAllFiles descend into subdirectories. zip and unzip share ZIP_BUFFER_SIZE as their copy
 * chunk, and the encoding-taking writers default to UTF-8.
 */
package com.valravel.ebai.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import me.ele.ebai.logger.Logger;
import me.ele.util.IOUtils;

/**
 * Common file operation helper.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Chunk size in bytes for the copy loops in zip and unzip, also used as their buffered stream
     * size.
     */
    private static final int ZIP_BUFFER_SIZE = 2048;

    /**
     * Asynchronous removes file path, including the directory.
     *
     * @param path input file path
     */
    public static void removePathAsync(final String path) {
        // A new FileDeleter is built per call because an AsyncTask instance can execute only once;
        // the method returns before deletion, so the caller never learns the outcome.
        new FileDeleter().execute(path);
    }

    /**
     * Synchronous removes file path, including the directory.
     *
     * @param path input file path
     */
    public static void removePathSync(final String path) {
        // Runs on the caller's thread with the same one-level depth as the async form.
        removePath(path);
    }

    /**
     * Read length bytes of the file starting at offset; a length of -1 means the whole file length.
     *
     * @param filePath The file path to read.
     */
    public static byte[] readFromFile(final String filePath,int offset,int length) {
        // Returns null for a null path, missing file, negative offset, non-positive length or a
        // range past the end of the file.
        if(filePath==null) {
            return null;
        }
        File f = new File(filePath);
        if(!f.exists()) {
            return null;
        }
        // -1 becomes the file size before the range checks: for a 100-byte file, offset 0 reads
        // all 100 bytes, while offset 10 fails because 10+100 > 100.
        if(length==-1) {
            length = (int)f.length();
        }
        if(offset < 0) {
            return null;
        }
        // An empty file with length -1 reaches here as 0 and yields null, not an empty array.
        if(length<=0) {
            return null;
        }
        // For a 100-byte file, offset 90 with length 10 passes, but length 11 returns null.
        if(offset+length>(int)f.length()) {
            return null;
        }
        byte[] b = null;
        try {
            RandomAccessFile rFile;
            rFile=new RandomAccessFile(filePath,"r");
            // Allocated only after the open succeeds, so a failed open returns null, while a
            // failure in seek or readFully returns this array as it stands.
            b = new byte[length];
            rFile.seek(offset);
            rFile.readFully(b);
            rFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * readLine strips line terminators, so newLine decides whether "\r\n" is added back after each
     * line or lines are joined directly; a missing or unreadable file gives "".
     */
    public static String read(String filePath, boolean newLine) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(filePath));
            String line = "";
            while ((line = br.readLine()) != null) {
                if (newLine) {
                    stringBuilder.append(line + "\r\n");
                } else {
                    stringBuilder.append(line);
                }
            }
            br.close();
        } catch (FileNotFoundException e) {
            Logger.d(TAG, "FileNotFoundException " + filePath);
        } catch (IOException e) {
            Logger.d(TAG, "IOException " + filePath);
        }
        // trim drops the final "\r\n" but also whitespace the file itself starts or ends with: "
        // a\nb\n" gives "a\r\nb".
        return stringBuilder.toString().trim();
    }

    public static String read(String filePath) {
        return read(filePath, true);
    }

    /**
     * append true adds to an existing file, false truncates it first; FileWriter uses the platform
     * default charset, and failures are only logged.
     */
    public static void write(String filePath, String content, boolean append) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(filePath, append);
            fw.write(content);
            fw.flush();
        } catch (FileNotFoundException e) {
            Logger.d(TAG, "FileNotFoundException " + filePath);
        } catch (IOException e) {
            Logger.d(TAG, "IOException " + filePath);
        } finally {
            // Closing in finally releases the writer even when write or flush throws.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Logger.d(TAG, "IOException " + filePath);
                }
            }
        }
    }

    /**
     * Delete the file directory path.
     *
     * @param path The file path to delete.
     */
    private static void removePath(final String path) {
        // Deletes only the direct children and then path; a child directory that still has entries
        // is not removed, and then neither is the root. A plain file gets null from listFiles and
        // is deleted itself.
        try {
            File root = new File(path);
            if (!root.exists()) {
                return;
            }
            File files[] = root.listFiles();
            // listFiles returns null for a non-directory or on an I/O error; the empty array
            // avoids a NullPointerException.
            for (File f : files != null ? files : new File[0]) {
                f.delete();
            }
            root.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background task deleting the single path passed as its first argument.
     */
    public static class FileDeleter extends AsyncTask<String, Void, Void> {
        FileDeleter() {}

        @Override
        protected Void doInBackground(final String... params) {
            removePath(params[0]);
            return null;
        }
    }

    /**
     * A single file becomes one entry named after it; a directory adds each direct child as an
     * entry named by its base name, so paths are not kept. Returns false on any exception,
     * possibly leaving a partial archive.
     */
    public static boolean zip(String inputFile, String zipFileString) {
        FileOutputStream fos = null;
        ZipOutputStream zipOut = null;
        BufferedInputStream bis = null;
        try {
            //create ZipOutputStream object
            File zipfile = new File(zipFileString);
            // The parent directory is not created, so a missing parent throws and the method
            // returns false.
            if (!zipfile.exists()) {
                zipfile.createNewFile();
            }

            fos = new FileOutputStream(zipfile);
            zipOut = new ZipOutputStream(
                    new BufferedOutputStream(fos));
            int bytes_read;
            byte[] buffer = new byte[ZIP_BUFFER_SIZE];
            //create object of FileInputStream
            File f = new File(inputFile);
            if (!f.isDirectory()) {
                FileInputStream fis = new FileInputStream(f);
                bis = new BufferedInputStream(fis, ZIP_BUFFER_SIZE);
                Logger.d("f.getName = " + f.getName());
                ZipEntry ze = new ZipEntry(f.getName());
                zipOut.putNextEntry(ze);
                while ((bytes_read = bis.read(buffer, 0, ZIP_BUFFER_SIZE)) != -1) {
                    zipOut.write(buffer, 0, bytes_read);
                }
                zipOut.flush();
                // Closing the zip stream writes the central directory the archive needs to be
                // readable.
                zipOut.close();
                bis.close();
            } else {
                // Opening a FileInputStream on a child subdirectory throws, so the call returns
                // false; an empty directory gives an archive with no entries.
                File[] dirlist = f.listFiles();
                for (int i = 0; i < dirlist.length; i++) {
                    FileInputStream fis = new FileInputStream(dirlist[i]);
                    bis = new BufferedInputStream(fis, ZIP_BUFFER_SIZE);
                    ZipEntry ze = new ZipEntry(dirlist[i].getName());
                    zipOut.putNextEntry(ze);
                    while ((bytes_read = bis.read(buffer, 0, ZIP_BUFFER_SIZE)) != -1) {
                        zipOut.write(buffer, 0, bytes_read);
                    }
                    zipOut.flush();
                    bis.close();
                }
                zipOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Releases the streams when an exception interrupts the copy.
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(zipOut);
            IOUtils.closeQuietly(fos);
        }
        return true;
    }

    public static boolean writePrivateFile(Context ctx, String sFileName, String sContent) {
        return writePrivateFile(ctx, sFileName, sContent, "UTF-8");
    }

    /**
     * Returns false for null content or any failure; MODE_PRIVATE replaces an existing file of
     * that name rather than appending.
     */
    public static boolean writePrivateFile(Context ctx, String sFileName, String sContent, String sEncoding) {
        if (null == sContent) {
            return false;
        }

        try {
            // Encoded before the file is opened, so an unknown encoding leaves it as it was.
            byte[] bytes = sContent.getBytes(sEncoding);
            FileOutputStream oFileOutputStream = ctx.openFileOutput(sFileName, Context.MODE_PRIVATE);
            oFileOutputStream.write(bytes);
            oFileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 向外部存储写入文本
     */

    public static boolean writeSDFile(String filePath, String sContent) {
        return writeSDFile(filePath, sContent, "UTF-8");
    }

    /**
     * Writes only while external storage reports MEDIA_MOUNTED; an unsupported encoding throws an
     * IOException subtype and so returns false.
     */
    public static boolean writeSDFile(String filePath, String sContent, String sEncoding) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist && null != sContent) {
            try {
                File file = new File(filePath);
                // FileOutputStream cannot open a directory, so one at this path is removed with
                // its contents first.
                if (file.isDirectory()) {
                    deleteDir(file);
                }


                // Parent directories are not created here; the inner finally closes the stream
                // even if the write throws.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(sContent.getBytes(sEncoding));
                } finally {
                    fos.close();
                }
                return true;
            } catch (IOException e) {
                Logger.w("FileUtils", e);
                return false;
            }
        } else
            return false;
    }

    /**
     * Returns the argument if it exists or mkdirs created it, otherwise null; an existing regular
     * file is returned as is, so the result need not be a directory.
     */
    public static File createOnNotFound(File path) {
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }
            return path.exists() ? path : null;
        }
        return null;
    }

    /**
     * Children go first because delete fails on a non-empty directory; the result is true
     * regardless of individual deletes.
     */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
        return true;
    }

    /**
     * Any entry name containing ".." stops extraction with false, leaving entries already written;
     * existing files are overwritten.
     */
    public static boolean unzip(String zipFilePath, String targetPath) {
        // Entry names append to this prefix, so "a/b.txt" under "/data/x" lands at
        // "/data/x/a/b.txt".
        String targetPathTail = targetPath + File.separator;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipFilePath);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // This is a substring test, so a name like "v1..2.txt" also returns false.
                if (entryName.contains("..")) {
                    return false;
                }
                if (entry.isDirectory()) {
                    File dirPath = new File(targetPathTail + entryName);
                    dirPath.mkdirs();
                } else {
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    File targetFile = new File(targetPathTail + entryName);
                    // A file entry may come before or without its directory entry, so parents are
                    // created here too.
                    File parentDir = targetFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(targetFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, ZIP_BUFFER_SIZE);
                    byte[] buffer = new byte[ZIP_BUFFER_SIZE];
                    int readCount = 0;
                    while ((readCount = bis.read(buffer, 0, ZIP_BUFFER_SIZE)) != -1) {
                        bos.write(buffer, 0, readCount);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early return for "..".
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Deletes children before the directory; any exception, such as listFiles returning null,
     * stops the walk and is only printed.
     */
    public static void deleteFileRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteFileRecursive(child);
                }
            }
            fileOrDirectory.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips : space / * ? " < > | (not backslash); "a b/c" gives "abc", and an empty result such
     * as from "//" becomes the string "null". A null name throws.
     */
    public static String filterName(String name) {
        String filtered = name.replaceAll("[: /\\*?\"<>|]*", "");
        return "".equals(filtered) ? "null" : filtered;
    }

    /**
     * 计算文件的md5
     *
     * @param f 文件
     * @return 32位十六进制md5，失败返回null
     */
    public static String getFileMD5(File f) {
        // Missing paths and directories return null before hashing.
        if (!f.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Signum 1 reads the 16 digest bytes as non-negative; toString(16) drops leading zeros, so
        // a digest starting with 0x0f has 31 digits and is padded back to 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String s = bigInt.toString(16);
        while (s.length() < 32) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 将文件a复制到b，并用Gzip压缩b
     *
     * @param a 旧文件
     * @param b 新文件
     * @return true 成功，反之失败
     */
    public static boolean copyFileAndGzip(File a, File b) {
        // Returns false unless a is an existing, readable regular file.
        if (!a.exists()) {
            return false;
        }
        if (!a.isFile()) {
            return false;
        }
        if (!a.canRead()) {
            return false;
        }
        try {
            // getParentFile is null for a bare name like "out.gz"; the NullPointerException is
            // caught and gives false.
            if (!b.getParentFile().exists()) {
                b.getParentFile().mkdirs();
            }
            if (!b.exists()) {
                b.createNewFile();
            }
            FileInputStream fi = new FileInputStream(a);
            FileOutputStream fo = new FileOutputStream(b);
            // 得到压缩流
            GZIPOutputStream gz = new GZIPOutputStream(fo);
            // 读取输入流，写到压缩流里
            byte[] buf = new byte[1024];
            int len;
            while ((len = fi.read(buf)) > 0) {
                gz.write(buf, 0, len);
            }
            // 写完
            gz.finish();
            // gz writes into fo unbuffered, so after finish all compressed bytes have reached fo
            // before it closes.
            fi.close();
            fo.close();
            gz.close();
            return true;
        } catch (Exception x) {
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a to b only if a is a readable regular file; otherwise it returns silently, and copy
     * errors are only logged.
     */
    public static void copyFile(File a, File b, boolean replace) {
        if (!a.exists()) {
            return;
        }
        if (!a.isFile()) {
            return;
        }
        if (!a.canRead()) {
            return;
        }
        // Outside the try, so a bare file name with a null parent throws NullPointerException to
        // the caller.
        if (!b.getParentFile().exists()) {
            b.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing b either way, so with replace false its old
        // content is still overwritten.
        if (b.exists() && replace) {
            b.delete();
        }
        try {
            FileInputStream fi = new FileInputStream(a);
            FileOutputStream fo = new FileOutputStream(b);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fi.read(buf)) > 0) {
                fo.write(buf, 0, len);
            }
            fi.close();
            fo.flush();
            fo.close();
        } catch (Exception x) {
            Logger.w(TAG, x);
        }
    }

    /**
     * Copies an asset into dst, overwriting it; a missing asset or missing parent directory is
     * only logged.
     */
    public static void copyFileFromAssert(Context ctx, String filepath, File dst) {
        AssetManager am = ctx.getAssets();
        try {
            InputStream is = am.open(filepath, AssetManager.ACCESS_RANDOM);
            OutputStream myOutput = new FileOutputStream(dst);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            is.close();
            myOutput.flush();
            myOutput.close();
        } catch (Exception x) {
            Logger.w(TAG, x);
        }
    }

    /**
     * 获得无扩展名文件名
     *
     * @param file the file
     * @return the file name without ext
     */
    public static String getFileNameWithoutExt(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int lastIndex = name.lastIndexOf(".");
        // lastIndex > 0 keeps dot-leading names: ".nomedia" stays, "a.tar.gz" gives "a.tar",
        // "README" is unchanged.
        return lastIndex > 0 ? name.substring(0, lastIndex) : name;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(String filePath) {
        // Null, empty or whitespace-only paths map to a null File and report false.
        return isFileExists(getFileByPath(filePath));
    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    public static File getFileByPath(String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True for null, "" and all-whitespace text like " \t"; the first non-whitespace character
     * returns false.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除单个文件
     *
     * @param file 要删除的文件
     */
    public static void delFile(File file) {
        // A directory with entries is not removed, and the delete result is ignored.
        if (file != null)
            file.delete();
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filepath 要删除的目录或文件
     */
    public static void delDir(String filepath) {
        File f = new File(filepath);
        delDir(f);
    }

    /**
     * Empties f and then deletes it, swallowing every exception, so the caller cannot tell what
     * was removed.
     */
    public static void delDir(File f) {
        if (f != null) {
            try {
                delAllFiles(f);
                f.delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 删除文件夹里面所有文件
     *
     * @param path String 文件夹路径 如 delFiles/
     */
    public static void delAllFiles(String path) {
        delAllFiles(new File(path));
    }

    /**
     * Removes everything under file but keeps file; subdirectories are emptied recursively, then
     * removed through delDir.
     */
    public static void delAllFiles(File file) {
        if (file.exists() && file.isDirectory()) {
            String fPath = file.getAbsolutePath();
            // If list returns null, the length access throws NullPointerException, swallowed only
            // when called through delDir.
            String[] fileCount = file.list();
            File temp = null;
            for (int i = 0; i < fileCount.length; i++) {
                // 创建临时文件  因为不同平台上面/  书写问题  所以才有file.separator
                if (fPath.endsWith(File.separator)) {
                    temp = new File(fPath + fileCount[i]);
                } else {
                    temp = new File(fPath + File.separator + fileCount[i]);
                }
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    // 先删除文件夹里面的文件
                    delAllFiles(fPath + "/" + fileCount[i]);
                    // 再删除空文件夹
                    delDir(fPath + "/" + fileCount[i]);
                }
            }
        }
    }
}
