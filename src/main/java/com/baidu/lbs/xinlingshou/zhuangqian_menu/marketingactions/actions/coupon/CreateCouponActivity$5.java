/*
 * Date-picker listener for the coupon validity period. It closes the calendar window and stores
 * the chosen day as epoch milliseconds in start_time or end_time, depending on which field opened
 * the calendar. It then recomputes the suggestion and form state.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.GregorianCalendar;

public class CreateCouponActivity$5 implements CalendarAdapter.OnCalendarSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateCouponActivity activity;

    CreateCouponActivity$5(CreateCouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void onCalendarSelected(int year, int month, int day) {
        if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9259, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9259, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.activity.dismissCalendarWindow();
        // month arrives 1-based; GregorianCalendar expects 0-based
        if (this.activity.CALENDAR_START.equals(this.activity.mCurCalendar)) {
            // The stored value is midnight at the start of the chosen day in the default time
            // zone, so end_time also points to the beginning, not the end, of the selected day.
            this.activity.mCouponCreate.start_time = new GregorianCalendar(year, month - 1, day).getTimeInMillis();
        } else if (this.activity.CALENDAR_END.equals(this.activity.mCurCalendar)) {
            this.activity.mCouponCreate.end_time = new GregorianCalendar(year, month - 1, day).getTimeInMillis();
        }
        // If mCurCalendar matches neither constant, no time is changed, but both refresh calls
        // still run.
        this.activity.refreshSuggestInfo();
        this.activity.refreshCreateInfo();
    }
}
