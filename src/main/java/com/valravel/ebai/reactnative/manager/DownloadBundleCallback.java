/*
 * Receives a bundle download's result: the manifest on success, or a failure code such as
 * FAILED_UNKNOWN or FAILED_BELOW_MIN_VERSION.
 */
package com.valravel.ebai.reactnative.manager;

import com.valravel.ebai.reactnative.model.BundleManifestModel;

public interface DownloadBundleCallback {

    int FAILED_UNKNOWN = 0;
    int FAILED_BELOW_MIN_VERSION = 1001;

    void onDownloadSuccess(BundleManifestModel model);

    void onDownloadFailed(int what);
}
