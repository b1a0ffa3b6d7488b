/*
 * Builds pod name strings of the form "com.alibaba.mtl.mudp.<productName>.<suffix>" for a single
 * product. create keeps one shared instance, so the product name given on the first call is used
 * for every later call. getPodName appends any suffix, and getPodNames returns the four names
 * main, dynamic, instantpatch and dexpatch, in that order.
 */
package com.taobao.update.datasource.slide;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 在apk中，动态，瞬刻，DexPatch分为4个pod
 */
public class PodNameGetter {
    private static transient /* synthetic */ IpChange $ipChange;
    private String productName;
    /**
     * Shared instance built on the first call to create and then returned unchanged.
     */
    private static PodNameGetter podNameGetter = null;

    public static PodNameGetter create(String productName) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method, the call goes through
        // ipc$dispatch with the arguments, and its result is returned instead.
        if (AndroidInstantRuntime.support(ipChange, "805780532")) {
            return (PodNameGetter) ipChange.ipc$dispatch("805780532", new Object[]{productName});
        }
        // Only the first product name sticks: after create("a"), a call to create("b") still
        // yields names containing "a".
        if (podNameGetter == null) {
            podNameGetter = new PodNameGetter(productName);
        }
        return podNameGetter;
    }

    private PodNameGetter(String productName) {
        this.productName = productName;
    }

    public String getPodName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1930920531")) {
            return (String) ipChange.ipc$dispatch("1930920531", new Object[]{this, name});
        }
        // For example, productName "x" and name "main" give "com.alibaba.mtl.mudp.x.main".
        return "com.alibaba.mtl.mudp." + this.productName + "." + name;
    }

    public String[] getPodNames() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-953419965")) {
            return (String[]) ipChange.ipc$dispatch("-953419965", new Object[]{this});
        }
        // 最后一个是dexpatch
        return new String[]{"com.alibaba.mtl.mudp." + this.productName + ".main","com.alibaba.mtl.mudp." + this.productName + ".dynamic","com.alibaba.mtl.mudp." + this.productName + ".instantpatch","com.alibaba.mtl.mudp." + this.productName + ".dexpatch"};
    }
}
