// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): receives the reply to one stream-module fetch.
package com.taobao.android.weex_framework.module.builtin.stream;

import com.taobao.android.weex_framework.common.MUSResponse;

import java.util.Map;

public interface ResponseCallback {
    void onResponse(MUSResponse response, Map<String, String> headers);
}
