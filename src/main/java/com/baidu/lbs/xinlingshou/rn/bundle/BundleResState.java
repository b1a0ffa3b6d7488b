package com.baidu.lbs.xinlingshou.rn.bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.reactnative.model.BundleManifestModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds one React Native bundle's download state: its manifest, a status code and the callbacks
 * waiting for it. Status moves through the constants from INIT (0) to DOWNLOAD_BUNDLE_SUCCESS (4),
 * and only 4 counts as ready. Reads and writes of status are synchronized on the instance, while
 * the manifest and callback set are not.
 */
public class BundleResState {
    private transient static IpChange $ipChange;

    // 不在下载队列
    public static final int INIT = 0;
    // 请求bundle manifest 中
    public static final int REQUESTING_MANIFEST = 1;
    // 请求bundle manifest 成功
    public static final int REQUEST_MANIFEST_SUCCESS = 2;
    //下载bundle中
    public static final int DOWNLOADING_BUNDLE = 3;
    //下载bundle成功
    public static final int DOWNLOAD_BUNDLE_SUCCESS = 4;


    private BundleManifestModel bundleManifestModel;
    private int status = INIT;
    /**
     * A HashSet, so adding the same callback twice keeps a single entry.
     */
    private Set<DownloadBundleCallback> readyCallbacks = new HashSet<>();

    public void setBundleManifestModel(BundleManifestModel bundleManifestModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "906191185")) {
            ipChange.ipc$dispatch("906191185", new Object[]{this, bundleManifestModel});
            return;
        }

        this.bundleManifestModel = bundleManifestModel;
    }

    public BundleManifestModel getBundleManifestModel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1674037651")) {
            return (BundleManifestModel) ipChange.ipc$dispatch("1674037651", new Object[]{this});
        }

        return bundleManifestModel;
    }

    public synchronized void setStatus(int status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2134730387")) {
            ipChange.ipc$dispatch("2134730387", new Object[]{this, status});
            return;
        }

        // Any int is stored without checking order, so a caller can move status backwards, for
        // example from 4 to 0.
        this.status = status;
    }

    public synchronized int getStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1983551983")) {
            return (Integer) ipChange.ipc$dispatch("1983551983", new Object[]{this});
        }

        return status;
    }

    /**
     * 表示该资源已准备好
     */
    public synchronized boolean isReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472304017")) {
            return (Boolean) ipChange.ipc$dispatch("-1472304017", new Object[]{this});
        }

        // INIT and states 1 to 3, still in progress, all report false.
        return status == DOWNLOAD_BUNDLE_SUCCESS;
    }

    public void addReadyCallback(DownloadBundleCallback readyCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-741957552")) {
            ipChange.ipc$dispatch("-741957552", new Object[]{this, readyCallback});
            return;
        }

        readyCallbacks.add(readyCallback);
    }

    public Set<DownloadBundleCallback> getReadyCallbacks() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-53715310")) {
            return (Set) ipChange.ipc$dispatch("-53715310", new Object[]{this});
        }

        // Returns the live set, not a copy, so caller changes alter this state, and adding or
        // removing while iterating it can throw ConcurrentModificationException.
        return readyCallbacks;
    }

    public void removeReadyCallback(DownloadBundleCallback readyCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1246606415")) {
            ipChange.ipc$dispatch("-1246606415", new Object[]{this, readyCallback});
            return;
        }

        // Removing a callback that was never added does nothing.
        this.readyCallbacks.remove(readyCallback);
    }
}
