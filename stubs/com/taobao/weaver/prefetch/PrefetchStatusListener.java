// Stand-in for the web prefetch kit (weaver): told of prefetches' states.
package com.taobao.weaver.prefetch;

public interface PrefetchStatusListener {
}
