/*
 * Extends JsonDataCallback with empty cancel, failure and completion handlers, so the response is
 * processed and its result discarded.
 */
package com.valravel.ebai.net.callback;

import java.io.IOException;

import okhttp3.Call;

/**
 * 不需要任何处理的接口回调
 */
public class NoNeedCallback extends JsonDataCallback {
    @Override
    public void onCallCancel(Call call) {

    }

    @Override
    public void onCallFailure(Call call, IOException e) {

    }

    @Override
    public void onRequestComplete(int errno, String errmsg, Object data) {
    }
}
