/*
 * Handles taps on the customer phone number by forwarding them to the presenter's
 * onUserPhoneClick.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUserInfo$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewUserInfo viewUserInfo;

    ViewUserInfo$1(ViewUserInfo viewuserinfo) {
        viewUserInfo = viewuserinfo;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2307, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2307, new Class[]{View.class}, Void.TYPE);
        } else {
            // Reads mPresenter at click time, so it uses the presenter that the attaching setData
            // call stored.
            viewUserInfo.mPresenter.onUserPhoneClick();
        }
    }
}
