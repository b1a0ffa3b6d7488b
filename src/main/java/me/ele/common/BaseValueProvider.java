/*
 * Process-wide values and shared resources reached through static accessors: a cycling id counter,
 * a last-known location kept in shared preferences, a channel string read from assets, and single
 * instances of Gson, two OkHttp clients, the TLS socket factory and two thread pools. The clients
 * and pools sit in nested holder classes, so each is built on its first access through class
 * initialisation. No call order is required, but the location getters return 0f until saveLocation
 * has stored values.
 */
package me.ele.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocketFactory;

import me.ele.foundation.Application;
import me.ele.okhttp.OkHttpFactory;
import me.ele.util.IOUtils;
import me.ele.util.SharedPreferencesUtils;

import okhttp3.OkHttpClient;

public class BaseValueProvider {

    private static final int MAX_ID = 10001;
    /**
     * Generated once when the class loads, so the value changes with each process start.
     */
    private static final String START_ID = UUID.randomUUID().toString();
    private static final AtomicInteger id = new AtomicInteger();

    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";

    public static String buildId() {
        return Application.getApplicationContext().getString(R.string._uuid);
    }

    public static String startId() {
        return START_ID;
    }

    /**
     * Lock-free counter that reads the current value, computes its successor modulo MAX_ID, and
     * retries if another thread changed it in between. It returns the value before the increment,
     * so ids run 0..10000; after 10000 the stored value becomes (10000+1)%10001 = 0 and the cycle
     * restarts.
     */
    public static int nextId() {
        int cur, next;
        do {
            cur = id.get();
            next = (cur + 1) % MAX_ID;
        } while (!id.compareAndSet(cur, next));
        return cur;
    }

    /**
     * apply() writes asynchronously; if no SharedPreferences is available the values are silently
     * dropped.
     */
    public static void saveLocation(float longitude, float latitude) {
        final SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences();
        if (sp != null) {
            sp.edit().putFloat(KEY_LONGITUDE, longitude).putFloat(KEY_LATITUDE, latitude).apply();
        }
    }

    public static float getLastLongitude() {
        final SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences();
        // Yields 0f both when nothing was saved and when preferences are unavailable, so callers
        // cannot tell these apart from a real 0 coordinate.
        return sp != null ? sp.getFloat(KEY_LONGITUDE, 0f) : 0f;
    }

    public static float getLastLatitude() {
        final SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences();
        return sp != null ? sp.getFloat(KEY_LATITUDE, 0f) : 0f;
    }

    public static SSLSocketFactory sslSocketFactory() {
        return SSL.get();
    }

    private static boolean initChannel = false;
    private static String channel = null;

    /**
     * 获取渠道号
     *
     * @return channel or null
     */
    @SuppressWarnings({"all", "deprecation"})
    public static synchronized String channel() {
        // The flag is set before the context check, so a null context or an IOException leaves
        // channel null for every later call as well; synchronized makes this one-time read hold
        // across threads.
        if (!initChannel) {
            initChannel = true;
            final Context ctx = Application.getApplicationContext();
            if (ctx == null)
                return channel;
            try {
                channel = IOUtils.readString(ctx.getAssets().open("channel"));
            } catch (IOException ignored) {
            }
        }
        return channel;
    }


    private static Gson gson = new Gson();

    /**
     * 获取 Gson 单例
     *
     * @return 单例
     */
    public static Gson singleGson() {
        return gson;
    }

    /**
     * 获取 https 客户端单例
     *
     * @return 单例
     */
    public static OkHttpClient singleHttpsClient() {
        return HttpsClientHolder.INSTANCE;
    }

    /**
     * 获取 http 客户端单例
     *
     * @return 单例
     */
    public static OkHttpClient singleClient() {
        return ClientHolder.INSTANCE;
    }

    /**
     * 获取计算类型线程池
     *
     * @return 线程池
     */
    public static ThreadPoolExecutor compute() {
        return ExecutorHolder.COMPUTE;
    }

    /**
     * 获取IO类型线程池
     *
     * @return 线程池
     */
    public static ThreadPoolExecutor io() {
        return ExecutorHolder.IO;
    }

    /**
     * The static field is only created when the holder class is first touched, which happens on
     * the first call to singleClient.
     */
    static class ClientHolder {
        static final OkHttpClient INSTANCE = OkHttpFactory.newClient();
    }

    static class HttpsClientHolder {
        static final OkHttpClient INSTANCE = OkHttpFactory.newHttpsClient();
    }

    static class ExecutorHolder {
        static final ThreadPoolExecutor COMPUTE;
        static final ThreadPoolExecutor IO;

        static {

            // A fixed pool of one thread per available processor; excess tasks wait in an
            // unbounded queue.
            int cs = Runtime.getRuntime().availableProcessors();
            COMPUTE = new ThreadPoolExecutor(cs, cs,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new FoundationThreadFactory("compute"));

            // No core threads and an unbounded maximum. SynchronousQueue hands each task straight
            // to an idle thread or starts a new one, so IO work never queues, and idle threads end
            // after 60 seconds.
            IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new FoundationThreadFactory("io"));
        }
    }

    public static class FoundationThreadFactory implements ThreadFactory {

        /**
         * Captured from the thread that constructs the factory, which is the thread initialising
         * ExecutorHolder.
         */
        private final ThreadGroup group = Thread.currentThread().getThreadGroup();
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        FoundationThreadFactory(String prefix) {
            // Gives thread names such as "io-foundation-pool-thread-1", numbered per factory from
            // 1.
            this.namePrefix = prefix + "-foundation-pool-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the stack size to the platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);

            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to keep pool threads non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);

            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);

            return t;
        }
    }
}
