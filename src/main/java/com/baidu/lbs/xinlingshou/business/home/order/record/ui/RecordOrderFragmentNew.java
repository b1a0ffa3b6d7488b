/*
 * Runs an order-record screen: a two-page pager that cannot be swiped, tied to a tab strip, with a
 * title bar for scanning, searching and two ways of choosing a date. The current date filter lives
 * in the shared info object and the is7daySelected flag. Both date pickers write to that state and
 * then call refreshData, which asks the visible child page to reload, and the search button
 * forwards the state. onCreateView registers the connectivity receiver, builds the pager in
 * initView, and only then restores the page index. onDestroyView unregisters the receiver, and
 * each onSelect after setup resets the filter to the seven-day default.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.activity.ClaimCenterActivity;
import com.baidu.lbs.xinlingshou.business.common.search.SearchForActivity;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.PagerAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar.CalendarPopupWindow;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.OrderRecordTitleView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.TimeUtils;
import com.valravel.ebai.widget.calendar.CalendarAdapter;
import com.valravel.ebai.widget.calendar.CalendarPopWindow;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class RecordOrderFragmentNew extends BaseFragment implements View.OnClickListener, CalendarPopupWindow.OnSelectDayListener {

    /**
     * Key for the current page index; onSaveInstanceState writes it with the same literal, and
     * onCreateView reads it back through this constant.
     */
    private static final String FRAGMENT_SAVE_INDEX = "save_index";

    private TextView tvClaim;

    private OrderRecordTitleView mTitleTopView;

    private TabLayout tabLayout;

    private ScrollViewPager mViewPager;

    private CalendarPopWindow mCalendarWindow;

    private com.baidu.lbs.xinlingshou.business.home.order.record.adapter.PagerAdapter mAdapter;

    /**
     * Index of the shown pager page. It is kept in step by onPageSelected and showView, and
     * refreshData uses it to choose which child page to reload.
     */
    private int curIndex = 0;
    /**
     * Holds the chosen date filter for the whole fragment. It is reset for the seven-day view,
     * updated by both pickers, and returned by getCalendarInfo as this same instance.
     */
    private final CalendarMo info = new CalendarMo();

    /**
     * While true, closing the month calendar without a pick puts back the seven-day default.
     */
    private boolean isFirstChoose = true;
    /**
     * Built anew each time the mid-left title view is tapped, and dismissed by the confirm handler
     * in onClickListener.
     */
    private CalendarPopupWindow takePhotoPopWin;

    private View netStatus;
    private boolean is7daySelected;
    /**
     * Tab labels; initView applies them by position, so they must match the order of the adapter's
     * pages.
     */
    private List<String> tabs = new ArrayList<String>(Arrays.asList("已完成", "已取消"));
    /**
     * Values from the last onSelectDay call. They are passed into the next CalendarPopupWindow so
     * it reopens with the earlier choice. They do not change the filter until the confirm button
     * is pressed.
     */
    private int mLastMon;
    private int mLastDay;
    private String mYear;
    private String mMonth;
    private String mDay;
    private int mPosition = 4;
    boolean isSevenSelect = true;
    boolean isSevenHidden = false;

    private View mVTipsSelfPickUp;
    private View mIvTipsSelfPickUp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.fragment_order_record_new, container, false);
        tvClaim = mContentView.findViewById(R.id.tv_claim);
        mTitleTopView = (OrderRecordTitleView) mContentView.findViewById(R.id.title_top_view);
        mVTipsSelfPickUp = mContentView.findViewById(R.id.ll_tips_self_pick_up);
        mIvTipsSelfPickUp = mContentView.findViewById(R.id.iv_tips_self_pick_up);

        tabLayout = (TabLayout) mContentView.findViewById(R.id.tab_layout);
        netStatus = mContentView.findViewById(R.id.fl_net);
        mTitleTopView.setRightImageRes(R.drawable.ic_search);
        mViewPager = (ScrollViewPager) mContentView.findViewById(R.id.vp);

        mTitleTopView.hideDividerView();
        mTitleTopView.setTitleRight("选择日期");
        mTitleTopView.getMidLeftView().setSelected(true);
        is7daySelected = true;

        mTitleTopView.setLeftText("扫码取货");
        mTitleTopView.setLeftImageRes(R.drawable.icon_scan);  //设置点击事件
        mTitleTopView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "Sweepthecode", "a2f0g.13061215");
                GlobalEvent.checkoutOrder(2);
            }
        });
        mTitleTopView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "search", "a2f0g.13061215");
                if (is7daySelected) {
                    Intent intent = new Intent(getActivity(), SearchForActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SearchForActivity.class);
                    intent.putExtra("key_calendar_info", info);
                    startActivity(intent);
                }
            }
        });
        mTitleTopView.setOnMidLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.sendControlEventInPage("Page_OrderHistoryFragment", "TimeSwitch", "a2f0g.b87643034");
                // A new window is created on every tap and seeded with the choice stored by
                // onSelectDay, including mPosition, which starts at 4.
                takePhotoPopWin = new CalendarPopupWindow(getContext(), onClickListener, mLastMon, mLastDay, isSevenSelect, isSevenHidden, mPosition);
                takePhotoPopWin.showAtLocation(mTitleTopView, Gravity.CENTER, 0, 0);
                takePhotoPopWin.setOnSelectDayListener(new CalendarPopupWindow.OnSelectDayListener() {
                    @Override
                    public void onSelectDay(int mLastMon, int mLastDay, String mYear, String mMonth2, String
                            mDay2, boolean isSevenSelect2, int mPosition2) {
                        // The callback's parameters share the fields' names, so they are forwarded
                        // to the fragment's onSelectDay, which copies them into the fields.
                        RecordOrderFragmentNew.this.onSelectDay(mLastMon, mLastDay, mYear, mMonth2, mDay2, isSevenSelect2, mPosition2);

                    }
                });

            }
        });
        mTitleTopView.setOnMidRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is7daySelected = false;
                mTitleTopView.getMidLeftView().setSelected(false);
                mTitleTopView.getMidRightView().setSelected(true);
                showMyCalendarView();
                UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "ChooseDate", "a2f0g.13061215");
            }
        });

        // Turns off swiping, so pages change only through the tabs or showView.
        mViewPager.setScrollble(false);
        mViewPager.setOffscreenPageLimit(1);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver call in onDestroyView; every view that is created
        // registers once and unregisters once.
        getContext().registerReceiver(mReceiver, mFilter);
        initView();
        // Runs after initView, because showView only moves the pager once it has an adapter. An
        // index stored by showView before the view existed is applied here, unless saved state
        // overrides it.
        curIndex = savedInstanceState == null ? curIndex : savedInstanceState.getInt(FRAGMENT_SAVE_INDEX);
        showView(curIndex);

        tvClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClaimCenterActivity.class);
                startActivity(intent);
                UTUtil.sendControlEventInPage("Page_OrderRecordDone", "ClickClaim", "a2f0g.13061224");
            }
        });

        return mContentView;
    }

    private void initView() {
        // The tip view is shown and its close handler is only attached while the stored flag is
        // 0. Tapping the close view writes 1, which hides the tip from then on.
        int selfPickUpVisibilityTag = SettingsManager.getInstance().getInt("show_self_pick_up_tips", 0);
        // Checking the stored flag again each time the view is built keeps the tip hidden for good
        // once it has been closed.
        mVTipsSelfPickUp.setVisibility(selfPickUpVisibilityTag == 0 ? View.VISIBLE : View.GONE);
        if (selfPickUpVisibilityTag == 0) {
            mIvTipsSelfPickUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVTipsSelfPickUp.setVisibility(View.GONE);
                    SettingsManager.getInstance().putInt("show_self_pick_up_tips", 1);
                }
            });
        }
        mAdapter = new com.baidu.lbs.xinlingshou.business.home.order.record.adapter.PagerAdapter(
                getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // 给每个Tab布局
        for (int i = 0; i < tabs.size(); i++) {
            // Relies on the adapter giving at least tabs.size() pages. Otherwise getTabAt returns
            // null for the extra labels.
            View customView = tabLayout.getTabAt(i).setCustomView(R.layout.order_record_tab_item_layout).getCustomView();
            TextView tv = customView.findViewById(R.id.tv);
            tv.setText(tabs.get(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }
                // The tag records the selection so that onTabReselected can tell an already-bold
                // tab from one that has never been styled.
                tab.setTag("selected");
                TextView tv = customView.findViewById(R.id.tv);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }
                tab.setTag("unselected");
                TextView tv = customView.findViewById(R.id.tv);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) {
                    return;
                }
                // A reselect can reach a tab whose tag is still null, for example when select()
                // targets the tab that is already current. In that case the label is bolded here.
                if (!"selected".equals(tab.getTag())) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
        // If tab 0 is already current, select() arrives as a reselect, and the null tag still lets
        // its label turn bold.
        tabLayout.getTabAt(0).select();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping curIndex in step here makes refreshData and the saved state target the
                // page on screen. Page 0 and page 1 each report their own page name, and other
                // positions report nothing.
                curIndex = position;
                switch (position) {
                    case 0:
                        UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordDone", "a2f0g.13061224");
                        break;
                    case 1:
                        UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRecordCancel", "a2f0g.13061227");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onSelect() {
        super.onSelect();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "RecordOrderFragment");
        OrderLooperManager.getInstance().tabChangeLoopApi(false, 0);
        // The tracking and loop calls above run on every select. The view-dependent reset below is
        // skipped while isInitial() is false.
        if (!isInitial()) {
            return;
        }

        // Each select returns the screen to the seven-day filter, even if a date was chosen
        // before.
        info.reset();
        mTitleTopView.setTitleRight("选择日期");
        is7daySelected = true;
        mTitleTopView.getMidLeftView().setSelected(true);
        mTitleTopView.getMidRightView().setSelected(false);

        refreshData();
        ShopInfoDetailManager.refreshShopOrSupplierData();
    }

    @Override
    public void onClick(View v) {

    }

    private void showMyCalendarView() {
        // Closes any open calendar before reusing or creating the single CalendarPopWindow
        // instance.
        dismissCalendarView();
        if (mCalendarWindow == null) {
            mCalendarWindow = new CalendarPopWindow(getContext(), mTitleTopView);
        }
        // Picks are limited to the range from one year back up to the start of today.
        mCalendarWindow.setEnableDateBucket(getLastYearToday(), TimeUtils.getCurDayStartTime());
        mCalendarWindow.setSelectedDate(info.year, info.month, info.day);
        mCalendarWindow.setOnCalendarSelectedListener(new CalendarAdapter.OnCalendarSelectedListener() {
            @Override
            public void onCalendarSelected(int year, int month, int day) {
                // The flag is cleared before dismissCalendarView, so the dismiss listener below
                // does not undo the date that was just picked.
                isFirstChoose = false;
                CalendarMo calendarInfo = new CalendarMo();
                calendarInfo.year = year;
                calendarInfo.month = month;
                calendarInfo.day = day;
                dismissCalendarView();
                info.update(calendarInfo.year, calendarInfo.month, calendarInfo.day);
                // Uses the updated info, so the title shows the picked month and day in the format
                // month, then day.
                mTitleTopView.setTitleRight(String.format("%s月%s日", info.month, info.day));
                refreshData();
            }
        });
        mCalendarWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nothing set the flag back to true after a pick, so from then on closing the
                // calendar keeps the chosen date.
                if (isFirstChoose) {
                    info.reset();
                    mTitleTopView.setTitleRight("选择日期");
                    is7daySelected = true;
                    isFirstChoose = true;
                    mTitleTopView.getMidLeftView().setSelected(true);
                    mTitleTopView.getMidRightView().setSelected(false);
                }
            }
        });
        mCalendarWindow.show();
    }

    /**
     * Returns the live filter object, so a caller sees later changes and any change it makes
     * reaches this fragment.
     */
    public CalendarMo getCalendarInfo() {
        return info;
    }

    private long getLastYearToday() {
        // 365 * 24 * 3600 is 31,536,000 and still fits in an int. Multiplying by 1000L turns it
        // into a long, 31,536,000,000 ms, which avoids int overflow.
        return Calendar.getInstance().getTimeInMillis() - 365 * 24 * 3600 * 1000L;
    }

    private void dismissCalendarView() {
        if (mCalendarWindow != null) {
            mCalendarWindow.dismiss();
        }
    }

    /**
     * The adapter is looked up again instead of using mAdapter. A page that has not been created
     * yet makes this a no-op. Only RecordOrderInnerFragment pages are told to reload.
     */
    private void refreshData() {
        PagerAdapter adapter = (PagerAdapter) mViewPager.getAdapter();
        Fragment fragment = adapter.getFragment(mViewPager.getId(), curIndex);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof RecordOrderInnerFragment) {
            ((RecordOrderInnerFragment) fragment).fragmentVisible();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // No active network, or one that is not available, counts as offline.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isAvailable()) {
                    refreshNetHint(false);
                } else {
                    refreshNetHint(true);
                }
            }
        }
    };

    /**
     * Stores the index even before the view exists, so a call made early takes effect when
     * onCreateView calls showView(curIndex).
     */
    public void showView(int index) {
        curIndex = index;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(curIndex);
        }
    }

    /**
     * isHas is true when the receiver found an available active network.
     */
    private void refreshNetHint(boolean isHas) {
        if (isHas) {
            netStatus.setVisibility(View.INVISIBLE);
        } else {
            netStatus.setVisibility(View.VISIBLE);
        }

        netStatus.setVisibility(View.GONE);
    }

    public boolean is7daySelected() {
        return is7daySelected;
    }

    /**
     * Click handler handed to CalendarPopupWindow. It applies the choice stored by onSelectDay
     * only when the confirm button is pressed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_take_sure:

                    // The seven-day option takes precedence. It clears the date filter and reloads
                    // whatever month and day were stored.
                    if (isSevenSelect) {
                        mTitleTopView.setTitleLeft("最近7日");
                        is7daySelected = true;
                        info.reset();
                        refreshData();
                    } else if (mMonth != null && mDay != null) {

                        mTitleTopView.setTitleLeft(mMonth + "月" + mDay + "日");
                        is7daySelected = false;
                        CalendarMo calendarInfo = new CalendarMo();
                        // The stored strings are parsed into numbers before being copied into the
                        // shared info.
                        calendarInfo.year = Integer.parseInt(mYear);
                        calendarInfo.month = Integer.parseInt(mMonth);
                        calendarInfo.day = Integer.parseInt(mDay);
                        info.update(calendarInfo.year, calendarInfo.month, calendarInfo.day);
                        refreshData();
                    }
                    takePhotoPopWin.dismiss();
                    break;

            }

        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("save_index", curIndex);
    }

    /**
     * Only records the window's current choice. Nothing is reloaded until the confirm branch in
     * onClickListener runs.
     */
    @Override
    public void onSelectDay(int mLastMon, int mLastDay, String mYear, String mMonth, String
            mDay, boolean isSevenSelect, int mPosition) {
        this.isSevenSelect = isSevenSelect;
        this.mLastMon = mLastMon;
        this.mLastDay = mLastDay;
        this.mYear = mYear;
        this.mMonth = mMonth;
        this.mDay = mDay;
        this.mPosition = mPosition;
    }

    /**
     * 根据tab角标，选中对应tab
     */
    public void switchTab(int position) {
        // Only positions 0 and 1 move the pager. Any other value is ignored and leaves curIndex
        // unchanged.
        if (position == 0) {
            showView(0);
        } else if (position == 1) {
            showView(1);
        }
    }

}
