/*
 * Item listener for the share-or-not popup list. It maps the chosen row to is_conflict_activity on
 * the coupon being created, then redraws the form and header and closes the popup.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$4 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$4(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9258, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9258, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // Row 0 sets is_conflict_activity to 0 and row 1 sets it to 1. Any other position leaves
        // the field unchanged but still refreshes and dismisses.
        if (position == 0) {
            this.activity.mCouponCreate.is_conflict_activity = 0;
        } else if (position == 1) {
            this.activity.mCouponCreate.is_conflict_activity = 1;
        }
        // The popup is dismissed only after both refreshes have run.
        this.activity.refreshCreateInfo();
        this.activity.refreshHeader();
        this.activity.dismissShareOrNotPopWindow();
    }
}
