/*
 * Radio-group listener for use_direct, built like the fan_direct listener. It stores 1 or 2 on the
 * coupon being created and enables or disables the use-condition field mUseConditionEt with a
 * matching text colour. It then refreshes the suggestion and the form.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$9 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$9(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9263, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9263, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
        } else if (checkedId == 2131689927) {
            // Value 1 disables the condition field and value 2 enables it. The colour resources
            // are the same pair used for the gift field, and a checked id matching neither button
            // changes nothing.
            this.activity.mCouponCreate.use_direct = 1;
            this.activity.mUseConditionEt.setEnabled(false);
            this.activity.mUseConditionEt.setTextColor(this.activity.getResources().getColor(2131558513));
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        } else if (checkedId == 2131689928) {
            this.activity.mCouponCreate.use_direct = 2;
            this.activity.mUseConditionEt.setEnabled(true);
            this.activity.mUseConditionEt.setTextColor(this.activity.getResources().getColor(2131558605));
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        }
    }
}
