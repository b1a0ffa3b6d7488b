/*
 * Moves logging work onto three background HandlerThreads (mmap buffer, file storage, upload) plus
 * the main looper, so each manager runs serialized on its own thread. init starts the threads once
 * and posts each manager's init as its first message, so later work on that thread runs after it.
 * A log goes to MmapManager on the mmap thread, optionally after an interceptor chain. Flushes go
 * to the file thread and uploads to the upload thread, and upload results are posted back to both
 * the mmap and file threads. Methods that post without a null check must not be called before
 * init.
 */
package me.ele.wp.apfanswers.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.wp.apfanswers.core.Interceptor.LogRealChain;
import me.ele.wp.apfanswers.core.Interceptor.LogResponse;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.NetLogUtil;

public class CoreFacade {
    private static Handler mmapHandler = null;
    private static Handler fileHandler = null;
    private static Handler mainHandler;
    /**
     * Public flag; the compareAndSet in init lets only the first caller start the threads.
     */
    public static AtomicBoolean isInited = new AtomicBoolean(false);
    /**
     * Threads are created at class load but started only in init, and a thread can be started only
     * once.
     */
    private static HandlerThread mmapThread = new HandlerThread("MmapManager");
    private static HandlerThread fileThread = new HandlerThread("FileDataManager");

    private static HandlerThread uploadThread = new HandlerThread(UploadManager.TAG);
    private static Handler uploadHandler = null;

    public static Handler getHandlerMmap() {
        return mmapHandler;
    }

    public static void init() {
        // Later calls return here, so no thread is started twice.
        if (!isInited.compareAndSet(false, true)) {
            return;
        }
        // The mmap, file and upload handlers stay null until init runs.
        mainHandler = new Handler(Looper.getMainLooper());

        startMmapThread();
        startFileThread();
        startUploadThread();
    }

    public static boolean isInited() {
        return isInited.get();
    }


    public static void writeMmapLog(final String sdkID, final String sdkVersion, final String type, final HashMap<String, Object> attributes, final Set<String> uniqueTags, final Set<String> uniqueFields) {
        // Before init the log is dropped silently.
        if (mmapHandler == null) return;
        mmapHandler.post(new Runnable() {
            @Override
            public void run() {
                DemoteConfig d = DemoteConfigManager.getConfig();
                // The copy is taken when the task runs, not when it is posted, so interceptors and
                // the writer change the copy rather than the caller's map.
                HashMap<String, Object> tempAttributes = new HashMap<>(attributes);
                // The chain is skipped only when a config exists and is disabled; with no config
                // or an enabled one, the chain runs.
                if (d != null && !d.getConfigEnabled()) {
                    if (ApmConfig.getDebug()) Log.d("APFAnswers", "type:" + type + "  attributes:" + String.valueOf(attributes));
                    MmapManager.writeLog(sdkID, sdkVersion, type, tempAttributes, uniqueTags, uniqueFields);
                } else {
                    // The chain starts at index 0; a null response drops the log.
                    LogRealChain logRealChain = new LogRealChain(0, null, null);
                    try {
                        LogResponse logResponse = logRealChain.proceed(type, tempAttributes);
                        if (logResponse != null) {
                            if (ApmConfig.getDebug()) Log.d("APFAnswers", "type:" + logResponse.type() + "  attributes:" + logResponse.attributes());

                            MmapManager.writeLog(sdkID, sdkVersion, logResponse.type(), logResponse.attributes(), uniqueTags, uniqueFields);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Writes straight to MmapManager without the interceptor chain or unique tags, and ignores an
     * empty type or empty attributes.
     */
    public static void reWriteMmapLog(final String sdkID, final String sdkVersion, final String type, final HashMap<String, Object> attributes) {
        if (mmapHandler == null) return;

        if (!TextUtils.isEmpty(type) && attributes != null && attributes.size() > 0) {
            mmapHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MmapManager.writeLog(sdkID, sdkVersion, type, attributes, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * No null check, so this needs init first; the same holds for the other methods that post
     * directly.
     */
    public static void flushBufferToFile(final LogData logData, final byte[] data) {
        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.flushBufferToFile(logData, data);
            }
        });
    }

    private static void startMmapThread() {
        // getLooper waits until the started thread has a looper, so the Handler can be built right
        // after start.
        mmapThread.start();

        mmapHandler = new Handler(mmapThread.getLooper());
        mmapHandler.post(new Runnable() {
            @Override
            public void run() {
                MmapManager.init();
            }
        });
    }

    private static void startFileThread() {
        fileThread.start();

        fileHandler = new Handler(fileThread.getLooper());
        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.init();
            }
        });
    }


    private static void startUploadThread() {
        // HttpUploader.init runs on the calling thread, before the upload thread starts.
        HttpUploader.init();

        uploadThread.start();
        uploadHandler = new Handler(uploadThread.getLooper());
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadManager.init();
            }
        });
    }

    /**
     * 上传mmap和file两部分数据
     */
    public static void doUpload() {
        // The two tasks go to different threads, so they may run in either order.
        doMmapUpload();
        doFileUpload();
    }


    public static void doMmapUpload() {
        mmapHandler.post(new Runnable() {
            @Override
            public void run() {
                MmapManager.uploadData();
            }
        });
    }

    public static void doFileUpload() {
        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.uploadData();
            }
        });
    }

    public static void fireDeleteOldFile() {
        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.deleteOldFile();
            }
        });
    }

    public static void fireUploadData(final char[] data, final int uploadindMinId, final int endLogid) {
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                // uploadindMinId and endLogid are passed through so the result can later be
                // matched by onUploadingLog.
                UploadManager.uploadData(data, uploadindMinId, endLogid);
            }
        });
    }

    public static void fireUploadDataDeleteLogid(final String data) {
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadManager.uploadDataDeleteLogId(data);
            }
        });
    }

    public static void onUploadingLogDeleteLogid(final boolean isUploadSuccess) {
        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.onUploadingLogDeleteLogid(isUploadSuccess);
            }
        });
    }

    /**
     * The same result goes to both managers, each on its own thread, so each updates only its own
     * state.
     */
    public static void onUploadingLog(final int uploadingId, final int endLogId, final boolean isUploadSuccess) {
        mmapHandler.post(new Runnable() {
            @Override
            public void run() {
                MmapManager.onUploadingLog(uploadingId, endLogId, isUploadSuccess);
            }
        });

        fileHandler.post(new Runnable() {
            @Override
            public void run() {
                FileDataManager.onUploadingLog(uploadingId, endLogId, isUploadSuccess);
            }
        });
    }


    /**
     * Only sets the flag in ApmConfig; no thread is stopped or started here.
     */
    public static void setPause(boolean pause) {
        ApmConfig.setPause(pause);
    }


    public static Handler getHandlerFileUpload() {
        return fileHandler;
    }

    public static Handler getHandlerUpload() {
        return uploadHandler;
    }


    /**
     * Runnables posted before init are dropped.
     */
    public static void postMainHandler(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }


    public static String getCurrent(long timeInMs) {
        return "";
    }

    /**
     * Ignored before init or when data is null or empty; the merge runs on the upload thread.
     */
    public static void mergeNetworkLogAndUpload(final byte[] data, final int uploadingMinId, final int endLogId) {
        if (uploadHandler == null) return;
        if (data == null || data.length <= 0) return;
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                NetLogUtil.mergeNetLogAndUpload(data, uploadingMinId, endLogId);
            }
        });
    }

    /**
     * The merge and flush run on the upload thread, not the file thread, and are skipped for
     * missing data or an empty buffer.
     */
    public static void mergeNetworkLogAndFlushToFile(final LogData data, final byte[] uniqueStringBuffer) {
        if (uploadHandler == null) return;
        if (data == null || uniqueStringBuffer == null || uniqueStringBuffer.length <= 0) return;
        uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                NetLogUtil.mergeNetLogAndFlushToFile(data, uniqueStringBuffer);
            }
        });
    }
}
