/*
 * Shows a shop's customer reviews in one pull-to-refresh list that switches among three tab
 * adapters. The first two tabs carry a header view, and the third can carry an empty-state header.
 * Each onResume runs init, which sets up the title tabs, builds the adapters once and asks a
 * UserEvaluatePresenter to refresh. The presenter answers through the view contract methods such
 * as loadList, refreshHeader and refreshTitle. The int mCurTitle records which tab's adapter is on
 * the list and gates adapter swaps and header updates. Most methods first offer their call to
 * PatchProxy and run their own body only when it declines.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.AppealActivity;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.AppealCommentView;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.EleCommentView;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.EleStarCommentView;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header.EleEvaluateHeaderView;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header.EleStarHeaderView;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter.UserEvaluatePresenter;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.dialog.AppealDialog;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class UserEvaluateAc extends BaseTitleActivity implements UserEvaluateContract$UserEvaluateViewContract {
    /**
     * Static hook read by each PatchProxy.isSupport check in this class; when a check reports
     * support, the arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in initRecyclerView and used only as a header on the third tab's adapter when its list
     * comes back empty; the list's own empty and error views are blank Views.
     */
    private DishNetView emptyView;

    /**
     * Request code checked in onActivityResult together with RESULT_CODE_SEARCH; both must match
     * before the presenter's handleResult runs.
     */
    public static final int REQUEST_CODE_SEARCH = 233;
    public static final int RESULT_CODE_SEARCH = 2333;
    public static final int RESULT_TO_APPEAL = 1;
    RelativeLayout mLlTitleWrapper;

    TitleTopItemWrapView mViewTitleTab;
    TitleTabView mAppealTitleTab;

    PullToRefreshRecyclerView mViewEvaluateList;
    EleEvaluateHeaderView mEleEvaluateHeaderView;
    EleStarHeaderView mEleStarHeaderView;

    UserEvaluatePresenter mPresenter;

    /**
     * Index of the tab whose adapter is on the list: 0, 1 or 2. It starts at 0 to match
     * initRecyclerView, which installs the first tab's adapter, so a first showEle call makes no
     * swap.
     */
    private int mCurTitle = 0;
    /**
     * When true, onResume runs init; onActivityResult sets it false so the next resume is skipped
     * once and then reset to true.
     */
    private boolean mResume = true;

    private ComRecyclerViewAdapter<EleCommentList.CommentListBean> mEleAdapter;
    private ComRecyclerViewAdapter<UserEvaluateDataListMo.CommentData> mEleStarAdapter;
    private ComRecyclerViewAdapter<AppealListBean.CommentListBean> mAppealAdapter;
    private HeaderFooterRecyclerViewAdapter mEleHeaderAdapter;
    private HeaderFooterRecyclerViewAdapter mBaiduHeaderAdapter;
    private HeaderFooterRecyclerViewAdapter mAppealHeaderAdapter;
    /**
     * init runs on every resume, and this flag keeps the adapters and header wrappers from being
     * rebuilt after the first time.
     */
    private boolean mHasInitRv = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5293, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5293, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // super.onCreate runs only when PatchProxy declines the call; the dispatched branch
            // handles the whole call instead.
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5294, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5294, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Runs init on every resume unless a search result just cleared the flag, so returning to
        // this screen normally triggers a fresh presenter refresh.
        if (this.mResume) {
            init();
        } else {
            this.mResume = true;
        }
    }

    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5295, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5295, new Class[0], View.class);
        }
        // Inflates the layout and looks up the title wrapper, both tab views and the list by
        // resource id.
        View contentView = View.inflate(this, 2130903217, null);
        this.mLlTitleWrapper = (RelativeLayout) contentView.findViewById(2131690410);
        this.mViewTitleTab = (TitleTopItemWrapView) contentView.findViewById(2131690049);
        this.mAppealTitleTab = (TitleTabView) contentView.findViewById(2131690411);
        this.mViewEvaluateList = (PullToRefreshRecyclerView) contentView.findViewById(2131690412);
        // A cache size of 0 keeps no scrolled-off rows in the RecyclerView view cache, so rows
        // coming back into view are rebound through convert.
        this.mViewEvaluateList.getPullableRecyclerView().getRecyclerView().setItemViewCacheSize(0);
        // The header views are created here rather than in initRecyclerView because initTitle
        // calls showSupplier or showSingleShop on them, so they must exist before the first init.
        this.mEleStarHeaderView = new EleStarHeaderView(this);
        this.mEleEvaluateHeaderView = new EleEvaluateHeaderView(this);
        return contentView;
    }

    /**
     * Fixed title text for the base title bar; setTitle and initTitle can later overwrite the
     * middle text.
     */
    public String getMidText() {
        return "顾客评价";
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5296, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5296, new Class[0], Void.TYPE);
            return;
        }
        // Order matters: initTitle touches the header views, initRecyclerView wires them into
        // adapters, and initPresenter starts the request whose callbacks fill those adapters.
        initTitle();
        if (!this.mHasInitRv) {
            this.mHasInitRv = true;
            initRecyclerView();
        }
        initPresenter();
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5297, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5297, new Class[0], Void.TYPE);
            return;
        }
        // The presenter is created and bound to this view only once; later calls only refresh, so
        // each resume reloads data with the same presenter.
        if (this.mPresenter == null) {
            this.mPresenter = new UserEvaluatePresenter();
            this.mPresenter.setViewContract(this);
        }
        this.mPresenter.refresh();
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5298, new Class[0], Void.TYPE);
            return;
        }
        this.emptyView = new DishNetView.Builder().setDrawable(2130837593).setText("暂无记录").build(this);
        // Blank Views replace the list's built-in empty and error views, so notifyNetState changes
        // show nothing of their own; the appeal tab's empty state comes from emptyView as a
        // header.
        this.mViewEvaluateList.customizeEmptyView(new View(this));
        this.mViewEvaluateList.customizeErrorView(new View(this));
        // Each of the three adapters binds rows by casting the holder's convert view to the row
        // view type given at construction and passing the item and the presenter, so rows can call
        // the presenter back.
        this.mEleAdapter = new ComRecyclerViewAdapter<EleCommentList.CommentListBean>(this, new EleCommentView(this)) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void convert(ComViewHolder holder, EleCommentList.CommentListBean t, int position, int itemType) {
                if (PatchProxy.isSupport(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5284, new Class[]{ComViewHolder.class, EleCommentList.CommentListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5284, new Class[]{ComViewHolder.class, EleCommentList.CommentListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    ((EleCommentView) holder.getmConvertView()).setData(t, UserEvaluateAc.this.mPresenter);
                }
            }
        };
        // The first tab's wrapper puts mEleEvaluateHeaderView above its rows; loadList later swaps
        // new data into this wrapper with setInnerAdapter.
        this.mEleHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this, this.mEleAdapter);
        this.mEleHeaderAdapter.addHeaderView(this.mEleEvaluateHeaderView);

        this.mEleStarAdapter = new ComRecyclerViewAdapter<UserEvaluateDataListMo.CommentData>(this, new EleStarCommentView(this)) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void convert(ComViewHolder holder, UserEvaluateDataListMo.CommentData t, int position, int itemType) {
                if (PatchProxy.isSupport(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5285, new Class[]{ComViewHolder.class, UserEvaluateDataListMo.CommentData.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5285, new Class[]{ComViewHolder.class, UserEvaluateDataListMo.CommentData.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    ((EleStarCommentView) holder.getmConvertView()).setData(t, UserEvaluateAc.this.mPresenter);
                }
            }
        };
        // The second tab's wrapper puts mEleStarHeaderView above its rows; loadList refreshes it
        // with notifyDataSetChanged after setGroup.
        this.mBaiduHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this, this.mEleStarAdapter);
        this.mBaiduHeaderAdapter.addHeaderView(this.mEleStarHeaderView);

        this.mAppealAdapter = new ComRecyclerViewAdapter<AppealListBean.CommentListBean>(this, new AppealCommentView(this)) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void convert(ComViewHolder holder, AppealListBean.CommentListBean t, int position, int itemType) {
                if (PatchProxy.isSupport(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5286, new Class[]{ComViewHolder.class, AppealListBean.CommentListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, t, new Integer(position), new Integer(itemType)}, this, changeQuickRedirect, false, 5286, new Class[]{ComViewHolder.class, AppealListBean.CommentListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    ((AppealCommentView) holder.getmConvertView()).setData(t, UserEvaluateAc.this.mPresenter);
                }
            }
        };
        // The third tab's wrapper starts with no header; loadList adds or removes emptyView
        // according to the size of the appeal list.
        this.mAppealHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this, this.mAppealAdapter);
        // The first tab's wrapper goes on the list first, in line with mCurTitle starting at 0.
        this.mViewEvaluateList.setAdapter(this.mEleHeaderAdapter);
        this.mViewEvaluateList.setOnRefreshListener(this.mOnRefreshListener);
        this.mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        this.mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    /**
     * Created with the activity but attached to the list only in initRecyclerView; a pull down
     * asks the presenter to refresh, and a pull up asks it to load more.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 5288, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 5288, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
            } else {
                UserEvaluateAc.this.mPresenter.refresh();
            }
        }

        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 5289, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 5289, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
            } else {
                UserEvaluateAc.this.mPresenter.load();
            }
        }
    };

    /**
     * Called by the presenter to select a tab. Example: with mCurTitle 0, refreshTitle(1)
     * highlights tab 1, lets showEleStar swap in the second wrapper, then sets mCurTitle to 1, so
     * a repeat refreshTitle(1) makes no swap.
     */
    public void refreshTitle(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{tabIndex}, this, changeQuickRedirect, false, 5299, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabIndex}, this, changeQuickRedirect, false, 5299, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Indexes outside 0 to 2 are ignored and leave mCurTitle unchanged. mCurTitle is written
        // after the show method runs, so that method compares the shown tab with the new index.
        switch (tabIndex) {
            case 0:
                this.mViewTitleTab.setCurPage(0);
                showEle();
                this.mCurTitle = tabIndex;
                return;
            case 1:
                this.mViewTitleTab.setCurPage(1);
                showEleStar();
                this.mCurTitle = tabIndex;
                return;
            case 2:
                this.mViewTitleTab.setCurPage(2);
                showAppeal();
                this.mCurTitle = tabIndex;
                return;
            default:
                return;
        }
    }

    /**
     * Passes the index to the second tab's header only while a tab other than the first is shown;
     * on the first tab the call does nothing.
     */
    public void refreshTab(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{tabIndex}, this, changeQuickRedirect, false, 5300, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabIndex}, this, changeQuickRedirect, false, 5300, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.mCurTitle != 0) {
            this.mEleStarHeaderView.refreshTab(tabIndex);
        }
    }

    /**
     * Forwards the filter key and value to the first tab's header only while that tab is shown; on
     * the other tabs the selection is dropped.
     */
    public void refreshEleFilter(int key, int value) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), new Integer(value)}, this, changeQuickRedirect, false, 5301, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key), new Integer(value)}, this, changeQuickRedirect, false, 5301, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.mCurTitle == 0) {
            this.mEleEvaluateHeaderView.selectedFilter(key, value);
        }
    }

    /**
     * Fills one tab per call: the first non-null list wins, in the order eleList, eleStarBeanList,
     * appealList. Loading is hidden and the pull state is finished even when all three lists are
     * null.
     */
    public void loadList(List<EleCommentList.CommentListBean> eleList, List<UserEvaluateDataListMo.CommentData> eleStarBeanList, List<AppealListBean.CommentListBean> appealList, boolean hasNextPage) {
        if (PatchProxy.isSupport(new Object[]{eleList, eleStarBeanList, appealList, new Byte(hasNextPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5302, new Class[]{List.class, List.class, List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eleList, eleStarBeanList, appealList, new Byte(hasNextPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5302, new Class[]{List.class, List.class, List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.hideLoading();
        this.mViewEvaluateList.refreshFinish(5);
        this.mViewEvaluateList.getPullableRecyclerView().notifyNetState(1);
        if (eleList != null) {
            // Unlike the other two tabs, the new data is put back into the wrapper through
            // setInnerAdapter rather than just notifyDataSetChanged.
            this.mEleAdapter.setGroup(eleList);
            this.mEleHeaderAdapter.setInnerAdapter(this.mEleAdapter);
            showEle();
        } else if (eleStarBeanList != null) {
            this.mEleStarAdapter.setGroup(eleStarBeanList);
            this.mBaiduHeaderAdapter.notifyDataSetChanged();
            showEleStar();
        } else if (appealList != null) {
            this.mAppealAdapter.setGroup(appealList);
            // An empty appeal list shows emptyView as the only header. The hasHeadView check stops
            // a second empty result from adding it twice, and any non-empty result removes it.
            if (appealList.size() == 0) {
                if (!this.mAppealHeaderAdapter.hasHeadView()) {
                    this.mAppealHeaderAdapter.addHeaderView(this.emptyView);
                }
            } else {
                this.mAppealHeaderAdapter.removeHeaderView();
            }
            this.mAppealHeaderAdapter.notifyDataSetChanged();
            showAppeal();
        }
        // Load-more follows the presenter's flag on each call, so a last page turns off pulling up
        // until a later result reports another page.
        if (!hasNextPage) {
            this.mViewEvaluateList.setAllowLoad(false);
        } else {
            this.mViewEvaluateList.setAllowLoad(true);
        }
    }

    /**
     * Updates one header per call, the first tab's if eleCommentList is non-null and otherwise the
     * second's. Supplier or single-shop mode is reapplied from isSupplier before the data is set,
     * overriding what initTitle chose.
     */
    public void refreshHeader(EleCommentList eleCommentList, UserEvaluateDataListMo beanExtend, boolean isSupplier) {
        if (PatchProxy.isSupport(new Object[]{eleCommentList, beanExtend, new Byte(isSupplier ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5303, new Class[]{EleCommentList.class, UserEvaluateDataListMo.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eleCommentList, beanExtend, new Byte(isSupplier ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5303, new Class[]{EleCommentList.class, UserEvaluateDataListMo.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (eleCommentList != null) {
            if (isSupplier) {
                this.mEleEvaluateHeaderView.showSupplier();
            } else {
                this.mEleEvaluateHeaderView.showSingleShop();
            }
            this.mEleEvaluateHeaderView.setData(eleCommentList, this.mPresenter);
        } else if (beanExtend != null) {
            if (isSupplier) {
                this.mEleStarHeaderView.showSupplier();
            } else {
                this.mEleStarHeaderView.showSingleShop();
            }
            this.mEleStarHeaderView.setData(beanExtend, this.mPresenter);
        }
    }

    /**
     * Overrides the contract's loading callback to act on the list's refresh state only; the base
     * class loading view is reached through showSuperLoading.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5304, new Class[0], Void.TYPE);
        } else {
            this.mViewEvaluateList.refreshFinish(4);
        }
    }

    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5305, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5305, new Class[0], Void.TYPE);
        } else {
            this.mViewEvaluateList.getPullableRecyclerView().notifyNetState(0);
        }
    }

    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5306, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5306, new Class[0], Void.TYPE);
        } else {
            this.mViewEvaluateList.getPullableRecyclerView().notifyNetState(2);
        }
    }

    /**
     * Lets the presenter replace the middle title text, for example after a shop switch,
     * overriding getMidText and the shop name set in initTitle.
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 5307, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 5307, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mTitle.setMidText(title);
        }
    }

    /**
     * Example: a notice "a;b" becomes the two dialog lines "a" and "b". Arrays.asList returns a
     * fixed-size list backed by the split array. commentId is final so the OK listener can capture
     * it.
     */
    public void showAppealDialog(final String commentId, AppealNoticeBean appealNoticeBean) {
        if (PatchProxy.isSupport(new Object[]{commentId, appealNoticeBean}, this, changeQuickRedirect, false, 5308, new Class[]{String.class, AppealNoticeBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, appealNoticeBean}, this, changeQuickRedirect, false, 5308, new Class[]{String.class, AppealNoticeBean.class}, Void.TYPE);
        } else {
            List<String> list = Arrays.asList(appealNoticeBean.getNotice().split(";"));
            new AppealDialog(this, list, commentId).setOnOkClickListener(new AppealDialog.onOkClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onOkClick(String content) {
                    if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 5287, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 5287, new Class[]{String.class}, Void.TYPE);
                    } else {
                        // The text the dialog passes in is not used; OK opens the appeal screen
                        // with the logged-in shop id, the comment id and the value 1, the same
                        // value onActivityResult checks as a request code.
                        AppealActivity.startAppealActivity(UserEvaluateAc.this, LoginManager.getInstance().getShopId(), commentId, 1);
                    }
                }
            }).show();
        }
    }

    /**
     * Fills the appeal sub-tabs and makes them visible; picking a main tab other than the third
     * hides them again in initTitle's listener.
     */
    public void refreshAppealTitle(List<PagerItemModel> tabItems) {
        if (PatchProxy.isSupport(new Object[]{tabItems}, this, changeQuickRedirect, false, 5309, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabItems}, this, changeQuickRedirect, false, 5309, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.mAppealTitleTab.setTabItems(tabItems);
        this.mAppealTitleTab.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the list to the first tab's wrapper only if another tab is recorded as shown. This
     * method does not update mCurTitle: refreshTitle does that afterwards, and loadList does not
     * do it at all.
     */
    private void showEle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5310, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5310, new Class[0], Void.TYPE);
        } else if (this.mCurTitle != 0) {
            this.mViewEvaluateList.setAdapter(this.mEleHeaderAdapter);
            this.mEleHeaderAdapter.notifyDataSetChanged();
            this.mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
            this.mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
        }
    }

    /**
     * Same gate as showEle for the second tab: no swap while mCurTitle is already 1, otherwise the
     * list gets the second wrapper with refresh and load-more enabled.
     */
    private void showEleStar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5311, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5311, new Class[0], Void.TYPE);
        } else if (this.mCurTitle != 1) {
            this.mViewEvaluateList.setAdapter(this.mBaiduHeaderAdapter);
            this.mBaiduHeaderAdapter.notifyDataSetChanged();
            this.mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
            this.mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
        }
    }

    /**
     * Same gate for the third tab: no swap while mCurTitle is already 2.
     */
    private void showAppeal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5312, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5312, new Class[0], Void.TYPE);
        } else if (this.mCurTitle != 2) {
            this.mViewEvaluateList.setAdapter(this.mAppealHeaderAdapter);
            this.mAppealHeaderAdapter.notifyDataSetChanged();
            this.mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
            this.mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 5313, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 5313, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // A result is handled only once the presenter exists; before the first init it is passed
        // to the base class alone.
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.mPresenter != null) {
            if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_CODE_SEARCH) {
                // the presenter handles the search result itself, so the next onResume skips its re-init
                this.mPresenter.handleResult(intent);
                this.mResume = false;
            } else if (requestCode == 1) {
                this.mPresenter.load();
            }
        }
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5314, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5314, new Class[0], Void.TYPE);
            return;
        }
        // Suppliers always get all three tab titles and a right-hand button that starts the
        // presenter's shop search; other accounts get tab titles chosen from the signing flags in
        // the cached shop details.
        if (LoginManager.getInstance().isSupplier()) {
            showPlatForm(true, true);
            this.mTitle.setRightText("切换商户");
            this.mTitle.setRightTextColor(2131558552);
            this.mTitle.setRightClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5290, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5290, new Class[]{View.class}, Void.TYPE);
                    } else if (UserEvaluateAc.this.mPresenter != null) {
                        UserEvaluateAc.this.mPresenter.startSearch(UserEvaluateAc.this);
                    }
                }
            });
            this.mEleStarHeaderView.showSupplier();
            this.mEleEvaluateHeaderView.showSupplier();
            // For suppliers, the middle title shows the logged-in shop name in place of the fixed
            // text.
            this.mTitle.setMidText(LoginManager.getInstance().getShopName());
        } else {
            this.mEleStarHeaderView.showSingleShop();
            this.mEleEvaluateHeaderView.showSingleShop();
            ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            // Without cached shop details, the title tabs are not given labels by this method.
            if (shopInfoDetail != null) {
                // Both signing flags equal to "1" gives the full three-tab set; only the first
                // flag set, or neither flag, gives the shorter label set.
                if ("1".equals(shopInfoDetail.shopTrade.service_package.baiduSign) && "1".equals(ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.service_package.eleSign)) {
                    showPlatForm(true, true);
                } else if ("1".equals(shopInfoDetail.shopTrade.service_package.baiduSign)) {
                    showPlatForm(false, false);
                } else {
                    showPlatForm(false, true);
                }
            }
        }
        // Picking a main tab shows the base loading view, hides the appeal sub-tabs unless index 2
        // was picked, and lets the presenter load that tab; the presenter then calls refreshTitle
        // and loadList.
        this.mViewTitleTab.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTitleSelected(int index) {
                if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5291, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5291, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                UserEvaluateAc.this.showSuperLoading();
                if (index != 2) {
                    UserEvaluateAc.this.mAppealTitleTab.setVisibility(View.GONE);
                }
                UserEvaluateAc.this.mPresenter.onTitleClick(index);
            }
        });
        this.mAppealTitleTab.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheck(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5292, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5292, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                UserEvaluateAc.this.showSuperLoading();
                // Sub-tab positions are passed on shifted by one, so the first sub-tab (position
                // 0) reaches the presenter as 1.
                UserEvaluateAc.this.mPresenter.onAppealTitleClick(position + 1);
            }
        });
    }

    /**
     * Reaches the base class loading view, which this class's own showLoading override bypasses;
     * loadList hides it again with super.hideLoading.
     */
    public void showSuperLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5315, new Class[0], Void.TYPE);
        } else {
            super.showLoading();
        }
    }

    /**
     * Builds the three tab labels: isAll fills all three, while otherwise only the first and third
     * slots are set. isEleShop is not read here.
     */
    private void showPlatForm(boolean isAll, boolean isEleShop) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isAll ? (byte) 1 : (byte) 0), new Byte(isEleShop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5316, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isAll ? (byte) 1 : (byte) 0), new Byte(isEleShop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5316, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        String[] titles = new String[3];
        if (isAll) {
            titles[0] = "饿了么";
            titles[1] = "饿了么星选";
            titles[2] = "申诉历史";
        } else {
            titles[0] = "评价列表";
            titles[2] = "申诉历史";
        }
        this.mViewTitleTab.setTitle(titles);
    }
}
