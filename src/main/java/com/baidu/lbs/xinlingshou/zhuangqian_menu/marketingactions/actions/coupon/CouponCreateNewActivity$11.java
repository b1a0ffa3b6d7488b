/*
 * Item listener for the guest-type popup list: it passes the tapped row to the activity as a guest
 * type, then closes the popup. A patched version, when PatchProxy reports one, replaces both
 * steps.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$11 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$11(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9142, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9142, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            // Returning here skips both the refresh and the dismissal, so a patch must close the
            // popup itself.
            return;
        }
        // Only rows 0, 1 and 2 are mapped, each to the same number, so position 1 gives
        // refereshGuestData(1); any later row changes nothing.
        if (position == 0) {
            this.activity.refereshGuestData(0);
        } else if (position == 1) {
            this.activity.refereshGuestData(1);
        } else if (position == 2) {
            this.activity.refereshGuestData(2);
        }
        // Runs for every position that reaches this point, so the popup closes even when no guest
        // type was refreshed.
        this.activity.dismissGuestPopWindow();
    }
}
