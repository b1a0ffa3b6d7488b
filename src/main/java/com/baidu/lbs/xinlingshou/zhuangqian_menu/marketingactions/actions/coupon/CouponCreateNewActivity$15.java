/*
 * Click listener that shows the suggested value for a limit field. It keeps the suggestion item it
 * was built with and builds the message from that item's use_rule.suggest_price when clicked.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;

import com.baidu.lbs.net.type.CouponSuggest;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponCreateNewActivity$15 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every click rather than copied, so the text follows whatever this object holds at
     * click time.
     */
    final CouponSuggest.LimitTipList limitTipList;
    final CouponCreateNewActivity activity;

    CouponCreateNewActivity$15(CouponCreateNewActivity couponCreateNewActivity, CouponSuggest.LimitTipList limitTipList) {
        this.activity = couponCreateNewActivity;
        this.limitTipList = limitTipList;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9150, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9150, new Class[]{View.class}, Void.TYPE);
        } else {
            // The text reads "Suggested value N yuan (suggested value = average order price ×
            // 1.2)"; with suggest_price 30 it shows "建议值30元…".
            AlertMessage.show("建议值" + this.limitTipList.use_rule.suggest_price + "元（建议值=客单价X1.2）");
        }
    }
}
