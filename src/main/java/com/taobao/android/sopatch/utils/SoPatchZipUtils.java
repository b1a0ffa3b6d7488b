/*
 * Prepares .so patch files from a zip or aar archive. downloadZipFile fetches the archive to its
 * storage location, checkZipFileExistAndMd5Valid checks it by MD5, and extraSoPatchFromZip pulls
 * out each .so entry for the running ABI. Entries whose stored .so already passes its MD5 check
 * are reused. Others are streamed to a temporary file and hashed while copying, then described by
 * a new SoPatchSoText and renamed into the .so location. Extraction reads the same
 * FileStorageProxy zip path the download writes, and returns an empty list when that file is
 * missing.
 */
package com.taobao.android.sopatch.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.download.FileDownloader;
import com.taobao.android.sopatch.download.TBFileDownloader;
import com.taobao.android.sopatch.logger.Logger;
import com.taobao.android.sopatch.model.SoPatchFactory;
import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.model.SoPatchZipText;
import com.taobao.android.sopatch.storage.FileStorageProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SoPatchZipUtils {
    private static transient IpChange $ipChange;

    /**
     * Extracts the .so entries matching the runtime ABI; the result is empty if any extraction fails.
     */
    public static List<SoPatchSoText> extraSoPatchFromZip(SoPatchZipText zipText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "654546522")) {
            return (List) ipChange.ipc$dispatch("654546522", new Object[]{zipText});
        }
        List<SoPatchSoText> patchSoTexts = new ArrayList<>();
        File zipFile = FileStorageProxy.getZipFile(zipText);
        // Only existing regular files ending in .zip or .aar are opened; anything else gives the
        // empty list without touching storage.
        if (zipFile == null || !zipFile.exists() || !zipFile.isFile() || (!zipFile.getName().endsWith(".zip") && !zipFile.getName().endsWith(".aar"))) {
            return patchSoTexts;
        }
        if (zipFile.length() == 0) {
            return patchSoTexts;
        }
        boolean isZipSuccess = true;
        // The ABI is matched as a substring of each entry path; e.g. "jni/arm64-v8a/libfoo.so"
        // matches "arm64-v8a".
        String abi = RuntimeAbiUtils.getRuntimeAbi();
        try {
            ZipFile zip = new ZipFile(zipFile);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = entries.nextElement();
                    String entryName = zipEntry.getName();
                    if (!zipEntry.isDirectory() && entryName.contains(abi) && entryName.endsWith(".so")) {
                        String fileName = FileUtils.getFileName(entryName);
                        // The bare file name, not the full entry path, is the key for the expected
                        // description held by zipText.
                        SoPatchSoText soPatchSoText = zipText.getSoText(fileName);
                        // checkSoPatchValid returns false for a null description, so entries not
                        // listed in zipText are extracted too.
                        if (SoPatchUtils.checkSoPatchValid(soPatchSoText)) {
                            patchSoTexts.add(soPatchSoText);
                        } else {
                            File tmpFile = FileStorageProxy.getTmpFile(fileName, zipEntry.getSize());
                            String md5 = extractEntryAndGetMd5(zip, zipEntry, tmpFile);
                            // A null or empty MD5 means extraction failed; the loop stops, and the
                            // flag later empties the whole list.
                            if (TextUtils.isEmpty(md5)) {
                                isZipSuccess = false;
                                break;
                            }
                            // The new description takes the MD5 and length of the bytes actually
                            // written, plus the zip's patch version.
                            SoPatchSoText finalSoPatchSoText = SoPatchFactory.createSoPatchSoText(fileName, md5, tmpFile.length(), zipText.patchVersion());
                            // The description is built before the move because its fields decide
                            // the destination path.
                            FileUtils.moveFile2Target(tmpFile, FileStorageProxy.getSoFile(finalSoPatchSoText));
                            patchSoTexts.add(finalSoPatchSoText);
                        }
                    }
                }
                // Closing happens before the flag check, and close errors are only logged, so they
                // do not change the result.
                try {
                    zip.close();
                } catch (Exception e) {
                    Logger.printThrowable(e);
                }
                if (!isZipSuccess) {
                    patchSoTexts.clear();
                }
            } catch (Throwable th) {
                // On any throwable the archive is still closed before rethrowing; an Exception
                // that reaches the outer handler clears the list.
                try {
                    zip.close();
                } catch (Exception e2) {
                    Logger.printThrowable(e2);
                }
                throw th;
            }
        } catch (Exception e3) {
            patchSoTexts.clear();
            Logger.printThrowable(e3);
        }
        return patchSoTexts;
    }

    private static String extractEntryAndGetMd5(ZipFile zipFile, ZipEntry entry, File tmpSoFile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1249632984")) {
            return (String) ipChange.ipc$dispatch("-1249632984", new Object[]{zipFile, entry, tmpSoFile});
        } else if (tmpSoFile == null) {
            return null;
        } else {
            InputStream is = null;
            FileOutputStream outputStream = null;
            try {
                is = zipFile.getInputStream(entry);
                outputStream = new FileOutputStream(tmpSoFile);
                return Input2OutputUtils.input2OutputReturnMd5(is, outputStream);
            } catch (Exception e) {
                Logger.printThrowable(e);
                return null;
            } finally {
                CloseableUtils.close(is);
                CloseableUtils.close(outputStream);
            }
        }
    }

    public static boolean checkZipFileExistAndMd5Valid(SoPatchZipText zipText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-810036991")) {
            return ((Boolean) ipChange.ipc$dispatch("-810036991", new Object[]{zipText})).booleanValue();
        }
        File file = FileStorageProxy.getZipFile(zipText);
        // The file must exist and its hash must equal zipText.md5(); an empty file hashes to null.
        if (file == null || !file.exists() || !TextUtils.equals(zipText.md5(), MD5Utils.getFileMD5(file))) {
            return false;
        }
        return true;
    }

    public static void downloadZipFile(SoPatchZipText zipText, FileDownloader.Callback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-705578125")) {
            ipChange.ipc$dispatch("-705578125", new Object[]{zipText, callback});
            return;
        }
        File zipFile = FileStorageProxy.getZipFile(zipText);
        // Without a storage location the callback fails at once and no download starts.
        if (zipFile != null) {
            new TBFileDownloader().download(zipText.url(), zipFile, callback);
        } else {
            callback.onFail();
        }
    }
}
