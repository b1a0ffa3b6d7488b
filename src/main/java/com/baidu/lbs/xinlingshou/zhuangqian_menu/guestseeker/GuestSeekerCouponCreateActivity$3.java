/*
 * Retry listener given to the scroll view: a click reruns the activity's refreshData, which hides
 * the publish button, shows loading and requests the default coupon info again.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose full load is restarted.
     */
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$3(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9041, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9041, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.activity.refreshData();
    }
}
