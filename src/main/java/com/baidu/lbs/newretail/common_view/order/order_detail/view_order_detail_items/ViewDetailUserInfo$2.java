/*
 * Click handler that forwards map-icon clicks to onGotoMapClick on the owning user-info view's
 * presenter, which is read when the click happens.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

public class ViewDetailUserInfo$2 implements android.view.View.OnClickListener {
    final ViewDetailUserInfo userInfo;

    ViewDetailUserInfo$2(ViewDetailUserInfo viewdetailuserinfo) {
        userInfo = viewdetailuserinfo;
    }

    @Override
    public void onClick(View v) {
        userInfo.mPresenter.onGotoMapClick();
    }
}
