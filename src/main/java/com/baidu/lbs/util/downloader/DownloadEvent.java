/*
 * Base event class carrying a task identity string. DownloadResponseHandler fills it in before
 * posting, so receivers can tell downloads apart.
 */
package com.baidu.lbs.util.downloader;

import com.meituan.robust.ChangeQuickRedirect;

public class DownloadEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mTaskIdentity;

    public void setTaskIdentity(String taskIdentity) {
        mTaskIdentity = taskIdentity;
    }

    public String getTaskIdentity() {
        return mTaskIdentity;
    }
}
