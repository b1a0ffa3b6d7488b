/*
 * Receives predicted cost and income figures from the scroll view and writes them into the
 * activity's two text views, styling only the cost.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity$5 implements CouponCreateScrollview.DataUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GuestSeekerCouponCreateActivity activity;

    GuestSeekerCouponCreateActivity$5(GuestSeekerCouponCreateActivity activity) {
        this.activity = activity;
    }

    public void updateData(int predictCost, int predictIncome) {
        if (PatchProxy.isSupport(new Object[]{new Integer(predictCost), new Integer(predictIncome)}, this, changeQuickRedirect, false, 9043, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(predictCost), new Integer(predictIncome)}, this, changeQuickRedirect, false, 9043, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        SpannableString value = new SpannableString("预计花费￥" + predictCost);
        // The prefix is five characters, so index 4 is the ￥ sign: for predictCost 120 the text is
        // "预计花费￥120", the yellow_js color covers "￥120" and the 1.5x size span from index 5 covers
        // only "120".
        value.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.yellow_js)), 4, value.length(), 33);
        value.setSpan(new RelativeSizeSpan(1.5f), 5, value.length(), 33);
        this.activity.mPredictCost.setText(value);
        // Income is set as plain text with no spans.
        this.activity.mPredictIncome.setText("带来收入￥" + predictIncome);
    }
}
