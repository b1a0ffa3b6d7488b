/*
 * Abstract base a host subclasses to supply a worker pool, a logger, file upload, tracking output,
 * result delivery and init-stage notices. Most defaults do nothing or return null or 0. The
 * working defaults are a lazily built thread pool, a logger backed by android.util.Log, and
 * sendResult, which forwards to one registered EWatcherResultCallback.
 */
package me.ele.ewatcher.provider;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.utils.LogUtils;

public abstract class EWatcherProvider implements IEWatcherInitStage {

    private static final String TAG = EWatcherProvider.class.getSimpleName();
    private final Object lock = new Object();
    private ExecutorService executor;
    protected EWatcherResultCallback mResultCallback;

    /**
     * Double-checked creation under lock, so concurrent first calls build at most one pool.
     */
    private ExecutorService obtainExecutor() {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    // Zero core threads, up to 16 threads, and a SynchronousQueue that hands each
                    // task straight to a thread. Idle threads end after 10 seconds. While all 16
                    // are busy, the default rejection policy makes a new submit throw
                    // RejectedExecutionException.
                    executor = new ThreadPoolExecutor(
                            0,
                            16,
                            10,
                            TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new ThreadFactory() {
                                // Numbers threads from 1, naming them "#ewatcher-1", "#ewatcher-2"
                                // and so on.
                                private final AtomicInteger threadCounter = new AtomicInteger(1);

                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(r, "#ewatcher-" + threadCounter.getAndIncrement());
                                }
                            }
                    );
                    ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    /**
     * Each call returns a new stateless logger that forwards category, message and throwable to
     * the matching android.util.Log level.
     */
    private IEWatcherLog createLogProvider() {
        return new IEWatcherLog() {
            @Override
            public void logI(String category, String msg, Throwable tr) {
                Log.i(category, msg, tr);
            }

            @Override
            public void logD(String category, String msg, Throwable tr) {
                Log.d(category, msg, tr);
            }

            @Override
            public void logW(String category, String msg, Throwable tr) {
                Log.w(category, msg, tr);

            }

            @Override
            public void logE(String category, String msg, Throwable tr) {
                Log.e(category, msg, tr);

            }
        };
    }

    /**
     * No-op by default; MonitorUtil passes its flattened string tags here.
     */
    public void sendUtResult(HashMap<String, String> map) {

    }

    /**
     * Builds the pool on first use and returns the same pool afterwards.
     */
    public ExecutorService getExecutor() {
        obtainExecutor();
        return executor;
    }

    public IEWatcherLog getLogProvider() {
        return createLogProvider();
    }

    public Object getSkeletonTag() {
        return null;
    }

    /**
     * Ignores the model and falls through to the three-argument version, which does nothing unless
     * overridden.
     */
    public void uploadFile(File file, int eventType, EWatcherDetectModel model, UploadListener listener) {
        uploadFile(file, eventType, listener);
    }

    public void uploadFile(File file, int eventType, UploadListener listener) {

    }

    /**
     * Holds a single callback; registering again replaces the previous one.
     */
    public void registerEWatcherResultCallback(EWatcherResultCallback callback) {
        this.mResultCallback = callback;
    }

    public void unregisterEWatcherResultCallback() {
        this.mResultCallback = null;
    }

    /**
     * Delivers the result to the registered callback, if any. Without one, the result is dropped.
     */
    public void sendResult(String pageName, int result, Map<String, Object> extraInfo) {
        if (mResultCallback != null) {
            mResultCallback.onEWatcherResult(pageName, result, extraInfo);
        }
        // Logs at error level on every call; "true" means no callback was registered.
        LogUtils.logE(TAG,"---report new result callback----->" + (mResultCallback == null));
    }

    public int getAPMTagKey() {
        return 0;
    }

    @Override
    public void configClosed() {

    }

    @Override
    public void ewatcherInit() {

    }

    @Override
    public void getConfigError() {

    }

    @Override
    public void getConfigSuccess() {

    }

    @Override
    public void startMonitor() {

    }

    @Override
    public void startRequestConfig() {

    }

    /**
     * Listener for uploadFile, receiving the remote URL on success and a finish notice.
     */
    public interface UploadListener {
        void success(String remoteUrl);

        void finish();
    }

    public interface IEWatcherLog {

        void logI(String category, String msg, Throwable tr);

        void logD(String category, String msg, Throwable tr);

        void logW(String category, String msg, Throwable tr);

        void logE(String category, String msg, Throwable tr);
    }

}
