/*
 * Shared click listener for the coupon creation form. It hides the soft keyboard, then compares
 * the clicked view by identity against the activity's fields. Depending on the match, it opens a
 * calendar, page or popup, or runs the save check.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.View;
import android.widget.Toast;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$3(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9257, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9257, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Util.dismissInputMethod(v);
        // The start and end fields share one calendar window. mCurCalendar is set before
        // showCalendarWindow so the date-selection listener can tell whether to fill start_time or
        // end_time.
        if (v == this.activity.mCouponStartTime) {
            this.activity.mCurCalendar = this.activity.CALENDAR_START;
            this.activity.showCalendarWindow();
        } else if (v == this.activity.mCouponEndTime) {
            this.activity.mCurCalendar = this.activity.CALENDAR_END;
            this.activity.showCalendarWindow();
        } else if (v == this.activity.mCouponProtocal) {
            this.activity.startCouponProtocalActivity();
        } else if (v == this.activity.mJoinShop) {
            this.activity.startSelectJoinShopActivityForResult();
        } else if (v == this.activity.mGetCouponRule) {
            // The get-rule popup opens only when activity_type is 1; for any other type this click
            // does nothing.
            if (1 == this.activity.mCouponCreate.activity_type) {
                this.activity.showGetCouponRuleWindow();
            }
        } else if (v == this.activity.mSave) {
            this.activity.checkEnter();
        } else if (v == this.activity.mShareOrNotWithOtherAct) {
            // When is_support_conflict_coupoon is 0, a short toast with a string resource is shown
            // and the share popup is not opened.
            if (this.activity.mCouponCreate.is_support_conflict_coupoon == 0) {
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131230965), 0).show();
                return;
            }
            this.activity.showShareOrNotPopWindow();
        }
    }
}
