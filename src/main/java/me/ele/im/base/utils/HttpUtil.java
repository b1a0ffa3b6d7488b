/*
 * Runs HTTP GET and POST calls off the main thread and delivers their results on it. The public
 * methods queue work on a single background thread, so requests run one at a time in submission
 * order. Each request reads the body on status 200, parses it as a JSON object and posts the
 * callback through a main-looper Handler. A non-200 status, or any thrown exception (including a
 * body that is not a JSON object), goes to onFailure, with code -1 for exceptions.
 */
package me.ele.im.base.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.log.EIMLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread did the
     * request.
     */
    private static Handler dispatchHandler = new Handler(Looper.getMainLooper());

    private static final String URL_AND_PARA_SEPARATOR = "?";
    private static final String EQUAL_SIGN = "=";
    private static final String PARAMETERS_SEPARATOR = "&";

    /**
     * Used for both the connect and the read timeout: 10 * 1000 = 10000 ms each.
     */
    private static final int TIMEOUT_IN_MILLIONS = 10 * 1000;

    /**
     * Returns at once; the request waits in the executor's unbounded queue behind earlier ones.
     * The header argument reaching doGet is always null from here.
     */
    public static void getRequest(final String httpUrl, final Map<String, String> paramsMap, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doGet(httpUrl, paramsMap, null, callback);
            }
        });
    }

    public static void postRequest(final String httpUrl, final Map<String, String> paramsMap, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doPost(httpUrl, paramsMap, null, callback);
            }
        });
    }

    private static void doGet(String httpUrl, Map<String, String> paramsMap, Map<String, String> header, Callback callback) {
        HttpURLConnection conn = null;
        try {
            // Parameters go into the query string via getUrl. A malformed URL throws and ends in
            // onFailure(-1, ...).
            URL url = new URL(getUrl(httpUrl, paramsMap));
            conn = (HttpURLConnection) url.openConnection();
            // 设置连接方式，接收
            conn.setRequestMethod("GET");
            // 设置连接超时
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            conn.setDoInput(true);
            if (header != null) {
                setHeader(conn, header);
            }
            conn.connect();
            // Only exactly 200 counts as success, so other 2xx codes such as 201 are reported as
            // failures, carrying the server's reason phrase.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String response = is2String(conn.getInputStream());
                onSuccess(response, callback);
            } else {
                String errMsg = conn.getResponseMessage();
                onFailure(code, errMsg, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-1, e.getMessage(), callback);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    private static void doPost(String httpUrl, Map<String, String> paramsMap, Map<String, String> header, Callback callback) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 设置连接方式，接收
            conn.setRequestMethod("POST");
            // 设置连接超时
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            // Declares UTF-8 JSON, matching the body built by getPostBodyFormParamMap and the
            // writer's encoding below.
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            if (header != null) {
                setHeader(conn, header);
            }
            conn.connect();

            // A null map sends no body. An empty map still sends {}, because its JSON text is not
            // empty.
            if (paramsMap != null) {
                String body = getPostBodyFormParamMap(paramsMap);
                if (!TextUtils.isEmpty(body)) {
                    EIMLogUtil.d("HttpUtil", "post body -> " + body);
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    writer.write(body);
                    // Closing the writer flushes and closes the output stream, so the body is
                    // complete before getResponseCode reads the reply.
                    writer.close();
                }
            }

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String response = is2String(conn.getInputStream());
                onSuccess(response, callback);
            } else {
                String errMsg = conn.getResponseMessage();
                onFailure(code, errMsg, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-1, e.getMessage(), callback);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Parsing happens on the worker thread before anything is posted. A body that is not a JSON
     * object throws back into doGet or doPost, which turn it into onFailure(-1, ...).
     */
    private static void onSuccess(String result, final Callback callback) throws JSONException {
        final JSONObject jsonObject = new JSONObject(result);
        dispatchHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(jsonObject);
            }
        });
    }

    private static void onFailure(final int code, final String msg, final Callback callback) {
        dispatchHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Reads with the platform default charset and appends a newline after every line, so non-empty
     * text always ends with a newline.
     */
    private static String is2String(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        return builder.toString();
    }

    private static void setHeader(HttpURLConnection request, Map<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                request.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    private static String getUrl(String httpUrl, Map<String, String> params) {
        if (params != null) {
            if (httpUrl.contains(URL_AND_PARA_SEPARATOR)) {
                httpUrl += PARAMETERS_SEPARATOR;
            } else {
                httpUrl += URL_AND_PARA_SEPARATOR;
            }
            StringBuilder builder = new StringBuilder(httpUrl);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(entry.getKey());
                builder.append(EQUAL_SIGN);
                builder.append(Uri.encode(entry.getValue()));
                builder.append(PARAMETERS_SEPARATOR);
            }
            httpUrl = builder.toString();
            httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
        }
        return httpUrl;
    }

    /**
     * Each value becomes a JSON string, e.g. {a=1} gives {"a":"1"}.
     */
    private static String getPostBodyFormParamMap(Map<String, String> params) {
        JSONObject json = new JSONObject(params);
        return json.toString();
    }

    //用来执行异步操作
    private static Executor executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                // One core and one maximum thread with an unbounded queue mean every request runs
                // strictly in order on the single thread named here.
                @Override
                public Thread newThread(Runnable runnable) {
                    SecurityManager s = System.getSecurityManager();
                    ThreadGroup group = (s != null) ? s.getThreadGroup() : Thread
                            .currentThread().getThreadGroup();
                    Thread thread = new Thread(group, runnable, "EIM-HttpUtil-thread", 0);
                    // A new thread takes the creating thread's daemon flag and priority, so both
                    // are reset: the worker is non-daemon at normal priority.
                    if (thread.isDaemon()) {
                        thread.setDaemon(false);
                    }
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                }
            });

    /**
     * 回调
     */
    public interface Callback {
        /**
         * Both methods run on the main thread. code is the HTTP status, or -1 when an exception
         * occurred.
         */
        void onFailure(int code, String msg);

        void onSuccess(JSONObject data);
    }

}
