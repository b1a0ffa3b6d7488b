/*
 * Click listener that explains the "new customer" term: unless a hot-fix patch handles the click,
 * it shows a fixed message through AlertMessage.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$10(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9141, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9141, new Class[]{View.class}, Void.TYPE);
        } else {
            // In English the message reads: "New customer: a customer who has never placed an
            // order in your store."
            AlertMessage.show("新顾客:指从来没有在您店里下过单的顾客");
        }
    }
}
