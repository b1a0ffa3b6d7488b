/*
 * Drives log upload: init starts a single daemon thread that runs TASK at a fixed rate, TASK asks
 * CoreFacade to upload unless the app is in the background and background upload is off, and the
 * upload methods send a body through HttpUploader and report the result back to CoreFacade. init
 * must run first, as the loop controls do nothing while the executor is null.
 */
package me.ele.wp.apfanswers.core;

import android.text.TextUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.monitor.LifeCycle;
import me.ele.wp.apfanswers.response.DemoteConfig;

public class UploadManager {

    /**
     * Milliseconds before the first scheduled run.
     */
    public final static int DELAY = 5000;
    public static String TAG = "UploadManager";
    private final static int CORE_POOL_SIZE = 1;
    public static ScheduledThreadPoolExecutor sPoolExecutor;

    /**
     * 上传任务定时获取上传数据块
     */
    public static Runnable TASK = new Runnable() {
        @Override
        public void run() {
            // 如果当前是后台并且开启了后台不上传，则跳过上传
            DemoteConfig config = DemoteConfigManager.getConfig();
            if (config != null && config.getConfig() != null && config.getConfig().getCommon() != null) {
                // Skipped only when a full config is present and its background-upload flag is not
                // 1; with no config, upload always proceeds.
                if (LifeCycle.isForeground() == LifeCycle.APP_BACKGROUND && 1 != config.getConfig().getCommon().getBackgroundUpload()) {
                    return;
                }
            }
            CoreFacade.doUpload();
            ALog.debug(TAG, "doUpload current：" + System.currentTimeMillis());
        }
    };

    public static void init() {
        sPoolExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                thread.setName("answers-UploadManager-pool");
                return thread;
            }
        });
        // The period comes from ApmConfig.getTimeoutInterval and is read once here;
        // setTimeoutInterval reschedules with a new one.
        sPoolExecutor.scheduleAtFixedRate(TASK, DELAY, ApmConfig.getTimeoutInterval(), TimeUnit.MILLISECONDS);
    }

    public static void uploadData(char[] buffer, final int uploadindMinId, final int endLogId) {
        if (!ApmConfig.getEnable() || ApmConfig.isPause()) {
            return;
        }
        // An empty buffer or body still reports false for the range uploadindMinId to endLogId,
        // without sending any request.
        if (null == buffer || buffer.length == 0) {
            CoreFacade.onUploadingLog(uploadindMinId, endLogId, false);
            return;
        }
        String body = ApmParseDataHelper.gUploadEvent(buffer);
        if (TextUtils.isEmpty(body)) {
            CoreFacade.onUploadingLog(uploadindMinId, endLogId, false);
            return;
        }
        // The id range is sent as a label such as "3-10" for ids 3 and 10.
        HttpUploader.upload(body, String.valueOf(uploadindMinId) + "-" + String.valueOf(endLogId), new HttpUploader.HttpCallBack() {
            @Override
            public void onResponse(boolean success) {
                CoreFacade.onUploadingLog(uploadindMinId, endLogId, success);
            }
        });

    }

    public static void uploadDataDeleteLogId(String body) {
        if (!ApmConfig.getEnable() || ApmConfig.isPause()) {
            return;
        }
        if (TextUtils.isEmpty(body)) {
            CoreFacade.onUploadingLogDeleteLogid(false);
            return;
        }
        HttpUploader.upload(body, "", new HttpUploader.HttpCallBack() {
            @Override
            public void onResponse(boolean success) {
                CoreFacade.onUploadingLogDeleteLogid(success);
            }
        });

    }

    public static void setEnableLoopUpload(boolean enableLoopUpload) {
        if (sPoolExecutor != null) {
            if (enableLoopUpload) {
                // An empty queue means no periodic task is scheduled, so one is added; a non-empty
                // queue is left alone to avoid a second loop.
                if (sPoolExecutor.getQueue().size() == 0) {
                    sPoolExecutor.scheduleAtFixedRate(TASK, DELAY, ApmConfig.getTimeoutInterval(), TimeUnit.MILLISECONDS);
                }
            } else {
                // Clearing the queue drops the scheduled periodic task, which stops the loop.
                sPoolExecutor.getQueue().clear();
            }
        }
    }

    public static void setTimeoutInterval(long timeoutInterval) {
        ALog.debug(TAG, "setTimeoutInterval：" + timeoutInterval);
        if(sPoolExecutor != null) {
            sPoolExecutor.getQueue().clear();
            // Starts at once with no initial delay, using the new period.
            sPoolExecutor.scheduleAtFixedRate(TASK, 0, timeoutInterval, TimeUnit.MILLISECONDS);
        }
    }
}
