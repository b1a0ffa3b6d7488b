package com.lorrezo.android.mist.flex.node.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LocalImageInfo {
    /**
     * global $ipChange
     */
    private static transient  IpChange $ipChange;

    public Drawable drawable;
    public String bundleName;
    public String packageName;
    public String resName;

    // 是否是asset://
    public boolean isAsset = false;


    public static LocalImageInfo parser(String urlStr) {
        if (AndroidInstantRuntime.support($ipChange, "908144629")) {
            return (LocalImageInfo) $ipChange.ipc$dispatch("908144629",new Object[]{urlStr});
        }

        LocalImageInfo localImageInfo = new LocalImageInfo();
        if (TextUtils.isEmpty(urlStr)) {
            return localImageInfo;
        }

        if (urlStr.startsWith("asset://")) {
            localImageInfo.resName = urlStr;
            localImageInfo.isAsset = true;
            return localImageInfo;
        }

        // Only an exact two-way split counts: "b/pkg:icon" gives "b", "pkg" and "icon", but
        // "a/b/c" splits three ways and stays whole as resName.
        String[] sepIdx0 = urlStr.split("/");
        if (sepIdx0.length == 2) {
            localImageInfo.bundleName = sepIdx0[0];
            urlStr = sepIdx0[1];
        }

        String[] sepIdx1 = urlStr.split(":");
        if (sepIdx1.length == 2) {
            localImageInfo.packageName = sepIdx1[0];
            urlStr = sepIdx1[1];
        }

        localImageInfo.resName = urlStr;
        return localImageInfo;
    }
}
