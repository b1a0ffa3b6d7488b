/*
 * Shows a row of text tabs over a pager whose pages come from a menu model, with a presenter
 * supplying that menu. onCreateView binds the views, registers for events and attaches the
 * presenter to this fragment through the view contract. showFrame then either uses the menu or
 * builds a two-entry default, builds the tabs and adapter in initTab, and passes tab-bar item
 * details to the host activity. The navigation color kept by showFrame is applied to the status
 * bar and tab bar only when a web-load-result event arrives. onSelect asks for the menu again
 * while the presenter reports no successful tab fetch.
 */
package com.baidu.lbs.xinlingshou.business.home.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.task.adapter.GrowCenterPagerAdapter;
import com.baidu.lbs.xinlingshou.business.home.task.contract.GrowTaskContract;
import com.baidu.lbs.xinlingshou.business.home.task.presenter.GrowTaskPresenter;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrowTaskFragment extends BaseFragment implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener, GrowTaskContract.GrowTaskView {
    /**
     * Jump targets for the two default tabs, each paired with an identifier constant below when
     * showFrame or initTab builds a default entry.
     */
    public String DEFAULT_URL_INDEX_URL_1 = "shopkeeper://native?pageName=webview&url=https://growth.shop.example/diagnose/mobile?disableNav=YES";
    public String DEFAULT_URL_INDEX_URL_2 = "shopkeeper://native?pageName=webview&url=https://growth.shop.example/mobile/indenpentTab?disableNav=YES";
    /**
     * initTab compares a lone entry's identifier with these to decide which default partner tab to
     * add.
     */
    public static String DEFAULT_URL_INDEX_1 = "BusinessAdviceIdentifier";
    public static String DEFAULT_URL_INDEX_2 = "TaskCenterIdentifier";

    /**
     * One view per menu entry, rebuilt by initTab and indexed by pager position in
     * setSelectedButton.
     */
    TextView[] tabItems;
    Unbinder unbinder;
    private Context mContext;
    private GrowCenterPagerAdapter adapter;

    @BindView(R.id.ll_tab_bar)
    LinearLayout llTabBar;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.tab_list)
    LinearLayout tabList;
    /**
     * Navigation color from the last menu shown; it stays null until showFrame runs, and the event
     * handler then uses a fixed color.
     */
    private String mNaviColor;
    private GrowTaskContract.GrowTaskPresenter growTaskPresenter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_grow_task, container, false);

        // Binding must come before init(), which uses viewPager; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);
        // The check avoids a second registration if the view is created again, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 执行MVP中的Prsenter实现拉取后台的任务数据
        growTaskPresenter = new GrowTaskPresenter(mContext);
        // Attaches this fragment as the presenter's view, so its results arrive through the
        // contract callbacks such as showFrame.
        growTaskPresenter.init(this);

        // init runs after the presenter is set, because page-change callbacks forward to it.
        init();

        ApmReportUtil.createAndGetApmPage(mContentView, ApmReportUtil.APMPAGE.GROWTASKTAB);
        return mContentView;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Create and appear are both reported each time the fragment becomes visible to the
            // user.
            ApmReportUtil.onPageCreate(mContentView, ApmReportUtil.APMPAGE.GROWTASKTAB);
            ApmReportUtil.onPageAppear(mContentView, ApmReportUtil.APMPAGE.GROWTASKTAB);
        }
    }

    @Override public void onSelect() {
        super.onSelect();
        OrderLooperManager.getInstance().tabChangeLoopApi(false, 0);
        // Only after initialization: send the page-show event, and ask for the menu again if no
        // tab list has been fetched successfully yet.
        if (isInitial()) {
            if (growTaskPresenter != null) {
                growTaskPresenter.sendPageShowEvent();
                if (!growTaskPresenter.isGetTabSucc()) {
                    growTaskPresenter.getFrameData(false);
                }
            }
        }
    }

    private void init() {
        initView();
        initListener();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    public void initView() {
        // Swiping is turned off, so pages change through tab taps via setSelectedButton; the
        // offscreen limit keeps up to three pages on each side alive.
        viewPager.setScrollble(false);
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void showFrame(TabMenuMo menuMo) {
        // 没数据展示默认页面
        if (menuMo == null || menuMo.pageConfig == null || menuMo.list == null || menuMo.list.size() <= 0) {
            // Default menu: business-advice first, then task-center, with a fixed navigation color
            // and no tabItem, so the tab-bar update below is skipped.
            menuMo = new TabMenuMo();

            TabMenuMo.PageConfigBean menuConfigBean = new TabMenuMo.PageConfigBean();
            menuConfigBean.naviColor = "#2b76d6";
            menuMo.pageConfig = menuConfigBean;

            menuMo.list = new ArrayList<>();
            TabMenuMo.ListBean listBean1 = new TabMenuMo.ListBean();
            listBean1.jumpUrl = DEFAULT_URL_INDEX_URL_1;
            listBean1.identifier = DEFAULT_URL_INDEX_1;
            listBean1.floorName = getResources().getString(R.string.grow_task);
            menuMo.list.add(listBean1);

            TabMenuMo.ListBean listBean2 = new TabMenuMo.ListBean();
            listBean2.jumpUrl = DEFAULT_URL_INDEX_URL_2;
            listBean2.identifier = DEFAULT_URL_INDEX_2;
            listBean2.floorName = getResources().getString(R.string.task_center);
            menuMo.list.add(listBean2);
        }
        // initTab may add a partner entry to menuMo.list, so the adapter can see more entries than
        // were received.
        initTab(menuMo);
        // Kept for the web-load-result event rather than applied now.
        mNaviColor = menuMo.pageConfig.naviColor;

        //设置TabBar
        if (menuMo.pageConfig.tabItem != null) {
            // The tag is always sent; title and image URLs are put only when non-empty.
            Map<String, Object> informations = new HashMap<>();
            TabMenuMo.PageConfigBean.TabBean tabBean = menuMo.pageConfig.tabItem;
            informations.put("tag", "growthCenterTag");
            if (!TextUtils.isEmpty(tabBean.title)) {
                informations.put("title", tabBean.title);
            }
            if (!TextUtils.isEmpty(tabBean.normalImageUrl)) {
                informations.put("normalImageUrl", tabBean.normalImageUrl);
            }
            if (!TextUtils.isEmpty(tabBean.highlightedImageUrl)) {
                informations.put("highlightedImageUrl", tabBean.highlightedImageUrl);
            }

            // Only a HomeActivity host receives the update; any other host is skipped.
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity)getActivity()).updateTabBarItem(informations);
            }
        }
    }

    private void initTab(final TabMenuMo menuMo) {
        // Once the views are unbound in onDestroyView, viewPager is null and nothing is built.
        if (viewPager == null) {
            return;
        }
        // A default-type menu holding one known entry is padded to two: task-center alone gets
        // business-advice inserted at index 0, and business-advice alone gets task-center
        // appended. A lone entry with any other identifier stays single, which hides the tab row
        // below.
        if (menuMo.type == TabMenuMo.Type.Default && menuMo.list.size() == 1) {
            if (menuMo.list.get(0) != null) {
                String identifier = menuMo.list.get(0).identifier;
                if (DEFAULT_URL_INDEX_2.equals(identifier)) {
                    TabMenuMo.ListBean listBean1 = new TabMenuMo.ListBean();
                    listBean1.jumpUrl = DEFAULT_URL_INDEX_URL_1;
                    listBean1.identifier = DEFAULT_URL_INDEX_1;
                    listBean1.floorName = getResources().getString(R.string.grow_task);
                    menuMo.list.add(0, listBean1);
                }
                if (DEFAULT_URL_INDEX_1.equals(identifier)) {
                    TabMenuMo.ListBean listBean2 = new TabMenuMo.ListBean();
                    listBean2.jumpUrl = DEFAULT_URL_INDEX_URL_2;
                    listBean2.identifier = DEFAULT_URL_INDEX_2;
                    listBean2.floorName = getResources().getString(R.string.task_center);
                    menuMo.list.add(listBean2);
                }
            }
        }
        // The array and the row are rebuilt from scratch, so repeated showFrame calls do not stack
        // tabs.
        tabItems = new TextView[menuMo.list.size()];
        tabList.removeAllViews();
        for (int i = 0; i < menuMo.list.size(); i++) {
            TabMenuMo.ListBean data = menuMo.list.get(i);
            TextView textView = new TextView(getContext());
            // Weight 1 on every tab shares the row equally; with two tabs, each takes half the
            // width.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(33f), 1));
            textView.setText(data.floorName);
            textView.setGravity(Gravity.CENTER);
            // A final copy of the index gives each click listener its own position.
            final int tabIndex = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    setSelectedButton(tabIndex);
                }
            });
            tabList.addView(textView);
            tabItems[i] = textView;
        }
        // With one tab the row is hidden, but the pager still shows that single page.
        if (menuMo.list.size() == 1) {
            tabList.setVisibility(View.GONE);
        } else {
            tabList.setVisibility(View.VISIBLE);
        }

        // A new adapter is made on each call; getChildFragmentManager places the page fragments
        // under this fragment.
        adapter = new GrowCenterPagerAdapter(mContext, getChildFragmentManager(), menuMo);
        viewPager.setAdapter(adapter);
        // Starts on the first page and styles tab 0 as active.
        setSelectedButton(0);
    }

    @Override public void closeRefreshView() {}

    /**
     * Moves the pager, resets every tab to translucent normal text with no background, then gives
     * the chosen tab a rounded background and white bold text. The position must lie within
     * tabItems, which initTab sizes to the menu list.
     */
    private void setSelectedButton(int position) {
        // When the page actually changes, onPageSelected fires and reports the index as a tab
        // click.
        viewPager.setCurrentItem(position, true);
        for (TextView textView : tabItems) {
            textView.setBackground(null);
            textView.setTextColor(Color.parseColor("#d6ffffff"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tabItems[position].setBackground(mContext.getDrawable(R.drawable.corner_6_5bffffff));
        tabItems[position].setTextColor(Color.parseColor("#ffffff"));
        tabItems[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        if (!getIsForeground()) {
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view through show/hide runs onSelect again, repeating the page-show
        // event and any pending menu retry.
        if (!hidden) {
            onSelect();
        }
    }

    @Override public void onClick(View v) {
        v.getId();
    }

    @Override public void onPageScrollStateChanged(int arg0) {
    }

    @Override public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override public void onPageSelected(int arg0) {
        // Every page change, whether from a tap or from setSelectedButton, is reported with its
        // index.
        growTaskPresenter.sendTabClickEvent(arg0);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields; initTab's viewPager null check depends on this.
            unbinder.unbind();
        }
    }

    @Override public void onPause() {
        super.onPause();
        ApmReportUtil.onPageDisappear(mContentView, ApmReportUtil.APMPAGE.GROWTASKTAB);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ApmReportUtil.onPageDestroy(mContentView, ApmReportUtil.APMPAGE.GROWTASKTAB);
        // Unregistering and releasing the presenter happen here rather than in onDestroyView,
        // matching the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
        if (growTaskPresenter != null) {
            growTaskPresenter.destroy();
        }
    }

    /**
     * Delivered on the main thread. A web-load-result event paints the status bar and tab bar with
     * the stored navigation color, or with the default menu's color if no menu has been shown. It
     * needs a HomeActivity host and a color string Color.parseColor accepts, such as "#RRGGBB".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        switch (event.msg) {
            case GlobalEvent.MSG_GROW_TASK_WEB_LOAD_RESULT:
                // 用导航色设置状态栏和标签栏背景
                if (mNaviColor != null) {
                    ((HomeActivity)getActivity()).setStatusBar(Color.parseColor(mNaviColor));
                    if (llTabBar != null) {
                        llTabBar.setBackgroundColor(Color.parseColor(mNaviColor));
                    }
                } else {
                    ((HomeActivity)getActivity()).setStatusBar(Color.parseColor("#2b76d6"));
                    if (llTabBar != null) {
                        llTabBar.setBackgroundColor(Color.parseColor("#2b76d6"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override public void hideLoading() {
        super.hideLoading();
    }
}
