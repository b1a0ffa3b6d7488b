/*
 * Holds one library entry of a patch archive as an immutable record: its name, patch version, md5
 * and size. Code outside the model package creates instances through
 * SoPatchFactory.createSoPatchSoText, and SoPatchZipText.getSoText looks them up by name.
 */
package com.taobao.android.sopatch.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SoPatchSoText {
    private static transient IpChange $ipChange;
    private final String md5;
    private final String name;
    private final int patchVersion;
    /**
     * The size is a long, so values above Integer.MAX_VALUE still fit.
     */
    private final long size;

    /**
     * Arguments are stored as given, with no check for null strings or negative sizes.
     */
    SoPatchSoText(String name, int patchVersion, String md5, long size) {
        this.name = name;
        this.md5 = md5;
        this.size = size;
        this.patchVersion = patchVersion;
    }

    public String name() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "346950595") ? (String) ipChange.ipc$dispatch("346950595", new Object[]{this}) : this.name;
    }

    public String md5() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1404913596") ? (String) ipChange.ipc$dispatch("1404913596", new Object[]{this}) : this.md5;
    }

    public long size() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1623543493") ? ((Long) ipChange.ipc$dispatch("-1623543493", new Object[]{this})).longValue() : this.size;
    }

    public int patchVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "189059179") ? ((Integer) ipChange.ipc$dispatch("189059179", new Object[]{this})).intValue() : this.patchVersion;
    }
}
