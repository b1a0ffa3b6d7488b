package com.taobao.android.sopatch.storage;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;
import com.taobao.android.sopatch.model.SoPatchConfigure;
import com.taobao.android.sopatch.transfer.StringConfigureTransfer;
import com.taobao.android.sopatch.utils.CloseableUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SoPatchCache {
    private static transient IpChange $ipChange;
    private static final StringConfigureTransfer configureTransfer = new StringConfigureTransfer();
    /**
     * Last text read from or written to the cache file; updates that produce the same text skip
     * the disk write.
     */
    private static String cachedText = null;

    private SoPatchCache() {
    }

    public static SoPatchConfigure getSoPatchConfigureFromDb(){
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-949384218") ? (SoPatchConfigure) ipChange.ipc$dispatch("-949384218", new Object[0]) : getSoPatchConfigureFromFile(FileStorageProxy.getSoPatchCacheFile());
    }

    public static SoPatchConfigure getSoPatchConfigureFromFile(File file){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-591830113")) {
            return (SoPatchConfigure) ipChange.ipc$dispatch("-591830113", new Object[]{file});
        }
        // A null file returns null and leaves cachedText untouched.
        if (file == null) {
            return null;
        }
        // cachedText is replaced even when the read yields null for a missing or unreadable file.
        cachedText = readFileString(file);
        return configureTransfer.transfer(cachedText);
    }

    public static void updateSoPatchConfigureToDb(SoPatchConfigure soPatchConfigure) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1138854368")) {
            ipChange.ipc$dispatch("-1138854368", new Object[]{soPatchConfigure});
            return;
        }
        String anti = configureTransfer.antiTransfer(soPatchConfigure);
        // TextUtils.equals treats two nulls as equal, so a null serialization after a null read
        // writes nothing.
        if (!TextUtils.equals(anti, cachedText)) {
            cachedText = anti;
            writeFileString(anti);
        }
    }

    public static String readFileString(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2135829253")) {
            return (String) ipChange.ipc$dispatch("2135829253", new Object[]{file});
        }
        try {
            if (file.exists()) {
                BufferedReader bufferedReader = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    bufferedReader = new BufferedReader(new FileReader(file));
                    // Lines are joined with no separator, so line breaks are lost: a file holding
                    // "a" and "b" on two lines reads as "ab".
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    return sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    CloseableUtils.close(bufferedReader);
                }
            }
            // A missing file and any read failure both give null, never an exception.
            return null;
        } catch (Throwable th) {
            Logger.printThrowable(th);
            return null;
        }
    }

    private static void writeFileString(String content){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-137578170")) {
            ipChange.ipc$dispatch("-137578170", new Object[]{content});
            return;
        }
        File soPatchCacheFile = FileStorageProxy.getSoPatchCacheFile();
        if (soPatchCacheFile != null) {
            try {
                // Null or empty text deletes the cache file instead of leaving an empty one.
                if (TextUtils.isEmpty(content)) {
                    soPatchCacheFile.delete();
                    return;
                }
                BufferedWriter bufferedWriter = null;
                try {
                    // FileWriter truncates the file first; write failures are only logged.
                    bufferedWriter = new BufferedWriter(new FileWriter(soPatchCacheFile));
                    bufferedWriter.write(content, 0, content.length());
                } catch (Exception e) {
                    Logger.printThrowable(e);
                } finally {
                    CloseableUtils.close(bufferedWriter);
                }
            } catch (Throwable th) {
                Logger.printThrowable(th);
            }
        }
    }
}
