/*
 * Progress event carrying a download percentage. DownloadResponseHandler posts it from its timer
 * thread and at the end of copy.
 */
package com.baidu.lbs.util.downloader;

import com.meituan.robust.ChangeQuickRedirect;

public class DownloadProgressEvent extends DownloadEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mProgress;

    DownloadProgressEvent() {
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }
}
