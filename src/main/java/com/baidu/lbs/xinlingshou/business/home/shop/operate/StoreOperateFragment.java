/*
 * Builds the store operation tab: a fragment that asks its presenter for a page frame, then fills
 * a vertical container with one floor view per recognised list entry, under a header showing the
 * shop or supplier name. onCreateView creates the presenter, looks up the views in initViews and
 * requests the first frame. The presenter answers through showFrame and closeRefreshView, and both
 * pull-to-refresh and the error floor's retry ask it again. The two static spm fields are shared
 * by every instance, are copied onto each floor by applySpm and can be replaced by the page config
 * in updateHeader. Visibility and lifecycle callbacks report page events to ApmReportUtil and
 * schedule a one-time delayed watcher detection.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.contract.StoreOperateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.presenter.StoreOperatePresenter;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.manager.BadgeManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.store.banner.StoreBannerLayout;
import com.baidu.lbs.xinlingshou.widget.store.common.StoreModelErrorLayout;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.baidu.lbs.xinlingshou.widget.store.earnskills.StoreModelEarnSkillsCategoryLayout;
import com.baidu.lbs.xinlingshou.widget.store.school.StoreSchoolLayout;
import com.baidu.lbs.xinlingshou.widget.store.tools.StoreModelCategoryLayout;
import com.baidu.lbs.xinlingshou.widget.store.top.StoreTopLayout;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.erouter.ERouter;

import java.util.ArrayList;
import java.util.List;

import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 * Serves as the view side of the store operate contract. Every method first checks the IpChange
 * hook; when the hook reports support for that method's key, the call is forwarded with the
 * receiver and arguments, and the method's own body is skipped.
 */
public class StoreOperateFragment extends BaseVisibilityFragment implements StoreOperateContract.StoreOperateViewContract {

    /**
     * Static, so one hook is shared by all instances; each method copies it into a local before
     * the support check.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Page name and spm key that applySpm copies onto floors. Both are static and mutable, so a
     * page config applied by one instance changes the values used by every later floor and
     * instance.
     */
    public static String storeOperateSpmPageName = "Page_StoreOperateFragment";
    public static String storeOpereatSpm = "a2f0g.13071657";
    /**
     * Assigned only in onCreateView, which is why onDestroy checks it for null.
     */
    private StoreOperateContract.StoreOperatePresenterContract presenter;
    private TextView titleView;
    private TextView previewView;
    private PullToRefreshLayout refreshLayout;
    private RelativeLayout skeletonMapLayout;
    private LinearLayout gridContainer;
    /**
     * Taken from getActivity in onCreateView; showFrame builds nothing while it is null, and
     * updateHeader casts it to Activity.
     */
    private Context context;

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that constructs
     * the fragment; it is used only for the delayed watcher detection.
     */
    private Handler handler = new Handler();
    /**
     * Set on the first onVisible and never cleared, so at most one detection is posted per
     * instance; if onInVisible removes it before it fires, later visibility does not post it
     * again.
     */
    private boolean delayedTaskPosted = false;
    private Runnable delayedRunnable;

    /**
     * Retry handler for the error floor: requests the frame with the same false flag as the first
     * load, then shows the base loading state.
     */
    private StoreModelErrorLayout.StoreShowErrorListener errorListener = new StoreModelErrorLayout.StoreShowErrorListener() {
        private static transient /* synthetic */ IpChange $ipChange;
        @Override
        public void refreshNetData() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1948903590")) {
                ipChange.ipc$dispatch("1948903590", new Object[]{this});
            } else {
                presenter.getFrameData(false);
                showLoading();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "401288950")) {
            return (View) ipChange.ipc$dispatch("401288950", new Object[]{this, inflater, container, savedInstanceState});
        }
        // context must be set before the presenter is built with it and before any showFrame
        // callback, which skips all floor building while it is null.
        this.context = getActivity();
        // Inflated without a parent, so the root tag's layout parameters are not applied here; the
        // fragment framework attaches the returned view.
        mContentView = inflater.inflate(R.layout.fragment_store, null);
        presenter = new StoreOperatePresenter(context);
        presenter.init(this);

        // Views are looked up before the first frame request, so a presenter reply that reaches
        // showFrame finds refreshLayout, skeletonMapLayout and gridContainer already set.
        initViews();
        // false marks the initial load; pull-to-refresh passes true instead.
        presenter.getFrameData(false);
        // The APM page is registered against the content view; setUserVisibleHint, onPause and
        // onDestroy later report against the same view and page enum.
        ApmReportUtil.createAndGetApmPage(mContentView, ApmReportUtil.APMPAGE.STOREOPERATETAB);
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1123848289")) {
            ipChange.ipc$dispatch("-1123848289", new Object[]{this, Boolean.valueOf(isVisibleToUser)});
            return;
        }
        // Only the change to visible reports create and appear; the matching disappear event is
        // sent from onPause.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ApmReportUtil.onPageCreate(mContentView, ApmReportUtil.APMPAGE.STOREOPERATETAB);
            ApmReportUtil.onPageAppear(mContentView, ApmReportUtil.APMPAGE.STOREOPERATETAB);
        }
    }

    @Override
    public void onSelect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655616838")) {
            ipChange.ipc$dispatch("655616838", new Object[]{this});
            return;
        }
        super.onSelect();
        // Runs on every selection of this tab, not only the first.
        OrderLooperManager.getInstance().tabChangeLoopApi(false, 0);
        if (isInitial()) {
        }
    }

    private void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "453804477")) {
            ipChange.ipc$dispatch("453804477", new Object[]{this});
            return;
        }
        // A pull-down refresh asks the presenter for the frame with the refresh flag set to true;
        // closeRefreshView ends the spinner.
        refreshLayout = (PullToRefreshLayout) mContentView.findViewById(R.id.ptr_store_layout);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1939700474")) {
                    ipChange.ipc$dispatch("1939700474", new Object[]{this, pullToRefreshLayout});
                } else {
                    presenter.getFrameData(true);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "577963962")) {
                    ipChange.ipc$dispatch("577963962", new Object[]{this, pullToRefreshLayout});
                }
            }
        });
        skeletonMapLayout = (RelativeLayout) mContentView.findViewById(R.id.skeletonMapContent);
        // The skeleton placeholder stays visible until showFrame runs, which hides it on both the
        // error path and the normal path.
        skeletonMapLayout.setVisibility(View.VISIBLE);
        View titleLayout = mContentView.findViewById(R.id.ll_title_content);
        View topLayout = mContentView.findViewById(R.id.rl_toolbar);
        View logoView = titleLayout.findViewById(R.id.logo_view);
        View editView = topLayout.findViewById(R.id.tv_toolbar_edit);
        titleView = (TextView) mContentView.findViewById(R.id.tv_toolbar_title);
        gridContainer = (LinearLayout) mContentView.findViewById(R.id.grid_container_ly);
        previewView = (TextView) mContentView.findViewById(R.id.tv_toolbar_preview);
        // The pull header animates the logo view taken from the title layout, and the footer
        // animates the edit view taken from the toolbar.
        refreshLayout.setHeaderAnimation(null, logoView);
        refreshLayout.setFooterAnimation(null, editView);
        applySpm(new TabMenuMo.ListBean());
    }

    /**
     * Copies the current static spm values into the floor, so each floor carries whatever values
     * the statics hold at the moment it is stamped.
     */
    private void applySpm(DynamicFloorData floorData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1466465297")) {
            ipChange.ipc$dispatch("1466465297", new Object[]{this, floorData});
        } else {
            floorData.spmPageKey = storeOpereatSpm;
            floorData.spmPageName = storeOperateSpmPageName;
        }
    }

    @Override
    public void showFrame(TabMenuMo data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2013373885")) {
            ipChange.ipc$dispatch("2013373885", new Object[]{this, data});
            return;
        }
        // Hidden before the context check, so the skeleton disappears even when no floors are
        // built.
        skeletonMapLayout.setVisibility(View.GONE);
        if (context != null) {
            boolean storeTopUiExist = false;
            // Null data, a null list and an empty list all take the error path.
            if (data == null || data.list == null || data.list.size() <= 0) {
                // The container is cleared whenever it holds any child, so the error layout is
                // the only view shown.
                if (gridContainer.getChildCount() > 0) {
                    gridContainer.removeAllViews();
                }
                // errorData is stamped before updateHeader runs, so the error floor carries the
                // spm values from before any page config in this data is applied.
                TabMenuMo.ListBean errorData = new TabMenuMo.ListBean();
                applySpm(errorData);
                StoreModelErrorLayout errorLayout = new StoreModelErrorLayout(context, errorData);
                errorLayout.setStoreShowErrorListener(errorListener);
                gridContainer.addView(errorLayout);
                // Header is still refreshed; when data is null, updateHeader sets the name and
                // skips the page config.
                updateHeader(data);
                return;
            } else {
                // updateHeader runs before the loop, so a page config in data updates the static
                // spm values before applySpm stamps each floor.
                updateHeader(data);
                // Previous floors are always dropped on this path, so every refresh rebuilds the
                // whole page.
                gridContainer.removeAllViews();
                // Holds the most recently created top view, so a later shortcut floor can pass its
                // urls to it instead of adding another top view.
                StoreTopLayout storeTopLayout = null;
                for (TabMenuMo.ListBean item : data.list) {
                    // Entries that are null or lack an identifier are skipped, and unknown
                    // identifiers fall through to default, so neither adds a view.
                    if (item != null && item.identifier != null) {
                        applySpm(item);
                        switch (item.identifier) {
                            // 金刚位上方区域
                            case "storeOperationIdentifier":
                                storeTopUiExist = true;
                                storeTopLayout = new StoreTopLayout(context, item);
                                gridContainer.addView(storeTopLayout);
                                break;
                            // banner区域
                            case "bannerIdentifier":
                                StoreBannerLayout storeBannerLayout = new StoreBannerLayout(context, item);
                                gridContainer.addView(storeBannerLayout);
                                break;
                            // 金刚位
                            case "shortcutStyleQuatIdentifier":
                                // Worked cases: for [storeOperationIdentifier,
                                // shortcutStyleQuatIdentifier] the first entry creates the top
                                // view and the second only sets its menu urls; for
                                // [shortcutStyleQuatIdentifier] alone, the top view is created
                                // from the shortcut entry itself. In both cases a category floor
                                // is added afterwards.
                                if (!storeTopUiExist) {
                                    storeTopUiExist = true;
                                    storeTopLayout = new StoreTopLayout(context, item);
                                    storeTopLayout.setMenuUrls(item.urls);
                                    gridContainer.addView(storeTopLayout);
                                } else {
                                    if (storeTopLayout != null) {
                                        storeTopLayout.setMenuUrls(item.urls);
                                    }
                                }
                                addCategoryFloor(item);
                                break;
                            // 金刚位下方区域
                            case "shortcutStylePairIdentifier":
                                addEarnSkillsFloor(item);
                                break;
                            // 大学模块
                            case "businessSchoolIdentifier":
                                StoreSchoolLayout dynamicPageLayout = new StoreSchoolLayout(context, item);
                                gridContainer.addView(dynamicPageLayout);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // initData is called only after every floor has been added, and only on children
                // that are DynamicPageLayout instances; the instanceof test also excludes null.
                int childCount = gridContainer.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = gridContainer.getChildAt(i);
                    if (child != null && child instanceof DynamicPageLayout) {
                        ((DynamicPageLayout) child).initData();
                    }
                }
            }
        }
    }

    private void updateHeader(TabMenuMo data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-598303808")) {
            ipChange.ipc$dispatch("-598303808", new Object[]{this, data});
            return;
        }
        // Stays empty when the matching info object is null, so setText then clears the title
        // rather than keeping an earlier name.
        String shopName = "";
        // Suppliers get the supplier name and a hidden preview button; other accounts get the shop
        // detail name and a visible preview button whose click listener is replaced on each call.
        if (LoginManager.getInstance().isSupplier()) {
            previewView.setVisibility(View.GONE);
            if (SupplierInfoObservableManager.getInstance().getSupplierInfo() != null) {
                shopName = SupplierInfoObservableManager.getInstance().getSupplierInfo().getSupplierName();
            }
        } else {
            previewView.setVisibility(View.VISIBLE);
            ShopInfoDetail shopInfoDetailnew = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (shopInfoDetailnew != null) {
                shopName = shopInfoDetailnew.name;
            }
            // 点击预览按钮
            previewView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "122241604")) {
                        ipChange.ipc$dispatch("122241604", new Object[]{this, view});
                        return;
                    }
                    // Each check returns silently when the account info, shop info or store id is
                    // missing, so a tap before shop data has loaded does nothing.
                    if (ShopInfoNewManager.getInstance().getShopAccountInfo() == null) {
                        return;
                    }
                    if (ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId())) {
                        return;
                    }
                    // The store id is appended to a fixed preview page address that ERouter opens,
                    // and a preview click event is then sent.
                    String url = "https://h5.ele.me/newretail/p/shop/?store_id="
                            + ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId();
                    ERouter.route(context, url);
                    UTUtil.sendControlEventInPage(
                            "Page_StoreOperateFragment",
                            "Preview",
                            "a2f0g.13071657"
                    );
                }
            });
        }
        titleView.setText(shopName);

        // Page config values replace the static spm fields only when they are non-empty, so a
        // blank value keeps the previous one; page properties are sent whenever pageConfig exists,
        // using whatever the statics then hold.
        if (data != null && data.pageConfig != null) {
            if (!TextUtils.isEmpty(data.pageConfig.spmPageName)) {
                storeOperateSpmPageName = data.pageConfig.spmPageName;
            }
            if (!TextUtils.isEmpty(data.pageConfig.spm)) {
                storeOpereatSpm = data.pageConfig.spm;
            }
            // The cast requires context to be an Activity; it comes from getActivity in
            // onCreateView.
            UTUtil.sendFragmentComPageProperties(
                    (Activity) context,
                    storeOperateSpmPageName,
                    storeOpereatSpm
            );
        }
    }

    /**
     * Always adds the category view. refresh is called with the floor name and the mapped links
     * only when the item is a ListBean with at least one link; otherwise the view is added as
     * constructed.
     */
    private void addCategoryFloor(DynamicFloorData item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1890224592")) {
            ipChange.ipc$dispatch("1890224592", new Object[]{this, item});
            return;
        }
        StoreModelCategoryLayout categoryLayout = new StoreModelCategoryLayout(context, item);
        if (item instanceof TabMenuMo.ListBean) {
            TabMenuMo.ListBean floor = (TabMenuMo.ListBean)item;
            List<TabMenuMo.ListBean.LinksBean> linksBeanList = floor.links;
            if (linksBeanList != null && linksBeanList.size() > 0) {
                String title = floor.floorName;
                List<StoreOperateMo> storeOperateMoList = new ArrayList<>();
                for (int i = 0; i < linksBeanList.size(); ++i) {
                    TabMenuMo.ListBean.LinksBean linksBean = linksBeanList.get(i);
                    // Links are mapped in list order, one StoreOperateMo per entry. isAllowJump
                    // becomes true only for the exact string "1", and calling equals on the
                    // literal also yields false when the field is null.
                    StoreOperateMo storeOperateMo = buildOperateMo(
                            linksBean.identifier,
                            linksBean.title,
                            linksBean.subTitle,
                            linksBean.iconUrl,
                            linksBean.getJumpUrl(),
                            linksBean.conner,
                            linksBean.redConnerVer,
                            ("1").equals(linksBean.isAllowJump),
                            linksBean.toast,
                            linksBean.spmEvent,
                            linksBean.directIcon,
                            linksBean.renderMtop,
                            linksBean.shortcutStyle);
                    storeOperateMoList.add(storeOperateMo);
                }
                categoryLayout.refresh(title, storeOperateMoList);
            }
        }
        gridContainer.addView(categoryLayout);
    }

    /**
     * Applies the same link mapping as addCategoryFloor, but into the earn-skills layout, so a
     * change to the link fields has to be made in both methods.
     */
    private void addEarnSkillsFloor(DynamicFloorData item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1499029878")) {
            ipChange.ipc$dispatch("1499029878", new Object[]{this, item});
            return;
        }
        StoreModelEarnSkillsCategoryLayout categoryLayout = new StoreModelEarnSkillsCategoryLayout(context, item);
        if (item instanceof TabMenuMo.ListBean) {
            TabMenuMo.ListBean floor = (TabMenuMo.ListBean)item;
            List<TabMenuMo.ListBean.LinksBean> linksBeanList = floor.links;
            if (linksBeanList != null && linksBeanList.size() > 0) {
                String title = floor.floorName;
                List<StoreOperateMo> storeOperateMoList = new ArrayList<>();
                for (int i = 0; i < linksBeanList.size(); ++i) {
                    TabMenuMo.ListBean.LinksBean linksBean = linksBeanList.get(i);
                    StoreOperateMo storeOperateMo = buildOperateMo(
                            linksBean.identifier,
                            linksBean.title,
                            linksBean.subTitle,
                            linksBean.iconUrl,
                            linksBean.getJumpUrl(),
                            linksBean.conner,
                            linksBean.redConnerVer,
                            ("1").equals(linksBean.isAllowJump),
                            linksBean.toast,
                            linksBean.spmEvent,
                            linksBean.directIcon,
                            linksBean.renderMtop,
                            linksBean.shortcutStyle);
                    storeOperateMoList.add(storeOperateMo);
                }
                categoryLayout.refresh(title, storeOperateMoList);
            }
        }
        gridContainer.addView(categoryLayout);
    }


    /**
     * Presenter callback that ends the pull-to-refresh animation begun when onRefresh requested
     * data.
     */
    @Override
    public void closeRefreshView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1110560551")) {
            ipChange.ipc$dispatch("-1110560551", new Object[]{this});
            return;
        }
        refreshLayout.refreshFinish(0);
    }

    /**
     * Maps one link onto a StoreOperateMo: type becomes id, title becomes name, content becomes
     * desc, and jumpUrl becomes url; the remaining fields are copied as given.
     */
    private StoreOperateMo buildOperateMo(String type,
                                          String title,
                                          String content,
                                          String iconUrl,
                                          String jumpUrl,
                                          String iconText,
                                          String redConnerVer,
                                          boolean is_allow,
                                          String toast,
                                          String spmKey,
                                          String directIcon,
                                          String renderMtop,
                                          String shortcutStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-565206655")) {
            return (StoreOperateMo) ipChange.ipc$dispatch("-565206655", new Object[]{this, type, title, content, iconUrl, jumpUrl, iconText, redConnerVer, Boolean.valueOf(is_allow), toast, spmKey, directIcon, renderMtop, shortcutStyle});
        }
        StoreOperateMo tool = new StoreOperateMo();
        tool.id = type;
        tool.iconUrl = iconUrl;
        tool.url = jumpUrl;
        tool.name = title;
        tool.desc = content;
        // Worked example: with iconText "NEW", hasConnerIcon is true, newiconText is "NEW", and
        // canShowIcon comes from BadgeManager.getCanShow(type, redConnerVer). With null or empty
        // iconText, newiconText is "" and canShowIcon is false, without consulting BadgeManager.
        tool.hasConnerIcon = !TextUtils.isEmpty(iconText);
        tool.newiconText = !TextUtils.isEmpty(iconText) ? iconText : "";
        tool.is_allow = is_allow;
        tool.toast = toast;
        tool.spmKey = spmKey;
        tool.directIcon = directIcon;
        tool.renderMtop = renderMtop;
        tool.shortcutStyle = shortcutStyle;
        if (tool.hasConnerIcon) {
            tool.canShowIcon = BadgeManager.getCanShow(type, redConnerVer);
        } else {
            tool.canShowIcon = false;
        }
        return tool;
    }

    /**
     * Exposes the base loading state to the presenter contract; hideLoading below does the same
     * for hiding it.
     */
    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1560247978")) {
            ipChange.ipc$dispatch("1560247978", new Object[]{this});
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-901501265")) {
            ipChange.ipc$dispatch("-901501265", new Object[]{this});
        } else {
            super.hideLoading();
        }
    }

    /**
     * Disappear is reported on every pause, whatever the current visibility hint is.
     */
    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "657405394")) {
            ipChange.ipc$dispatch("657405394", new Object[]{this});
            return;
        }
        super.onPause();
        ApmReportUtil.onPageDisappear(mContentView, ApmReportUtil.APMPAGE.STOREOPERATETAB);
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1966642318")) {
            ipChange.ipc$dispatch("1966642318", new Object[]{this});
            return;
        }
        super.onDestroy();
        ApmReportUtil.onPageDestroy(mContentView, ApmReportUtil.APMPAGE.STOREOPERATETAB);
        // presenter is null when onCreateView never ran, hence the guard.
        if (presenter != null) {
            presenter.destroy();
        }
        // Each DynamicPageLayout floor receives onDestroy, mirroring the initData calls made in
        // showFrame.
        int childCount = gridContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = gridContainer.getChildAt(i);
            if (child != null && child instanceof DynamicPageLayout) {
                ((DynamicPageLayout) child).onDestroy();
            }
        }
    }

    @Override
    protected void onVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1844522730")) {
            ipChange.ipc$dispatch("-1844522730", new Object[]{this});
            return;
        }
        super.onVisible();
        SingleDomainPopDataManager.getInstance().setCurrentShownPage("shopManagementTab");
        // Marks this tab as the current page for the pop data manager, then posts the watcher
        // detection once, 6 * 1000 = 6000 ms after the first visibility.
        if (!delayedTaskPosted) {
            delayedTaskPosted = true;
            delayedRunnable = () -> {
                runWatcherDetect();
            };
            handler.postDelayed(delayedRunnable, 6 * 1000);
        }
    }

    /**
     * Runs the watcher detection on the whole content view under a fixed page label.
     */
    private void runWatcherDetect() {
        EWatcherDetectTrigger.getInstance().detect("店铺经营tab", mContentView);
    }

    @Override
    protected void onInVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1740293979")) {
            ipChange.ipc$dispatch("1740293979", new Object[]{this});
        } else {
            super.onInVisible();
            // Removing the callback stops only a detection that has not yet run; after it has
            // fired, the removal has no effect.
            if (delayedRunnable != null) {
                handler.removeCallbacks(delayedRunnable);
            }
        }
    }

}
