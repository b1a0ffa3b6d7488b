/*
 * Reads text or bytes from raw resources, assets, file paths and streams, checks whether an asset
 * exists, lists asset directories, and writes or deletes files. The text readers hand their stream
 * to readInputStream, which decodes it and closes it. The readers, the asset check and
 * saveBytesToFile log failures through KbdLog and return null or false instead of throwing. Each
 * method first asks AndroidInstantRuntime whether $ipChange supports its key and, if so, returns
 * the dispatcher's result without running its own body. listAssetsFiles keeps a one-entry static
 * cache of the last directory listing that all callers share.
 */
package com.lorrezo.android.mist.util;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtil {
    /**
     * Opens the raw resource and lets readInputStream decode and close it, so a read failure
     * returns null. An unknown id makes openRawResource throw Resources.NotFoundException, which
     * is not caught here.
     */
    public static String readRaw(Resources resources, int resId) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1346688070")) {
            return (String)$ipChange.ipc$dispatch("1346688070", new Object[]{resources, resId});
        }
        InputStream is = resources.openRawResource(resId);
        return readInputStream(is);
    }

    /**
     * Existence is judged by whether AssetManager.open succeeds; the stream is opened only for
     * this test and is closed in the finally block.
     */
    public static boolean checkAssetFileExist(Resources resources, String fileName) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2114015576")) {
            return (boolean)$ipChange.ipc$dispatch("2114015576", new Object[]{resources, fileName});
        }
        AssetManager am = resources.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            return true;
        }
        catch (Throwable e) {
            // A missing asset is the expected case and is logged at debug level; any other failure
            // is logged as an error and also ends in false at the last return.
            if (e instanceof FileNotFoundException) {
                KbdLog.d("can't find bin template for name '" + fileName + "'.");
                return false;
            }
            KbdLog.e("error occur while check asset file exist for '" + fileName + "'.", e);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (Throwable e2) {
                    KbdLog.e("error occur while check asset file exist and close input stream for '" + fileName + "'.", e2);
                }
            }
        }
        return false;
    }

    /**
     * Returns null both when the asset cannot be opened (caught here) and when reading fails
     * (readInputStream returns null itself), so callers cannot tell the two apart.
     */
    public static String readAssetFile(Resources resources, String fileName) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1164090569")) {
            return (String)$ipChange.ipc$dispatch("1164090569", new Object[]{resources, fileName});
        }
        AssetManager am = resources.getAssets();
        try {
            InputStream is = am.open(fileName);
            return readInputStream(is);
        }
        catch (Throwable e) {
            KbdLog.e("readAssetFile:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the whole file as text through readInputStream. A read failure inside readInputStream
     * returns null without reaching this catch.
     */
    public static String readFile(String filePath) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1835209480")) {
            return (String)$ipChange.ipc$dispatch("1835209480", new Object[]{filePath});
        }
        FileInputStream fin = null;
        String result;
        try {
            fin = new FileInputStream(filePath);
            result = readInputStream(fin);
        }
        catch (Throwable e) {
            KbdLog.e("error occur while readFile:" + filePath, e);
            return null;
        }
        finally {
            // readInputStream has already closed fin by this point; by the Closeable contract a
            // second close has no effect.
            if (fin != null) {
                try {
                    fin.close();
                }
                catch (Throwable e) {
                    KbdLog.e("error occur while readFile then close File:" + filePath, e);
                }
            }
        }
        return result;
    }

    /**
     * The returned array is the cached field itself, so a caller that changes its entries changes
     * what later calls for the same directory receive.
     */
    public static String[] listAssetsFiles(Resources resources, String dir) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-881729626")) {
            return (String[])$ipChange.ipc$dispatch("-881729626", new Object[]{resources, dir});
        }
        // The last non-null listing is kept in a static field with its directory and returned to
        // later calls for the same directory without using the AssetManager again. A null listing
        // or a failure leaves the field null, so the next call tries again.
        if (FileUtil.assetFileNames == null || FileUtil.assetFileDir == null || !FileUtil.assetFileDir.equals(dir)) {
            AssetManager am = resources.getAssets();
            try {
                FileUtil.assetFileNames = am.list(dir);
                FileUtil.assetFileDir = dir;
                // A null listing is logged as size 0 and is still returned and stored, so the next
                // call lists again.
                KbdLog.i("AssetsManager list " + dir + ", size=" + ((FileUtil.assetFileNames != null) ? FileUtil.assetFileNames.length : 0));
                return FileUtil.assetFileNames;
            }
            catch (Throwable e) {
                KbdLog.i("list assets files error:" + e.getMessage());
                // Only the names are cleared; because the check above relists whenever the names
                // are null, the stale assetFileDir is never used.
                FileUtil.assetFileNames = null;
                return null;
            }
        }
        return FileUtil.assetFileNames;
    }

    /**
     * Decodes the stream with the platform default charset, 1024 chars at a time, into one string.
     * Both the reader and the caller's stream are closed before returning, so the caller must not
     * use inputStream afterwards. An empty stream gives "". A null stream makes the
     * InputStreamReader constructor throw NullPointerException, which is caught and turned into
     * null.
     */
    public static String readInputStream(InputStream inputStream) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "371990979")) {
            return (String)$ipChange.ipc$dispatch("371990979", new Object[]{inputStream});
        }
        InputStreamReader isr = null;
        String result;
        try {
            isr = new InputStreamReader(inputStream);
            char[] tmp = new char[1024];
            int r = -1;
            StringBuilder sb = new StringBuilder();
            // read returns -1 only at end of stream. A 2500-char stream read in full blocks
            // appends 1024, 1024, then 452 chars.
            while ((r = isr.read(tmp)) != -1) {
                sb.append(tmp, 0, r);
            }
            result = sb.toString();
        }
        catch (Throwable e) {
            KbdLog.e("readInputStream", e);
            return null;
        }
        finally {
            if (isr != null) {
                try {
                    isr.close();
                }
                catch (IOException e2) {
                    KbdLog.e("readInputStream", e2);
                }
            }
            // Closing the reader already closes the wrapped stream; this second close has no
            // effect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e2) {
                    KbdLog.e("readInputStream", e2);
                }
            }
        }
        return result;
    }

    /**
     * Collects every byte of the stream into one array and closes the stream afterwards. On each
     * read a new array of exactly the combined size is built. An empty stream leaves result null,
     * so the method returns null for empty input as well as for failure; a null stream throws
     * NullPointerException on read, which is caught and gives null.
     */
    public static byte[] readInputStreamAsBytes(InputStream inputStream) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "52516997")) {
            return (byte[])$ipChange.ipc$dispatch("52516997", new Object[]{inputStream});
        }
        byte[] result;
        try {
            int byteNum = 1024;
            byte[] byteArr = new byte[byteNum];
            result = null;
            int readNum;
            while ((readNum = inputStream.read(byteArr)) != -1) {
                // With 1024 bytes already collected and 300 just read, the new array has 1324
                // bytes: the old bytes are copied to positions 0–1023 and the new chunk to
                // 1024–1323.
                byte[] newResult = new byte[readNum + ((result != null) ? result.length : 0)];
                int startPos = 0;
                if (result != null) {
                    System.arraycopy(result, 0, newResult, 0, result.length);
                    startPos = result.length;
                }
                System.arraycopy(byteArr, 0, newResult, startPos, readNum);
                result = newResult;
            }
        }
        catch (Throwable e) {
            KbdLog.e("readInputStream", e);
            return null;
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e2) {
                    KbdLog.e("readInputStream", e2);
                }
            }
        }
        return result;
    }

    /**
     * Creates the file if it is absent, then writes the whole array. Opening a FileOutputStream
     * this way truncates existing content, so the file ends up holding exactly fileData. A null
     * fileData makes write throw, which is caught and returns false.
     */
    public static boolean saveBytesToFile(String filePath, byte[] fileData) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1735609062")) {
            return (boolean)$ipChange.ipc$dispatch("-1735609062", new Object[]{filePath, fileData});
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                boolean ret = file.createNewFile();
                // createNewFile returns false if the file already exists at that moment, which
                // also ends the method with false.
                if (!ret) {
                    return false;
                }
            }
            catch (Throwable e) {
                KbdLog.e("Error occur while create file:" + filePath, e);
            }
        }
        FileOutputStream fin = null;
        try {
            fin = new FileOutputStream(file);
            fin.write(fileData);
            fin.flush();
        }
        catch (Throwable e) {
            KbdLog.e("Error occur while write file to path:" + filePath, e);
            return false;
        }
        finally {
            if (fin != null) {
                try {
                    fin.close();
                }
                catch (IOException e2) {
                    KbdLog.e("Error occur while close file output:" + filePath, e2);
                }
            }
        }
        return true;
    }

    /**
     * A path that does not exist counts as deleted and returns true. Otherwise the result is
     * File.delete's, which is false for example for a non-empty directory.
     */
    public static boolean deleteFile(String filePath) {
        final IpChange $ipChange = FileUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1879436441")) {
            return (boolean)$ipChange.ipc$dispatch("-1879436441", new Object[]{filePath});
        }
        File file = new File(filePath);
        if (file.exists()) {
            boolean ret = file.delete();
            return ret;
        }
        return true;
    }

    /**
     * Last non-null asset listing returned by listAssetsFiles, shared by all callers and paired
     * with assetFileDir.
     */
    private static String[] assetFileNames;
    /**
     * Directory whose listing is held in assetFileNames.
     */
    private static String assetFileDir;
    /**
     * Checked at the start of every method; this class never assigns it.
     */
    private static transient IpChange $ipChange;

    static {
        FileUtil.assetFileNames = null;
    }
}
