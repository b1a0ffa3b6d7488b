/*
 * Presenter that fills the shop-API view with the shop detail returned by the
 * ShopInfoDetailManager singleton. getShopApi runs synchronously, and if no detail is returned the
 * view is left untouched.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.presenter;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewShopApi$PresenterViewShopApi;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewShopApi$UiViewShopApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterShopApi implements ViewShopApi$PresenterViewShopApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set through setmUiViewShopApi before getShopApi runs while shop detail is available.
     */
    private ViewShopApi$UiViewShopApi mUiViewShopApi;
    private ShopInfoDetailManager mShopInfoDetailManager;
    @Override
    public void getShopApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3641, new Class[0], Void.TYPE);
            return;
        }
        // The singleton is looked up again on every call and kept in the field, which only this
        // method reads.
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        // With no detail, refreshShopApi is not called and the view keeps its current content.
        if (shopInfoDetail != null) {
            mUiViewShopApi.refreshShopApi(shopInfoDetail);
        }
    }
    public void setmUiViewShopApi(ViewShopApi$UiViewShopApi mUiViewShopApi) {this.mUiViewShopApi=mUiViewShopApi;}
}
