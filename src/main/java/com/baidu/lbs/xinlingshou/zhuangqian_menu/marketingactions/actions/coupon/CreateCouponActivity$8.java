/*
 * Radio-group listener for fan_direct. Besides storing 1 or 2 on the coupon being created, it
 * toggles whether the gift amount field mCouponGiftEt can be edited and recolours its text. It
 * then refreshes the suggestion and the form.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$8 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$8(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9262, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 9262, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
        } else if (checkedId == 2131689920) {
            // With fan_direct 1 the gift field is disabled and given one colour resource; with 2
            // it is enabled and given the other, so the text colour tracks the enabled state. A
            // checked id matching neither button changes nothing.
            this.activity.mCouponCreate.fan_direct = 1;
            this.activity.mCouponGiftEt.setEnabled(false);
            this.activity.mCouponGiftEt.setTextColor(this.activity.getResources().getColor(2131558513));
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        } else if (checkedId == 2131689921) {
            this.activity.mCouponCreate.fan_direct = 2;
            this.activity.mCouponGiftEt.setEnabled(true);
            this.activity.mCouponGiftEt.setTextColor(this.activity.getResources().getColor(2131558605));
            this.activity.refreshSuggestInfo();
            this.activity.refreshCreateInfo();
        }
    }
}
