/*
 * Handles the reply to the home-page feed request that FirstPageDataManager sends, and writes the
 * new feed and md5 straight into that manager's package-private fields. A zero errNo with data
 * updates the cache only when the md5 has changed. Any other errNo shows errMsg to the user.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.FirstPageDatas;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 首页信息数据回调
 */
public class FirstPageDataCallback extends NetCallback<FirstPageDatas> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FirstPageDataManager manager;
    FirstPageDataCallback(FirstPageDataManager manager) {
        this.manager = manager;
    }


    @Override
    public void onRequestSuccess(int errNo, String errMsg, FirstPageDatas data) {
        // When PatchProxy reports support for this method through changeQuickRedirect,
        // accessDispatch handles the call and the body below is skipped; every guarded method in
        // these classes follows this pattern.
        if (PatchProxy.isSupport(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1186, new Class[]{Integer.TYPE, String.class, FirstPageDatas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1186, new Class[]{Integer.TYPE, String.class, FirstPageDatas.class}, Void.TYPE);
            return;
        }
        if (errNo == 0) {
            if (data != null) {
                String md5 = data.feed_md5;
                // manager.md5 must be non-null here, because equals is called on it; it is
                // initialised and reset to a non-null string. An unchanged md5 or a null feed
                // keeps the cached feed as it is.
                if (!manager.md5.equals(md5) && data.feed != null) {
                    manager.mFeed = data.feed;
                    manager.md5 = Utils.safe(md5);
                }
            }
        } else {
            // errMsg is shown as received, and the cached feed and md5 are left untouched.
            AlertMessage.show(errMsg);
        }
    }
}
