/*
 * Handles the supplier shop-list response. On success it puts a 全部门店 entry for the supplier itself
 * first, remembers the supplier id and shows the list. On failure it does the base handling and
 * hides the loading indicator.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.SupplierShopListBean;

public class SupToSingleActivity$2 extends NetCallback<SupplierShopListBean> {

    final SupToSingleActivity activity;

    SupToSingleActivity$2(SupToSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(int statusCode, String failReason, final SupplierShopListBean result) {
        activity.hideLoading();
        // A null list leaves the screen empty, with only the loading indicator removed.
        if (result.list != null) {
            // 首项“全部门店”代表供应商自身
            SupplierShopListBean.ShopBean bean = new SupplierShopListBean.ShopBean();
            bean.name = "全部门店";
            // The entry's wid is the supplier id, which lets the switch callback spot a tap on
            // this entry by comparing it with mSupId.
            bean.wid = result.supplier_info.supplier_id;
            bean.business_state = "-1";
            activity.mSupId = result.supplier_info.supplier_id;
            activity.mList.add(bean);
            activity.mList.addAll(result.list);
            activity.adapter.setGroup(activity.mList);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onRequestFailure(int statusCode, String failReason, final SupplierShopListBean result) {
        super.onRequestFailure(statusCode, failReason, result);
        activity.hideLoading();
    }
}
