/*
 * Shows the trade history for one day and lets the user change the day through a calendar pop-up
 * opened by the title's right button. The chosen day lives in mSelectedYear, mSelectedMonth and
 * mSelectedDay. All three are zero until a date is picked, and then the range defaults to today.
 * mCalendarInfo holds the same day for the title text. On create, the list from createContentView
 * gets the row click listener, the calendar is built and getTradeHis loads the range; a pick goes
 * through the $2 listener, and a row tap opens TradeHisDetailActivity for that record.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.type.TradeHis;
import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.list.TradeHisListView;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class TradeHisActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced as a whole by refreshCalendarInfo; it stays null until initUI first calls that
     * method, and setTitleTopSearch and refreshUI read it.
     */
    private CalendarInfo mCalendarInfo;
    private CalendarPopWindow mCalendarPopWindow;
    /**
     * The picked day, with a 1-based month, written only by the calendar listener; the fields are
     * package-visible so that listener can set them, and 0/0/0 means no pick yet.
     */
    int mSelectedDay;
    int mSelectedMonth;
    int mSelectedYear;
    /**
     * Assigned only in createContentView; init and getTradeHis dereference it.
     */
    private TradeHisListView mTradeHisListView;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private CalendarAdapter.OnCalendarSelectedListener mOnCalendarSelectedListener;
    private PopupWindow.OnDismissListener mOnDismissListener;

    /**
     * The three listeners are built in the constructor, so they already exist when init and
     * initCalendar register them.
     */
    public TradeHisActivity() {
        this.mOnItemClickListener = new TradeHisActivity$1(this);
        this.mOnCalendarSelectedListener = new TradeHisActivity$2(this);
        this.mOnDismissListener = new TradeHisActivity$3(this);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // A registered replacement for this method runs instead of the body when PatchProxy
        // reports one; every method below starts with the same check.
        if (PatchProxy.isSupport(new Object[] { bundle }, this, changeQuickRedirect, false, 9825,
                new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bundle }, this, changeQuickRedirect, false,
                    9825, new Class[] { Bundle.class }, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // init uses mTradeHisListView, which only createContentView assigns, so it must run after
        // that view has been created.
        this.init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9826,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9826,
                    new Class[0], Void.TYPE);
            return;
        }
        this.initUI();
        // Row taps go to the $1 listener, which calls startTradeHisDetailActivity.
        this.mTradeHisListView.getListView().setOnItemClickListener(this.mOnItemClickListener);
        // The first load uses today's range, because no date has been picked yet.
        this.getTradeHis();
    }

    /**
     * Replaces mCalendarInfo with a new object holding the day, month and year that Util derives
     * from the given epoch milliseconds. Callers pass either the current time or the start of the
     * picked day. The title is not touched here; refreshUI or setTitleTopSearch show the new
     * value.
     */
    final void refreshCalendarInfo(final long timeMillis) {
        if (PatchProxy.isSupport(new Object[] { new Long(timeMillis) }, this, changeQuickRedirect, false,
                9827, new Class[] { Long.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Long(timeMillis) }, this, changeQuickRedirect,
                    false, 9827, new Class[] { Long.TYPE }, Void.TYPE);
            return;
        }
        final int msTimeDay = Util.getMsTimeDay(timeMillis);
        final int msTimeMonth = Util.getMsTimeMonth(timeMillis);
        final int msTimeYear = Util.getMsTimeYear(timeMillis);
        (this.mCalendarInfo = new CalendarInfo()).day = msTimeDay;
        this.mCalendarInfo.month = msTimeMonth;
        this.mCalendarInfo.year = msTimeYear;
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9828,
                new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    9828, new Class[0], View.class);
        }
        // The list view is kept in a field before it is returned as the page content, so init and
        // getTradeHis can reach it later.
        return this.mTradeHisListView = new TradeHisListView(this);
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9829,
                new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 9829, new Class[0], String.class);
        }
        // The page title is a fixed string resource.
        return this.getResources().getString(2131231794);
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9830,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9830,
                    new Class[0], Void.TYPE);
            return;
        }
        // The order matters: mCalendarInfo must be filled before setTitleTopSearch calls
        // buildDayStr on it, or that call would hit a null reference.
        this.initCalendar();
        this.refreshCalendarInfo(System.currentTimeMillis());
        this.setTitleTopSearch();
    }

    final void refreshUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9831,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9831,
                    new Class[0], Void.TYPE);
            return;
        }
        // Only the text changes; the background stays as setTitleTopSearch or setTitleTopCancel
        // last set it.
        this.mTitle.setRightText(this.mCalendarInfo.buildDayStr());
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9832,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9832,
                    new Class[0], Void.TYPE);
            return;
        }
        // The right button toggles the pop-up: it closes the pop-up when it is showing and opens
        // it otherwise.
        if (this.mCalendarPopWindow.isShowing()) {
            this.dismissCalendarPopWindow();
            return;
        }
        this.showCalendarPopWindow();
    }

    /**
     * Builds the pop-up anchored to mTitle and limits selectable dates with
     * setEnableDateBucket(-1, start of today). It then registers the dismiss listener, which
     * restores the title, and the selection listener, which reloads the list.
     */
    private void initCalendar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9833,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9833,
                    new Class[0], Void.TYPE);
            return;
        }
        (this.mCalendarPopWindow = new CalendarPopWindow(this, this.mTitle))
                .setEnableDateBucket(-1L, Util.getCurDayStartTime());
        this.mCalendarPopWindow.setOnDismissListener(this.mOnDismissListener);
        this.mCalendarPopWindow.setOnCalendarSelectedListener(this.mOnCalendarSelectedListener);
    }

    final void getTradeHis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9834,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9834,
                    new Class[0], Void.TYPE);
            return;
        }
        // The list gets the closed range from 00:00:00 to 23:59:59 of the selected day, in epoch
        // seconds, and is then told to reload.
        this.mTradeHisListView.setTime(this.getSelectedStartTimeSecond(),
                this.getSelectedEndTimeSecond());
        this.mTradeHisListView.refreshData();
    }

    final void startTradeHisDetailActivity(final TradeHis tradeHis) {
        if (PatchProxy.isSupport(new Object[] { tradeHis }, this, changeQuickRedirect, false, 9835,
                new Class[] { TradeHis.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { tradeHis }, this, changeQuickRedirect, false,
                    9835, new Class[] { TradeHis.class }, Void.TYPE);
            return;
        }
        // Rows with no record id are ignored. The id and the row's record_time go to the detail
        // screen, which reads them back in initReceivedData.
        if (tradeHis != null && !TextUtils.isEmpty(tradeHis.record_id)) {
            final Intent intent = new Intent();
            intent.setClass(this, TradeHisDetailActivity.class);
            intent.putExtra(Constant.KEY_RECORD_ID, tradeHis.record_id);
            intent.putExtra(Constant.KEY_DATE, tradeHis.record_time);
            this.startActivity(intent);
        }
    }

    private void showCalendarPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9836,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9836,
                    new Class[0], Void.TYPE);
            return;
        }
        // Dismissing first means show is never called on a pop-up that is already open; the title
        // then takes the cancel look until the dismiss listener restores it.
        this.dismissCalendarPopWindow();
        this.mCalendarPopWindow.show();
        this.setTitleTopCancel();
    }

    final void dismissCalendarPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9837,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9837,
                    new Class[0], Void.TYPE);
            return;
        }
        // The dismiss listener registered in initCalendar is what puts the title back.
        this.mCalendarPopWindow.dismiss();
    }

    /**
     * Start of the picked day in epoch seconds, using the device's default time zone.
     */
    final long getSelectedStartTimeSecond() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9838,
                new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    9838, new Class[0], Long.TYPE);
        }
        // A new Calendar starts at the current moment in the default time zone, so today's date is
        // kept when nothing has been picked.
        final Calendar instance = Calendar.getInstance();
        // With no date picked yet, the date stays today.
        if (this.mSelectedYear != 0 || this.mSelectedMonth != 0 || this.mSelectedDay != 0) {
            instance.set(Calendar.YEAR, this.mSelectedYear);
            // Calendar.MONTH counts from 0, so a stored month of 5 becomes 4.
            instance.set(Calendar.MONTH, this.mSelectedMonth - 1);
            instance.set(Calendar.DAY_OF_MONTH, this.mSelectedDay);
        }
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        // Milliseconds are left from the current time, but they are below 1000, so integer
        // division drops them; for example 1700000000123 ms becomes 1700000000 s.
        return instance.getTimeInMillis() / 1000L;
    }

    /**
     * Mirrors getSelectedStartTimeSecond but sets 23:59:59, which gives the last whole second of
     * the same day; on a day without a clock change the range spans 86399 seconds.
     */
    private long getSelectedEndTimeSecond() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9839,
                new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    9839, new Class[0], Long.TYPE);
        }
        // No date picked yet: end of today
        if (this.mSelectedYear == 0 && this.mSelectedMonth == 0 && this.mSelectedDay == 0) {
            final Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 23);
            instance.set(Calendar.MINUTE, 59);
            instance.set(Calendar.SECOND, 59);
            return instance.getTimeInMillis() / 1000L;
        }
        // A picked date sets the year, the 0-based month (picked month minus 1) and the day before
        // moving to the last second.
        final Calendar instance2 = Calendar.getInstance();
        instance2.set(Calendar.YEAR, this.mSelectedYear);
        instance2.set(Calendar.MONTH, this.mSelectedMonth - 1);
        instance2.set(Calendar.DAY_OF_MONTH, this.mSelectedDay);
        instance2.set(Calendar.HOUR_OF_DAY, 23);
        instance2.set(Calendar.MINUTE, 59);
        instance2.set(Calendar.SECOND, 59);
        return instance2.getTimeInMillis() / 1000L;
    }

    final void setTitleTopSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9840,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9840,
                    new Class[0], Void.TYPE);
            return;
        }
        // Shows the date look: the background for the closed state plus the current day string
        // from mCalendarInfo.
        this.mTitle.setRightTextBg(2130837779);
        this.mTitle.setRightText(this.mCalendarInfo.buildDayStr());
    }

    private void setTitleTopCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9841,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9841,
                    new Class[0], Void.TYPE);
            return;
        }
        // While the pop-up is open, the button shows a fixed string resource instead of the date.
        this.mTitle.setRightTextBg(2130838436);
        this.mTitle.setRightText(2131230906);
    }
}
