/*
 * Shows the orders of one chosen day. showHistoryOrder stores the day in a static field and in the
 * launch intent, and onCreate reads it back from the intent before building the screen.
 * createContentView inflates the layout and sets tab and sub-order visibility from the loaded shop
 * detail's create type. init then sets the title to the day, fills two tabs and links a
 * PresenterHisOrder with the ViewOrderRecord. Each method first asks the patch proxy whether a
 * replacement is installed and, if so, dispatches to it and skips its own body.
 */
package com.baidu.lbs.newretail.tab_second;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.tab_second.presenter.PresenterHisOrder;
import com.baidu.lbs.newretail.tab_second.view.ViewOrderRecord;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.widget.TitleTabView.OnTabCheckListener;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityHisOrder extends BaseTitleActivity {
    /**
     * Patch redirect consulted by each PatchProxy check in this class; the anonymous listener has
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance: opening another day overwrites it for any screen
     * still open.
     */
    private static CalendarInfo mCalendarInfo;
    PresenterHisOrder mPresenter;
    /**
     * While true, the next tab check only clears the flag and is not forwarded to the presenter.
     */
    boolean mIsAutoRefresh = false;
    private TitleTabView mTabView;
    private ViewOrderRecord mViewOrderRecord;
    private OnTabCheckListener mOnTabClickListener = new OnTabCheckListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCheck(int position) {
            // The position is boxed into the argument array so an installed patch receives it.
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4538, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4538, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (ActivityHisOrder.this.mIsAutoRefresh) {
                // One check is consumed here; with the flag back to false, later checks reach the
                // presenter.
                ActivityHisOrder.this.mIsAutoRefresh = false;
            } else {
                ActivityHisOrder.this.mPresenter.onTitleClick(position);
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4539, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4539, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The day also rides in the intent, which a screen restored after its process was killed
        // still has while the static field is empty again.
        mCalendarInfo = (CalendarInfo) getIntent().getSerializableExtra("calendar_info");
        // init runs after super.onCreate and uses mTitle and mTabView, which must already be set
        // by then.
        super.onCreate(savedInstanceState);
        init();
    }

    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], View.class);
        }
        View v = View.inflate(this, R.layout.activity_retail_order_tab, null);
        // Requires the shop detail's shopTrade and historyOrderSection once the detail is loaded; a
        // screen restored after its process was killed has no detail yet and keeps the layout.
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // Example: with no detail loaded the type is 0, so neither branch below runs and the
        // layout is left as inflated.
        int createType = shopInfoDetail == null ? 0 : shopInfoDetail.shopTrade.historyOrderSection.create_type;
        RelativeLayout rl_sub_order = (RelativeLayout) v.findViewById(R.id.rl_sub_order);
        this.mTabView = (TitleTabView) v.findViewById(R.id.tabview);
        // Types 2 and 3 hide both the sub-order row and the tabs. Type 4 shows the tabs. Any
        // other type keeps the layout's own visibility.
        if (createType == 2 || createType == 3) {
            rl_sub_order.setVisibility(View.GONE);
            this.mTabView.setVisibility(View.GONE);
        } else if (createType == 4) {
            this.mTabView.setVisibility(View.VISIBLE);
        }
        this.mViewOrderRecord = (ViewOrderRecord) v.findViewById(R.id.view_order_record);
        // The record view is used here without its header.
        this.mViewOrderRecord.showHeader(false);
        return v;
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4541, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4541, new Class[0], Void.TYPE);
            return;
        }
        // Adds nothing but the patch check before the base class's own handling.
        super.onResume();
    }

    /**
     * Leaves the base title's middle text unset; initTitle fills it from the chosen day instead.
     */
    public String getMidText() {
        return null;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Void.TYPE);
            return;
        }
        // initTitle needs mCalendarInfo, already set in onCreate from the intent. initView must run before
        // any tab check is forwarded, since onCheck calls mPresenter.
        initTitle();
        initTab();
        initView();
    }

    private void initTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4543, new Class[0], Void.TYPE);
            return;
        }
        // Both tabs start with a count of zero and no backing object.
        PagerItemModel pagerItemModelNew = new PagerItemModel(null);
        pagerItemModelNew.setTitle("饿了么");
        pagerItemModelNew.setCount(0);
        PagerItemModel mPagerItemModelPre = new PagerItemModel(null);
        mPagerItemModelPre.setTitle("饿了么星选");
        mPagerItemModelPre.setCount(0);
        List<PagerItemModel> tabItem = new ArrayList();
        tabItem.add(pagerItemModelNew);
        tabItem.add(mPagerItemModelPre);
        this.mTabView.setTabItems(tabItem);
        // From here on, checks run through mOnTabClickListener, which can swallow one while
        // mIsAutoRefresh is set.
        this.mTabView.setOnTabCheckListener(this.mOnTabClickListener);
        // Also hides the title bar's divider line.
        this.mTitle.getmDividerView().setVisibility(View.GONE);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4544, new Class[0], Void.TYPE);
            return;
        }
        // Presenter and view hold each other, and the presenter gets the day only after both links
        // are in place.
        this.mPresenter = new PresenterHisOrder(this.mViewOrderRecord);
        this.mViewOrderRecord.setPresenter(this.mPresenter);
        this.mViewOrderRecord.setTab(1);
        this.mPresenter.setTime(mCalendarInfo);
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4545, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4545, new Class[0], Void.TYPE);
            return;
        }
        // Month and day are printed without padding: month 3, day 7 gives "3.7日订单". Fails if the
        // intent carried no day.
        this.mTitle.setMidText(String.format("%s.%s日订单", new Object[]{Integer.valueOf(mCalendarInfo.month), Integer.valueOf(mCalendarInfo.day)}));
    }

    public static void showHistoryOrder(Context context, CalendarInfo calendarItem) {
        // Being static, the patch check passes null as the instance and true as the static flag.
        if (PatchProxy.isSupport(new Object[]{context, calendarItem}, null, changeQuickRedirect, true, 4546, new Class[]{Context.class, CalendarInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, calendarItem}, null, changeQuickRedirect, true, 4546, new Class[]{Context.class, CalendarInfo.class}, Void.TYPE);
            return;
        }
        // The selected day is handed to the new activity through a static field and the intent
        mCalendarInfo = calendarItem;
        Intent intent = new Intent(context, ActivityHisOrder.class);
        intent.putExtra("calendar_info", calendarItem);
        // Lets a caller start the screen from a context that is not an activity, which Android
        // otherwise refuses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
