/*
 * Base class for stat uploaders: sendRequest applies shared gates and then hands the file to the
 * subclass's onSendRequest. It keeps preference keys for the total megabytes sent, the last send
 * time and the day the total was reset. A file is sent only on one network status and at most once
 * per uploadInterval. It is deleted instead when the running total or its own size is over the
 * limit. clearUploadSize resets the total once per new day.
 */
package com.baidu.lbs.services.offstat;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Calendar;

public abstract class UploadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 文件总大小
     */
    public static final String FILE_SIZE_KEY = "UPLOAD_TOTAL_SIZE";
    /**
     * 上次上传时间
     */
    public static final String LAST_UPLOAD_TIME = "LAST_UPLOAD_TIME";
    /**
     * 上传间隔 60s
     */
    public static final long uploadInterval = 1 * 60 * 1000;
    /**
     * 上传数据的最大size，单位MB，超过该值不再上传
     */
    public static final float MAX_SIZE = 10;
    /**
     * 单个文件的最大size，单位MB
     */
    public static final float MAX_FILE_SIZE = 5;
    /**
     * 记录清除上传配额的日期
     */
    public static final String FILE_CLEAR_DAY = "CLEAR_DAY";

    /**
     * 根据所以策略，执行上传文件操作
     *
     * @param statFile 埋点文件
     * @param callback 上传回调
     */
    public void sendRequest(File statFile, UploadStrategy.UploadFileCallback callback) {
        if (PatchProxy.isSupport(new Object[]{statFile, callback}, this, changeQuickRedirect, false, 6102, new Class[]{File.class, UploadFileCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statFile, callback}, this, changeQuickRedirect, false, 6102, new Class[]{File.class, UploadFileCallback.class}, Void.TYPE);
            return;
        }

        try {
            int netType = Utils.checkNetStatus(DuApp.getAppContext());
            // Any network status other than 2 returns without sending or calling back, and the
            // file stays for a later pass.
            if (netType != 2) {
                return;
            }

            // Worked example: with 9.5 MB already sent, a 0.8 MB file still goes out and the total
            // becomes 10.3. After that, every file reaching here is deleted until clearUploadSize
            // resets the total. A file of 5 MB or more is deleted whatever the total.
            if (getTotalFileSize() >= MAX_SIZE || Utils.bytes2MB(statFile.length()) >= MAX_FILE_SIZE) {
                statFile.delete();
                return;
            }

            // Only the first file in a 60 s window goes out; later files in the same loop fall
            // through and stay on disk. Every subclass uses this same key, so the window is shared
            // too.
            if (System.currentTimeMillis() - SharedPrefManager.getLong(LAST_UPLOAD_TIME, 0) > uploadInterval) {
                //子类实现
                onSendRequest(statFile, callback);
                // Time and size are recorded when the send starts, not when the callback reports
                // success, so failed sends still use up quota.
                SharedPrefManager.saveLong(LAST_UPLOAD_TIME, System.currentTimeMillis());
                saveFileSize(statFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses do the transfer and report through callback.onSuccess or onFail. UploadManager
     * deletes the file only on onSuccess.
     */
    public abstract void onSendRequest(File statFile, UploadFileCallback callback);

    /**
     * 保存网络通讯流量
     */
    public void saveFileSize(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 6103, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 6103, new Class[]{File.class}, Void.TYPE);
            return;
        }

        float uploadSize = Utils.bytes2MB(file.length());
        // Adds this file's size to the stored running total. The total only rises here and drops
        // to 0 only in clearUploadSize.
        SharedPrefManager.saveFloat(FILE_SIZE_KEY, uploadSize + getTotalFileSize());
    }

    /**
     * 取网络通讯流量
     */
    public float getTotalFileSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6104, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6104, new Class[0], Float.TYPE)).floatValue();
        }

        return SharedPrefManager.getFloat(FILE_SIZE_KEY, 0);
    }

    /**
     * 清理当前配额
     */
    public static void clearUploadSize() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6105, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6105, new Class[0], Void.TYPE);
            return;
        }

        int saveDay = SharedPrefManager.getInt(FILE_CLEAR_DAY, -1);
        // Uses the device calendar's day of year. E.g. stored 45 and today 46 sets the day to 46
        // and the total to 0; repeat calls on day 46 change nothing.
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        //当日是新的一天，则清除上传配额。
        if (saveDay == -1 || saveDay != nowDay) {
            SharedPrefManager.saveInt(FILE_CLEAR_DAY, nowDay);
            //清除上传配额。
            SharedPrefManager.saveFloat(FILE_SIZE_KEY, 0);
        }
    }

    public interface UploadFileCallback {
        /**
         * 发送成功
         */
        void onSuccess();

        /**
         * 发送失败
         */
        void onFail();
    }
}
