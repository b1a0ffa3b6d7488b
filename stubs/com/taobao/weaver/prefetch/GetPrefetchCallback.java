// Stand-in for the web prefetch kit (weaver): answers a page that asks for its prefetched data.
package com.taobao.weaver.prefetch;

public interface GetPrefetchCallback {
    void onComplete(PrefetchDataResponse response);

    void onError(PrefetchDataResponse response);
}
