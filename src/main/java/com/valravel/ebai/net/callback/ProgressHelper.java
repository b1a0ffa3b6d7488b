/*
 * Wraps an OkHttp RequestBody and a ProgressRequestListener in a new ProgressRequestBody; send the
 * returned body in place of the original. No state is kept.
 */
package com.valravel.ebai.net.callback;

import com.baidu.lbs.comwmlib.net.callback.ProgressRequestBody;
import com.baidu.lbs.comwmlib.net.callback.ProgressRequestListener;

import okhttp3.RequestBody;

/**
 * 回调监听类，监听上传过程
 */
public class ProgressHelper {
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressRequestListener progressRequestListener) {
        return new ProgressRequestBody(requestBody, progressRequestListener);
    }
}
