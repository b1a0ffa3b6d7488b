/*
 * Item listener for the get-coupon-rule popup. It closes the popup, stores the picked rule in
 * get_rule on the coupon being created and redraws the form.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$6 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$6(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9260, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9260, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.activity.dismissGetCouponRuleWindow();
        // Rows are 0-based while get_rule values start at 1: row 0 gives 1 and row 1 gives 2. Any
        // other row keeps the previous value.
        if (position == 0) {
            this.activity.mCouponCreate.get_rule = 1;
        } else if (position == 1) {
            this.activity.mCouponCreate.get_rule = 2;
        }
        // Unlike the date and radio listeners, this one does not call refreshSuggestInfo.
        this.activity.refreshCreateInfo();
    }
}
