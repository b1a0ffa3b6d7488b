/*
 * Base for manifest loaders. Subclasses supply loadManifestInner, and loadManifest runs it once
 * per task instance and keeps the result for later calls.
 */
package me.ele.pkg_sdk.manifest.tasks;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pkg_sdk.manifest.ManifestResult;

/**
 * Manifest 加载任务的父类，负责获取和保存 Manifest 结果数据。
 */
public abstract class ManifestTask {
    private transient static IpChange $ipChange;

    /**
     * Package-private so the subclasses in this package can read it; stays null until a load
     * returns a non-null result.
     */
    ManifestResult manifestResult;
    final String manifestUrl;

    public ManifestTask(String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }

    public ManifestResult loadManifest() {
        if (AndroidInstantRuntime.support($ipChange, "-689133824")) {
            return (ManifestResult) $ipChange.ipc$dispatch("-689133824", new Object[]{this});
        }
        // The outer check skips the lock once a result is stored; the inner check stops two
        // waiting threads from loading twice. A null result from loadManifestInner is not stored,
        // so the next call loads again.
        if (manifestResult == null) {
            synchronized (this) {
                if (manifestResult == null) {
                    manifestResult = loadManifestInner();
                }
            }
        }
        return manifestResult;
    }

    abstract protected ManifestResult loadManifestInner();
}
