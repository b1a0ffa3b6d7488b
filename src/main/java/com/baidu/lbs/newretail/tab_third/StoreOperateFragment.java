/*
 * Shows a store's operating dashboard: today's and yesterday's order count and income, a
 * lost-customer line, a scrolling banner and a dynamic area of menu categories. onCreateView
 * obtains a StoreOperateDataManager from its static init method and registers a listener on it.
 * refreshData asks the manager to reload, and the listener's success or failure callback feeds
 * refresh, which rebuilds both the transaction header and the menu area. A failure, or data
 * without a menu list, puts a retry layout in the menu area; its retry calls refreshData again and
 * shows loading. Each tab selection refreshes the data and the banner, collapsing the app bar
 * fades in a toolbar title, and onDestroy unregisters the listener and destroys the banner. Every
 * method first offers itself to PatchProxy, and when that reports support, the dispatched call
 * replaces the body.
 */
package com.baidu.lbs.newretail.tab_third;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.BadgeManager;
import com.baidu.lbs.manager.StoreOperateDataManager;
import com.baidu.lbs.manager.StoreOperateDataChangedListener;
import com.baidu.lbs.net.type.StoreOperateInfo;
import com.baidu.lbs.net.type.StoreOperateInfo.MenuListCategory;
import com.baidu.lbs.net.type.StoreOperateInfo.MenuListCategory.MenuListInfo;
import com.baidu.lbs.net.type.StoreOperateInfo$OrderTransaction;
import com.baidu.lbs.net.type.StoreOperateModel;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.banner.AutoScrollBanner;
import com.baidu.lbs.widget.banner.BaseBanner;
import com.baidu.lbs.widget.store.StoreModelCategoryLayout;
import com.baidu.lbs.widget.store.StoreModelErrorLayout;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StoreOperateFragment extends BaseFragment {

    /**
     * Static hook shared by all instances and by the anonymous listeners below. Each guard passes
     * it together with its own method number, and when isSupport answers true the rest of that
     * method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Clickable transaction header. A click opens the business overview, and
     * refreshTransactionFlow changes its bottom padding depending on whether the lost-customer
     * line is shown.
     */
    View mTopContainer;
    /**
     * Help icon whose click opens the help dialog, which is built on the first click.
     */
    View mOrderTransactionHelp;
    /**
     * Shows the lost-customer text from the transaction data. It is hidden when that text is
     * empty, and a click opens the transaction url if one is present.
     */
    TextView mLastWeekLostCustomer;
    private AppBarLayout appBarLayout;
    private TextView mTodayOrderCount;
    /**
     * Today's income is split at the dot: Pre holds the integer part and Suf the dot plus the
     * decimals, so the two can be sized and padded separately.
     */
    private TextView mTodayPureIncomePre;
    private TextView mTodayPureIncomeSuf;
    private TextView mYesterdayOrderCount;
    private TextView mYesterdayPureIncome;
    private Toolbar mToolBar;
    private TextView mToolBarTitle;
    private LinearLayout mDynamicLayContainer;
    /**
     * Application context from DuApp, used for resources and dp conversion. The dialog and the
     * dynamic layouts are built with getActivity() instead.
     */
    private Context mContext;
    /**
     * Source of the store data. It must be set by initManagers before initListeners, refreshData
     * or startBusinessAnalysisActivity dereference it.
     */
    private StoreOperateDataManager mStoreOperateDataManager;
    private AutoScrollBanner mAutoScrollBanner;
    /**
     * Built on the first help click and kept, so later clicks only call show on the same dialog.
     */
    private CustomDialog2 mDialogHelp;
    /**
     * Divider tied to the banner. onSelect turns it visible whenever the banner is not GONE and
     * never turns it back off.
     */
    private View line;

    /**
     * One listener serves three views, told apart by reference equality with the fields set in
     * initUI. A click from any other view falls through and does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5416, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5416, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (v == mTopContainer) {
                JumpByUrlManager.startBusinessOverView();
            } else if (v == mOrderTransactionHelp) {
                showOrderTransactionHelpDialog();
            } else if (v == mLastWeekLostCustomer) {
                startBusinessAnalysisActivity();
            }
        }
    };

    /**
     * Given to each error layout that refreshStoreModel places. A retry requests fresh data and
     * shows the loading state, which the data listener hides again when the manager answers.
     */
    private StoreModelErrorLayout.StoreShowErrorListener storeShowErrorListener = new StoreModelErrorLayout.StoreShowErrorListener() {
        @Override
        public void refreshNetData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5418, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5418, new Class[0], Void.TYPE);
            } else {
                refreshData();
                Log.e("refreshData", "onErrorClick");
                showLoading();
            }
        }
    };

    /**
     * Registered with the manager in initListeners and removed in onDestroy. Both outcomes hide
     * loading and go through refresh. A failure passes null, so the header falls back to
     * placeholders and the menu area shows the error layout.
     */
    StoreOperateDataChangedListener storeOperateDataChangedListener = new StoreOperateDataChangedListener() {

        @Override
        public void onStoreOperateDataChanged(StoreOperateInfo storeOperateInfo) {
            if (PatchProxy.isSupport(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5419, new Class[]{StoreOperateInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5419, new Class[]{StoreOperateInfo.class}, Void.TYPE);
            } else {
                hideLoading();
                refresh(storeOperateInfo);
            }
        }

        @Override
        public void onFail() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5420, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5420, new Class[0], Void.TYPE);
            } else {
                hideLoading();
                refresh(null);
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5421, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5421, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        mContext = DuApp.getAppContext();
        mContentView = inflater.inflate(R.layout.fragment_store_operate, null);
        // init must run before initListeners, because it creates the manager that initListeners
        // registers with.
        init();
        initListeners();
        return mContentView;
    }

    /**
     * Creates the manager first, then binds the views and starts the first banner request.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5422, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5422, new Class[0], Void.TYPE);
            return;
        }
        initManagers();
        initUI();
    }

    @Override
    public void onSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5423, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5423, new Class[0], Void.TYPE);
            return;
        }
        super.onSelect();
        if (isInited()) {
            refreshData();
            if (mAutoScrollBanner != null) {
                mAutoScrollBanner.requestBanner();
                // The divider follows the banner only one way. When the banner is GONE, the
                // divider keeps whatever visibility it already has.
                if (!(mAutoScrollBanner.getVisibility() == View.GONE) && line != null) {
                    line.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Nothing is returned here. The fragment reacts when the manager calls the listener registered
     * in initListeners, with either onStoreOperateDataChanged or onFail.
     */
    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5424, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5424, new Class[0], Void.TYPE);
        } else {
            mStoreOperateDataManager.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5425, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            destroyListeners();
            if (mAutoScrollBanner != null) {
                mAutoScrollBanner.destroy();
            }
        }

    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5426, new Class[0], Void.TYPE);
        } else {
            mStoreOperateDataManager.addStoreOperateDataChangedListener(storeOperateDataChangedListener);
        }
    }

    private void destroyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5427, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5427, new Class[0], Void.TYPE);
        } else {
            mStoreOperateDataManager.removeListener(storeOperateDataChangedListener);
        }
    }

    private void initManagers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5428, new Class[0], Void.TYPE);
        } else {
            mStoreOperateDataManager = StoreOperateDataManager.initStoreOperateDataManager();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5429, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5429, new Class[0], Void.TYPE);
            return;
        }
        appBarLayout = (AppBarLayout) mContentView.findViewById(R.id.appbar);
        mToolBarTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mToolBar = (Toolbar) mContentView.findViewById(R.id.toolbar);
        // The toolbar starts hidden. setTextChange shows it as soon as the app bar has any offset.
        mToolBar.setVisibility(View.GONE);
        mTopContainer = mContentView.findViewById(R.id.order_transaction);
        mTopContainer.setOnClickListener(mOnClickListener);
        mOrderTransactionHelp = mContentView.findViewById(R.id.transaction_help);
        mOrderTransactionHelp.setOnClickListener(mOnClickListener);
        mTodayOrderCount = (TextView) mContentView.findViewById(R.id.today_order_count);
        mTodayPureIncomePre = (TextView) mContentView.findViewById(R.id.today_pure_income_pre);
        mTodayPureIncomeSuf = (TextView) mContentView.findViewById(R.id.today_pure_income_suf);
        mYesterdayOrderCount = (TextView) mContentView.findViewById(R.id.yesterday_order_count);
        mYesterdayPureIncome = (TextView) mContentView.findViewById(R.id.yesterday_pure_income);
        mLastWeekLostCustomer = (TextView) mContentView.findViewById(R.id.lost_customer);
        mLastWeekLostCustomer.setOnClickListener(mOnClickListener);
        mDynamicLayContainer = (LinearLayout) mContentView.findViewById(R.id.dynamic_container);
        // Every offset change of the app bar drives the toolbar's visibility and the title's alpha
        // through setTextChange.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 5414, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 5414, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE);
                } else {
                    setTextChange(offset);
                }
            }
        });
        mAutoScrollBanner = (AutoScrollBanner) mContentView.findViewById(R.id.autoBanner);
        line = mContentView.findViewById(R.id.line);
        // The first banner request happens at view creation, and onSelect repeats it on each tab
        // selection.
        mAutoScrollBanner.requestBanner();
        mAutoScrollBanner.setBannerImgClickListener(new BaseBanner.BannerImgClickListener() {
            @Override
            public void onBannerImgClick(String url, int position) {
                if (PatchProxy.isSupport(new Object[]{url, new Integer(position)}, this, changeQuickRedirect, false, 5415, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{url, new Integer(position)}, this, changeQuickRedirect, false, 5415, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // A banner image with an empty url does nothing when clicked. Any other url
                    // goes to JumpByUrlManager.
                    if (!TextUtils.isEmpty(url)) {
                        JumpByUrlManager.jumpByUrl(url);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the header first, then the menu area. A null argument is valid: the header shows
     * placeholders and the menu area shows the error layout.
     */
    final void refresh(StoreOperateInfo storeOperateInfo) {
        if (PatchProxy.isSupport(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5430, new Class[]{StoreOperateInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5430, new Class[]{StoreOperateInfo.class}, Void.TYPE);
        } else {
            Log.e("storeOperateInfo", "refresh");
            refreshTransactionFlow(storeOperateInfo);
            refreshStoreModel(storeOperateInfo);
        }
    }

    /**
     * A null info or a null myMenuList replaces the whole menu area with a single error layout
     * whose retry is storeShowErrorListener. Otherwise the category list rebuilds the area.
     */
    private void refreshStoreModel(StoreOperateInfo storeOperateInfo) {
        if (PatchProxy.isSupport(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5431, new Class[]{StoreOperateInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{storeOperateInfo}, this, changeQuickRedirect, false, 5431, new Class[]{StoreOperateInfo.class}, Void.TYPE);
        } else if (storeOperateInfo == null || storeOperateInfo.myMenuList == null) {
            mDynamicLayContainer.removeAllViews();
            StoreModelErrorLayout storeModelErrorLayout = new StoreModelErrorLayout(getActivity());
            storeModelErrorLayout.setStoreShowErrorListener(storeShowErrorListener);
            mDynamicLayContainer.addView(storeModelErrorLayout);

        } else {
            refreshMenuList(storeOperateInfo.myMenuList);
        }
    }

    /**
     * Clears the area and adds one StoreModelCategoryLayout per list entry, in list order. Entries
     * that are null, or have no menu items, are still added but never refreshed. Example: three
     * categories where the second has an empty menu_list give three layouts; only the first and
     * third are filled, and the third has its divider hidden.
     */
    private void refreshMenuList(List<MenuListCategory> menuListCategories) {
        if (PatchProxy.isSupport(new Object[]{menuListCategories}, this, changeQuickRedirect, false, 5432, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menuListCategories}, this, changeQuickRedirect, false, 5432, new Class[]{List.class}, Void.TYPE);
        } else if (menuListCategories != null) {
            mDynamicLayContainer.removeAllViews();
            for (int i = 0; i < menuListCategories.size(); i++) {
                StoreModelCategoryLayout storeModelCategoryLayout = new StoreModelCategoryLayout(getActivity());
                MenuListCategory menuListCategory = menuListCategories.get(i);
                if (menuListCategory != null) {
                    String category = menuListCategory.category;
                    List<MenuListInfo> menulistInfos = menuListCategory.menu_list;
                    List<StoreOperateModel> storeOperateModels = new ArrayList<StoreOperateModel>();
                    if (menulistInfos != null && menulistInfos.size() != 0) {
                        int size = menulistInfos.size();
                        for (int j = 0; j < size; j++) {
                            MenuListInfo menulistInfo = menulistInfos.get(j);
                            // Each item becomes a model through createModel and sends one show
                            // statistic carrying its menu_id as JSON. A category of 4 items
                            // therefore sends 4 events every time the list is rebuilt.
                            StoreOperateModel storeOperateModel = createModel(menulistInfo.menu_id, menulistInfo.name, menulistInfo.icon, menulistInfo.skip_url, menulistInfo.icon_remind, menulistInfo.is_tp_url, menulistInfo.tp_declare, menulistInfo.remind_new_id);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("menu_id",menulistInfo.menu_id);
                            StatUtils.sendOfflineStatistic("show", "zhuanqian.cell.show" , jsonObject.toString());
                            storeOperateModels.add(storeOperateModel);
                        }
                        // refresh on the layout is reached only when the category has at least one
                        // menu item.
                        storeModelCategoryLayout.refresh(category, storeOperateModels);
                    }

                }
                // The last entry is found by index, so it loses its divider even when it is null
                // or empty.
                if (i == menuListCategories.size() - 1) {
                    storeModelCategoryLayout.hideDivider();
                }
                mDynamicLayContainer.addView(storeModelCategoryLayout);

            }
        }
    }

    /**
     * Fills the header. Every text starts at a placeholder, "--" for counts and integer parts and
     * empty for decimal parts, and is replaced only by non-empty server values. Today and
     * yesterday are handled independently, so one may be filled while the other shows
     * placeholders.
     */
    private void refreshTransactionFlow(StoreOperateInfo StoreOperateInfo) {
        if (PatchProxy.isSupport(new Object[]{StoreOperateInfo}, this, changeQuickRedirect, false, 5433, new Class[]{StoreOperateInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{StoreOperateInfo}, this, changeQuickRedirect, false, 5433, new Class[]{StoreOperateInfo.class}, Void.TYPE);
            return;
        }
        StoreOperateInfo$OrderTransaction orderTransaction = StoreOperateInfo == null ? null : StoreOperateInfo.orderTransaction;
        String todayOrderCountStr = "--";
        String yestodayOrderCountStr = "--";
        String todayPureIncomePreStr = "--";
        String todayPureIncomeSufStr = "";
        String yestodayPureIncomePreStr = "--";
        String yestodayPureIncomeSufStr = "";
        String todayCost = "";
        String yestodayCost = "";
        if (orderTransaction != null && orderTransaction.today != null) {

            if (!TextUtils.isEmpty(orderTransaction.today.orderNum)) {
                todayOrderCountStr = orderTransaction.today.orderNum;
            }
            if (!TextUtils.isEmpty(orderTransaction.today.income)) {
                todayPureIncomePreStr = orderTransaction.today.income;
                // Splits on a literal dot. "1234.56" gives ["1234","56"], so Pre shows "1234" and
                // Suf ".56"; "100" gives ["100"], so Pre shows "100" and Suf stays empty.
                String[] todayPureIncomes = orderTransaction.today.income.split("\\.");
                if (todayPureIncomes != null && todayPureIncomes.length > 0) {
                    todayPureIncomePreStr = todayPureIncomes[0];
                }
                if (todayPureIncomes != null && todayPureIncomes.length > 1) {
                    todayPureIncomeSufStr = "." + todayPureIncomes[1];
                }
            }
            if (!TextUtils.isEmpty(orderTransaction.today.cost)) {
                String[] todayCosts = orderTransaction.today.cost.split("\\.");
                if (todayCosts != null && todayCosts.length > 1) {
                    todayCost = "." + todayCosts[1];
                }
            }
        }
        if (orderTransaction != null && orderTransaction.yesterday != null) {

            if (!TextUtils.isEmpty(orderTransaction.yesterday.orderNum)) {
                yestodayOrderCountStr = orderTransaction.yesterday.orderNum;
            }
            if (!TextUtils.isEmpty(orderTransaction.yesterday.income)) {
                // Same split as today's income. The two parts are joined again below, so only the
                // placeholder case differs visibly.
                yestodayPureIncomePreStr = orderTransaction.yesterday.income;
                String[] yesterdayPureIncomes = orderTransaction.yesterday.income.split("\\.");
                if (yesterdayPureIncomes != null && yesterdayPureIncomes.length > 0) {
                    yestodayPureIncomePreStr = yesterdayPureIncomes[0];
                }
                if (yesterdayPureIncomes != null && yesterdayPureIncomes.length > 1) {
                    yestodayPureIncomeSufStr = "." + yesterdayPureIncomes[1];
                }
            }
            if (!TextUtils.isEmpty(orderTransaction.yesterday.cost)) {
                String[] yestodayCosts = orderTransaction.yesterday.cost.split("\\.");
                if (yestodayCosts != null && yestodayCosts.length > 1) {
                    yestodayCost = "." + yestodayCosts[1];
                }
            }

        }
        mTodayOrderCount.setText(todayOrderCountStr);
        mTodayPureIncomePre.setText(todayPureIncomePreStr);
        mTodayPureIncomeSuf.setText(todayPureIncomeSufStr);
        // Each yesterday value is shown on one line after a fixed label prefix. With no yesterday
        // data, both lines read label plus "--".
        mYesterdayOrderCount.setText("昨日  " + yestodayOrderCountStr);
        mYesterdayPureIncome.setText("昨日  " + yestodayPureIncomePreStr + yestodayPureIncomeSufStr);
        // The lost-customer block is updated only when orderTransaction exists. After a failure it
        // keeps whatever the previous refresh set.
        if (orderTransaction != null) {
            mLastWeekLostCustomer.setText(orderTransaction.lost_customers);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.right_arrow);
            // Suppliers get no trailing arrow. Others get right_arrow with bounds set to its
            // minimum size, because setCompoundDrawables draws using the drawable's own bounds.
            if (LoginManager.getInstance().isSupplier()) {
                mLastWeekLostCustomer.setCompoundDrawables(null, null, null, null);
            } else {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLastWeekLostCustomer.setCompoundDrawables(null, null, drawable, null);
            }
            // Empty text hides the line and gives the header 20dp of bottom padding; otherwise the
            // line is shown with 15dp.
            if (TextUtils.isEmpty(orderTransaction.lost_customers)) {
                Util.hideView(mLastWeekLostCustomer);
                mTopContainer.setPadding(0, 0, 0, Util.dip2px(mContext, 20));
            } else {
                Util.showView(mLastWeekLostCustomer);
                mTopContainer.setPadding(0, 0, 0, Util.dip2px(mContext, 15));
            }
        }
        // The font size for today's count and integer income depends on the length of the integer
        // part, so long amounts still fit. Without today data, the sizes from the previous refresh
        // stay.
        if (orderTransaction != null && orderTransaction.today != null) {
            int px;
            String todayIncome = "";
            if (!TextUtils.isEmpty(orderTransaction.today.income)) {
                todayIncome = orderTransaction.today.income;
                // Unlike the split above, an empty integer part keeps the whole string here: ".5"
                // measures as length 2.
                String[] incomes = orderTransaction.today.income.split("\\.");
                if (incomes.length > 0) {
                    if(!TextUtils.isEmpty(incomes[0])) {
                        todayIncome = incomes[0];
                    }
                }
            }
            // text size shrinks as the integer part of today's income gets longer
            int intergerLength = todayIncome.length();
            // Example: "12345.67" has an integer length of 5, so both texts get 26dp and Suf gets
            // 4dp of bottom padding. "1234567" falls to the last branch, with 20dp and 3dp.
            if (intergerLength <= 4) {
                px = Util.dip2px(mContext, 34);
                mTodayPureIncomeSuf.setPadding(0, 0, 0, Util.dip2px(mContext, 6));
            } else if (intergerLength == 5) {
                px = Util.dip2px(mContext, 26);
                mTodayPureIncomeSuf.setPadding(0, 0, 0, Util.dip2px(mContext, 4));
            } else if (intergerLength == 6) {
                px = Util.dip2px(mContext, 24);
                mTodayPureIncomeSuf.setPadding(0, 0, 0, Util.dip2px(mContext, 4));
            } else {
                px = Util.dip2px(mContext, 20);
                mTodayPureIncomeSuf.setPadding(0, 0, 0, Util.dip2px(mContext, 3));
            }
            // dip2px already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling twice.
            mTodayOrderCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            mTodayPureIncomePre.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /**
     * The AppBarLayout offset is 0 when fully expanded and becomes negative as it collapses. The
     * toolbar shows for any non-zero offset, and the title's alpha rises linearly over the first
     * 50dp of scrolling.
     */
    final void setTextChange(int offset) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 5434, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 5434, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            if (Math.abs(offset) > 0) {
                mToolBar.setVisibility(View.VISIBLE);
            } else {
                mToolBar.setVisibility(View.GONE);
            }
            int scrollHeight = Util.dip2px(mContext, 50);
            // Example: if 50dp is 100px, an offset of -30 gives alpha 0.3, and -150 gives 1.5,
            // which is clamped to 1.
            float t = Math.abs(offset) / (float) scrollHeight;
            if (t > 1) {
                t = 1;
            }
            // A zero-duration animation applies the alpha at once through ViewCompat.
            ViewCompat.animate(mToolBarTitle).setDuration(0).alpha(t).start();
        }
    }

    /**
     * Reads the manager's current data at click time rather than anything cached in this fragment.
     * Nothing happens without a transaction that has a non-empty url.
     */
    final void startBusinessAnalysisActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5435, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5435, new Class[0], Void.TYPE);
        } else {
            StoreOperateInfo$OrderTransaction orderTransaction = mStoreOperateDataManager.getData() == null ? null : mStoreOperateDataManager.getData().orderTransaction;
            if (orderTransaction != null && !TextUtils.isEmpty(orderTransaction.url)) {
                JumpByUrlManager.jumpByUrl(orderTransaction.url);
            }
        }
    }

    /**
     * Needs an attached activity; without one the click is ignored. The dialog is cancelable and
     * centered, and its single OK button, with a fixed label and color, only dismisses it.
     */
    final void showOrderTransactionHelpDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5436, new Class[0], Void.TYPE);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (mDialogHelp == null) {
                    View orderTransactionHelpDialog = View.inflate(activity, R.layout.layout_order_transaction_help_dialog, null);
                    DialogContentView dialogContentView = new DialogContentView(orderTransactionHelpDialog);
                    DialogBuilder dialogBuilder = CustomDialog2.builder(activity);
                    dialogBuilder.setContentView(dialogContentView).setCancelable(true).setOkButton("我知道了", R.color.color_39a3ff, new OnOkClickListener() {

                        @Override
                        public void onOkClick(CustomDialog2 customDialog2, View view) {
                            if (PatchProxy.isSupport(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 5417, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 5417, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            } else {
                                customDialog2.dismiss();
                            }

                        }
                    }).setGravity(Gravity.CENTER);
                    mDialogHelp = dialogBuilder.build();
                }
                mDialogHelp.show();
            }
        }
    }

    /**
     * Maps one menu entry onto a StoreOperateModel. A non-empty iconReming turns on isNewIcon and
     * becomes its text; otherwise the text is empty. isTpUrl is true only for exactly "1", so "0",
     * "true" or null all give false.
     */
    private StoreOperateModel createModel(String id, String name, String icon, String skipUrl, String iconReming, String is_tp_url, String tpDeclare, String remindNewId) {
        if (PatchProxy.isSupport(new Object[]{id, name, icon, skipUrl, iconReming, is_tp_url, tpDeclare, remindNewId}, this, changeQuickRedirect, false, 5437, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,String.class,String.class}, StoreOperateModel.class)) {
            return (StoreOperateModel) PatchProxy.accessDispatch(new Object[]{id, name, icon, skipUrl, iconReming, is_tp_url, tpDeclare, remindNewId}, this, changeQuickRedirect, false, 5437, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,String.class,String.class}, StoreOperateModel.class);
        }
        StoreOperateModel storeOperateModel = new StoreOperateModel();
        storeOperateModel.id = id;
        storeOperateModel.iconUrl = icon;
        storeOperateModel.url = skipUrl;
        storeOperateModel.name = name;
        storeOperateModel.isNewIcon = !TextUtils.isEmpty(iconReming) ? true : false;
        storeOperateModel.newiconText = TextUtils.isEmpty(iconReming) ? "" : iconReming;
        storeOperateModel.isTpUrl = "1".equals(is_tp_url) ? true : false;
        storeOperateModel.tpDeclare = tpDeclare;
        // BadgeManager is asked, with the item id and remindNewId, only when a remind text exists.
        // Without one, the badge is always off.
        if (storeOperateModel.isNewIcon) {
            storeOperateModel.canShowIcon = BadgeManager.getCanShow(id, remindNewId);
        } else {
            storeOperateModel.canShowIcon = false;
        }
        return storeOperateModel;
    }

}
