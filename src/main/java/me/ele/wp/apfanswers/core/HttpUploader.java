/*
 * Sends batched log text to the monitoring endpoint, choosing the debug or production URL from
 * ApmConfig.getDebug(). upload() takes one of two asynchronous routes: a degradable network
 * channel run on a task executor when the static-IP switch is on and a context exists, otherwise
 * the shared OkHttpClient. Both routes attach a security token derived from the URL path and the
 * raw log, strip log ids from the body, and save any demotion config returned with a 200 response.
 * Both also report the outcome through HttpCallBack and feed adjustTimeout(). adjustTimeout()
 * counts consecutive failures on the upload handler and switches UploadManager between normal and
 * degraded timeout intervals. uploadCrashDirectly() sends synchronously on the calling thread and
 * only returns a boolean.
 */
package me.ele.wp.apfanswers.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import anet.channel.request.ByteArrayEntry;

import anetwork.channel.Network;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import com.alibaba.analytics.utils.TaskExecutor;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;

import me.ele.foundation.Application;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.response.BaseResponse;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.FastJsonUtil;
import me.ele.wp.apfanswers.util.GzipUtils;
import me.ele.wp.apfanswers.util.NetLogUtil;
import me.ele.wp.apfanswers.util.Switcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUploader {

    private static final String TAG = HttpUploader.class.getSimpleName();

    private static String arUrl = "http://app-monitor.ar.example/log";
    /**
     * Chosen by every upload path when ApmConfig.getDebug() is true; prodUrl is used otherwise.
     */
    private static String dailyUrl = "https://app-monitor.daily.example/log";
    private static String prodUrl = "https://app-monitor.example/log";

    /**
     * OkHttpClient is immutable, so init() and addLogInterceptor() each build a derived client and
     * replace this shared reference; uploads use whichever client is current when the call is
     * enqueued.
     */
    private static OkHttpClient httpClient = new OkHttpClient();

    private final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Counts consecutive failed uploads from 0 up to 3. It is only read and written inside
     * runnables posted to the upload handler, so updates run one at a time on that handler's
     * thread.
     */
    private static int failCount = 0;

    /**
     * Each call appends another GzipInterceptor to the shared client, so it is meant to run once
     * during setup.
     */
    public static void init() {
        OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
        httpClientBuilder.addInterceptor(new GzipInterceptor());
        httpClient = httpClientBuilder.build();
    }

    static void addLogInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                ALog.debug(message);
            }
        });

        // BODY level passes request and response headers and bodies to ALog.debug.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
        httpClientBuilder.addInterceptor(logging);
        httpClient = httpClientBuilder.build();
    }

    interface HttpCallBack {
        /**
         * Receives true only for an HTTP 200. It runs on the network callback or executor thread,
         * not on the caller's thread.
         */
        void onResponse(boolean success);
    }

    public static void upload(String logForUpload, String env, HttpCallBack callBack) {
        // An empty log or null callback returns without sending, so no callback is ever delivered
        // for that call.
        if (TextUtils.isEmpty(logForUpload) || callBack == null) {
            return;
        }

        Context context = Application.getApplicationContext();
        // The static-IP route needs a non-null context; when the context is null, the upload falls
        // through to OkHttp.
        if (Switcher.get().isStaticIp()) {
            if (context != null) {
                uploadByDegradableNetwork(logForUpload, env, callBack, context);
                return;
            }
        }
        uploadByOkHttp(logForUpload, env, callBack);
    }

    //使用okhttp进行上传
    private static void uploadByOkHttp(String logForUpload, String env, final HttpCallBack callBack) {
        String url;
        if (ApmConfig.getDebug()) {
            url = dailyUrl;
        } else {
            url = prodUrl;
        }
        String path = null;
        // A malformed URL leaves path null, and the x-mini-wua header is then sent as an empty
        // string.
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String miniWua = "";
        if (path != null) {
            // The token is computed over the log text as passed in, before log ids are removed
            // from the body.
            miniWua = me.ele.SecurityManager.getInstance(path, logForUpload).getMiniWua();
        }


        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, NetLogUtil.removeLogIdFromLogs(logForUpload));
        final Request request = new Request.Builder()
                .header("x-bundle-id", Application.getPackageName())
                .header("x-appkey", ApmConfig.getAppKey())
                .header("configVersion", String.valueOf(DemoteConfigManager.getConfigVersion()))
                .header("x-mini-wua", miniWua)
                .url(url)
                .post(body)
                .build();
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.debug(e.toString());
                callBack.onResponse(false);
                adjustTimeout(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; any other code, or a transport IOException in
                // onFailure, reports false and counts toward degradation.
                if (response.code() == 200) {
                    if (!sRequestOccurred) {
                        sRequestOccurred = true;
                    }

                    // Success is reported before the body is parsed, so a malformed or empty
                    // config response cannot turn a delivered upload into a failure.
                    callBack.onResponse(true);
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            String responseBodyStr = responseBody.string();
                            if (! TextUtils.isEmpty(responseBodyStr)) {
                                // The anonymous TypeReference subclass keeps the full generic type
                                // BaseResponse<DemoteConfig>, which a plain class literal would
                                // lose.
                                Type type = new TypeReference<BaseResponse<DemoteConfig>>() {
                                }.getType();
                                BaseResponse<DemoteConfig> demoteConfigBaseResponse = (BaseResponse<DemoteConfig>) FastJsonUtil.fromJson(responseBodyStr, type);
                                if (demoteConfigBaseResponse != null && demoteConfigBaseResponse.data != null) {
                                    DemoteConfigManager.saveConfig(demoteConfigBaseResponse.data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adjustTimeout(true);
                } else {
                    ResponseBody failedBody = response.body();
                    if (failedBody != null) {
                        // Non-200 bodies are closed here so the connection is released; on the
                        // success path, string() reads and closes the body.
                        failedBody.close();
                    }
                    callBack.onResponse(false);
                    adjustTimeout(false);
                }
            }
        };
        CoreFacade.postMainHandler(new Runnable() {
            @Override
            public void run() {
                // enqueue() is asynchronous, so the main handler only starts the call, and the
                // network work runs on OkHttp's dispatcher threads.
                httpClient.newCall(request).enqueue(callback);
            }
        });
    }

    //使用静态IP进行上传
    private static void uploadByDegradableNetwork(String logForUpload, String env, final HttpCallBack callBack, Context context) {
        String url;
        if (ApmConfig.getDebug()) {
            url = dailyUrl;
        } else {
            url = prodUrl;
        }

        String path = null;
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String miniWua = "";
        if (path != null) {
            miniWua = me.ele.SecurityManager.getInstance(path, logForUpload).getMiniWua();
        }


        final Network network = new DegradableNetwork(context);
        final anetwork.channel.Request request = new RequestImpl(url);
        request.setMethod("POST");
        request.setCharset("UTF-8");
        request.setFollowRedirects(true);
        // Background uploads allow three retries, while the crash path below allows one.
        request.setRetryTime(3);
        request.setBizId("answer");
        request.addHeader("f-refer", "log");
        request.addHeader("x-appkey", ApmConfig.getAppKey());
        request.addHeader("x-bundle-id", Application.getPackageName());
        request.addHeader("configVersion", String.valueOf(DemoteConfigManager.getConfigVersion()));
        request.addHeader("x-mini-wua", miniWua);

        String logs = NetLogUtil.removeLogIdFromLogs(logForUpload);
        byte[] gzipData = null;
        // Gzip is applied only when ApmConfig.isGizp() returns 1 and compression yields non-empty
        // bytes; otherwise the plain text bytes are sent without a Content-Encoding header.
        if (ApmConfig.isGizp() == 1) {
            gzipData = GzipUtils.compressContent(logs);
        }
        byte[] logByteData;
        if (gzipData != null && gzipData.length > 0) {
            request.addHeader("Content-Encoding", "gzip");
            logByteData = gzipData;
        } else {
            logByteData = logs.getBytes();
        }
        ByteArrayEntry entry = new ByteArrayEntry(logByteData);
        entry.setContentType("application/json");
        request.setBodyEntry(entry);

        // syncSend blocks until a response arrives, so this runnable is handed to TaskExecutor and
        // not run on the main thread.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    anetwork.channel.Response response = network.syncSend(request, null);
                    if (response.getStatusCode() == 200) {
                        if (!sRequestOccurred) {
                            sRequestOccurred = true;
                        }
                        callBack.onResponse(true);
                        byte[] responseByteData = response.getBytedata();
                        if (responseByteData != null && responseByteData.length > 0) {
                            try {
                                String responseBodyStr = new String(responseByteData);
                                if (! TextUtils.isEmpty(responseBodyStr)) {
                                    Type type = new TypeReference<BaseResponse<DemoteConfig>>(){
                                    }.getType();
                                    BaseResponse<DemoteConfig> demoteConfigBaseResponse = (BaseResponse<DemoteConfig>) FastJsonUtil.fromJson(responseBodyStr, type);
                                    if (demoteConfigBaseResponse != null && demoteConfigBaseResponse.data != null) {
                                        DemoteConfigManager.saveConfig(demoteConfigBaseResponse.data);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adjustTimeout(true);
                    } else {
                        callBack.onResponse(false);
                        adjustTimeout(false);
                    }
                } catch (Throwable e) {
                    ALog.debug(e.toString());
                    callBack.onResponse(false);
                    adjustTimeout(false);
                }
            }
        };
        CoreFacade.postMainHandler(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.getInstance().submit(runnable);
            }
        });
    }

    // 崩溃日志，立刻上传
    public static boolean uploadCrashDirectly(String logForUpload, Context context) {

        String url;
        if (ApmConfig.getDebug()) {
            url = dailyUrl;
        } else {
            url = prodUrl;
        }

        String path = null;
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String miniWua = "";
        if (path != null) {
            miniWua = me.ele.SecurityManager.getInstance(path, logForUpload).getMiniWua();
        }

        Network network = new DegradableNetwork(context);
        anetwork.channel.Request request = new RequestImpl(url);
        request.setMethod("POST");
        request.setCharset("UTF-8");
        request.setFollowRedirects(true);
        request.setRetryTime(1);
        request.setBizId("answer");
        request.addHeader("f-refer", "log");
        request.addHeader("x-appkey", ApmConfig.getAppKey());
        request.addHeader("x-bundle-id", Application.getPackageName());
        request.addHeader("configVersion", String.valueOf(DemoteConfigManager.getConfigVersion()));
        request.addHeader("x-mini-wua", miniWua);

        String logs = NetLogUtil.removeLogIdFromLogs(logForUpload);
        byte[] gzipData = null;
        if (ApmConfig.isGizp() == 1) {
            gzipData = GzipUtils.compressContent(logs);
        }
        byte[] logByteData;
        if (gzipData != null && gzipData.length > 0) {
            request.addHeader("Content-Encoding", "gzip");
            logByteData = gzipData;
        } else {
            logByteData = logs.getBytes();
        }
        ByteArrayEntry entry = new ByteArrayEntry(logByteData);
        entry.setContentType("application/json");
        request.setBodyEntry(entry);

        try {
            anetwork.channel.Response response = network.syncSend(request, null);
            if (response.getStatusCode() == 200) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Example with three uploads failing in a row: failCount goes 1, 2, 3, and at 3 the degraded
     * interval is set; more failures leave it at 3. The next success resets it to 0 and restores
     * the normal interval, while a success with failCount already at 0 changes nothing. With no
     * upload handler, the result is dropped.
     */
    private static void adjustTimeout(final boolean uploadSuccess) {
        final Handler handlerUpload = CoreFacade.getHandlerUpload();
        if (handlerUpload != null) {
            handlerUpload.post(new Runnable() {
                @Override
                public void run() {
                    if (uploadSuccess && failCount != 0) {
                        failCount = 0;
                        UploadManager.setTimeoutInterval(ApmConfig.getTimeoutInterval());
                    } else if (!uploadSuccess && failCount < 3) {
                        failCount += 1;

                        if (failCount == 3) {
                            UploadManager.setTimeoutInterval(ApmConfig.getDegradeTimeoutInterval());
                        }
                    }
                }
            });
        }
    }

    /**
     * Written from network threads and read elsewhere, hence volatile; the shown code only ever
     * sets it to true, after the first 200 response.
     */
    public static volatile boolean sRequestOccurred = false;
}
