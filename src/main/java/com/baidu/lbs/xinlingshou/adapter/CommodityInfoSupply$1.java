/*
 * Handles replies to the commodity list request sent by CommodityInfoSupply. On success it appends
 * the returned items to the supply's shared list, updates whether more pages remain, and then
 * notifies listeners through onCommodityListDone. On failure it defers to the base callback, and
 * for status -409 it also asks LoginManager to re-login using the supply's activity.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.util.Log;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CommodityList;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CommodityInfoSupply$1 extends NetCallback<CommodityList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CommodityInfoSupply this$0;

    CommodityInfoSupply$1(CommodityInfoSupply this$0) {
        this.this$0 = this$0;
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 7504, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 7504, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
    }

    public void onRequestSuccess(int status, String message, CommodityList mCommoditys) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, mCommoditys}, this, changeQuickRedirect, false, 7506, new Class[]{Integer.TYPE, String.class, CommodityList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, mCommoditys}, this, changeQuickRedirect, false, 7506, new Class[]{Integer.TYPE, String.class, CommodityList.class}, Void.TYPE);
            return;
        }
        // A null body adds nothing and leaves mCanLoadMore as getCommodity set it, which is true.
        if (mCommoditys != null) {
            int total = mCommoditys.total;
            if (mCommoditys.sku_list != null) {
                this.this$0.mCommodities.addAll(mCommoditys.sku_list);
            }
            // Compares the reported total with everything gathered across pages. Example: with
            // total 45, replies of 20, 20 and 5 items bring the list to 45, so mCanLoadMore
            // becomes false after the third page.
            if (total <= this.this$0.mCommodities.size()) {
                this.this$0.mCanLoadMore = false;
            }
        }
        // Runs on every success, including one with a null body, so listeners always receive the
        // current list and the reply's status and message.
        this.this$0.onCommodityListDone(status, message);
    }

    public void onRequestFailure(int status, String message, CommodityList mCommoditys) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, mCommoditys}, this, changeQuickRedirect, false, 7505, new Class[]{Integer.TYPE, String.class, CommodityList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, mCommoditys}, this, changeQuickRedirect, false, 7505, new Class[]{Integer.TYPE, String.class, CommodityList.class}, Void.TYPE);
            return;
        }
        super.onRequestFailure(status, message, mCommoditys);
        // For this status, re-login is started after the base failure handling has run.
        if (status == -409) {
            Log.e("cookieExpiredRelogin", "mCommodityCallback");
            LoginManager.getInstance().cookieExpiredRelogin(this.this$0.mActivity);
        }
    }
}
