/*
 * Runnable that turns the data list of a QualificationCityWrap into JSON with Gson and passes it
 * to JsonUtil.writeJson under the name "address.json". The region callback starts it on a new
 * thread, and the region callback reads "address.json" back when a later response has no data.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.net.type.QualificationCityWrap;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.JsonUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterShopQualificationEdit$5$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit$5 this$1;
    final QualificationCityWrap val$data;

    PresenterShopQualificationEdit$5$1(PresenterShopQualificationEdit$5 callback, QualificationCityWrap data) {
        this.this$1 = callback;
        this.val$data = data;
    }

    @Override
    public void run() {
        // A Robust patch, when present, replaces this run body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3852, new Class[0], Void.TYPE);
        } else {
            // Only getData() is serialized. The wrap's key is stored separately by the region
            // callback in SharedPrefManager.
            String json = (new Gson()).toJson(this.val$data.getData());
            JsonUtil.writeJson(DuApp.getAppContext(), json, "address.json");
        }
    }
}
