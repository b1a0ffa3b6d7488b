/*
 * Cancel button handler for the customer-count error dialog: instead of retrying, it closes the
 * whole activity and dismisses the dialog.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity$7 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$7(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9045, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9045, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.activity.finish();
        // finish() only schedules the activity's end, so this dismiss still runs and removes the
        // dialog.
        this.activity.comDialog.dismiss();
    }
}
