/*
 * Handles a date picked in the calendar pop-up of TradeHisActivity. It closes the pop-up and
 * stores the year, month and day in the activity's package-visible fields. It then refreshes the
 * title date, the title text and the list, in that order. The fields must be set first, because
 * getSelectedStartTimeSecond and getTradeHis read them.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisActivity$2 implements CalendarAdapter.OnCalendarSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeHisActivity activity;

    TradeHisActivity$2(final TradeHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarSelected(final int selectedYear, final int selectedMonth, final int selectedDay) {
        // A registered replacement for this method runs instead of the body when PatchProxy
        // reports one.
        if (PatchProxy.isSupport(new Object[] { new Integer(selectedYear), new Integer(selectedMonth), new Integer(
                selectedDay) }, this,
                TradeHisActivity$2.changeQuickRedirect, false, 9823, new Class[] {
                        Integer.TYPE, Integer.TYPE, Integer.TYPE },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                            new Integer(selectedYear), new Integer(
                    selectedMonth), new Integer(selectedDay)
            }, this, TradeHisActivity$2.changeQuickRedirect,
                    false, 9823, new Class[] {
                            Integer.TYPE, Integer.TYPE,
                            Integer.TYPE },
                    Void.TYPE);
            return;
        }
        // If the pop-up's dismiss listener fires here, it redraws the title from the old
        // mCalendarInfo; refreshUI below then replaces that with the new date.
        this.activity.dismissCalendarPopWindow();
        this.activity.mSelectedYear = selectedYear;
        this.activity.mSelectedMonth = selectedMonth;
        this.activity.mSelectedDay = selectedDay;
        // The start of the picked day in seconds is turned back into milliseconds, so 1700000000 s
        // becomes 1700000000000 ms before the CalendarInfo is rebuilt.
        this.activity.refreshCalendarInfo(this.activity.getSelectedStartTimeSecond() * 1000L);
        this.activity.refreshUI();
        // Reloads the list for the new day, using the fields stored above.
        this.activity.getTradeHis();
    }
}
