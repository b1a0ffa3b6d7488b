// Stand-in for the web prefetch kit (weaver): told how a handler's prefetch ended.
package com.taobao.weaver.prefetch;

public interface PrefetchDataCallback {
    void onComplete(PrefetchDataResponse response);

    void onError(String code, String message);
}
