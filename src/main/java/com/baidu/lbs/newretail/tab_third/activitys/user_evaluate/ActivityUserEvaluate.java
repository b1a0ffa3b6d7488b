/*
 * Shows customer evaluations from two sources in one pull-to-refresh list, switching between two
 * header-wrapped adapters as the tab changes. The activity is the view side of
 * PresenterUserEvaluate. init builds the title, the adapters and a new presenter. The presenter
 * then calls back through setTitle, refreshHeader, refreshTitle, refreshTab, loadList and the
 * loading, empty and error hooks. mCurTitle records which adapter is on screen: 0 for
 * mEleHeaderAdapter and 1 for mBaiduHeaderAdapter. mResume lets the resume that follows a matching
 * search result skip re-initialisation.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.ViewBaiduComment;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.ViewEleComment;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header.ViewBaiduHeader;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header.ViewEleHeader;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter.PresenterUserEvaluate;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;

import java.util.ArrayList;
import java.util.List;

public class ActivityUserEvaluate extends BaseTitleActivity implements ContractUserEvaluate$ViewContractUserEvaluate {
    /**
     * onActivityResult acts only when both this request code and RESULT_CODE_SEARCH match.
     */
    public static final int REQUEST_CODE_SEARCH = 0x000000e9;
    public static final int RESULT_CODE_SEARCH = 0x0000091d;
    RelativeLayout mLlTitleWrapper;
    ViewBaiduHeader mViewBaiduHeader;
    ViewEleHeader mViewEleHeader;
    TitleTabView mViewTitleTab;
    PullToRefreshRecyclerView mViewEvaluateList;
    PresenterUserEvaluate mPresenter;
    private ComRecyclerViewAdapter<EleCommentList.CommentListBean> mEleAdapter;
    private HeaderFooterRecyclerViewAdapter mEleHeaderAdapter;
    private ComRecyclerViewAdapter<UserEvaluateDataListMo.CommentData> mBaiduAdapter;
    private HeaderFooterRecyclerViewAdapter mBaiduHeaderAdapter;
    /**
     * 0 means mEleHeaderAdapter is attached and 1 means mBaiduHeaderAdapter is attached. It starts
     * at 0 because initRecyclerView attaches mEleHeaderAdapter first.
     */
    private int mCurTitle = 0;
    /**
     * Set just before refreshTitle moves the tab in code, so the tab listener can tell that change
     * apart from a user tap.
     */
    boolean mIsAutoRefresh = false;
    /**
     * Cleared by onActivityResult after a search result, so the next onResume keeps the presenter
     * that has just handled that result.
     */
    private boolean mResume = true;

    /**
     * A pull down reloads from the start and a pull up asks for the next page. Both depend on
     * mPresenter, which initPresenter assigns at the end of init.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.refresh();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.load();
        }
    };

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_user_evaluate_earlier, null);
        mViewTitleTab = view.findViewById(R.id.view_title_tab);
        mLlTitleWrapper = view.findViewById(R.id.ll_title_wrapper);
        // The two headers are built in code, not inflated, and are attached to the adapters in
        // initRecyclerView.
        mViewBaiduHeader = new ViewBaiduHeader(this);
        mViewEleHeader = new ViewEleHeader(this);
        mViewEvaluateList = view.findViewById(R.id.view_evaluate_list);
        return view;
    }

    @Override
    public String getMidText() {
        // This is only the default title; initTitle and setTitle can overwrite the middle text.
        return "顾客评价";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // init runs on every resume, rebuilding the adapters and the presenter and starting a
        // refresh. The only exception is the one resume right after a search result, which
        // consumes the flag and sets it back to true.
        if (mResume) {
            init();
        } else {
            mResume = true;
        }
    }

    /**
     * The order matters: the headers must exist before initTitle sets their mode, and the
     * presenter is created last so its first refresh finds the adapters ready.
     */
    private void init() {
        initTitle();
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new PresenterUserEvaluate();
        mPresenter.setViewContract(this);
        mPresenter.refresh();
    }

    private void initRecyclerView() {
        // Plain empty Views replace the list's own empty and error placeholders.
        mViewEvaluateList.customizeEmptyView(new View(this));
        mViewEvaluateList.customizeErrorView(new View(this));

        // Each adapter is built around one comment view. convert casts the holder's view back to
        // that class and passes the presenter along with the item, so rows can call back into it.
        mBaiduAdapter = new ComRecyclerViewAdapter<UserEvaluateDataListMo.CommentData>(this, new ViewBaiduComment(this)) {
            @Override
            public void convert(ComViewHolder holder, UserEvaluateDataListMo.CommentData item, int layoutId, int itemViewType) {
                ViewBaiduComment view = (ViewBaiduComment) holder.getmConvertView();
                view.setData(item, mPresenter);
            }
        };

        mEleAdapter = new ComRecyclerViewAdapter<EleCommentList.CommentListBean>(this, new ViewEleComment(this)) {
            @Override
            public void convert(ComViewHolder holder, EleCommentList.CommentListBean item, int layoutId, int itemViewType) {
                ViewEleComment view = (ViewEleComment) holder.getmConvertView();
                view.setData(item, mPresenter);
            }
        };

        mEleHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this, mEleAdapter);
        mEleHeaderAdapter.addHeaderView(mViewEleHeader);

        mBaiduHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this, mBaiduAdapter);
        mBaiduHeaderAdapter.addHeaderView(mViewBaiduHeader);

        // The list starts on mEleHeaderAdapter, which matches the initial mCurTitle of 0.
        mViewEvaluateList.setAdapter(mEleHeaderAdapter);
        mViewEvaluateList.setOnRefreshListener(mOnRefreshListener);
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    private void initTitle() {
        // 切换商户
        if (LoginManager.getInstance().isSupplier()) {
            mTitle.setRightText("切换商户");
            // Only supplier accounts get the right-hand button. Tapping it starts the search
            // through the presenter, and the result comes back in onActivityResult. The null check
            // covers a tap made before initPresenter runs.
            mTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {
                        mPresenter.startSearch(ActivityUserEvaluate.this);
                    }
                }
            });
            mViewBaiduHeader.showSupplier();
            mViewEleHeader.showSupplier();
            mTitle.setMidText(LoginManager.getInstance().getShopName());
        }else{
            mViewBaiduHeader.showSingleShop();
            mViewEleHeader.showSingleShop();
        }

        // Tab 0 and tab 1 follow the same 0/1 numbering as mCurTitle, refreshTitle and
        // showEle/showBaidu. Both counts start at zero.
        PagerItemModel tabFirst = new PagerItemModel(null);
        tabFirst.setTitle("饿了么");
        tabFirst.setCount(0);

        PagerItemModel tabSecond = new PagerItemModel(null);
        tabSecond.setTitle("百度外卖");
        tabSecond.setCount(0);

        List<PagerItemModel> item = new ArrayList<>();
        item.add(tabFirst);
        item.add(tabSecond);
        mViewTitleTab.setTabItems(item);
        mViewTitleTab.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int position) {
                // a tab change made by refreshTitle is not passed on to the presenter
                if (mIsAutoRefresh) {
                    mIsAutoRefresh = false;
                } else {
                    mPresenter.onTitleClick(position);
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        mTitle.setMidText(title);
    }

    @Override
    public void refreshHeader(EleCommentList eleHeader, UserEvaluateDataListMo baiduHeader, boolean showSupplier) {
        // The first argument takes precedence: if both are non-null, only that header is updated,
        // and if both are null nothing happens.
        if (eleHeader != null) {
            if (showSupplier) {
                mViewEleHeader.showSupplier();
            } else {
                mViewEleHeader.showSingleShop();
            }
            mViewEleHeader.setData(eleHeader, mPresenter);
        } else if (baiduHeader != null) {
            if (showSupplier) {
                mViewBaiduHeader.showSupplier();
            } else {
                mViewBaiduHeader.showSingleShop();
            }
            mViewBaiduHeader.setData(baiduHeader, mPresenter);
        }
    }

    @Override
    public void refreshTitle(int position) {
        // Positions other than 0 and 1 are ignored, and mCurTitle stays unchanged.
        switch (position) {
            case 0:
                mIsAutoRefresh = true;
                mViewTitleTab.setCurrentItem(0);
                // mCurTitle still names the adapter shown, so showEle swaps it when it differs.
                showEle();
                // This assignment must follow the show call, because showEle and showBaidu skip
                // the swap when mCurTitle already names their adapter.
                mCurTitle = position;
                break;
            case 1:
                mIsAutoRefresh = true;
                mViewTitleTab.setCurrentItem(1);
                showBaidu();
                mCurTitle = position;
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshTab(int position) {
        // The tab change goes to whichever header mCurTitle says is on screen.
        if (mCurTitle == 0) {
            mViewEleHeader.refreshTab(position);
        } else {
            mViewBaiduHeader.refreshTab(position);
        }
    }

    @Override
    public void loadList(List<EleCommentList.CommentListBean> eleList, List<UserEvaluateDataListMo.CommentData> baiduList, boolean hasMore) {
        // The refresh or load indicator is finished before any data is applied.
        mViewEvaluateList.refreshFinish(5);
        // The first list takes precedence; if both are null, the adapters stay as they are and
        // only the load-more flag below changes. mCurTitle is not updated here, so the show calls
        // swap adapters only when mCurTitle names the other one.
        if (eleList != null) {
            mEleAdapter.setGroup(eleList);
            mEleHeaderAdapter.notifyDataSetChanged();
            showEle();
        } else if (baiduList != null) {
            showBaidu();
            mBaiduAdapter.setGroup(baiduList);
            mBaiduHeaderAdapter.notifyDataSetChanged();
        }

        // This step runs after the show calls, so the load-more state follows hasMore from this
        // page.
        if (!hasMore) {
            mViewEvaluateList.setAllowLoad(false);
        } else {
            mViewEvaluateList.setAllowLoad(true);
        }
    }

    @Override
    public void showLoading() {
        mViewEvaluateList.refreshFinish(4);
    }

    @Override
    public void showEmpty() {
        mViewEvaluateList.getPullableRecyclerView().notifyNetState(0);
    }

    @Override
    public void showError() {
        mViewEvaluateList.getPullableRecyclerView().notifyNetState(2);
    }

    private void showEle() {
        // Returns early when the adapter is already attached, which avoids resetting the list.
        // Otherwise it attaches the other header adapter and turns pull-to-refresh and load-more
        // back on.
        if (mCurTitle == 0) {
            return;
        }
        mViewEvaluateList.setAdapter(mEleHeaderAdapter);
        mEleHeaderAdapter.notifyDataSetChanged();
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    private void showBaidu() {
        if (mCurTitle == 1) {
            return;
        }
        mViewEvaluateList.setAdapter(mBaiduHeaderAdapter);
        mBaiduHeaderAdapter.notifyDataSetChanged();
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume, so clearing mResume here makes that resume
        // skip init. Otherwise init would replace the presenter that has just handled the result
        // and refresh from scratch.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_CODE_SEARCH) {
            mPresenter.handleResult(data);
            mResume = false;
        }
    }
}
