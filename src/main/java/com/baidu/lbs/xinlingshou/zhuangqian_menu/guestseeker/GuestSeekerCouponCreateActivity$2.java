/*
 * Handles the customer-count response requested by refreshSupplierCustomer for the chosen shops.
 * On success it hands the customer count, kedan_price and coupon amount to the scroll view and
 * enables the publish button unless the count is the string "0". Any failure, whether a server
 * error or a transport error, opens the activity's retry dialog instead.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.GuestSeekerCustomer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class GuestSeekerCouponCreateActivity$2 extends NetCallback<GuestSeekerCustomer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$2(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void onRequestSuccess(int statusCode, String statusMessage, GuestSeekerCustomer object) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9038, new Class[]{Integer.TYPE, String.class, GuestSeekerCustomer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9038, new Class[]{Integer.TYPE, String.class, GuestSeekerCustomer.class}, Void.TYPE);
            return;
        }
        this.activity.comLoadingScrollViewPull.refreshShopListData(object.customer_num, object.kedan_price, object.coupon_amount);
        // The test is on the exact string: "0" leaves publishing disabled as it was set before the
        // request, while any other value, including null, enables it.
        if (!"0".equals(object.customer_num)) {
            this.activity.publishTv.setEnabled(true);
        }
    }

    public void onRequestFailure(int statusCode, String statusMessage, GuestSeekerCustomer object) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9039, new Class[]{Integer.TYPE, String.class, GuestSeekerCustomer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusMessage, object}, this, changeQuickRedirect, false, 9039, new Class[]{Integer.TYPE, String.class, GuestSeekerCustomer.class}, Void.TYPE);
            return;
        }
        // A failure makes no partial update; the dialog lets the user resend the same request or
        // leave.
        this.activity.showDialog();
    }

    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9040, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9040, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        this.activity.showDialog();
    }
}
