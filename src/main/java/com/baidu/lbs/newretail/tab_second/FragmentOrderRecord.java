/*
 * Runs the order-record tab screen: it inflates a layout holding a title bar and a
 * ViewOrderRecord, wires a PresenterOrderRecord to that view, and feeds the presenter the selected
 * day held in mCalendarInfo. The title bar shows that day as "month.day", and its left and right
 * actions open the booking-order and search screens. Tapping the title opens a CalendarPopWindow
 * whose enabled range comes from the shop's or the supplier's history-order section. A pick there
 * either opens the history-order screen or replaces the day and reloads. onResume re-sends the
 * current day to the presenter, and onSelect first resets it to today. Every method except setTab
 * first lets PatchProxy dispatch to a replacement and skips its own body when one is taken.
 */
package com.baidu.lbs.newretail.tab_second;
import com.baidu.lbs.uilib.calendar.CalendarAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.BookingOrderActivity;
import com.baidu.lbs.newretail.tab_second.presenter.PresenterOrderRecord;
import com.baidu.lbs.newretail.tab_second.view.ViewOrderRecord;
import com.baidu.lbs.uilib.calendar.CalendarAdapter.OnCalendarSelectedListener;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.ordermanage_menu.SearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Date;

public class FragmentOrderRecord extends BaseFragment {
    /**
     * Shared by all instances and passed to every PatchProxy check, together with a number
     * distinct to each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context from DuApp, not the hosting activity; it is used for intents, the
     * calendar window, toasts and dp conversion, and stays null until onCreateView runs.
     */
    Context mContext;
    private TitleTopView mTitleTopView;

    private ViewOrderRecord mViewOrderRecord;
    private PresenterOrderRecord mPresenter;
    private CalendarPopWindow mCalendarWindow;
    /**
     * The day the list is shown for; it starts as today and is swapped for a new object, never
     * edited in place, whenever a different day is accepted.
     */
    CalendarInfo mCalendarInfo;
    private int mTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 4695, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 4695, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Must be set before refreshTitle runs on resume, since refreshTitle converts the title
        // drawable size with it.
        mContext = DuApp.getAppContext();
        // Stored in the inherited mContentView, which initView searches for the title bar and the
        // list view.
        mContentView = inflater.inflate(2130903320, container, false);
        init();
        return mContentView;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4696, new Class[0], Void.TYPE);
        } else {
            // initView has to come first, because setting the tab and building the presenter both
            // use mViewOrderRecord.
            initView();
            initCalendarInfo();
            // The tab asked for before the view existed is picked before the presenter loads it.
            this.mViewOrderRecord.setTab(this.mTab);
            initPresenter();
        }
    }

    /**
     * Picks the order-record tab (0 to 3); before the view exists it is kept for init.
     */
    public void setTab(int tab) {
        this.mTab = tab;
        // While isInited is false only mTab changes, and init hands it to the view once the view
        // exists.
        if (isInited()) {
            this.mViewOrderRecord.setTab(tab);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4697, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4697, new Class[0], Void.TYPE);
        } else {
            this.mTitleTopView = (TitleTopView) this.mContentView.findViewById(2131689817);
            this.mTitleTopView.hideDividerView();
            this.mViewOrderRecord = (ViewOrderRecord) this.mContentView.findViewById(2131690050);
        }
    }

    private void initCalendarInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4698, new Class[0], Void.TYPE);
            return;
        }
        // All three parts come from one timestamp, so the date cannot roll over between the year,
        // month and day reads.
        long currentTimeMillis = System.currentTimeMillis();
        int msTimeYear = Util.getMsTimeYear(currentTimeMillis);
        int msTimeMonth = Util.getMsTimeMonth(currentTimeMillis);
        int msTimeDay = Util.getMsTimeDay(currentTimeMillis);
        // A new object replaces any earlier pick, so onSelect always brings the list back to
        // today.
        this.mCalendarInfo = new CalendarInfo();
        this.mCalendarInfo.year = msTimeYear;
        this.mCalendarInfo.month = msTimeMonth;
        this.mCalendarInfo.day = msTimeDay;
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4699, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4699, new Class[0], Void.TYPE);
            return;
        }
        // Built only once per fragment, so a later init reuses it; setPresenter still runs each
        // time to attach it to the current view.
        if (this.mPresenter == null) {
            this.mPresenter = new PresenterOrderRecord(this.mViewOrderRecord);
        }
        this.mViewOrderRecord.setPresenter(this.mPresenter);
    }

    final void updatePresenterTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE);
        } else {
            // Hands the presenter the current day; calling this before initPresenter throws
            // NullPointerException, as mPresenter is still unset.
            this.mPresenter.setTime(this.mCalendarInfo);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4701, new Class[0], Void.TYPE);
            return;
        }
        // Each resume re-sends the same day to the presenter and rebuilds the title bar along with
        // its listeners.
        super.onResume();
        refreshView();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4702, new Class[0], Void.TYPE);
        } else {
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4703, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4703, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Relies on onCreateView having run, since mPresenter is only created from there.
        this.mPresenter.destroy();
    }

    @Override
    public void onSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], Void.TYPE);
            return;
        }
        super.onSelect();
        // Selecting the tab before its view exists does nothing; the defaults from init then
        // apply.
        if (isInited()) {
            // Re-selecting the tab discards any earlier pick and shows today again, after the view
            // has been reset.
            initCalendarInfo();
            this.mViewOrderRecord.reset();
            refreshView();
            ShopInfoDetailManager.refreshShopOrSupplierData();
        }
    }

    private void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4705, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4705, new Class[0], Void.TYPE);
        } else {
            // The presenter gets the day before the title is redrawn; both read mCalendarInfo.
            updatePresenterTime();
            refreshTitle();
        }
    }

    final void refreshTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE);
            return;
        }
        // Each call installs new listeners, because this runs on every resume and after every
        // accepted pick.
        this.mTitleTopView.setLeftText(ResUtil.getStringRes(2131231590));
        this.mTitleTopView.setLeftTextColor(ResUtil.getColor(2131558558));
        this.mTitleTopView.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4691, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4691, new Class[]{View.class}, Void.TYPE);
                } else {
                    startActivity(new Intent(FragmentOrderRecord.this.mContext, BookingOrderActivity.class));
                }
            }
        });
        this.mTitleTopView.setRightImageRes(2130838058);
        this.mTitleTopView.setOnRightClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4692, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4692, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(FragmentOrderRecord.this.mContext, SearchActivity.class);
                // Search starts from the currently selected day, passed under the
                // key_calendar_info extra.
                intent.putExtra("key_calendar_info", FragmentOrderRecord.this.mCalendarInfo);
                FragmentOrderRecord.this.startActivity(intent);
            }
        });
        // The title reads month.day with no padding, so month 3 and day 7 give "3.7"; tapping it
        // opens the calendar.
        this.mTitleTopView.getTitle().setText(String.format("%s.%s", new Object[]{Integer.valueOf(this.mCalendarInfo.month), Integer.valueOf(this.mCalendarInfo.day)}));
        Drawable arrayDrawable = getResources().getDrawable(2130838035);
        // The arrow drawable is drawn 12 dp square, converted to pixels with Util.dip2px.
        this.mTitleTopView.setTitleDrawableWithSize(arrayDrawable, Util.dip2px(this.mContext, 12.0f), Util.dip2px(this.mContext, 12.0f));
        this.mTitleTopView.getTitle().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4693, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4693, new Class[]{View.class}, Void.TYPE);
                } else {
                    showMyCalendarView();
                }
            }
        });
    }

    final void showMyCalendarView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4707, new Class[0], Void.TYPE);
            return;
        }
        // Any window already showing is closed before it is reconfigured and shown again.
        dismissCalendarView();
        // Created once, anchored to the title bar, and reused; the range, selection and listener
        // are set again on every open.
        if (this.mCalendarWindow == null) {
            this.mCalendarWindow = new CalendarPopWindow(this.mContext, this.mTitleTopView);
        }
        // The range and create type are read once per open and captured by the listener below, so
        // later data changes only affect the next open.
        final long[] startEndTime = getStartEndTime();
        final int createType = getCreateType();
        // With create type 1 the window allows exactly the history range; otherwise it runs from
        // the range start up to today. For example, with a range S to E ending before today and a
        // type other than 1, every day from S to today is enabled, and picks after E are treated
        // as ordinary days.
        if (createType == 1) {
            this.mCalendarWindow.setEnableDateBucket(startEndTime[0], startEndTime[1]);
        } else {
            this.mCalendarWindow.setEnableDateBucket(startEndTime[0], Util.getCurDayStartTime());
        }
        // Preselects the day currently shown.
        this.mCalendarWindow.setSelectedDate(this.mCalendarInfo.year, this.mCalendarInfo.month, this.mCalendarInfo.day);
        this.mCalendarWindow.setOnCalendarSelectedListener(new CalendarAdapter.OnCalendarSelectedListener() {
            public void onCalendarSelected(int year, int month, int day) {
                if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 4694, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 4694, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A new object is built so mCalendarInfo stays untouched unless the pick is
                // accepted.
                CalendarInfo calendarInfo = new CalendarInfo();
                calendarInfo.year = year;
                calendarInfo.month = month;
                calendarInfo.day = day;
                // Days up to the end of the history range open the history order screen
                if (createType != 1 && calendarInfo.getTimeMs() <= get0Hour(startEndTime[1])) {
                    // The history screen opens only when the shop's history section has a nonzero
                    // create_type; otherwise a toast is shown. In both cases the window stays open
                    // and the current day is kept.
                    ShopInfoDetail shopInfo = ShopInfoDetailManager.getInstance().getShopInfoDetail();
                    if (shopInfo != null && shopInfo.shopTrade != null && shopInfo.shopTrade.historyOrderSection != null && shopInfo.shopTrade.historyOrderSection.create_type != 0) {
                        ActivityHisOrder.showHistoryOrder(FragmentOrderRecord.this.mContext, calendarInfo);
                    } else {
                        Toast.makeText(FragmentOrderRecord.this.mContext, "商户信息获取失败，请退出重进", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Picks after the history range, or any pick when the type is 1, close the
                    // window; a day that CalendarInfo.equals finds equal to the current one skips
                    // the refresh.
                    dismissCalendarView();
                    if (!calendarInfo.equals(FragmentOrderRecord.this.mCalendarInfo)) {
                        FragmentOrderRecord.this.mCalendarInfo = calendarInfo;
                        refreshTitle();
                        updatePresenterTime();
                    }
                }
            }
        });
        this.mCalendarWindow.show();
    }

    /**
     * Suppliers read the supplier's history section and other logins read the shop's; missing info
     * at any level gives 0, which the calendar handles like every type other than 1.
     */
    private int getCreateType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4708, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4708, new Class[0], Integer.TYPE)).intValue();
        }
        if (!LoginManager.getInstance().isSupplier()) {
            ShopInfoDetail shopInfo = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (shopInfo == null || shopInfo.shopTrade == null || shopInfo.shopTrade.historyOrderSection == null) {
                return 0;
            }
            return shopInfo.shopTrade.historyOrderSection.create_type;
        }
        SupplierInfo supplierInfo = SupplierInfoManager.getInstance().getSupplierInfo();
        if (supplierInfo == null || supplierInfo.historyOrderSection == null) {
            return 0;
        }
        return supplierInfo.historyOrderSection.create_type;
    }

    /**
     * Returns {start, end} in milliseconds for the calendar, read from the same section that
     * getCreateType uses.
     */
    private long[] getStartEndTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], long[].class)) {
            return (long[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], long[].class);
        }
        // Both stay 0 unless a value is parsed, which sends them to the defaults below.
        long start = 0;
        long end = 0;
        long[] startEndTime = new long[2];
        if (!LoginManager.getInstance().isSupplier()) {
            ShopInfoDetail shopInfo = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (!(shopInfo == null || shopInfo.shopTrade == null || shopInfo.shopTrade.historyOrderSection == null)) {
                if (shopInfo.shopTrade.historyOrderSection.start != null) {
                    // Section times are strings of seconds, so "1500" becomes 1500000 ms; a
                    // non-numeric string makes Long.parseLong throw NumberFormatException, which
                    // is not caught here.
                    start = Long.parseLong(shopInfo.shopTrade.historyOrderSection.start) * 1000;
                }
                if (shopInfo.shopTrade.historyOrderSection.end != null) {
                    end = Long.parseLong(shopInfo.shopTrade.historyOrderSection.end) * 1000;
                }
            }
        } else {
            SupplierInfo supplierInfo = SupplierInfoManager.getInstance().getSupplierInfo();
            if (!(supplierInfo == null || supplierInfo.historyOrderSection == null)) {
                if (supplierInfo.historyOrderSection.start != null) {
                    start = Long.parseLong(supplierInfo.historyOrderSection.start) * 1000;
                }
                if (supplierInfo.historyOrderSection.end != null) {
                    end = Long.parseLong(supplierInfo.historyOrderSection.end) * 1000;
                }
            }
        }
        // A missing or non-positive start falls back to now minus 365 days, and a missing or
        // non-positive end falls back to Util.getCurDayStartTime().
        if (start <= 0) {
            start = getLastYearToday();
        }
        startEndTime[0] = start;
        if (end <= 0) {
            end = Util.getCurDayStartTime();
        }
        startEndTime[1] = end;
        return startEndTime;
    }

    /**
     * Returns ms with fields 11, 12 and 13 (HOUR_OF_DAY, MINUTE and SECOND) set to 0 in the
     * device's default time zone, so the hour, minute and second of that day become zero.
     */
    public long get0Hour(long ms) {
        if (PatchProxy.isSupport(new Object[]{new Long(ms)}, this, changeQuickRedirect, false, 4710, new Class[]{Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(ms)}, this, changeQuickRedirect, false, 4710, new Class[]{Long.TYPE}, Long.TYPE)).longValue();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ms));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Subtracts a fixed 31536000000 ms, which is 365 × 86400000, from now; the result keeps the
     * current time of day and lies 365 days back rather than one calendar year.
     */
    public long getLastYearToday() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4711, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4711, new Class[0], Long.TYPE)).longValue();
        }
        return Calendar.getInstance().getTimeInMillis() - 31536000000L;
    }

    /**
     * Does nothing when no window has been created yet.
     */
    final void dismissCalendarView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4712, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4712, new Class[0], Void.TYPE);
        } else if (this.mCalendarWindow != null) {
            this.mCalendarWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4713, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4713, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }
}
