// Stand-in for the web prefetch kit (weaver): whether a handler takes a page's prefetch.
package com.taobao.weaver.prefetch;

public enum PrefetchType {
    SUPPORTED, NOT_SUPPORTED, CUSTOMIZED
}
