/*
 * Failure event carrying a reason code. DownloadResponseHandler posts 1 for a missing or non-200
 * response and 2 for file or stream errors.
 */
package com.baidu.lbs.util.downloader;

import com.meituan.robust.ChangeQuickRedirect;

public class DownloadFailureEvent extends DownloadEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mFailureReason;

    DownloadFailureEvent() {
    }

    public void setFailureReason(int failureReason) {
        mFailureReason = failureReason;
    }

    public int getFailureReason() {
        return mFailureReason;
    }
}
