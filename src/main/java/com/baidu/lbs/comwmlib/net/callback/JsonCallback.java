package com.baidu.lbs.comwmlib.net.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a response as text and hands it to the main thread: success for HTTP 200, failure for any
 * other code or a broken connection, cancel when the call was cancelled.
 */
public abstract class JsonCallback implements Callback {

    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(final Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    onCallCancel(call);
                } else {
                    onCallFailure(call, e);
                }
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final String responseString;
        try {
            responseString = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        final int code = response.code();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    onCallCancel(call);
                } else if (code == 200) {
                    onCallSuccess(call, response, responseString);
                } else {
                    onCallFailure(call, new IOException("Unexpected code from onResponse" + response));
                }
            }
        });
    }

    public abstract void onCallSuccess(Call call, Response response, String responseStr);

    public abstract void onCallFailure(Call call, IOException e);

    public abstract void onCallCancel(Call call);
}
