/*
 * Handles share clicks on the first title icon, where updateShareBtn puts it. It captures the
 * share title, description, link URL and image URL when created. On each click it wraps them in a
 * ShareModel and passes that, the image URL and the link URL to WXEntryActivity.show, with the
 * activity as context.
 */
package com.baidu.lbs.services.bridge;

import android.view.View;

import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$3 implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseBridgeWebActivity activity;
    final String title;
    final String description;
    final String linkUrl;
    final String imageUrl;

    BaseBridgeWebActivity$3(BaseBridgeWebActivity activity, String title, String description, String linkUrl, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // If PatchProxy has a patched implementation, it runs instead and no share screen opens.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5508, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5508, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The first argument is a fixed drawable resource id; the text fields are the captured
        // values, passed on unchanged.
        ShareModel shareParams = new ShareModel(2130838393, this.title, this.description, this.linkUrl);
        WXEntryActivity.show(this.activity, shareParams, 1, this.imageUrl, this.linkUrl, true);
    }
}
