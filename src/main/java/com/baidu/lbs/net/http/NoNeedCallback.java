/*
 * Callback that ignores everything: completion, transport failure and cancellation all do nothing,
 * for requests whose outcome the caller does not need.
 */
package com.baidu.lbs.net.http;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;

import java.io.IOException;

import okhttp3.Call;

public class NoNeedCallback extends JsonDataCallback {
    @Override
    public void onRequestComplete(int errno, String errmsg, Object object) {

    }

    @Override
    public void onCallFailure(Call call, IOException e) {

    }

    @Override
    public void onCallCancel(Call call) {

    }
}
