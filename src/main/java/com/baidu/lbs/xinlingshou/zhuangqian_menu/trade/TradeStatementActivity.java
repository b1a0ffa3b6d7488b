/*
 * Lists trade statements for one day, today by default, and lets the user pick another day from a
 * calendar pop-up opened by the title's right button. The chosen day is kept in mSelectedYear,
 * mSelectedMonth and mSelectedDay; all three at zero means nothing has been picked. Those fields
 * become a start and end second that TradeStatementListView loads. Three listener objects keep a
 * reference to this activity and call its package-private methods: one stores a picked day and
 * reloads, one restores the title button when the pop-up closes, and one opens the detail screen
 * for a tapped statement.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.type.TradeStatement;
import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.list.TradeStatementListView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class TradeStatementActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Day shown on the title's right button. It must be set before setTitleTopSearch or refreshUI
     * read it.
     */
    private CalendarInfo mCalendarInfo;
    /**
     * Built in initCalendar, which completeTitleView calls. onRightClick and onBackPressed both
     * expect it to be non-null.
     */
    private CalendarPopWindow mCalendarPopWindow;
    private TradeStatementListView mListView;
    private AdapterView.OnItemClickListener mOnItemClickListener = new TradeStatementItemClickListener(this);
    private CalendarAdapter.OnCalendarSelectedListener mOnCalendarSelectedListener = new TradeStatementCalendarSelectedListener(this);
    private PopupWindow.OnDismissListener mOnDismissListener = new TradeStatementDismissListener(this);
    /**
     * Written by TradeStatementCalendarSelectedListener. The month is 1-based, and all three
     * fields at zero stand for today.
     */
    int mSelectedDay;
    int mSelectedMonth;
    int mSelectedYear;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9855, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 9855, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // getTradeStatement uses mListView, which only createContentView assigns, so that method
        // must have run before this point.
        getTradeStatement();
        this.mListView.getListView().setOnItemClickListener(this.mOnItemClickListener);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9856, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9856, new Class[0], View.class);
        }
        this.mListView = new TradeStatementListView(this);
        return this.mListView;
    }

    @Override
    public String getMidText() {
        // Returns no text. completeTitleView sets the middle text from R.string.trade_statement
        // instead.
        return null;
    }

    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], Void.TYPE);
            return;
        }
        super.completeTitleView();
        this.mTitle.setMidText(R.string.trade_statement);
        // mCalendarInfo has to exist before setTitleTopSearch reads its day string, so it is built
        // first.
        refreshCalendarInfo(System.currentTimeMillis());
        setTitleTopSearch();
        initCalendar();
    }

    @Override // com.baidu.lbs.xinlingshou.base.BaseTitleActivity
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Void.TYPE);
        } else if (this.mCalendarPopWindow.isShowing()) {
            dismissCalendarPopWindow();
        } else {
            showCalendarPopWindow();
        }
    }

    private void initCalendar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9859, new Class[0], Void.TYPE);
            return;
        }
        this.mCalendarPopWindow = new CalendarPopWindow(this, this.mTitle);
        // The selectable range is limited by two bounds, the second being the current day's start
        // from Util.getCurDayStartTime().
        this.mCalendarPopWindow.setEnableDateBucket(-1L, Util.getCurDayStartTime());
        // Closing the pop-up this way runs TradeStatementDismissListener, which puts the calendar
        // icon and day string back on the title.
        this.mCalendarPopWindow.setOnDismissListener(this.mOnDismissListener);
        this.mCalendarPopWindow.setOnCalendarSelectedListener(this.mOnCalendarSelectedListener);
    }

    final void getTradeStatement() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9860, new Class[0], Void.TYPE);
            return;
        }
        // Both bounds come from the same selection, so each reload covers a single day.
        this.mListView.setTime(getSelectedStartTimeSecond(), getSelectedEndTimeSecond());
        this.mListView.refreshData();
    }

    final void startTradeStatementDetailActivity(TradeStatement tradeStatement) {
        if (PatchProxy.isSupport(new Object[]{tradeStatement}, this, changeQuickRedirect, false, 9861, new Class[]{TradeStatement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tradeStatement}, this, changeQuickRedirect, false, 9861, new Class[]{TradeStatement.class}, Void.TYPE);
            return;
        }
        // Statements without an id open nothing, so the detail screen never gets an empty key.
        if (tradeStatement != null && !TextUtils.isEmpty(tradeStatement.statement_id)) {
            Intent intent = new Intent();
            intent.setClass(this, TradeStatementDetailActivity.class);
            intent.putExtra(Constant.KEY_STATEMENT_ID, tradeStatement.statement_id);
            intent.putExtra(Constant.KEY_DATE, tradeStatement.state_time);
            startActivity(intent);
        }
    }

    private void showCalendarPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9862, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9862, new Class[0], Void.TYPE);
            return;
        }
        // The cancel state is set only after show, so it is what the title keeps once the pop-up
        // is open.
        dismissCalendarPopWindow();
        this.mCalendarPopWindow.show();
        setTitleTopCancel();
    }

    final void dismissCalendarPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9863, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9863, new Class[0], Void.TYPE);
        } else {
            this.mCalendarPopWindow.dismiss();
        }
    }

    /**
     * Returns the start of the selected day in epoch seconds.
     */
    final long getSelectedStartTimeSecond() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9864, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9864, new Class[0], Long.TYPE)).longValue();
        }
        // Calendar.MONTH counts from 0, so a picked month of 5 is stored as 4. The time of day is
        // then zeroed, and dividing by 1000 drops the leftover milliseconds.
        Calendar instance = Calendar.getInstance();
        // With nothing picked yet, the range starts at 00:00:00 today.
        if (!(this.mSelectedYear == 0 && this.mSelectedMonth == 0 && this.mSelectedDay == 0)) {
            instance.set(Calendar.YEAR, this.mSelectedYear);
            instance.set(Calendar.MONTH, this.mSelectedMonth - 1);
            instance.set(Calendar.DAY_OF_MONTH, this.mSelectedDay);
        }
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        return instance.getTimeInMillis() / 1000;
    }

    private long getSelectedEndTimeSecond() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9865, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9865, new Class[0], Long.TYPE)).longValue();
        }
        // With no day picked, the range ends at 23:59:59 today. On a normal day that is 86399
        // seconds after getSelectedStartTimeSecond.
        if (this.mSelectedYear == 0 && this.mSelectedMonth == 0 && this.mSelectedDay == 0) {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 23);
            instance.set(Calendar.MINUTE, 59);
            instance.set(Calendar.SECOND, 59);
            return instance.getTimeInMillis() / 1000;
        }
        // The picked day gets the same 1-based month shift as the start time and is then moved to
        // its last second.
        Calendar instance2 = Calendar.getInstance();
        instance2.set(Calendar.YEAR, this.mSelectedYear);
        instance2.set(Calendar.MONTH, this.mSelectedMonth - 1);
        instance2.set(Calendar.DAY_OF_MONTH, this.mSelectedDay);
        instance2.set(Calendar.HOUR_OF_DAY, 23);
        instance2.set(Calendar.MINUTE, 59);
        instance2.set(Calendar.SECOND, 59);
        return instance2.getTimeInMillis() / 1000;
    }

    final void refreshCalendarInfo(long timeMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeMillis)}, this, changeQuickRedirect, false, 9866, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeMillis)}, this, changeQuickRedirect, false, 9866, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // timeMillis is in milliseconds; the calendar listener passes the selected start second
        // times 1000. A new CalendarInfo replaces the old one each time.
        int msTimeDay = Util.getMsTimeDay(timeMillis);
        int msTimeMonth = Util.getMsTimeMonth(timeMillis);
        int msTimeYear = Util.getMsTimeYear(timeMillis);
        this.mCalendarInfo = new CalendarInfo();
        this.mCalendarInfo.day = msTimeDay;
        this.mCalendarInfo.month = msTimeMonth;
        this.mCalendarInfo.year = msTimeYear;
    }

    final void refreshUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9867, new Class[0], Void.TYPE);
        } else {
            // Only the right text is changed here. The button background stays as the dismiss
            // listener left it.
            this.mTitle.setRightText(this.mCalendarInfo.buildDayStr());
        }
    }

    final void setTitleTopSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9868, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9868, new Class[0], Void.TYPE);
            return;
        }
        // Idle state of the right button: the calendar icon plus the current day string, restored
        // each time the pop-up closes.
        this.mTitle.setRightTextBg(R.drawable.icon_calendar);
        this.mTitle.setRightText(this.mCalendarInfo.buildDayStr());
    }

    private void setTitleTopCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9869, new Class[0], Void.TYPE);
            return;
        }
        // While the pop-up is open, the button shows the pressed icon and the cancel label.
        this.mTitle.setRightTextBg(R.drawable.icon_calendar_press);
        this.mTitle.setRightText(R.string.cancel);
    }

    @Override // com.baidu.lbs.xinlingshou.base.BaseTitleActivity, android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9870, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9870, new Class[0], Void.TYPE);
        } else if (this.mCalendarPopWindow.isShowing()) {
            this.mCalendarPopWindow.dismiss();
        } else {
            finish();
        }
    }
}
