/*
 * Owns one shared OkHttp client, built when the class loads, and fetches bundle manifests
 * asynchronously. The request tag set here is what HeaderInterceptor matches to add debug headers,
 * and both success and failure are handed back on the Android main thread.
 */
package com.valravel.ebai.reactnative.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterface {

    public interface RequestCallBack {
        void onFailure(Call call, IOException e);
        void onResponse(Call call, Response response, String content);
    }

    public static OkHttpClient mOkHttpClient;
    private static OkHttpClient.Builder clientBuilder;

    static {
        // Runs once at class load, so mOkHttpClient exists before any static method is used;
        // calling initOKHttp again replaces the client for later calls.
        initOKHttp();
    }

    /**
     * 初始化OkHttp
     */
    public static void initOKHttp() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .dispatcher(createDispatcher());
        mOkHttpClient = clientBuilder.build();
    }

    private static Dispatcher createDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        return dispatcher;
    }

    /**
     * Returns at once; callBack runs later on the main thread with either the IOException, or the
     * response together with its body already read as text.
     */
    public static void requestRnBundleManifest(String url, RequestCallBack callBack) {
        Request request = new Request.Builder()
                .url(url)
                .tag("requestRnBundleManifest")
                .build();

        final RequestCallBack callback = callBack;
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's worker thread, which consumes the stream, so
                // the main-thread callback gets ready text and does no network I/O itself.
                final String responseStr = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(call, response, responseStr));
            }
        });
    }
}
