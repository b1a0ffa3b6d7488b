/*
 * Handles a day picked in the statement calendar. It closes the pop-up, stores the year, month and
 * day on TradeStatementActivity, reloads that day's statements, and updates the day string on the
 * title.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeStatementCalendarSelectedListener implements CalendarAdapter.OnCalendarSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeStatementActivity activity;

    TradeStatementCalendarSelectedListener(TradeStatementActivity tradeStatementActivity) {
        this.activity = tradeStatementActivity;
    }

    @Override // com.baidu.lbs.uilib.calendar.CalendarAdapter.OnCalendarSelectedListener
    public void onCalendarSelected(int year, int month, int day) {
        if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9853, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 9853, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Any title state set while the pop-up closes is overwritten by refreshUI at the end
            // of this branch.
            this.activity.dismissCalendarPopWindow();
            this.activity.mSelectedYear = year;
            this.activity.mSelectedMonth = month;
            this.activity.mSelectedDay = day;
            this.activity.getTradeStatement();
            // The selection must be stored before this line, since the start second is computed
            // from it and scaled back to milliseconds for CalendarInfo. refreshUI then shows the
            // new day string.
            this.activity.refreshCalendarInfo(this.activity.getSelectedStartTimeSecond() * 1000);
            this.activity.refreshUI();
        }
    }
}
