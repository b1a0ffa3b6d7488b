/*
 * Uploads queued stat files one at a time through an UploadStrategy, and keeps a per-file retry
 * count inside each file's name. uploadStatFiles walks the array and calls makeUploadRequest for
 * each file. makeUploadRequest reads the count with getStatUploadNum and deletes the file once the
 * count reaches the retry limit. Otherwise it renames the file to the next count with
 * addStatUploadNum and hands the renamed file to the strategy. The callback deletes the file on
 * success and leaves it on disk for a later pass on failure.
 */
package com.baidu.lbs.services.offstat;

import com.valravel.ebai.util.FileUtils;
import android.util.Log;

import com.baidu.lbs.util.TypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class UploadManager {
    /**
     * Hot-patch hook: each method first asks PatchProxy whether a patch replaces it, and if so
     * returns the patched result without running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Limit on sends per file. It is also the count getStatUploadNum reports for names with no
     * usable count, so such files are deleted on the next pass.
     */
    private int mMaxRetryCount = 3;

    private UploadStrategy mStrategy;

    public UploadManager(UploadStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * Only later calls see the new value. Set it before uploadStatFiles, because the same value is
     * both the limit and the fallback count.
     */
    public void config(int maxRetry) {
        this.mMaxRetryCount = maxRetry;
    }

    /**
     * 上传堆积的埋点文件
     */
    public void uploadStatFiles(File[] statFiles) {
        if (PatchProxy.isSupport(new Object[]{statFiles}, this, changeQuickRedirect, false, 6098, new Class[]{File[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statFiles}, this, changeQuickRedirect, false, 6098, new Class[]{File[].class}, Void.TYPE);
            return;
        }

        // A null strategy, a null array or an empty array means no file is touched.
        if (mStrategy == null
                || statFiles == null
                || statFiles.length == 0) {
            return;
        }
        // Files are handled independently: makeUploadRequest catches its own exceptions, so one
        // bad file does not stop the rest of the loop.
        for (File statFile : statFiles) {
            makeUploadRequest(statFile, mMaxRetryCount, mStrategy);
        }
    }

    /**
     * 发送网络请求
     *
     * @param strategy 上传策略
     */
    private void makeUploadRequest(File statFile, final int maxRetry, final UploadStrategy strategy) {
        if (PatchProxy.isSupport(new Object[]{statFile, new Integer(maxRetry), strategy}, this, changeQuickRedirect, false, 6099, new Class[]{File.class, Integer.TYPE, UploadStrategy.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statFile, new Integer(maxRetry), strategy}, this, changeQuickRedirect, false, 6099, new Class[]{File.class, Integer.TYPE, UploadStrategy.class}, Void.TYPE);
            return;
        }

        try {
            // Worked example with maxRetry 3: abc_0.dat is sent as abc_1.dat, then abc_2.dat, then
            // abc_3.dat. On the fourth pass the count 3 reaches the limit and the file is deleted.
            final int retryCount = getStatUploadNum(statFile);
            if (retryCount >= maxRetry) {
                statFile.delete();
                Log.e("stat", "makeUploadRequest:" + strategy.getClass().getName() + ":delete statFileName:" + statFile.getName() + ":retryCount:" + retryCount);
            } else {
                // The count is raised in the name before sending. A pass therefore counts as an
                // attempt even when the strategy skips the send and never calls back.
                final File newFile = addStatUploadNum(statFile, retryCount);
                Log.e("stat", "makeUploadRequest:" + strategy.getClass().getName() + ":new statFileName:" + statFile.getName() + ":retryCount:" + retryCount);
                // The result of renameTo is not checked, so this exists test is what stops a send
                // when no renamed file appeared. Null means the name had no usable '_' piece.
                if (newFile == null || !newFile.exists()) {
                    return;
                }
                strategy.sendRequest(newFile, new UploadStrategy.UploadFileCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6096, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6096, new Class[0], Void.TYPE);
                            return;
                        }

                        // Success removes the file so later passes never see it. onFail leaves the
                        // renamed file in place, and it is retried with its higher count.
                        newFile.delete();
                        Log.e("stat", "onSuccess");
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6097, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6097, new Class[0], Void.TYPE);
                            return;
                        }

                        Log.e("stat", "onFail");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从文件名上取发送次数
     */
    private int getStatUploadNum(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 6100, new Class[]{File.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 6100, new Class[]{File.class}, Integer.TYPE)).intValue();
        }

        // The count is the piece after the first '_' in the name without extension, e.g. abc_2.dat
        // gives 2. Extra pieces, as in a_2_x, are ignored.
        String fileName = FileUtils.getFileNameWithoutExt(file);
        if (fileName.contains("_")) {
            String[] nameSplit = fileName.split("_");
            if (nameSplit.length > 1) {
                return TypeUtil.parseInt(nameSplit[1]);
            }
        }
        // With no '_' or nothing after it, the limit is reported, so the caller deletes the file
        // instead of sending an unnumbered one.
        return mMaxRetryCount;
    }

    /**
     * 给文件名添加发送次数
     */
    private File addStatUploadNum(File statFile, int currentRetryNum) {
        if (PatchProxy.isSupport(new Object[]{statFile, new Integer(currentRetryNum)}, this, changeQuickRedirect, false, 6101, new Class[]{File.class, Integer.TYPE}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{statFile, new Integer(currentRetryNum)}, this, changeQuickRedirect, false, 6101, new Class[]{File.class, Integer.TYPE}, File.class);
        }

        // Unlike getStatUploadNum, this splits the full name, so nameSplit[1] still carries the
        // extension. Only nameSplit[0] is reused.
        String statFileName = statFile.getName();
        if (statFileName.contains("_")) {
            String[] nameSplit = statFileName.split("_");
            if (nameSplit.length > 1) {
                // The new name always ends in .dat, whatever the old extension was, and any pieces
                // after the second are dropped.
                statFileName = nameSplit[0] + "_" + (currentRetryNum + 1) + ".dat";
                String parentDirectory = statFile.getParent();
                File newFile = new File(parentDirectory + File.separator + statFileName);
                statFile.renameTo(newFile);
                return newFile;
            }
        }
        return null;
    }
}
