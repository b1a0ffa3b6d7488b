/*
 * Shows the claim-order screen: a tab strip bound to a pager of the four claim tabs listed in
 * tabs, plus four date-range buttons whose choice is kept in this activity and read through its
 * public getters. The pager's current page is tracked in curIndex, and refreshData asks that
 * page's fragment to reload whenever the range changes. Three buttons each set one of the
 * 7/30/90-day flags and reset the shared CalendarMo. The fourth opens a CalendarPopupWindow, whose
 * selection callback fills pending year/month/day fields and whose confirm button either switches
 * to last-7-days mode or writes the chosen date into the CalendarMo. The title bar's right side is
 * replaced by an icon-and-text view that routes to a rules web page.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderClaimPagerAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar.CalendarPopupWindow;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;
import com.baidu.lbs.xinlingshou.widget.basetitle.TextAndImageView;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the four range buttons and as the OnSelectDayListener that
 * receives the popup's picked values.
 */
public class RecordOrderClaimActivity extends BaseTitleActivity implements View.OnClickListener, CalendarPopupWindow.OnSelectDayListener {

    /**
     * Pager adapter created in initView; refreshData reads it back from the pager rather than
     * through this field.
     */
    private OrderClaimPagerAdapter mAdapter;
    private TabLayout tabLayout;
    private ScrollViewPager mViewPager;
    /**
     * Index of the pager page shown; onPageSelected and showView keep it in sync so refreshData
     * reloads the page the user sees.
     */
    private int curIndex = 0;
    /**
     * Tab titles in pager order: index i labels tab i, and the page listener's cases 0 to 3 follow
     * the same order.
     */
    private List<String> tabs = new ArrayList<>(Arrays.asList("可索赔", "索赔中", "索赔成功", "索赔失败"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. showView records the requested index even when the pager is
        // not built yet, and createContentView reapplies curIndex, so the page choice holds
        // whichever of the two runs first.
        initIntent(getIntent());
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_order_record_claim, null);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tab_layout);
        mViewPager = (ScrollViewPager) contentView.findViewById(R.id.vp);
        btn1 = (Button) contentView.findViewById(R.id.btn1);
        btn2 = (Button) contentView.findViewById(R.id.btn2);
        btn3 = (Button) contentView.findViewById(R.id.btn3);
        btn4 = (Button) contentView.findViewById(R.id.btn4);
        initView();
        // Applies any page index that initIntent stored before the views existed; with none it
        // stays 0.
        showView(curIndex);
        // Matches btn1 being marked selected below, so the screen starts with the btn1 range flag
        // set and no custom date.
        is90daySelected = true;
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn1.setSelected(true);
        return contentView;
    }

    private void initIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only a tab index of -1 makes the page-number extra count; any other value, including the
        // default 0 when the extra is missing, leaves the first page.
        int tab_index = intent.getIntExtra("new_order_tab", 0);
        if (tab_index == -1) {
            int page_index = intent.getIntExtra("key_page_no_manage_order", 0);
            showView(page_index);

        }

    }

    /**
     * Custom-date state exposed through getCalendarInfo; the preset buttons reset it and the
     * popup's confirm button updates it.
     */
    private CalendarMo info = new CalendarMo();

    public CalendarMo getCalendarInfo() {
        return info;
    }

    private void initView() {
        mViewPager.setScrollble(false);
        // Keeps one page on each side alive, so with four pages some fragments may be destroyed,
        // which is why refreshData copes with a null lookup.
        mViewPager.setOffscreenPageLimit(1);
        mAdapter = new OrderClaimPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page; the loop below assumes there are at least as many
        // pages as titles, since getTabAt returns null past the end.
        tabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = tab.setCustomView(R.layout.order_record_tab_item_layout).getCustomView();
            TextView tv = (TextView) v.findViewById(R.id.tv);
            tv.setText(tabs.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                // The tag lets onTabReselected tell a tab that went through onTabSelected apart
                // from one selected before this listener was attached.
                tab.setTag("selected");
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                tab.setTag("unselected");
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                if ("selected".equals(tab.getTag())) {
                    return;
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
        // Tab 0 is already selected by setupWithViewPager before the listener exists, so this call
        // arrives as onTabReselected; its tag is still null, so that branch bolds it and the first
        // tab starts out bold.
        tabLayout.getTabAt(0).select();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the tracking switch so a later range change reloads this page;
                // positions outside 0 to 3 send no event.
                curIndex = position;
                switch (position) {
                    case 0:
                        UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "CanClaim", "a2f0g.13073717");
                        break;
                    case 1:
                        UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "Claiming", "a2f0g.13073748");
                        break;
                    case 2:
                        UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "ClaimSuccess", "a2f0g.13073757");
                        break;
                    case 3:
                        UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "ClaimFaild", "a2f0g.13074104");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //索赔规则
        mTitle.setRightText("索赔规则");
        mTitle.setRightTextColor(R.color.pager_title_n);
        mTitle.getmRightView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "Rules", "a2f0g.13061234");
                    }
                });
        // 用自定义的图标+文字替换标题栏右侧视图
        TextAndImageView titleRightView = mTitle.getmRightView();
        // The container keeps the tracking listener set above, while the added layout, which takes
        // the tap, sends the tracking event and navigates.
        titleRightView.removeAllViews();
        LinearLayout rightView = getRightView("索赔规则", R.drawable.icon_claim_rules, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "Rules", "a2f0g.13061234");
                // The rules address is URL-encoded so it travels as a single query parameter
                // inside the route string that ERouter resolves from its pageName and url
                // parameters.
                String url = "shopkeeper://native?pageName=webview.com&title=索赔规则&url=" + URLEncoder.encode(H5UrlManager.getInstance().getClaimRuleUrl());
                ERouter.route(RecordOrderClaimActivity.this, url);
            }
        });
        // The cast holds because getRightView gave the row LinearLayout.LayoutParams; they are
        // then adjusted to centre it vertically with a 25 dp left margin before it joins the
        // title's right container.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(DisplayUtils.dip2px(25), 0, 0, 0);
        rightView.setLayoutParams(params);
        titleRightView.addView(rightView);
    }

    /**
     * Builds a horizontal row of a 13 dp square icon followed by a 13 sp label 2 dp to its right;
     * the listener sits on the row, so a tap on either child reaches it.
     */
    private LinearLayout getRightView(String desc, int iconResId, View.OnClickListener clickListener) {

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(iconResId);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(13), DisplayUtils.dip2px(13));
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);

        TextView title = new TextView(this);
        title.setText(desc);
        title.setTextSize(13);
        title.setTextColor(getResources().getColor(R.color.font_color_main_l));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        params2.setMargins(DisplayUtils.dip2px(2), 0, 0, 0);
        title.setLayoutParams(params2);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(params3);
        layout.addView(imageView);
        layout.addView(title);
        layout.setOnClickListener(clickListener);
        return layout;
    }

    private void refreshData() {
        // Reads the adapter from the pager and asks it for the fragment at curIndex; no fragment
        // may be available for that index, hence the null check.
        OrderClaimPagerAdapter adapter = (OrderClaimPagerAdapter) mViewPager.getAdapter();
        Fragment fragment = adapter.getFragment(mViewPager.getId(), curIndex);
        if (fragment == null) {
            return;
        }
        // Only inner claim fragments are told to reload; any other page type is left as it is.
        if (fragment instanceof RecordOrderClaimInnerFragment) {
            ((RecordOrderClaimInnerFragment) fragment).fragmentVisible();
        }
    }

    @Override
    protected String getMidText() {
        return "索赔单";
    }

    /**
     * Public so callers can switch pages; before createContentView has built the pager it only
     * records the index.
     */
    public void showView(int index) {
        curIndex = index;

        if (mViewPager != null) {
            mViewPager.setCurrentItem(curIndex);
        }
    }

    /**
     * Date-range buttons: btn1 to btn3 pick a preset flag, while btn4 opens the calendar popup and
     * later shows the confirmed choice as its text.
     */
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    /**
     * Year, month and day strings from the last popup selection; they stay pending until the
     * confirm button copies them into info.
     */
    private String mYear;
    private String mMonth;
    private String mDay;

    /**
     * Range flags read through the getters at the end; each preset button sets its own flag and
     * clears the other two.
     */
    private boolean is7daySelected;
    private boolean is30daySelected;
    private boolean is90daySelected;

    /**
     * Popup rebuilt on every btn4 tap; the confirm listener dismisses the latest instance.
     */
    private CalendarPopupWindow takePhotoPopWin;
    /**
     * Position, lastMon and lastDay reported back by onSelectDay and passed to the next popup, so
     * it reopens with the previous selection.
     */
    private int mPosition = 4;
    private int mLastMon;
    private int mLastDay;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1: {
                btn1.setSelected(true);
                btn2.setSelected(false);
                btn3.setSelected(false);
                btn4.setSelected(false);
                is90daySelected = true;
                is30daySelected = false;
                is7daySelected = false;
                // The label goes back to the placeholder because the custom choice is dropped;
                // info.reset then clears the stored date before the page reloads.
                btn4.setText("自定义时间");
                info.reset();
                refreshData();
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "All", "a2f0g.13061234");
            }
            break;
            case R.id.btn2: {
                btn1.setSelected(false);
                btn2.setSelected(true);
                btn3.setSelected(false);
                btn4.setSelected(false);
                is7daySelected = true;
                is90daySelected = false;
                is30daySelected = false;
                btn4.setText("自定义时间");
                info.reset();
                refreshData();
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "Seven", "a2f0g.13061234");
            }
            break;
            case R.id.btn3: {
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(true);
                btn4.setSelected(false);
                is30daySelected = true;
                is7daySelected = false;
                is90daySelected = false;
                btn4.setText("自定义时间");
                info.reset();
                refreshData();
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "Thirty", "a2f0g.13061234");
            }
            break;
            case R.id.btn4: {
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(false);
                btn4.setSelected(true);
                // Passes the stored last selection so the popup reopens where the user left it;
                // btn4 is marked selected before any date is confirmed.
                takePhotoPopWin = new CalendarPopupWindow(this, onClickListener, mLastMon, mLastDay, isSevenSelect, isSevenHidden, mPosition);
                takePhotoPopWin.showAtLocation(btn4, Gravity.CENTER, 0, 0);
                // Any selection inside the popup clears the three preset flags at once, then
                // stores the values through this activity's own onSelectDay.
                takePhotoPopWin.setOnSelectDayListener(new CalendarPopupWindow.OnSelectDayListener() {
                    @Override
                    public void onSelectDay(int lastMon, int lastDay, String year, String month, String day, boolean isSevenSelect, int position) {
                        is30daySelected = false;
                        is7daySelected = false;
                        is90daySelected = false;
                        RecordOrderClaimActivity.this.onSelectDay(lastMon, lastDay, year, month, day, isSevenSelect, position);
                    }
                });
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "CustomTime", "a2f0g.13061234");
            }
            break;
        }
    }

    /**
     * isSevenSelect comes from the last onSelectDay call; isSevenHidden is passed unchanged to
     * each new popup.
     */
    boolean isSevenSelect = false;
    boolean isSevenHidden = true;
    /**
     * Handles clicks from inside the popup; only the btn_take_sure button acts.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_take_sure) {
                // Seven-day mode drops any custom date and sets the 7-day flag, labelling btn4
                // with the last-7-days text.
                if (isSevenSelect) {
                    btn4.setText("最近7日");
                    is7daySelected = true;
                    info.reset();
                    refreshData();
                } else {
                    // With no day picked yet nothing changes and the popup just closes. Otherwise,
                    // for example, mMonth "5" and mDay "12" label btn4 as 5月12日, and those numbers
                    // with the parsed year go into info; parseInt needs decimal digit strings
                    // here.
                    if (mMonth != null && mDay != null) {
                        btn4.setText(mMonth + "月" + mDay + "日");
                        CalendarMo calendarMo = new CalendarMo();
                        calendarMo.year = Integer.parseInt(mYear);
                        calendarMo.month = Integer.parseInt(mMonth);
                        calendarMo.day = Integer.parseInt(mDay);
                        info.update(calendarMo.year, calendarMo.month, calendarMo.day);
                        refreshData();
                    }
                }
                takePhotoPopWin.dismiss();
            }
        }
    };

    @Override
    public void onSelectDay(int lastMon, int lastDay, String startDate, String nowDate, String endtDay, boolean isSevenSelect, int position) {
        // Only records the picked values; nothing reloads until the confirm button runs the popup
        // click listener.
        this.isSevenSelect = isSevenSelect;
        this.mLastMon = lastMon;
        this.mLastDay = lastDay;
        mYear = startDate;
        mMonth = nowDate;
        mDay = endtDay;
        mPosition = position;
    }

    /**
     * Getters for the range flags that the buttons and the popup set.
     */
    public boolean is7daySelected() {
        return is7daySelected;
    }

    public boolean is30daySelected() {
        return is30daySelected;
    }

    public boolean is90daySelected() {
        return is90daySelected;
    }
}
