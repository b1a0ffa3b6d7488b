/*
 * Dialog button listener that submits the new coupon. It shows the activity's loading indicator,
 * closes the dialog, and sends the activity's mCouponCreate through NetInterface.createCoupon with
 * mCreateCouponCallback as the response handler.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.DialogInterface;

import com.baidu.lbs.net.http.NetInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$2 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$2(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9162, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9162, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            // With a patch installed, none of the steps below run, so nothing is submitted from
            // this body.
            return;
        }
        // The indicator is shown before the request starts; hiding it is left to the response
        // callback.
        this.activity.showLoading();
        dialog.dismiss();
        // The which argument is never checked, so any button wired to this listener submits the
        // coupon.
        NetInterface.createCoupon(this.activity.mCouponCreate, this.activity.mCreateCouponCallback);
    }
}
