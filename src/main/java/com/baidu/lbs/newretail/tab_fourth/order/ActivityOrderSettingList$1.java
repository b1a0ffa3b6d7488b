/*
 * Click handler on the order-receive row that opens OrderReceiveSettingActivity, using the owning
 * ActivityOrderSettingList as the Intent's context and as the activity that starts it.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

   final ActivityOrderSettingList activity;

    ActivityOrderSettingList$1(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If a Robust patch is attached through changeQuickRedirect, the patched onClick runs and
        // this body is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3129, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3129, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this.activity,
                OrderReceiveSettingActivity.class);
        // This flag is added only here; the booking-order row starts its screen without any flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
