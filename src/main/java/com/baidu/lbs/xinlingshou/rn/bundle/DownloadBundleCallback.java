/*
 * Callback for one React Native bundle download: success passes the bundle's manifest, and failure
 * passes a reason code such as 1001 or 0.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import com.valravel.ebai.reactnative.model.BundleManifestModel;

/**
 * 下载指定的rn bundle 回调
 *
 */
public interface DownloadBundleCallback {
    /**
     * rn bundle下载结束
     */
    void onDownloadSuccess(BundleManifestModel bundleVersionModel);

    int FAILED_UNKNOWN = 0;
    // 低于最小版本号
    int FAILED_BELOW_MIN_VERSION = 1001;

    void onDownloadFailed(int reason);


}
