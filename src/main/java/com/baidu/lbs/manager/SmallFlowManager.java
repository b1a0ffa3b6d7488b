/*
 * Stores a URL, a tag, a fallback marker and a user-disable flag, all set from outside, and
 * combines them in isLatestSmallFlow. clear resets the tag, the marker and the flag but keeps the
 * URL.
 */
package com.baidu.lbs.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmallFlowManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SmallFlowManager mInstance;
    /**
     * Strings start empty, so before setTag runs, isLatestSmallFlow returns false because the tag
     * is empty.
     */
    private String mUrl = "";
    private String mTag = "";
    private String mIsFallback = "";
    private boolean mIsDisableByUser = false; // 用户手动盖灰

    private SmallFlowManager() {
    }

    public static SmallFlowManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1280,
                new Class[0], SmallFlowManager.class)) {
            return (SmallFlowManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    1280, new Class[0], SmallFlowManager.class);
        }
        if (mInstance == null) {
            mInstance = new SmallFlowManager();
        }
        return mInstance;
    }

    /**
     * Leaves mUrl unchanged and has no PatchProxy check.
     */
    public void clear() {
        mTag = "";
        mIsFallback = "";
        mIsDisableByUser = false;
    }

    public boolean isLatestSmallFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1281,
                new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1281,
                    new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True only when the user has not disabled it, no URL is set, a tag is set and the
        // fallback marker is anything but "1". Example: an empty URL, a set tag, marker "0" and
        // not disabled give true; setting the marker to "1" or setting any URL gives false.
        boolean latest = false;
        if (!mIsDisableByUser && TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mTag)
                && !"1".equals(mIsFallback)) {
            latest = true;
        }
        return latest;
    }

    public void setDisableByUser(boolean isDisable) {
        mIsDisableByUser = isDisable;
    }

    public void setIsFallback(String isFallback) {
        mIsFallback = isFallback;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
