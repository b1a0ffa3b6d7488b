// Stand-in for the security guard (a sign-in service, not rebuilt): the web view its verification page runs in.
package com.alibaba.wireless.security.open.middletier.fc.ui;

import android.app.Activity;

public interface IBXWebview {
    /** Starts a download the page asks for; returns the download's id, or -1. */
    interface IBXDownloadService {
        long startDownload(String url, String contentDisposition);
    }

    void bxSetUp(Activity activity, IUrlVerifyCallback verifyCallback, IBXDownloadService downloadService);

    void bxLoadUrl(String url);

    void bxDestroy();
}
