/*
 * Cancel handler for the delete confirmation dialog.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.meituan.robust.ChangeQuickRedirect;

public class ActivityShopWindowConfigure$7$2 implements OnCancelClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure$7 this$1;

    ActivityShopWindowConfigure$7$2(ActivityShopWindowConfigure$7 activityShopWindowConfigure$7) {
        this.this$1 = activityShopWindowConfigure$7;
    }

    /**
     * Empty body: no presenter call is made, so cancelling deletes nothing.
     */
    public void onCancelClick(CustomDialog2 d, View v) {
    }
}
