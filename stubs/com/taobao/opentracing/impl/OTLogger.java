// Stand-in for the tracing kit (opentracing): the default logger, writing to android.util.Log.
package com.taobao.opentracing.impl;

import android.util.Log;

import com.taobao.opentracing.api.Logger;
import com.taobao.opentracing.api.Span;

public class OTLogger implements Logger {
    private static final String TAG = "OpenTracing";

    @Override
    public void releaseLog(Span span, String message) {
        Log.i(TAG, (span == null ? "" : span.operationName() + ": ") + message);
    }
}
