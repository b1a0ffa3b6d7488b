/*
 * Radio-group listener that sets day_give on the coupon being created from the checked button. It
 * then refreshes the suggestion data and the form, suggestion first.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$7 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$7(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9261, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9261, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
        } else if (checkedId == 2131689912) {
            this.activity.mCouponCreate.day_give = 2;
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        } else if (checkedId == 2131689913) {
            this.activity.mCouponCreate.day_give = 1;
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        }
    }
}
