/*
 * Click handler on the booking-order row that starts BookingOrderSettingActivity from the owning
 * settings list activity.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.newretail.tab_second.bookingorder.ui.BookingOrderSettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

   final ActivityOrderSettingList activity;

    ActivityOrderSettingList$2(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When a Robust patch is present in changeQuickRedirect, it replaces this body entirely.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3130, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3130, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Unlike the order-receive row's handler, no flags are added to this Intent.
        Intent intent = new Intent(this.activity,
                BookingOrderSettingActivity.class);
        this.activity.startActivity(intent);
    }
}
