/*
 * Process-wide event logger backed by the native apm library. init creates a cache directory,
 * opens a native memory-mapped log through initMmap and keeps the returned handle. record checks
 * the event name, encodes the event with LogEncoder and passes it to writeLog on a worker pool.
 * uploadData encodes buffered log text, sends it through ApmUploader and reports success or
 * failure back to native code with the offset it was given. record needs init to have produced a
 * non-zero handle. Calls to initMmap, initUpload, writeLog and the upload callbacks are each tried
 * a second time after an UnsatisfiedLinkError.
 */
package me.ele.wp.apfanswers.internal;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.foundation.Foundation;

public class ApmLogger {

    private OnErrorListener errorListener;
    public interface OnErrorListener {
        void onError(int code, String message);
    }

    private ApmLifecycleWatcher lifecycleWatcher = null;
    private long logHandle = 0L;
    /**
     * Four worker threads, so record tasks submitted in order may reach writeLog in a different
     * order or at the same time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(4);

    private ApmLifecycleHelper lifecycleHelper = new ApmLifecycleHelper();

    static {
        // Runs when the class is first initialised, so the native methods are bound before
        // getInstance can return.
        System.loadLibrary("apm");
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final ApmLogger instance = new ApmLogger();
    }

    private ApmLogger() {
    }

    public static ApmLogger getInstance() {
        return InstanceHolder.instance;
    }


    public static void setBackgroundUpload(boolean enable) {
        ApmConfig.backgroundUpload = enable;
    }

    public static void setUserId(String userId) {
        LogEncoder.setUserId(userId);
    }

    public static void setDebugEnable(boolean debug) {
        ApmConfig.debugEnable = debug;
        nativeDebugEnable(debug);
    }

    public static void setThrowError(boolean throwError) {
        ApmConfig.throwError = throwError;
    }

    public static void setUploadInterval(int milli) {
        nativeUploadInterval(milli);
    }

    public void init(Application context, String appKey) {
        // A non-zero handle means initMmap already succeeded, so repeated calls do nothing. If it
        // failed, logHandle stays 0 and init may run again.
        if (logHandle != 0L) {
            return;
        }
        ApmConfig.init(context);
        Foundation.init(context);
        if (!ApmConfig.enabled) {
            return;
        }
        lifecycleHelper.attach(context);
        String filePath = context.getCacheDir().toString() + "/" + "apfanswers";
        File logFile = new File(filePath);
        if (!logFile.exists()) {
            logFile.mkdir();
        }
        LogEncoder.init(context);
        try {
            // The handle returned here is what later writeLog, initUpload, onUploadSuccess and
            // getCurrent calls pass back to native code.
            logHandle = initMmap(filePath, appKey);
        } catch (UnsatisfiedLinkError e) {
            // A single retry; a second failure is only printed and leaves logHandle at 0, which
            // record later treats as not initialised.
            try {
                logHandle = initMmap(filePath, appKey);
            } catch (UnsatisfiedLinkError e1) {
                e1.printStackTrace();
            }
        }
        try {
            initUpload(logHandle);
        } catch (UnsatisfiedLinkError e) {
            try {
                initUpload(logHandle);
            } catch (UnsatisfiedLinkError e1) {
                e1.printStackTrace();
            }
        }
        lifecycleHelper.detach(context);
        // Without background upload, the native side is paused while the watcher reports the app
        // not visible and unpaused when it becomes visible again.
        if (!ApmConfig.backgroundUpload) {
            lifecycleWatcher = new ApmLifecycleWatcher();
            lifecycleWatcher.register(context, new ApmLifecycleWatcher.LifecycleListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    ApmLogger.setPause(!visible);
                }
            });
        }
    }

    public void record(String module, String limit, String event, HashMap<String, Object> extra) {
        if (!ApmConfig.enabled) {
            return;
        }

        // Rejected before queuing, so an unknown event never reaches the worker pool.
        if (!isValidEvent(event)) {
            Log.e("APFAnswers", "only predefined event is allowed!!!");
            return;
        }


        executor.execute(new Runnable() {
            @Override
            public void run() {
                // record can be called before init or after a failed initMmap, so the handle is
                // checked here. With both debugEnable and throwError set, the task throws instead
                // of logging, which ends that task on its pool thread.
                if (logHandle == 0L || !ApmConfig.enabled) {
                    if (ApmConfig.debugEnable &&  ApmConfig.throwError) {
                        throw new RuntimeException("call init before record");
                    } else {
                        ApmDebugLog.log("APFLog disable");
                    }
                    return;
                }

                String timeStamp = LogEncoder.encode(module, limit, event, extra);
                // Each entry is followed by a comma, so the mapped log holds comma-separated
                // records.
                String log = timeStamp + ",";
                // Size is measured in bytes of the platform default charset, not in chars. The
                // limit is 1024 * 256 = 262144 bytes, and a longer entry is dropped without being
                // written.
                int len = log.getBytes().length;
                if (len > 1024 * 256) {
                    System.out.println("超长了");
                    return;
                }
                try {
                    writeLog(logHandle, log);
                } catch (UnsatisfiedLinkError e) {
                    try {
                        writeLog(logHandle, log);
                    } catch (UnsatisfiedLinkError e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only these eight names pass; the match is exact and case-sensitive, and a null or empty name
     * is rejected first.
     */
    private boolean isValidEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        switch (event) {
            case "launch":
            case "page":
            case "network":
            case "model_map_error":
            case "web_image":
            case "timing":
            case "count":
            case "trace":
                return true;
            default:
                return false;
        }
    }


    native public String getCurrent(long handle);

    native public void writeLog(long handle, String log);

    native public long initMmap(String filePath, String host);

    native public void initUpload(long handle);

    public static native void nativeDebugEnable(boolean debug);

    public static native void nativeUploadInterval(int milli);

    public static native void setPause(boolean pause);

    native public void onUploadSuccess(long handle, boolean isSync, int byteSize, int offset);


    native private void onUploadFailed(boolean isSync, int byteSize, int offset);

    public String getData() {
        return getCurrent(logHandle);
    }

    /**
     * 将日志内容编码后上传，并把上传结果回调给native层
     * @param isSync   是否同步
     * @param log      日志内容
     * @param byteSize 回调给native层的大小标志
     * @param offset   每个文件的offset
     */
    public void uploadData(boolean isSync, final String log, final int byteSize, final int offset) {
        if (!ApmConfig.enabled) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null log returns without telling native code, while an empty one is reported
                // as a failed upload.
                if (log == null) {
                    return;
                }
                char[] logChars = log.toCharArray();
                // Every failure report passes 1 as byteSize in place of the caller's value; only
                // the success path passes byteSize through.
                if (logChars == null || logChars.length == 0) {
                    try {
                        onUploadFailed(isSync, 1, offset);
                    } catch (UnsatisfiedLinkError e) {
                        try {
                            onUploadFailed(isSync, 1, offset);
                        } catch (UnsatisfiedLinkError e1) {
                            e1.printStackTrace();
                        }
                    }
                    return;
                }
                // A null encoding result is reported to native code as a failed upload at the same
                // offset.
                String data = LogEncoder.encode(logChars);
                if (data == null) {
                    ApmDebugLog.log("content 为 null");
                    try {
                        onUploadFailed(isSync, 1, offset);
                    } catch (UnsatisfiedLinkError e) {
                        try {
                            onUploadFailed(isSync, 1, offset);
                        } catch (UnsatisfiedLinkError e1) {
                            e1.printStackTrace();
                        }
                    }
                    return;
                }
                ApmUploader.upload(data, new ApmUploader.UploadCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            try {
                                // Runs inside ApmUploader's callback and passes the stored handle
                                // with the caller's byteSize and offset.
                                onUploadSuccess(logHandle, isSync, byteSize, offset);
                            } catch (UnsatisfiedLinkError e) {
                                try {
                                    onUploadSuccess(logHandle, isSync, byteSize, offset);
                                } catch (UnsatisfiedLinkError e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                onUploadFailed(isSync, 1, offset);
                            } catch (UnsatisfiedLinkError e) {
                                try {
                                    onUploadFailed(isSync, 1, offset);
                                } catch (UnsatisfiedLinkError e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends an internal error through the normal record path as a count event with id
     * apfanswers_error. A null or empty message becomes an empty value, and nothing is queued when
     * logging is disabled.
     */
    public void recordInternalError(String message) {
        ApmDebugLog.log("internalError" + message);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", "apfanswers_error");
        hashMap.put("value", TextUtils.isEmpty(message) ? "" : message);
        record("", "", "count", hashMap);
    }

    /**
     * Copies the field first so the null check and the call use the same listener even if
     * setOnErrorListener runs in between.
     */
    public void onResult(int code, String msg) {
        OnErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }
}
