/*
 * Hosts one of three order screens, picked by the order_type argument: deal tabs, booking tabs or
 * order records, each tab page living in a ViewPager as a child fragment from RNPagerAdapter.
 * onCreateView creates the presenter first, then initView builds tabList (from cached tab config,
 * a built-in list or a booking request) and hands it to setupTabs, which wires the tab strip and
 * custom tab views. Page selections and EventBus GlobalEvents become
 * "NA_TO_RN_OrderListPageChange" events to the React Native order bundle, carrying orderListType
 * plus mode-specific params. The presenter pushes badge counts back through updateRedCount. Deal
 * mode adds a quick-jump grid dialog and a bubble over the refund tab that follows tab scrolling;
 * record mode adds a calendar popup whose confirmed date feeds the event params.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.deal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.order.deal.widget.CustomTabLayout;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar.CalendarPopupWindow;
import com.baidu.lbs.xinlingshou.business.home.rnorder.TabEnumUtils;
import com.baidu.lbs.xinlingshou.business.home.rnorder.appealClaimable.RNOrderAppealClaimableFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter.OrderDealDialogAdapter;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter.RNPagerAdapter;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.presenter.RNDealOrderPresenter;
import com.baidu.lbs.xinlingshou.business.home.rnorder.model.OrderTabConfig;
import com.baidu.lbs.xinlingshou.business.home.rnorder.refund.RNOrderCancelAndRefundFragment;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.order.BookingSubTab;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.protocol.RallaLorProtocol;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.ebai.logger.Logger;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own ViewPager for page selection and implements the presenter's UI interface, so
 * the presenter can push badge counts and notices back into this fragment.
 */
public class RNDealOrderFragment extends BaseVisibilityFragment implements ViewPager.OnPageChangeListener, RNDealOrderPresenter
        .UI {

    private Context context;
    private RNPagerAdapter pagerAdapter;
    private CustomTabLayout tabLayout;
    /**
     * The three order_type values; initView, bindListeners and sendPageChangeEvent each branch on
     * them.
     */
    public static final String ORDER_TYPE_DEAL = "dealOrder", ORDER_TYPE_BOOK = "bookOrder", ORDER_TYPE_RECORD = "recordOrder";
    private static final String FRAGMENT_TAG_KEY = "FragmentTag", ORDER_TYPE_KEY = "order_type";
    private RecyclerView dealRecyclerView;
    private RelativeLayout dealBackground;
    private ImageView bubbleImage;
    /**
     * Current horizontal translation of the refund bubble in pixels; computeBubbleOffset sets it
     * and moveBubble shifts it by each tab-strip scroll delta.
     */
    private float bubbleOffsetX;
    /**
     * Clamp bounds for bubbleOffsetX; both stay 0 until the post in initBubble runs, so any move
     * before that clamps the bubble to 0.
     */
    private float minBubbleX;
    private float maxBubbleX;

    private RelativeLayout dealDialogLayout;
    private ImageView dayArrow, dealDialogArrow;
    private LinearLayout recentDayLayout;
    private TextView recentDayText, claimText;
    private ImageView dealDialogIcon;
    private CalendarPopupWindow calendarPopupWindow;
    private ScrollViewPager viewPager;
    /**
     * Year, month and day strings from the calendar popup's last pick; they only reach
     * calendarModel when the confirm button is pressed.
     */
    private String orderType, selectedMonth, selectedDay, selectedYear;
    private RNDealOrderPresenter presenter;
    private ArrayList<TabEnumUtils.TabModel> tabList;
    private OrderDealDialogAdapter dealDialogAdapter;
    /**
     * tabIndex is the current page. It is saved across recreation and read later by delayed and
     * event-driven notifications. The calendar indices and selectedRange go back into the next
     * popup so it reopens on the previous choice.
     */
    private int tabIndex = 0, selectedRange = 4, calendarStartIndex, calendarEndIndex;
    /**
     * Tab type highlighted in the quick-jump dialog; kept in step with the selected page by
     * onPageSelected and selectTabByModel.
     */
    private String tabType = "NewOrder";
    /**
     * Seven-day flags handed to each new CalendarPopupWindow; isSevenSelect is overwritten by the
     * popup's day callback.
     */
    boolean isSevenSelect = true, isSevenHidden = true;
    /**
     * Date used for record-mode timestamps; the instance is final and updated in place on calendar
     * confirm.
     */
    private final CalendarMo calendarModel = new CalendarMo();
    private Runnable pendingRunnable;

    /**
     * The fragment must be created this way or be given arguments, because onCreateView reads
     * order_type straight from getArguments().
     */
    public static RNDealOrderFragment newInstance(String orderType) {
        RNDealOrderFragment dealOrderFragment = new RNDealOrderFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_TYPE_KEY, orderType);
        dealOrderFragment.setArguments(args);
        return dealOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with endProcedure below, so the APM procedure spans view inflation, presenter
        // creation and all tab setup.
        ApmStrategy.beginProcedure("rnDealOrderOnCreate");
        context = getActivity();
        orderType = getArguments().getString(ORDER_TYPE_KEY);
        // Inflated with a null parent; the returned view is also kept in mContentView for the base
        // class.
        mContentView = inflater.inflate(R.layout.rn_fragment_deal_order, null);
        tabLayout = mContentView.findViewById(R.id.tab_layout);
        viewPager = mContentView.findViewById(R.id.view_pager);
        recentDayText = mContentView.findViewById(R.id.tv_recent_day);
        dayArrow = mContentView.findViewById(R.id.iv_day_arrow);
        recentDayLayout = mContentView.findViewById(R.id.ll_recent_day);
        claimText = mContentView.findViewById(R.id.tv_claim);
        dealDialogIcon = mContentView.findViewById(R.id.iv_deal_order_dialog);
        dealDialogLayout = mContentView.findViewById(R.id.rl_order_deal_dialog);
        dealDialogArrow = mContentView.findViewById(R.id.iv_order_deal_arrow);
        dealRecyclerView = mContentView.findViewById(R.id.rv_order_deal);
        dealBackground = mContentView.findViewById(R.id.iv_order_deal_bg);
        bubbleImage = mContentView.findViewById(R.id.iv_deal_order_bubble);
        // Swiping between pages is turned off, so pages change only through the tab strip, the
        // dialog grid or code.
        viewPager.setScrollble(false);
        // Keeps up to 12 pages on each side of the current one alive, so switching tabs does not
        // rebuild those child pages.
        viewPager.setOffscreenPageLimit(12);
        // Paired with the unregister in onDestroy, not onDestroyView, so it may still be
        // registered from an earlier view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A presenter left from an earlier view is shut down before the new one is made, so two
        // presenters never poll at once.
        if (presenter != null) {
            presenter.onDestory();
        }
        presenter = new RNDealOrderPresenter(this);
        // Restores the page saved in onSaveInstanceState; on a fresh start the field's default of
        // 0 stays.
        tabIndex = savedInstanceState == null ? tabIndex : savedInstanceState.getInt(FRAGMENT_TAG_KEY);
        // In deal mode with the help tab shown, the start page is fixed: 0 when the help tab is
        // the default, otherwise 1. This overrides any restored index.
        if (OrderHelpTabUtils.isHelpTabIsShow() && ORDER_TYPE_DEAL.equals(orderType)) {
            if (OrderHelpTabUtils.isHelpTabIsDefault()) {
                tabIndex = 0;
            } else {
                tabIndex = 1;
            }
        }
        // Must run after the presenter is assigned, because registerOrderLoop calls into it first.
        initFragment();
        ApmStrategy.endProcedure("rnDealOrderOnCreate");
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeliveryTraceManager.getInstance().resume("onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the base select hook runs and the current tab is re-announced
        // to RN, so the page matches the tab strip.
        if (!hidden) {
            onSelect();
            notifyPageChange(tabIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt(FRAGMENT_TAG_KEY, tabIndex);
    }

    /**
     * Order matters: the presenter listener is added before views exist, then tabs are built, then
     * listeners are bound. The bubble is set up only in deal mode because only that mode shows it.
     */
    private void initFragment() {
        registerOrderLoop();
        initView();
        bindListeners();

        // 初始化小气泡
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            initBubble();
        }
    }

    /**
     * Adds the presenter's order-loop listener; updateRedCount and the other UI methods are how
     * the presenter reports back.
     */
    private void registerOrderLoop() {
        presenter.addOrderLoopListener();
    }

    /**
     * Deal mode gets the quick-jump dialog, record mode gets the calendar and claim links, and
     * booking mode binds nothing beyond the page listener.
     */
    private void bindListeners() {
        viewPager.addOnPageChangeListener(this);
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            dealDialogIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is refreshed before showing, so the grid marks the tab that is
                    // current now.
                    dealDialogAdapter.refreshTabType(tabType);
                    dealDialogLayout.setVisibility(View.VISIBLE);
                }
            });
            dealDialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the dimmed dialog layout or its arrow only hides it; the selected
                    // tab is left as it is.
                    dealDialogLayout.setVisibility(View.GONE);
                }
            });
            dealDialogArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealDialogLayout.setVisibility(View.GONE);
                }
            });
        } else if (ORDER_TYPE_BOOK.equals(orderType)) {

        } else if (ORDER_TYPE_RECORD.equals(orderType)) {
            recentDayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_OrderHistoryFragment", "TimeSwitch", "a2f0g.b87643034");
                    // A new popup is built on each tap, seeded with the last indices, range and
                    // seven-day flags. Its confirm button goes to calendarConfirmListener.
                    calendarPopupWindow = new CalendarPopupWindow(getContext(), calendarConfirmListener, calendarStartIndex,
                            calendarEndIndex, isSevenSelect, isSevenHidden, selectedRange);
                    calendarPopupWindow.showAtLocation(tabLayout, Gravity.CENTER, 0, 0);
                    calendarPopupWindow.setOnSelectDayListener(new CalendarPopupWindow.OnSelectDayListener() {
                        @Override
                        public void onSelectDay(int selectStartIndex, int selectEndIndex, String year, String month, String day, boolean
                                isSevenSelect, int type) {
                            // Picking a day only stores it and restyles the label; nothing reaches
                            // RN until confirm.
                            RNDealOrderFragment.this.isSevenSelect = isSevenSelect;
                            calendarStartIndex = selectStartIndex;
                            calendarEndIndex = selectEndIndex;
                            selectedYear = year;
                            selectedMonth = month;
                            selectedDay = day;
                            selectedRange = type;
                            // The label turns orange and bold with the blue caret to mark that a
                            // date filter has been picked.
                            recentDayText.setTextColor(Color.parseColor("#FF6200"));
                            recentDayText.setTypeface(null, Typeface.BOLD);
                            dayArrow.setImageResource(R.drawable.icon_order_top_caret_blue_rpx);
                        }
                    });
                }
            });
            claimText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Claim center opens in a Weex container when judgeGoWeexByPageName allows it;
                    // otherwise it is routed to the ClaimCenter page of the RN order bundle in
                    // RNActivity.
                    if (JumpByUrlManager.judgeGoWeexByPageName("claimCenter")) {
                        String url = "shopkeeper://weex?pageName=weexContainer&url=" + WeexScreenName.getWeexUrlByScreenName(WeexScreenName.claimsCenter) + "&appName=" + WeexScreenName.claimsCenter;
                        JumpByUrlManager.startWeexActivity(getContext(), url);
                    } else {
                        ActivityContainerParams params = ActivityContainerParams.newBuilder(getActivity()).withPageName("ClaimCenter")
                                .withBundleName("eleme-retail-react-native-js-bundle_order")
                                .withTargetContainerClass(RNActivity.class)
                                .build();
                        RNRouter.get().route(params);
                    }
                }
            });

        }

    }

    /**
     * Builds tabList and pagerAdapter for the current mode, then calls setupTabs. Booking mode
     * returns early because its tabs arrive asynchronously and loadBookingTabs calls setupTabs
     * itself.
     */
    public void initView() {
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            // The tab-config gray switch is stored per shop or supplier id; only the value 1 turns
            // it on.
            if (SettingsManager.getInstance().getInt("order_tab_config_gray" + LoginManager.getInstance().getCurrentShopIdOrSupplierId(), 0)
                    == 1) {
                // 只有配置化灰度开关开启了才请求接口
                fetchOrderTabConfig();

                // 获取 tab 配置数据
                BundleManifestModel model = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
                // Cached config is used only when the RN order bundle declares minAppVersion 6.2.0
                // or later; with no bundle entry it is skipped.
                if (model != null && Utils.compareVersion(model.minAppVersion, "6.2.0") >= 0) {
                    String result = SettingsManager.getInstance().getString("order_tab_config" + LoginManager.getInstance().getCurrentShopIdOrSupplierId());
                    if (!TextUtils.isEmpty(result)) {
                        // Deserialised with fastjson, using a Guava TypeToken to supply the
                        // generic list type.
                        List<OrderTabConfig.OrderSecondLevelTab> list = JSON.parseObject(result, new
                                TypeToken<List<OrderTabConfig.OrderSecondLevelTab>>() {
                                }.getType());
                        // 生成原生外卖 tab 列表
                        if (list != null) {
                            for (OrderTabConfig.OrderSecondLevelTab orderSecondLevelTab : list) {
                                // Only sub-tabs of the PendingProcess category build the deal
                                // tabs; if several such entries are non-empty, the last one wins.
                                if (TextUtils.equals(orderSecondLevelTab.tabCategoryCode, "PendingProcess")) {
                                    if (orderSecondLevelTab.subTabCategoryList != null && orderSecondLevelTab.subTabCategoryList.size() > 0) {
                                        tabList = TabEnumUtils.getOrderDealTabList(orderSecondLevelTab.subTabCategoryList);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // An empty or missing config falls back to the built-in deal tabs. A configured list
            // is passed through getAppealClaimableList only when the bundle version is below
            // 0.0.110; with no bundle entry it is kept unchanged.
            if (tabList == null || tabList.size() == 0) {
                tabList = TabEnumUtils.getOrderDealTabList();
            } else {
                BundleManifestModel model = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
                if (model != null && Utils.compareVersion(model.version, "0.0.110") < 0) {
                    tabList = TabEnumUtils.getAppealClaimableList(tabList);
                }
            }

            // The adapter gets this fragment as well as the list, so pages and tab strip are built
            // from the same tabList.
            pagerAdapter = new RNPagerAdapter(getChildFragmentManager(), orderType, tabList, this);
            dealDialogIcon.setVisibility(View.VISIBLE);
            // The dialog shows the same tabList in a four-column grid; tapping an item jumps to
            // the tab with the same tabType.
            dealDialogAdapter = new OrderDealDialogAdapter(tabType);
            dealDialogAdapter.setNewData(tabList);
            dealDialogAdapter.setOnItemClickListener((dealDialogItem) -> selectTabByModel(dealDialogItem));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            dealRecyclerView.setLayoutManager(gridLayoutManager);
            dealRecyclerView.setAdapter(dealDialogAdapter);
        } else if (ORDER_TYPE_BOOK.equals(orderType)) {
            loadBookingTabs();  // 预定订单tab数据为接口拉取
            return;
        } else if (ORDER_TYPE_RECORD.equals(orderType)) {
            // Record mode uses a fixed tab list and shows the date filter and the claim link.
            tabList = TabEnumUtils.getRecordTabList();
            pagerAdapter = new RNPagerAdapter(getChildFragmentManager(), orderType, tabList, this);
            recentDayLayout.setVisibility(View.VISIBLE);
            claimText.setVisibility(View.VISIBLE);
        }
        setupTabs();
    }

    /**
     * Finds the first tab whose tabType matches the dialog item, hides the dialog and moves the
     * pager there; onPageSelected then sends the RN event. With no match nothing changes and the
     * dialog stays open.
     */
    private void selectTabByModel(TabEnumUtils.TabModel dealDialogItem) {
        for (int i = 0; i < tabList.size(); i++) {
            TabEnumUtils.TabModel tab = tabList.get(i);
            if (TextUtils.equals(dealDialogItem.tabType, tab.tabType)) {
                dealDialogLayout.setVisibility(View.GONE);
                tabIndex = i;
                tabType = dealDialogItem.tabType;
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    private void setupTabs() {
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // attached after it. The loop expects a tab for every tabList entry.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.rn_tab_item_transparent_layout);
            View customView = tabLayout.getTabAt(i).getCustomView();
            TextView textView = customView.findViewById(R.id.tv);
            textView.setText(tabList.get(i).tabName);
        }


        // Tags record which tabs this listener has styled. The initial selection made by
        // setupWithViewPager happens before the listener exists, so tab 0 carries no tag; the
        // later select() on it arrives as a reselect, and the tag check gives it the bold text and
        // underline.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                tab.setTag("selected");
                customView.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
                TextView textView = customView.findViewById(R.id.tv);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                tab.setTag("unselected");
                customView.findViewById(R.id.tv_line).setVisibility(View.GONE);
                TextView textView = customView.findViewById(R.id.tv);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                if (!"selected".equals(tab.getTag())) {
                    customView.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
                    TextView textView = customView.findViewById(R.id.tv);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
        // Only record mode adds a 10dp right margin to the tab strip.
        if (ORDER_TYPE_RECORD.equals(orderType)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            params.rightMargin = DisplayUtils.dip2px(10);
            tabLayout.setLayoutParams(params);
        }
        // Index 0 is selected on the tab directly; any other index moves the pager, and the tab
        // strip and onPageSelected follow from that.
        if (tabIndex == 0) {
            tabLayout.getTabAt(0).select();
        } else {
            viewPager.setCurrentItem(tabIndex);
        }
        // The delayed run reads tabIndex when it fires 500 ms later, not when posted, so a tab
        // change in between announces the newer tab.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPageChange(tabIndex);
            }
        }, 500);

        // 气泡随 tab 滚动移动
        tabLayout.setOnTabScrollListener(new CustomTabLayout.OnTabScrollListener() {
            @Override
            public void onScrolling(float scrollX) {
                moveBubble(scrollX);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every page change stores the index, runs deal-only refresh work, loads the notice for the
     * new index and sends the RN page event.
     */
    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
        tabIndex = position;
        Log.e("onPageSelect: ", "大tabType： " + orderType + " :小tabType：" + tabList.get(position).toString());
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            // 首个 tab 刷新店铺营业状态
            if (position == 0 && (!LoginManager.getInstance().isSupplier()
                    || !TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie()))) {
                ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
                ShopStatusObservableManager.getInstance().refreshStatus();
            }

            if (this.tabList != null && this.tabList.get(position) != null) {
                TabEnumUtils.TabModel model = this.tabList.get(position);
                // Warms the RN page for the new tab, then records its type so the dialog grid
                // highlights it.
                prefetch(model);
                tabType = model.tabType;
                dealDialogAdapter.refreshTabType(tabType);
            }
        }

        loadNoticeForTab(position);
        notifyPageChange(position);
    }

    /**
     * 预拉取加载bundle
     *
     * @param tabModel
     */
    public static void prefetch(TabEnumUtils.TabModel tabModel) {
        if (tabModel != null) {
            String pageName = "OrderList-" + tabModel.tabType;
            if (OrangeConfigManager.getInstance().isPrefetchEnable() && OrangeConfigManager.getInstance().isTabPrefetchEnable(pageName)) {
                Map<String, String> params = new HashMap<>();
                params.put("orderListType", tabModel.tabType);
                String prefetchUrl = RallaLorProtocol.uriBuilder().bundleName("eleme-retail-react-native-js-bundle_order").pageName(pageName).args
                        (JSONObject
                                .toJSONString(params)).buildUri().toString();
                Prefetch.get().prefetch(prefetchUrl);
            }
        }
    }

    /**
     * Sends the page event with no extra keys beyond those sendPageChangeEvent adds.
     */
    private void notifyPageChange(int index) {
        WritableMap param = Arguments.createMap();
        sendPageChangeEvent(index, param);
    }

    /**
     * Same as notifyPageChange but tells the RN list which order triggered the refresh.
     */
    private void notifyPageChangeWithOrderId(int index, String orderId) {
        WritableMap param = Arguments.createMap();
        param.putString("orderId", orderId);
        sendPageChangeEvent(index, param);
    }

    /**
     * Every RN page-change event goes through here. Deal-mode tabs with inner sub-tabs report the
     * sub-tab type; all other tabs report their own tabType.
     */
    private void sendPageChangeEvent(int index, WritableMap param) {
        // An index outside the list is dropped silently; for example, with 3 tabs, index 3 returns
        // without sending.
        if (tabList == null || tabList.size() <= 0 || tabList.size() <= index) {
            return;
        }
        TabEnumUtils.TabModel model = tabList.get(index);
        if (model == null) {
            return;
        }
        if (!ORDER_TYPE_DEAL.equals(orderType)) {
            if (ORDER_TYPE_BOOK.equals(orderType)) {
                // Booking pages get showReserveOrderFilterBox as 1 only when canSwitchSortRule is
                // the string "true", plus the tab's asapType under "param".
                param.putInt("showReserveOrderFilterBox", "true".equals(model.canSwitchSortRule) ? 1 : 0);
                WritableMap subParam = Arguments.createMap();
                subParam.putString("asapType", model.bookingTabType);
                param.putMap("param", subParam);
            } else if (ORDER_TYPE_RECORD.equals(orderType)) {
                String startTimeStamp;
                String endTimeStamp;
                // Both timestamps come from the same calendarModel.buildRequestStr() call; they
                // start from the built-in CalendarMo value until a date is confirmed.
                startTimeStamp = calendarModel.buildRequestStr();
                endTimeStamp = calendarModel.buildRequestStr();
                WritableMap subParam = Arguments.createMap();
                subParam.putString("start_timestamp", startTimeStamp);
                subParam.putString("end_timestamp", endTimeStamp);
                param.putMap("param", subParam);
                // Record pages are always told to force a refresh.
                param.putString("compulsionRefreshing", "true");
            }
            param.putString("orderListType", model.tabType);
            RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", param);
            return;
        }

        if ("RefundCancel".equals(model.tabType)) {
            // The refund tab's child is looked up by the current tabIndex, and its inner position
            // picks the reported type from the refund sub-tab list. A missing child sends nothing;
            // a child of another class falls through to the plain tab type.
            Fragment fragment = pagerAdapter.getFragment(tabIndex);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof RNOrderCancelAndRefundFragment) {
                int pos = ((RNOrderCancelAndRefundFragment) fragment).getPos();
                TabEnumUtils.TabModel pageModel = (TabEnumUtils.TabModel) TabEnumUtils.getRefundTabList().get(pos);
                param.putString("orderListType", pageModel.tabType);
                RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", param);
                return;
            }
        }

        if ("AppealClaimable".equals(model.tabType)) {
            // Same lookup for the appeal/claimable tab, using its own sub-tab list.
            Fragment fragment = pagerAdapter.getFragment(tabIndex);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof RNOrderAppealClaimableFragment) {
                int pos = ((RNOrderAppealClaimableFragment) fragment).getPos();
                TabEnumUtils.TabModel pageModel = (TabEnumUtils.TabModel) TabEnumUtils.getAppealClaimableList().get(pos);
                param.putString("orderListType", pageModel.tabType);
                RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", param);
                return;
            }
        }
        param.putString("orderListType", model.tabType);
        RNEvent.sendEventToRN("eleme-retail-react-native-js-bundle_order", "NA_TO_RN_OrderListPageChange", param);
    }

    // 预定订单为接口拉取
    private void loadBookingTabs() {
        showLoading();
        MtopService.getBookingSubTab(new MtopDataCallback<BookingSubTab>() {
            @Override
            public void onRequestComplete(final String operationType, String msg, BookingSubTab bookingSubTab) {
                hideLoading();
                if (bookingSubTab == null) {
                    return;
                }
                if (!isAdded() || isDetached() || isRemoving()) {
                    return;
                }
                List<BookingSubTab.BookingSubTabInfo> resultList = bookingSubTab.getBookingSubTabInfoList();
                // Tabs come from the server list; both paths send one event at once and setupTabs
                // schedules a second one 500 ms later.
                tabList = TabEnumUtils.getBookTabList(resultList);
                pagerAdapter = new RNPagerAdapter(getChildFragmentManager(), orderType, tabList, RNDealOrderFragment.this);
                setupTabs();
                notifyPageChange(tabIndex);
            }

            @Override
            public void onCallError(int type, MtopResponse mtopResponse, String errorMsg, Object extraData) {
                // The base callback's error handling runs before this fragment's own fallback.
                super.onCallError(type, mtopResponse, errorMsg, extraData);
                hideLoading();
                if (!isAdded() || isDetached() || isRemoving()) {
                    return;
                }
                tabList = TabEnumUtils.getBookTabListForNetError();
                pagerAdapter = new RNPagerAdapter(getChildFragmentManager(), orderType, tabList, RNDealOrderFragment.this);
                setupTabs();
                notifyPageChange(tabIndex);
            }
        });
    }

    /**
     * In deal mode each tab's badge takes the count matching its tabType, and unknown types are
     * skipped. In booking mode only the first tab gets the booking count. Record mode shows no
     * badges.
     */
    @Override
    public void updateRedCount(int freshOrderCount, int arrivedShopOrderCount, int dispatchFailOrderCount, int refundOrderCount, int
            exceptCount, int deliveryExceptionCount, int reminderCount, int arbitrationCount, int claimableCount, int bookingNewOrderCount, int
                                       pickupOrderCount, int appealCount) {
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            if (tabList != null) {
                for (int i = 0; i < tabList.size(); i++) {
                    TabEnumUtils.TabModel tab = tabList.get(i);
                    switch (tab.tabType) {
                        case "NewOrder":
                            setTabBadge(i, freshOrderCount);
                            break;
                        case "PickOrder":
                            setTabBadge(i, pickupOrderCount);
                            break;
                        case "OnGoing":
                            setTabBadge(i, arrivedShopOrderCount);
                            break;
                        case "WaitDelivery":
                            setTabBadge(i, dispatchFailOrderCount);
                            break;
                        case "RefundCancel":
                            BundleManifestModel model = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get(
                                    "eleme-retail-react-native-js-bundle_order");
                            // From bundle version 0.0.70, exceptions leave the refund badge: with
                            // refund 2, except 1 and arbitration 3 it shows 5, and 6 on older
                            // bundles.
                            if (model != null && Utils.compareVersion(model.version, "0.0.70") >= 0) {
                                setTabBadge(i, refundOrderCount + arbitrationCount);
                            } else {
                                setTabBadge(i, refundOrderCount + exceptCount + arbitrationCount);
                            }
                            // 刷新异常数量
                            Fragment fragment = pagerAdapter.getFragment(i);
                            if (fragment instanceof RNOrderCancelAndRefundFragment) {
                                RNOrderCancelAndRefundFragment pageFragment = (RNOrderCancelAndRefundFragment) fragment;
                                pageFragment.setRefundNum(refundOrderCount);
                                pageFragment.setCancelNum(exceptCount);
                                pageFragment.setArbitrateNum(arbitrationCount);
                            }
                            break;
                        case "DeliveryException":
                            setTabBadge(i, deliveryExceptionCount);
                            break;
                        case "ReminderOrder":
                            setTabBadge(i, reminderCount);
                            break;
                        case "Claimable":
                            setTabBadge(i, claimableCount);
                            break;
                        case "AppealClaimable":
                            // The badge sums appeal and claimable counts, and the page gets each
                            // count separately.
                            setTabBadge(i, appealCount + claimableCount);
                            Fragment appealFragment = pagerAdapter.getFragment(i);
                            if (appealFragment instanceof RNOrderAppealClaimableFragment) {
                                RNOrderAppealClaimableFragment pageFragment = (RNOrderAppealClaimableFragment) appealFragment;
                                pageFragment.setAppealNum(appealCount);
                                pageFragment.setClaimableNum(claimableCount);
                            }
                            break;
                        case "OrderHelp":
                            // The help tab's badge comes from the shared OrderHelpTabUtils
                            // counter, not from a parameter.
                            setTabBadge(i, OrderHelpTabUtils.tabCount);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (ORDER_TYPE_BOOK.equals(orderType)) {
            setTabBadge(0, bookingNewOrderCount);
        }
    }

    /**
     * Needs a tab at index with the custom view from setupTabs. Counts of 0 or below hide the
     * badge, and counts over 99 show "99+" (150 becomes "99+", 99 stays "99"); the raw count is
     * kept in the view's tag.
     */
    private void setTabBadge(int index, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        View customView = tab.getCustomView();
        TextView tipView = customView.findViewById(R.id.tv_unread_cnt);
        tipView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tipView.setText(count > 99 ? "99+" : String.valueOf(count));
        tipView.setTag(count);
    }

    /**
     * Notice loading is left to the presenter, keyed by tab index.
     */
    private void loadNoticeForTab(int index) {
        presenter.loadNotice(index);
    }

    @Override
    public void onSelect() {
        super.onSelect();
        if (!isInitial()) {
            return;
        }

        // 加载 notice 数据
        loadNoticeForTab(1);

        // 发送外卖 tab 页面打开时的 UT 信息
        if (ORDER_TYPE_DEAL.equals(orderType)) {
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_FragmentFirstTab", "a2f0g.13072357");
            ShopInfoDetailManager.refreshShopOrSupplierData();
        }
    }

    /**
     * setupTabs adds a new selection listener on every call, so they are cleared with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
        }
    }

    /**
     * EventBus registration is undone here rather than in onDestroyView, matching the guarded
     * register in onCreateView. Errors from removing the shop listener are swallowed so the
     * presenter and handler cleanup still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            ShopInfoDetailManager.getInstance().removeListener();
        } catch (Exception e) {
        }
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
        }
        handler.removeCallbacksAndMessages(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {

        // The event codes are handled independently, and the event type is shared with other
        // screens. event.what must be a String for MSG_DEAL_ORDER_LIST (anything else sends a null
        // orderId), an OrderBasic for MSG_CALL_UP_DIALOG_ORDERID, an Integer for
        // MSG_ORDER_TOP_SCROLL and a Boolean for MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW. Other
        // types make the casts throw.
        if (event == null) {
            return;
        }

        // A list refresh reloads notice 0 and re-announces the current tab, passing the order id
        // when one came with the event.
        if (event.msg == GlobalEvent.MSG_DEAL_ORDER_LIST) {// 刷新订单列表
            // 更新 notice 数据
            presenter.loadNotice(0);
            String orderId = null;
            if (event.what instanceof String) {
                orderId = (String) event.what;
            }
            notifyPageChangeWithOrderId(tabIndex, orderId);
        }

        // Moves to the second tab whatever the mode.
        if (event.msg == GlobalEvent.MSG_MANAGE_ORDER_DELIVERY_VIEW) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tab.select();
        }

        // Only in deal mode, the help count is written to the first tab's badge.
        if (event.msg == GlobalEvent.MSG_ORDER_TAB_CORNER && ORDER_TYPE_DEAL.equals(orderType)) {// 更新帮助小助手计数
            setTabBadge(0, OrderHelpTabUtils.tabCount);
        }

        // The call and message popup opens only while this activity is on top of the stack.
        if (event.msg == GlobalEvent.MSG_CALL_UP_DIALOG_ORDERID) {// 拨打电话页面需处于栈顶才会显示
            if (!Util.isTopActivity(getActivity())) {
                Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                return;
            }
            OrderInfo.OrderBasic basicInfo = (OrderInfo.OrderBasic) event.what;
            PhoneDialogManager.showCallPhoneAndSendMessagePop(tabLayout, this.getContext(), basicInfo, 1);
        }

        if (event.msg == GlobalEvent.MSG_ORDER_TOP_SCROLL) {
            // A value of 0 switches the header to the pulled-down background; any other value
            // restores the normal one.
            if ((int) event.what == 0) {
                dealBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_top_pull));
            } else {
                dealBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_top));
            }
        }

        if (event.msg == GlobalEvent.MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW) {
            showBubble((boolean) event.what);
        }
    }

    /**
     * 拉取订单 tab 配置并缓存
     */
    private void fetchOrderTabConfig() {
        MtopService.getOrderTabConfig(new MtopDataListCallback<OrderTabConfig.OrderSecondLevelTab>() {
            @Override
            public void onRequestComplete(String resultCode, String resultMsg, List<OrderTabConfig.OrderSecondLevelTab> objects, int
                    totalCount) {
                if (objects != null) {
                    String result = JSON.toJSONString(objects);
                    SettingsManager.getInstance().putString("order_tab_config" + LoginManager.getInstance().getCurrentShopIdOrSupplierId(),
                            result);
                    Trackers.timingBuilder("appTabConfig_request", 1L).module("Order").extra("msg", result).log();
                } else {
                    Trackers.timingBuilder("appTabConfig_request", 0L).module("Order").extra("msg", "no data").log();
                }
            }
        });
    }

    // -------------------------------------  气泡  -------------------------------------
    private Handler handler = new Handler();
    /**
     * True while a three-second hide is pending; a show during that window switches to the "more"
     * image instead of scheduling another hide.
     */
    private boolean bubbleShownOnce = false;

    /**
     * Finds the first RefundCancel tab. With no list or no such tab it returns 5, which
     * computeBubbleOffset then checks against the real tab count.
     */
    private int findRefundTabIndex() {
        if (tabList != null && tabList.size() > 0) {
            for (int i = 0; i < tabList.size(); i++) {
                if ("RefundCancel".equals(tabList.get(i).tabType)) {
                    return i;
                }
            }
        }
        return 5;
    }

    /**
     * Posted to the tab strip so the tabs are laid out before the refund tab's screen position is
     * measured; the bubble may move from 0 up to the screen width minus 150dp.
     */
    private void initBubble() {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                minBubbleX = 0f;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                maxBubbleX = metrics.widthPixels - DisplayUtils.dip2px(150);
                float initBubbleX = computeBubbleOffset();
                bubbleImage.setTranslationX(initBubbleX);
            }
        });
    }

    /**
     * A first show sets the normal image and hides it after 3000 ms, clearing the flag. A second
     * show inside that window swaps in the "more" image and returns. Hiding does not clear the
     * flag, so the pending hide still resets it.
     */
    private void showBubble(final boolean show) {
        if (show) {
            bubbleImage.setVisibility(View.VISIBLE);
            bubbleImage.setImageResource(R.drawable.icon_refund_order_bubble);
            if (bubbleShownOnce) {
                bubbleImage.setImageResource(R.drawable.icon_refund_order_bubble_more);
                return;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bubbleImage.setVisibility(View.GONE);
                    bubbleShownOnce = false;
                }
            }, 3000);
            bubbleShownOnce = true;
        } else {
            bubbleImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when the refund tab or its custom view is missing. Otherwise it puts the bubble at
     * the tab's screen-left plus half its width, minus 150dp, plus 30dp. At density 2, a tab at x
     * 500 that is 200 wide gives 500 + 100 − 300 + 60 = 360. This result is not clamped.
     */
    private float computeBubbleOffset() {
        int refundIndex = findRefundTabIndex();
        if (refundIndex < 0 || refundIndex >= tabLayout.getTabCount()) {
            return 0f;
        }

        TabLayout.Tab tabAt = tabLayout.getTabAt(refundIndex);
        if (tabAt == null) {
            return 0;
        }

        View customView = tabAt.getCustomView();
        if (customView == null) {
            return 0;
        }

        int[] pos = new int[2];
        customView.getLocationOnScreen(pos);
        bubbleOffsetX = pos[0] + customView.getWidth() / 2 - DisplayUtils.dip2px(150) + DisplayUtils.dip2px(30);
        return bubbleOffsetX;
    }

    /**
     * Adds the scroll delta and clamps. With max 780 (1080 − 300), an offset of 760 moved by 40
     * ends at 780.
     */
    private void moveBubble(float deltaX) {
        bubbleOffsetX += deltaX;
        bubbleOffsetX = Math.max(minBubbleX, Math.min(maxBubbleX, bubbleOffsetX));
        bubbleImage.setTranslationX(bubbleOffsetX);
    }

    // -------------------------------------  日历筛选逻辑  -------------------------------------
    private View.OnClickListener calendarConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the confirm button acts. RN is notified and the popup is dismissed even when no
            // day was picked (the seven-day range leaves the day blank).
            if (view.getId() == R.id.btn_take_sure) {
                // The label reads month, then day, with Chinese date units. The parsed year, month
                // and day update calendarModel in place, so the notification below already carries
                // the new date.
                if (!TextUtils.isEmpty(selectedMonth) && !TextUtils.isEmpty(selectedDay)) {
                    recentDayText.setText(selectedMonth + "月" + selectedDay + "日");
                    CalendarMo model = new CalendarMo();
                    model.year = Integer.parseInt(selectedYear);
                    model.month = Integer.parseInt(selectedMonth);
                    model.day = Integer.parseInt(selectedDay);
                    calendarModel.update(model.year, model.month, model.day);
                }
                notifyPageChange(tabIndex);
                calendarPopupWindow.dismiss();
            }
        }
    };
}
