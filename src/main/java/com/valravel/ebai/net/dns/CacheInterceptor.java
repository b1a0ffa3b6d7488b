package com.valravel.ebai.net.dns;

/**
 * The cache interceptor under the base library's name: marks each response cacheable for the given
 * seconds.
 */
public class CacheInterceptor extends com.baidu.lbs.comwmlib.net.dns.CacheInterceptor {
    public CacheInterceptor(long cacheTime) {
        super(cacheTime);
    }
}
