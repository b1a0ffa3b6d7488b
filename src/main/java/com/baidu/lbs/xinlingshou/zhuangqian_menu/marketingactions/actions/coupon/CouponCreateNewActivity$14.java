/*
 * Toggle listener that switches the coupon between two usage modes. It swaps which of the
 * activity's two views is visible and records the mode on the coupon request object mCouponCreate,
 * so the screen and the data sent later stay in step.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.widget.CompoundButton;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$14 implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$14(CouponCreateNewActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9149, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9149, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            // A patched handler replaces the whole swap, including the use_direct update.
            return;
        }
        // Checked hides noLimitView and shows limitView; unchecked does the reverse, so exactly
        // one of the two is shown after each change.
        Util.hideView(isChecked ? this.activity.noLimitView : this.activity.limitView);
        Util.showView(isChecked ? this.activity.limitView : this.activity.noLimitView);
        // The mode is stored as 2 when checked and 1 when unchecked; this value is what later goes
        // to the server inside mCouponCreate.
        this.activity.mCouponCreate.setUse_direct(isChecked ? 2 : 1);
    }
}
