// Stand-in for the web prefetch kit (weaver): a handler's answer for a page: whether it takes the prefetch, and an extra key that tells apart prefetches of one page.
package com.taobao.weaver.prefetch;

public class WMLPrefetchDecision {
    public PrefetchType status = PrefetchType.NOT_SUPPORTED;
    public String externalKey;
}
