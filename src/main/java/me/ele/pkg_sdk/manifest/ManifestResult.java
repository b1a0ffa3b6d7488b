/*
 * Final-field holder for one manifest load outcome: whether a local copy existed, the parsed model
 * (null when none), a download timestamp and an optional error code. The manifest tasks build it,
 * and ManifestTask keeps one per task.
 */
package me.ele.pkg_sdk.manifest;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pkg_sdk.model.ManifestModel;

/**
 * 表示 Manifest 的结果数据。
 */
public class ManifestResult {
    private transient static IpChange $ipChange;
    public final boolean localExists;
    public final ManifestModel manifestModel;
    /**
     * Boxed so it can be null; LocalManifestTask leaves it null when no valid cached content is
     * found.
     */
    public final Long downloadTS;
    public final String errorCode;

    /**
     * Leaves errorCode null, as LocalManifestTask does for every outcome of a local lookup.
     */
    public ManifestResult(boolean localExists, ManifestModel manifestModel, Long downloadTS) {
        this(localExists, manifestModel, downloadTS, null);
    }

    public ManifestResult(boolean localExists, ManifestModel manifestModel, Long downloadTS, String errorCode) {
        this.localExists = localExists;
        this.manifestModel = manifestModel;
        this.downloadTS = downloadTS;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "-1425985402")) {
            return (String) $ipChange.ipc$dispatch("-1425985402", new Object[]{this});
        }
        return "ManifestResult{" +
            "localExists=" + localExists +
            ", manifestModel=" + manifestModel +
            ", errorCode=" + errorCode +
            ", downloadTS=" + downloadTS +
            '}';
    }
}
