/*
 * Shows the shop's recommendation windows in two tabs, showing/pending and expired, over a pager
 * that cannot be swiped, so the tabs are the only way to switch pages. After the view is built,
 * loadCounts fetches the two counts and rewrites the tab labels through updateTitle. Global
 * events, and a successful return from the create screen, call refreshData, which reloads the
 * counts and/or the list fragment of the current tab. currentIndex is the shared state: it is
 * saved across recreation, kept in sync by the pager listener, and read for label bolding and for
 * choosing which fragment to refresh.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJObjCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ut.mini.UTAnalytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.ebai.logger.Logger;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import p.r.o.x.y.PrivacyApi;

/**
 * 橱窗活动
 */
public class ShopwindowActivity extends BaseTitleActivity {

    /**
     * Bundle key under which both onSaveInstanceState overloads store currentIndex and onCreate
     * reads it back.
     */
    private static final String SAVE_INDEX_KEY = "save_index";

    /**
     * Position of the selected page: 0 is the showing/pending tab and 1 is the expired tab.
     * Written by showView and onPageSelected, read by updateTitle and refreshData.
     */
    private int currentIndex = 0;

    /**
     * Request code for the create screen. onActivityResult only reacts to results carrying it.
     */
    private static final int REQUEST_CREATE_SHOPWINDOW = 0x42;

    private ScrollViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Cached reflective handle for TabLayout's updateTabViews(boolean). It stays null until
     * updateTitle finds it, and the lookup is retried on each call while it fails.
     */
    private Method tabViewsMethod;

    private ShopwindowPagerAdapter pagerAdapter;

    /**
     * Base labels without counts. loadCounts builds new strings from them and never writes back,
     * so repeated loads do not pile up counts like "(3)(3)".
     */
    private List<String> tabTitles = new ArrayList<>(Arrays.asList("展示中/待展示", "已过期"));

    @Override
    protected String getMidText() {
        return getResources().getString(R.string.commodity_recommend);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_INDEX_KEY, currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(SAVE_INDEX_KEY, currentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        // With no saved state the field keeps its default of 0. It is set before super.onCreate,
        // so anything run during the base setup already sees the restored tab.
        currentIndex = savedInstanceState == null ? currentIndex : savedInstanceState.getInt(SAVE_INDEX_KEY);
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy. Without it, onEventMainThread would
        // never receive GlobalEvent posts.
        EventBus.getDefault().register(this);
        showView(currentIndex);
        loadCounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        if (!Util.isTopActivity(this)) {
            Logger.t("TAG").e("非当前页面，不处理eventbus事件");
            return;
        }
        // MSG_REFRESH_WINDOW_DATA reloads the counts and the current list. MSG_REFRESH_WINDOW_LIST
        // reloads only the current list.
        if (event.msg == GlobalEvent.MSG_REFRESH_WINDOW_DATA) {
            refreshData(true);
        } else if (event.msg == GlobalEvent.MSG_REFRESH_WINDOW_LIST) {
            refreshData(false);
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_shopwindow_list, null);
        set44Title();
        mTitle.setRightText(getResources().getString(R.string.commodity_recommend_create));
        mTitle.getmDividerView().setVisibility(View.GONE);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ScrollViewPager) view.findViewById(R.id.vp);
        pagerAdapter = new ShopwindowPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollble(false); // 设置不可滑动 true可滑动
        viewPager.setOffscreenPageLimit(1);
        // Tabs are created from the adapter's pages and stay linked to the pager. updateTitle
        // later replaces their views with the custom item layout.
        tabLayout.setupWithViewPager(viewPager);

        // First labels carry no counts. loadCounts replaces them once the request returns.
        updateTitle(tabTitles);

        bindListeners();
        return view;
    }

    private void bindListeners() {
        if (null != mTitle) {
            mTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking event for the create button, sent before the create screen opens.
                    UTUtil.sendControlEventInPage("Page_ShopRenovation",
                            "Newlybuild",
                            "a2f0g.b85276402");
                    Intent intent = new Intent();
                    intent.setClass(mContext, CreateShopwindowActivity.class);
                    // Started for a result so that a successful create can trigger
                    // refreshData(true) in onActivityResult.
                    startActivityForResult(intent, REQUEST_CREATE_SHOPWINDOW);
                }
            });
        }

        if (null != tabLayout) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs still using the default view have no tv child, so they are skipped
                    // rather than risking a null dereference.
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    // The tag records the selection state, which onTabReselected checks later.
                    tab.setTag("selected");
                    ((TextView) tab.getCustomView().findViewById(R.id.tv))
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    tab.setTag("unselected");
                    ((TextView) tab.getCustomView().findViewById(R.id.tv))
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    // Covers a tab that was selected without passing through onTabSelected. For
                    // example, the first tab is selected by setupWithViewPager before custom views
                    // exist, so its tag is null; reselecting it bolds the label.
                    if (!"selected".equals(tab.getTag())) {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv)).setTypeface(
                                Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            });
        }

        if (null != viewPager) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentIndex equal to the visible page, so refreshData reloads the
                    // right fragment and updateTitle bolds the right label.
                    currentIndex = position;
                    // Position 1 is the expired tab, and only switching to it is tracked.
                    if (position == 1) {
                        UTUtil.sendControlEventInPage("Page_ShopRenovation",
                                "tabExpired",
                                "a2f0g.b85276402");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Stores the index even when the pager is not built yet, so a later updateTitle still bolds
     * the requested tab.
     */
    public void showView(int index) {
        currentIndex = index;
        if (null != viewPager) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Fetches both counts and appends them to the base labels, capped at 99. For example,
     * showCount 5 gives "(5)" and historyCount 120 gives "(99+)", and a missing field counts as 0.
     * A null response or a failed request leaves the current labels untouched.
     */
    private void loadCounts() {
        MtopService.getShopwindowCounts(mContext, new MtopJObjCallback() {
            @Override
            public void onRequestComplete(String api, String v, JSONObject response) {
                if (null != response) {
                    List<String> list = new ArrayList<>();
                    String showText = tabTitles.get(0);
                    String historyText = tabTitles.get(1);
                    int showCount = response.optInt("showCount", 0);
                    int historyCount = response.optInt("historyCount", 0);
                    if (showCount <= 99) {
                        showText = showText + "(" + showCount + ")";
                    } else {
                        showText += "(99+)";
                    }

                    if (historyCount <= 99) {
                        historyText = historyText + "(" + historyCount + ")";
                    } else {
                        historyText += "(99+)";
                    }

                    list.add(showText);
                    list.add(historyText);
                    updateTitle(list);
                }
            }

            @Override
            public void onRequestBizFailed(int errorType, MtopResponse mtopResponse, String retCode, String retMsg) {
                super.onRequestBizFailed(errorType, mtopResponse, retCode, retMsg);
            }

            @Override
            public void onRequestOtherFailed(int errorType, MtopResponse mtopResponse, String retCode, String retMsg) {
            }
        });
    }

    /**
     * Relabels tabs in order until either the list or the tab count runs out, since the return
     * exits the whole method. Each tab gets a freshly inflated item view, bold only at
     * currentIndex, and then updateTabViews(true) is called reflectively through
     * PrivacyApi.invoke.
     */
    public void updateTitle(List<String> list) {
        if (null == tabLayout) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (i >= tabLayout.getTabCount()) {
                return;
            }
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // Detaches the old custom view before the item layout is inflated and attached
                // again.
                tabAt.setCustomView(null);
                View customView = tabAt.setCustomView(R.layout.order_record_tab_item_layout).getCustomView();
                if (null != customView) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setText(list.get(i));
                    if (i == currentIndex) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tv.setTypeface(Typeface.DEFAULT);
                    }
                }
                if (null == tabViewsMethod) {
                    try {
                        // getDeclaredMethod only looks at methods declared on the runtime class
                        // itself. A failure is caught as a Throwable and leaves the field null.
                        tabViewsMethod = tabLayout.getClass().getDeclaredMethod("updateTabViews", boolean.class);
                        tabViewsMethod.setAccessible(true);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                if (null != tabViewsMethod) {
                    try {
                        // Called once per relabeled tab. Access or invocation errors are printed
                        // and the loop goes on.
                        PrivacyApi.invoke(tabViewsMethod, tabLayout, true);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The pager must already exist. A true argument also reloads the tab counts. The fragment is
     * looked up by pager id and currentIndex; if it has not been created yet, nothing is
     * refreshed.
     */
    public void refreshData(boolean refreshTitle) {
        if (refreshTitle) {
            loadCounts();
        }
        ShopwindowPagerAdapter adapter = (ShopwindowPagerAdapter) viewPager.getAdapter();
        ShopwindowListFragment fragment = (ShopwindowListFragment) adapter.getFragment(viewPager.getId(), currentIndex);
        if (null == fragment) {
            return;
        }
        fragment.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed create screens change nothing, so no reload is made.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CREATE_SHOPWINDOW) {
            refreshData(true);
        }
    }

    @Override
    protected String getUTPageName() {
        // Same page name as the one passed to the control events sent from this screen.
        return "Page_ShopRenovation";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.b85276501";
    }
}
