/*
 * A LinearLayout that shows an order list split into four tabs, with pull-to-refresh, load-more
 * paging, an optional header line and a network hint. It is the view side of a presenter contract:
 * tab selection, pull-down, retry clicks and setPresenter ask the presenter to refresh with the
 * current tab index, and pull-up asks it for the next page. The presenter answers through
 * showLoading, hideLoading, refreshHeader, onDataLoad and onLoadError, which update the adapter
 * and the list's state. Construction inflates the layout and wires tabs, adapters and a
 * connectivity receiver in a fixed order, and onViewDestroy unregisters that receiver.
 */
package com.baidu.lbs.newretail.tab_second.view;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentPresenter;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentView;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;
import com.baidu.lbs.widget.netstateview.BasicNetView$BasicNetViewFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCard;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 二级主页面
 */
public class ViewOrderRecord
        extends LinearLayout
        implements OrderRecordFragmentContract$IOrderRecordFragmentView {

    /**
     * Used to inflate the layout, read strings and resources, start detail screens and register
     * the broadcast receiver.
     */
    Context mContext;

    private View mContentView;
    TitleTopItemWrapView mTabView;
    PullToRefreshRecyclerView mRecyclerView;
    View mNetStatus;
    TextView mTvHeader;

    private HeaderFooterRecyclerViewAdapter mHeaderAdapter;

    /**
     * Index of the selected tab, 0 to 3; every refresh request passes it to the presenter so the
     * list matches the visible tab.
     */
    int mCurTab = 0;

    OrderRecordFragmentContract$IOrderRecordFragmentPresenter mPresenter;

    private ComRecyclerViewAdapter<OrderInfo> mAdapter;

    private boolean mHeaderShow = true;

    /**
     * Only stores the flag; the header's visibility changes on the next refreshHeader call.
     */
    public void showHeader(boolean show) {
        mHeaderShow = show;
    }

    /**
     * The current tab is updated before refreshing so the presenter receives the new index;
     * refresh does nothing until a presenter is set.
     */
    private TitleTopItemWrapView$OnTitleSelectedListener mTitleSelectListener = new TitleTopItemWrapView$OnTitleSelectedListener() {
        @Override
        public void onTitleSelected(int tab) {
            mCurTab = tab;
            refresh();
        }
    };

    /**
     * Indexes outside 0..3 are ignored, matching the four titles set in initTab; for example,
     * setTab(4) returns with no change.
     */
    public void setTab(int tab) {

        if (tab < 0 || tab >= 4) {
            return;
        }
        mTabView.setCurPage(tab);
    }

    public ViewOrderRecord(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewOrderRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Order matters: views must be found before the tabs are set up, and the adapter must exist
     * before initRecyclerView attaches it and wraps it in the header adapter.
     */
    private void init() {
        mContentView = View.inflate(mContext, 2130903648, null);
        addView(mContentView);

        initView();
        initTab();
        initAdapter();
        initRecyclerView();
        initNetReceiver();
    }

    private void initView() {
        mTabView = (TitleTopItemWrapView) mContentView.findViewById(R.id.id_tabs_order);
        mRecyclerView = (PullToRefreshRecyclerView) mContentView.findViewById(R.id.id_order_list_container);
        mNetStatus = mContentView.findViewById(R.id.id_ll_tab_order_net_status);
        mTvHeader = (TextView) mContentView.findViewById(R.id.id_tv_order_record_header);
    }

    private void initTab() {
        // The four titles, in this order, give the tab indexes 0 to 3 that mCurTab and setTab use.
        String[] titles = new String[] {mContext.getString(2131230955),
                mContext.getString(2131231087),
                mContext.getString(2131231246),
                mContext.getString(2131231240)};
        mTabView.setTitle(titles);
        mTabView.setOnTitleSelectedListener(mTitleSelectListener);
        mCurTab = 0;
        mTabView.setCurPage(mCurTab);
    }

    private void initAdapter() {
        // convert binds each OrderInfo into the holder's card view, and a click opens the intent
        // returned by that order's jumpToDetail.
        mAdapter = new ComRecyclerViewAdapter<OrderInfo>(mContext, new ViewSimpleCard(mContext)) {
            @Override
            public void convert(ComViewHolder holder, final OrderInfo info
                    , int position, int viewType) {
                ((ViewSimpleCard) holder.getmConvertView()).setData(info);
                // A new listener is set on every bind, so a reused card opens the order it now
                // shows rather than one it showed before.
                holder.getmConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(info.jumpToDetail(mContext));
                    }
                });
            }
        };
    }

    private void initRecyclerView() {
        // This attachment is replaced in initHeader by the header-wrapping adapter, which is built
        // around mAdapter.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAllowRefresh(true);
        mRecyclerView.setAllowLoad(true);

        mRecyclerView.setOnRefreshListener(mOnRefreshListener);

        mRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(mRetryListener);
        // The empty-state view gets its text set, then is centred inside a full-size
        // RelativeLayout so it sits in the middle of the list area.
        BasicNetView view = BasicNetView$BasicNetViewFactory.getFragementorderRecordEmptyView(mContext);
        view.getTextView().setText("暂无订单");
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.addView(view);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.getPullableRecyclerView().customizeEmptyView(layout);
        initHeader();
    }

    private void initHeader() {
        // The header is built in code and mTvHeader now refers to this new view; it has 15 dp top
        // and bottom margins, converted to pixels by Util.dip2px.
        mTvHeader = new TextView(mContext);
        mTvHeader.setTextSize(14);
        mTvHeader.setTextColor(getResources().getColor(2131558553));
        mTvHeader.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Util.dip2px(mContext, 15), 0, Util.dip2px(mContext, 15));
        mTvHeader.setLayoutParams(lp);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(mTvHeader);
        linearLayout.setBackgroundColor(getResources().getColor(2131558567));
        // This wrapper is what the list displays; onDataLoad notifies it after passing new data to
        // mAdapter.
        mHeaderAdapter = new HeaderFooterRecyclerViewAdapter(mContext, mAdapter);
        mHeaderAdapter.addHeaderView(linearLayout);
        mRecyclerView.setAdapter(mHeaderAdapter);
    }


    /**
     * The receiver stays registered until onViewDestroy unregisters it.
     */
    private void initNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Pull-down re-requests the current tab and pull-up asks for the next page; both do nothing
     * while no presenter is set.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (mPresenter != null) {
                mPresenter.refresh(mCurTab);
            }

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (mPresenter != null) {
                mPresenter.loadNextPage();
            }
        }
    };

    // Shows or hides the network hint when connectivity changes
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The network counts as usable only when an active network exists and reports itself
            // available; a null active network shows the hint.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    refreshNetHint(true);
                } else {
                    refreshNetHint(false);
                }
            }
        }
    };

    /**
     * Retry clicks on the list's default state view re-request the current tab.
     */
    private OnClickListener mRetryListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.refresh(mCurTab);
        }
    };

    /**
     * Setting the presenter triggers the first load at once for the current tab, which is 0 after
     * construction.
     */
    public void setPresenter(OrderRecordFragmentContract$IOrderRecordFragmentPresenter presenter) {
        mPresenter = presenter;
        mPresenter.refresh(mCurTab);
    }

    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refresh(mCurTab);
        }
    }

    /**
     * Only moves the tab view to index 0; mCurTab itself is changed by the selection listener.
     */
    public void reset() {
        mTabView.setCurPage(0);
    }

    @Override
    public void showLoading() {
        // Passes state -1 to the list; hideLoading, onDataLoad and onLoadError pass other states.
        mRecyclerView.getPullableRecyclerView().notifyNetState(-1);
    }

    @Override
    public void hideLoading() {
        // Finishes the pull layout's refresh with code 5, then sets state 1, the same state
        // onDataLoad uses for a non-empty list.
        mRecyclerView.refreshFinish(5);
        mRecyclerView.getPullableRecyclerView().notifyNetState(1);
    }

    @Override
    public void refreshHeader(SpannableString title) {
        // When the header is disabled, the given text is ignored and the view is hidden.
        if (mHeaderShow) {
            mTvHeader.setVisibility(VISIBLE);
            mTvHeader.setText(title);
        }
        else {
            mTvHeader.setVisibility(GONE);
        }
    }

    @Override
    public void onDataLoad(List<OrderInfo> info, boolean canLoad) {
        // Null and empty lists are treated alike: the header is hidden, state 0 is set, and
        // mAdapter is not given new data, so it keeps its previous items.
        if (info == null || info.size() == 0) {
            mTvHeader.setVisibility(GONE);
            mRecyclerView.getPullableRecyclerView().notifyNetState(0);
        } else {
            mRecyclerView.getPullableRecyclerView().notifyNetState(1);
            // canLoad then turns load-more on or off, and the header wrapper is notified because
            // it is the adapter the list shows.
            mAdapter.setGroup(info);
            mRecyclerView.setAllowLoad(canLoad);
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError(String msg) {

        // The message is not displayed; the header is hidden and state 2 is set.
        mTvHeader.setVisibility(GONE);

        mRecyclerView.getPullableRecyclerView().notifyNetState(2);

    }

    @Override
    public void onViewDestroy() {
        // Undoes the registration made during construction in initNetReceiver.
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * true hides the hint with INVISIBLE, which keeps its layout space; false shows it.
     */
    final void refreshNetHint(boolean valid) {
        if (valid) {
            mNetStatus.setVisibility(View.INVISIBLE);
        } else {
            mNetStatus.setVisibility(View.VISIBLE);
        }
    }
}
