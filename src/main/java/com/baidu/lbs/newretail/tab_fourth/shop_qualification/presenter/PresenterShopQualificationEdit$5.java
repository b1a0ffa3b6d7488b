/*
 * Handles the response to a region request and opens the address-region picker. A response with
 * data is used directly. Its key is saved in shared preferences under "QualificationAddress", and
 * its data is copied for the view and written to "address.json" on a new thread. A null or empty
 * response falls back to what was last written there. In both cases the shop's current province,
 * city and county are wrapped as QualificationCity values and passed with the list to
 * gotoAddressRegionView.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.QualificationCityWrap;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.JsonUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterShopQualificationEdit$5 extends RemoteCallback<QualificationCityWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$5(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(QualificationCityWrap wrap) {
        // If a Robust patch covers this method, it runs in place of the body below.
        if (PatchProxy.isSupport(new Object[]{wrap}, this, changeQuickRedirect, false, 3853, new Class[]{QualificationCityWrap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrap}, this, changeQuickRedirect, false, 3853, new Class[]{QualificationCityWrap.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            List regions;
            if (wrap != null && !CollectionUtil.isEmpty(wrap.getData())) {
                SharedPrefManager.saveString("QualificationAddress", wrap.getKey());
                // The copy gives the view its own list, separate from the wrap data being written
                // on the background thread.
                regions = new ArrayList(wrap.getData());
                // Cache the fresh region list on a background thread.
                (new Thread(new PresenterShopQualificationEdit$5$1(this, wrap))).start();
            } else {
                // No fresh data: fall back to the cached region list.
                Gson gson = new Gson();
                // regions becomes whatever Gson produces from the file content (Gson returns null
                // for null input) and is passed to the view as is.
                regions = (List) gson.fromJson(JsonUtil.readJson(DuApp.getAppContext(), "address.json"), (new PresenterShopQualificationEdit$5$2(this)).getType());
            }

            QualificationCity province = null;
            QualificationCity city = null;
            QualificationCity county = null;
            ShopQualificationEntity shopEntity = this.this$0.entity.getShopEntity();
            // With no shop entity, all three selections stay null.
            if (shopEntity != null) {
                // Each level carries only its own id, and the other two ids are 0. For example,
                // province id 11 becomes QualificationCity(11, 0, 0, provinceName).
                province = new QualificationCity(shopEntity.getProvinceId(), 0, 0, shopEntity.getProvince());
                city = new QualificationCity(0, shopEntity.getCityId(), 0, shopEntity.getCity());
                county = new QualificationCity(0, 0, shopEntity.getCountyId(), shopEntity.getCounty());
            }

            ((PresenterShopQualificationEdit$UI) this.this$0.getView()).gotoAddressRegionView(regions, province, city, county);
        }
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3854, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3854, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // Failure hides loading and shows the message; the region picker is not opened.
            this.this$0.getView().showMessage(message);
        }
    }
}
