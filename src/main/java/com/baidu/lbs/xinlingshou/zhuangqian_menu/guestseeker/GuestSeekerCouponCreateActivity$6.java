/*
 * Retry button handler for the customer-count error dialog. At click time it rereads the scroll
 * view's current all-shop flag and joined shop id list, converts the list with Util.obj2json, and
 * sends the customer-count request again. It then dismisses the dialog; a new failure reopens it
 * through showDialog.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.DialogInterface;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity$6 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that owns the dialog and the scroll view.
     */
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$6(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9044, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9044, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.activity.refreshSupplierCustomer(this.activity.comLoadingScrollViewPull.getIsAllShop(), Util.obj2json(this.activity.comLoadingScrollViewPull.getJoinShopIdList()));
        this.activity.comDialog.dismiss();
    }
}
