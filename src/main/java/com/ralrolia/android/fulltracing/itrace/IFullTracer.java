package com.ralrolia.android.fulltracing.itrace;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.opentracing.api.Span;

/**
 * The trace of one page: started once, spans added by operation name (as children of a parent, or
 * backdated before it), finished, read back as JSON and released.
 */
public interface IFullTracer {

    void start();

    Span addSpan(String operateName);

    Span addChildSpan(String operationName, Span parent);

    Span beforeOfSpan(String operationName, Span parent);

    void finish();

    Span getSpan(String operateName);

    @Deprecated
    JSONArray getSpanList();

    JSONObject getPageTracing();

    void release();
}
