// Stand-in for the XCDN download engine (the kit is not served): plain HTTP downloads into a file on a background thread,
// reporting progress (event 9, percent) and the end (event 8, code 32 on success).
package com.youku.phone.xcdnengine;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public class XcdnEngine {
    public static final int EVENT_FINISH = 8;
    public static final int EVENT_PROGRESS = 9;
    public static final int CODE_SUCCESS = 32;
    private static final String HEADER_PREFIX = "xcdn_http_header_";

    public interface Callback {
        void onEvent(long taskId, int event, int code, String message);
    }

    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, Future<?>> tasks = new ConcurrentHashMap<>();
    private volatile ExecutorService executor = Executors.newFixedThreadPool(4);

    public XcdnEngine(Context context) {
    }

    /** Reads "max_concurrent_download_task"; other keys are kept by the real engine only. */
    public void setGlobalConfigs(HashMap<String, String> configs) {
        if (configs == null) return;
        try {
            int max = Integer.parseInt(configs.get("max_concurrent_download_task"));
            if (max > 0) executor = Executors.newFixedThreadPool(max);
        } catch (Exception ignored) {
        }
    }

    /** A task id of 1 or more, or a negative error code when the request can't start. */
    public long xcdnDownload(final String url, final String filePath, final HashMap<String, String> params,
                             final Callback callback) {
        if (url == null || filePath == null || callback == null) return -1;
        final long id = nextId.getAndIncrement();
        tasks.put(id, executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    download(id, url, filePath, params, callback);
                } finally {
                    tasks.remove(id);
                }
            }
        }));
        return id;
    }

    public void cancelDownload(long taskId) {
        Future<?> task = tasks.remove(taskId);
        if (task != null) task.cancel(true);
    }

    private void download(long id, String url, String filePath, HashMap<String, String> params, Callback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getKey().startsWith(HEADER_PREFIX)) {
                        conn.setRequestProperty(e.getKey().substring(HEADER_PREFIX.length()), e.getValue());
                    }
                }
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                callback.onEvent(id, EVENT_FINISH, status, "http " + status);
                return;
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(filePath)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onEvent(id, EVENT_PROGRESS, percent, null);
                        }
                    }
                }
            }
            callback.onEvent(id, EVENT_FINISH, CODE_SUCCESS, filePath);
        } catch (Exception e) {
            callback.onEvent(id, EVENT_FINISH, -1, String.valueOf(e));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
