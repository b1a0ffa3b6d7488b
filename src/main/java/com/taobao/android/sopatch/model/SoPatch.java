/*
 * Holds one patched native library as an immutable value: its library name, the absolute path of
 * its patch file, the expected md5 and the patch version. SoPatchFactory builds instances once
 * FileStorageProxy has found the file, and SoPatchGroup keys them by libName.
 */
package com.taobao.android.sopatch.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SoPatch {
    private static transient IpChange $ipChange;
    private final String libName;
    /**
     * Because this field is transient, Java serialization and any serializer that honours the
     * modifier skip it, while the other three fields are written.
     */
    private final transient int patchVersion;
    private final String patchFilePath;
    private final String md5;

    /**
     * The constructor is package-private, so code outside the model package cannot call it
     * directly and goes through SoPatchFactory.
     */
    SoPatch(String libName, String patchFilePath, String md5, int patchVersion) {
        this.libName = libName;
        this.patchFilePath = patchFilePath;
        this.md5 = md5;
        this.patchVersion = patchVersion;
    }

    public String libName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2044885673") ? (String) ipChange.ipc$dispatch("-2044885673", new Object[]{this}) : this.libName;
    }

    public String patchFilePath() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-538599600") ? (String) ipChange.ipc$dispatch("-538599600", new Object[]{this}) : this.patchFilePath;
    }

    public String md5() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-506544347") ? (String) ipChange.ipc$dispatch("-506544347", new Object[]{this}) : this.md5;
    }

    public int patchVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3457236") ? ((Integer) ipChange.ipc$dispatch("3457236", new Object[]{this})).intValue() : this.patchVersion;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        // Prints the path followed by the version in parentheses; a path p with version 3 prints
        // as p(3).
        return AndroidInstantRuntime.support(ipChange, "1824500955") ? (String) ipChange.ipc$dispatch("1824500955", new Object[]{this}) : this.patchFilePath + "(" + this.patchVersion + ")";
    }
}
