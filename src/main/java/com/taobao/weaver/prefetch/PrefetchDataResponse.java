/*
 * Holds one prefetched result together with its expiry time and remaining use count. The cache
 * owner calls updateExpiredTime when storing it, checks hasExpired and overLimit before serving
 * it, and calls markHit after each serve.
 */
package com.taobao.weaver.prefetch;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class PrefetchDataResponse {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * 数据过期时间，-1表示不过期
     */
    private long expiredTime = -1;
    /**
     * 预取数据最大存活时间，单位秒
     */
    public int maxAge = 10;
    /**
     * 预取到的数据内容
     */
    public Map<String, Object> data;
    /**
     * 原始json数据
     */
    public String jsonData;
    /**
     * 可使用次数，默认可使用一次
     */
    public volatile int usageLimit = 1;

    public PerformanceData performanceData = null;

    /**
     * 更新过期时间
     */
    void updateExpiredTime() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-775700565")) {
            ipChange$.ipc$dispatch("-775700565", new Object[]{this});
            return;
        }
        // A maxAge of 0 leaves expiredTime as it was (-1 by default), so the data never expires by
        // time. For example, maxAge 10 stored at time T gives T + 10000 ms, and the 1000L factor
        // keeps the product in long range.
        if (maxAge != 0) {
            expiredTime = System.currentTimeMillis() + maxAge * 1000L;
        }
    }

    /**
     * 命中一次，消耗一次次数
     */
    void markHit() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-980163890")) {
            ipChange$.ipc$dispatch("-980163890", new Object[]{this});
            return;
        }
        // -1代表无限使用
        if (usageLimit != -1 && usageLimit > 0) {
            usageLimit--;
        }

    }

    /**
     * 判断数据是否过期
     */
    boolean hasExpired() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "-574037649")) {
            return ((Boolean) ipChange$.ipc$dispatch("-574037649", new Object[]{this})).booleanValue();
        }
        if (expiredTime == -1) {
            return false;
        }
        // The comparison is strict, so at exactly expiredTime the data still counts as fresh.
        return System.currentTimeMillis() > expiredTime;
    }

    /**
     * Returns true only when the count is exactly 0; the unlimited value -1 and any positive count
     * give false.
     */
    boolean overLimit() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "867751345")) {
            return ((Boolean) ipChange$.ipc$dispatch("867751345", new Object[]{this})).booleanValue();
        }
        return usageLimit == 0;
    }

}
