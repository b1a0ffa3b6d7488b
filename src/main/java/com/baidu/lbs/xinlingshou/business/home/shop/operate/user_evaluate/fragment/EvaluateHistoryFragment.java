/*
 * Shows one shop's appeal history as a pull-to-refresh list with title tabs, and acts as the view
 * side of a presenter. newInstance stores the shop id in the arguments, and onCreate reads it
 * back. onCreateView inflates the layout and runs initViews, which wires the tabs, then builds the
 * list adapters, then creates the presenter and starts its first refresh. From then on, pull
 * gestures and tab clicks call into the presenter. The presenter answers through contract
 * callbacks such as loadList, refreshAppealTitle and showError, which update the adapters and list
 * state. Each method first checks $ipChange and, when AndroidInstantRuntime reports support,
 * forwards the call through ipc$dispatch instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateHistoryContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.AppealCommentView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter.UserEvaluateHistoryPresenter;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.widget.net.status.DishNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.List;

public class EvaluateHistoryFragment extends BaseFragment implements UserEvaluateHistoryContract.UserEvaluateViewContract {
    private static transient IpChange $ipChange;
    /**
     * Holds the rows; loadList replaces its contents with setGroup, and each row view is an
     * AppealCommentView.
     */
    private ComRecyclerViewAdapter<AppealEvaluateListMo.RateAppealHistorysBean> adapter;
    private Context context;
    /**
     * Wraps adapter so an empty-state header can be shown above the rows; the list only uses it
     * after showHeaderAdapter installs it.
     */
    private HeaderFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Empty-state view that loadList adds as the header when the presenter returns an empty list.
     */
    private DishNetView mEmptyView;
    private PullToRefreshRecyclerView mListView;
    private boolean mNeedRefresh = true;
    private UserEvaluateHistoryPresenter mPresenter;
    /**
     * Pull-down asks the presenter for a fresh first load, and pull-up asks it for more; both need
     * mPresenter, which initPresenter sets after this listener is attached in initList.
     */
    private PullToRefreshLayout.OnRefreshListener mRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "648669047")) {
                EvaluateHistoryFragment.this.mPresenter.refresh();
            } else {
                ipChange.ipc$dispatch("648669047", new Object[]{this, pullToRefreshLayout});
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "-789304611")) {
                EvaluateHistoryFragment.this.mPresenter.load();
            } else {
                ipChange.ipc$dispatch("-789304611", new Object[]{this, pullToRefreshLayout});
            }
        }
    };
    private String shopId;
    private TitleTabView tabView;

    /**
     * The shop id travels in the arguments Bundle under "shopId", so it survives the fragment
     * being recreated by the framework; onCreate reads the same key.
     */
    public static EvaluateHistoryFragment newInstance(String shopId2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146831022")) {
            return (EvaluateHistoryFragment) ipChange.ipc$dispatch("1146831022", new Object[]{shopId2});
        }
        EvaluateHistoryFragment fragment = new EvaluateHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1578702217")) {
            super.onCreate(savedInstanceState);
            // Relies on creation through newInstance; if the fragment is built without arguments,
            // getArguments() returns null here.
            this.shopId = getArguments().getString("shopId");
            return;
        }
        ipChange.ipc$dispatch("1578702217", new Object[]{this, savedInstanceState});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "552551003")) {
            return (View) ipChange.ipc$dispatch("552551003", new Object[]{this, inflater, container, savedInstanceState});
        }
        this.context = getActivity();
        // Inflated with no parent, so nothing is attached here; the returned view is attached by
        // the fragment machinery.
        this.mContentView = inflater.inflate(R.layout.fragment_user_evaluate, null);
        this.tabView = (TitleTabView) this.mContentView.findViewById(R.id.appeal_tabview);
        this.mListView = (PullToRefreshRecyclerView) this.mContentView.findViewById(R.id.view_evaluate_list);
        // With a view cache size of zero, rows scrolled off screen are not held aside, so rows
        // brought back go through convert again and are rebound with current data.
        this.mListView.getPullableRecyclerView().getRecyclerView().setItemViewCacheSize(0);
        initViews();
        return this.mContentView;
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "381225114")) {
            super.onResume();
            if (!this.mNeedRefresh) {
                this.mNeedRefresh = true;
            }
        } else {
            ipChange.ipc$dispatch("381225114", new Object[]{this});
        }
    }

    private void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1288130678")) {
            ipChange.ipc$dispatch("1288130678", new Object[]{this});
            return;
        }
        // Order matters: tabView and both adapters must exist before initPresenter triggers the
        // first refresh, whose results arrive through refreshAppealTitle and loadList.
        initTabs();
        initList();
        initPresenter();
    }

    private void initTabs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-794888670")) {
            ipChange.ipc$dispatch("-794888670", new Object[]{this});
        } else {
            this.tabView.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCheck(int position) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "1993719739")) {
                        EvaluateHistoryFragment.this.showSuperLoading();
                        // Tab positions are zero-based while the presenter receives them
                        // one-based, so the first tab is sent as 1 and the second as 2.
                        EvaluateHistoryFragment.this.mPresenter.onAppealTitleClick(position + 1);
                        return;
                    }
                    ipChange.ipc$dispatch("1993719739", new Object[]{this, position});
                }
            });
        }
    }

    private void initPresenter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-959764468")) {
            ipChange.ipc$dispatch("-959764468", new Object[]{this});
        } else if (this.mPresenter == null) {
            this.mPresenter = new UserEvaluateHistoryPresenter(this.shopId);
            this.mPresenter.setViewContract(this);
            this.mPresenter.refresh();
        }
    }

    private void initList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1924474670")) {
            ipChange.ipc$dispatch("-1924474670", new Object[]{this});
            return;
        }
        this.mEmptyView = new DishNetView.Builder().setDrawable(R.drawable.appeal_empty).setText("\u6682\u65e0\u8bb0\u5f55").build(this.context);
        AppealCommentView appealCommentView = new AppealCommentView(this.context);
        // Every row view is an AppealCommentView, and convert hands it both the item and the
        // presenter so the row can call back into it.
        this.adapter = new ComRecyclerViewAdapter<AppealEvaluateListMo.RateAppealHistorysBean>(getContext(), appealCommentView) {
            private static transient IpChange $ipChange;

            @Override
            public void convert(ComViewHolder holder, AppealEvaluateListMo.RateAppealHistorysBean item, int type, int pos) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "-1825625027")) {
                    ((AppealCommentView) holder.getmConvertView()).setData(item, EvaluateHistoryFragment.this.mPresenter);
                    return;
                }
                ipChange.ipc$dispatch("-1825625027", new Object[]{this, holder, item, type, pos});
            }
        };
        this.headerFooterAdapter = new HeaderFooterRecyclerViewAdapter(this.context, this.adapter);
        // The list starts on the plain adapter; the wrapper with its header support replaces it in
        // showHeaderAdapter on the first loadList with non-null data.
        this.mListView.setAdapter(this.adapter);
        this.mListView.setOnRefreshListener(this.mRefreshListener);
        this.mListView.getPullableRecyclerView().setAllowRefresh(true);
        this.mListView.getPullableRecyclerView().setAllowLoad(true);
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1017759333")) {
            ipChange.ipc$dispatch("1017759333", new Object[]{this});
            return;
        }
        this.mListView.refreshFinish(4);
    }

    @Override
    public void hideViewLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1011483247")) {
            ipChange.ipc$dispatch("1011483247", new Object[]{this});
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showError() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "989990169")) {
            ipChange.ipc$dispatch("989990169", new Object[]{this});
            return;
        }
        this.mListView.getPullableRecyclerView().notifyNetState(2);
    }

    private void showHeaderAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2000821158")) {
            ipChange.ipc$dispatch("-2000821158", new Object[]{this});
            return;
        }
        // The reference check installs the wrapper only once, so later loads just notify it
        // instead of attaching it again.
        if (this.mListView.getPullableRecyclerView().getRecyclerView().getAdapter() != this.headerFooterAdapter) {
            this.mListView.setAdapter(this.headerFooterAdapter);
        }
        this.headerFooterAdapter.notifyDataSetChanged();
        this.mListView.getPullableRecyclerView().setAllowRefresh(true);
        this.mListView.getPullableRecyclerView().setAllowLoad(true);
    }

    @Override
    public void refreshAppealTitle(List<PagerItemModel> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-288944183")) {
            ipChange.ipc$dispatch("-288944183", new Object[]{this, data});
            return;
        }
        this.tabView.setTabItems(data);
        // The tab bar becomes visible only once the presenter has supplied titles.
        this.tabView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadList(List<UserEvaluateListMo.RateInfosBean> evaluateWaitAppealList, List<AppealEvaluateListMo.RateAppealHistorysBean> menuName, boolean dataFlag) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1169394288")) {
            // Loading state is cleared and the pull gesture is finished before the data is
            // applied, so a failure in the steps below still leaves the spinner closed.
            super.hideLoading();
            this.mListView.refreshFinish(5);
            this.mListView.getPullableRecyclerView().notifyNetState(1);
            // A null list leaves the rows untouched, but the load-more flag below is still
            // applied.
            if (menuName != null) {
                this.adapter.setGroup(menuName);
                if (menuName.size() == 0) {
                    // The hasHeadView guard stops repeated empty results from stacking several
                    // empty-state headers; any non-empty result removes the header again.
                    if (!this.headerFooterAdapter.hasHeadView()) {
                        this.headerFooterAdapter.addHeaderView(this.mEmptyView);
                    }
                } else {
                    this.headerFooterAdapter.removeHeaderView();
                }
                this.headerFooterAdapter.notifyDataSetChanged();
                showHeaderAdapter();
            }
            // dataFlag false turns off pull-up loading, for example after the last page; true
            // turns it back on.
            if (!dataFlag) {
                this.mListView.setAllowLoad(false);
            } else {
                this.mListView.setAllowLoad(true);
            }
        } else {
            ipChange.ipc$dispatch("-1169394288", new Object[]{this, evaluateWaitAppealList, menuName, dataFlag});
        }
    }

    /**
     * Points the existing presenter at another shop and reloads; it needs mPresenter, so it only
     * works after onCreateView has run initPresenter.
     */
    public void refresh(String shopId2, boolean isShopChange) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1406300511")) {
            ipChange.ipc$dispatch("-1406300511", new Object[]{this, shopId2, isShopChange});
            return;
        }
        this.mPresenter.setShopId(shopId2);
        this.mPresenter.refresh();
    }

    @Override
    public void refreshRightView(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "486832340")) {
            ipChange.ipc$dispatch("486832340", new Object[]{this, visible});
        }
    }

    @Override
    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "66116090")) {
            ipChange.ipc$dispatch("66116090", new Object[]{this, title});
        }
    }

    @Override
    public void showSuperLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2008421480")) {
            ipChange.ipc$dispatch("2008421480", new Object[]{this});
        }
    }
}
