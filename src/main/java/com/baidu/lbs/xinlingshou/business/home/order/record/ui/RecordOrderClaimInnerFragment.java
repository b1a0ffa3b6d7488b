/*
 * Shows one tab of a claim-order record screen: it asks a RecordOrderPresenter for claim orders
 * and renders the pages that come back in a pull-to-refresh list. Requests start when the lazy
 * base reports the fragment visible, on pull refresh, on load-more and on retry. Each request
 * reads the date filter (7/30/90-day flags and calendar) from the host RecordOrderClaimActivity,
 * so the fragment only works inside that activity. The presenter answers through the UI callbacks
 * below. The isPullRefresh flag, set just before each request, decides whether showLoading covers
 * the list with the full-page loading state.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderRecordClaimAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.presenter.RecordOrderPresenter;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.model.OrderRecordListItemMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.fragment.BaseLazyFragmentYp;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.net.URLEncoder;
import java.util.List;

public class RecordOrderClaimInnerFragment extends BaseLazyFragmentYp implements RecordOrderPresenter.UI {
    /**
     * Sent to the detail screen as key_page_from: the tab at index 1 sends CAN_CLAIM_PAGE, every
     * other tab sends CLAIM_PAGE.
     */
    public static final String CLAIM_PAGE = "RecordOrderClaimInnerFragment";
    public static final String CAN_CLAIM_PAGE = "OrderRecordClaimFragment1";
    private static final String CLAIM_FRAGMENT_INDEX = "INDEX";
    private PullToRefreshRecyclerView rv;
    private OrderRecordClaimAdapter mAdapter;
    /**
     * True for requests started by a pull gesture (refresh or load-more), so the list's own pull
     * indicator is kept instead of the full-page loading state; false for the first load and for
     * retry.
     */
    private boolean isPullRefresh;

    private RecordOrderPresenter presenter;
    private LinearLayout llClaimRule;

    /**
     * The tab index stored here reaches the presenter as index + 1, so tab 0 asks for claim type
     * 1.
     */
    public static Fragment newInstance(int index) {
        Fragment fragment = new RecordOrderClaimInnerFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(CLAIM_FRAGMENT_INDEX, index);
        fragment.setArguments(mBundle);
        return fragment;
    }

    private int index;

    /**
     * These getters cast the host activity and read its current filter on every request, so a
     * filter change applies on the next load without being pushed here.
     */
    private CalendarMo getCalendarInfo () {
        return ((RecordOrderClaimActivity) getActivity()).getCalendarInfo();
    }

    private boolean getSevenDaySelected(){
        return ((RecordOrderClaimActivity) getActivity()).is7daySelected();
    }

    private boolean getThirtyDaySelected(){
        return ((RecordOrderClaimActivity) getActivity()).is30daySelected();
    }

    private boolean getNinetySelected(){
        return ((RecordOrderClaimActivity) getActivity()).is90daySelected();
    }

    @Override
    public void fragmentVisible() {
        // A visibility load is not a pull gesture, so the full-page loading state is shown.
        isPullRefresh = false;
        //选中查询的天数
        presenter.loadClaim(index + 1,getNinetySelected(),getThirtyDaySelected(),getSevenDaySelected(),getCalendarInfo());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the index falls back to -1, and the presenter is then asked for type
        // 0.
        index = getArguments() == null ? -1 : getArguments().getInt(CLAIM_FRAGMENT_INDEX);
        ((RecordOrderClaimActivity) getActivity()).getCalendarInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_record_inner_claim, container, false);

        rv = (PullToRefreshRecyclerView) view.findViewById(R.id.rv);
        llClaimRule = (LinearLayout) view.findViewById(R.id.ll_claim_rule);
        llClaimRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启h5
                String encodeUrl = "shopkeeper://native?pageName=webview.com&title=索赔规则&url=" + URLEncoder
                        .encode(H5UrlManager.getInstance().getClaimRuleUrl());
                // The rule page URL is percent-encoded before it is appended as the url parameter,
                // so its own ? and & characters do not split the outer route query.
                ERouter.route(context, encodeUrl);
            }
        });

        mAdapter = new OrderRecordClaimAdapter(context);
        mAdapter.setOnClickListener(new OrderRecordClaimAdapter.onClickListener() {
            @Override
            public void onClick(OrderInfo orderInfo) {
                OrderInfo order = orderInfo;
                context.startActivity(jumpToDetailWithPage(order, index == 1 ? CAN_CLAIM_PAGE : CLAIM_PAGE));
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim", "ToDetail", "a2f0g.13061234");
            }
        });

        // The empty view is wrapped in a full-size RelativeLayout so that CENTER_IN_PARENT centres
        // it in the list area.
        BasicNetView emptyView = BasicNetView.BasicNetViewFactory.getFragementorderRecordEmptyView(context);
        emptyView.getTextView().setText("暂无订单");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(params);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(emptyView);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.getPullableRecyclerView().customizeEmptyView(relativeLayout);
        rv.setAdapter(mAdapter);
        rv.setAllowRefresh(true);
        rv.setAllowLoad(true);
        rv.setOnRefreshListener(mOnRefreshListener);
        rv.getPullableRecyclerView().setDefaultRetryClickListener(mRetryListener);

        // The presenter is created after rv and mAdapter are set up, because its callbacks use
        // both.
        presenter = new RecordOrderPresenter(this);
        return view;
    }

    /**
     * Builds the detail intent from order_basic.order_id plus the page the user came from;
     * orderInfo.order_basic must be non-null.
     */
    public Intent jumpToDetailWithPage (OrderInfo orderInfo, String page) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_order_id", orderInfo.order_basic.order_id);
        intent.putExtra("key_page_from", page);
        return intent;
    }



    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            isPullRefresh = true;
            presenter.loadClaim(index + 1,getNinetySelected(),getThirtyDaySelected(),getSevenDaySelected(),getCalendarInfo());
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            isPullRefresh = true;
            // Load-more passes only the seven-day flag and calendar, unlike loadClaim, which also
            // takes the 30- and 90-day flags.
            presenter.loadClaimMore(index + 1,getSevenDaySelected(),getCalendarInfo());
        }
    };

    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isPullRefresh = false;
            presenter.loadClaim(index + 1,getNinetySelected(),getThirtyDaySelected(),getSevenDaySelected(),getCalendarInfo());
        }
    };

    @Override
    public void showLoading() {
        // For pull requests the pull indicator already shows progress, so the full-page state is
        // not switched on.
        if (!isPullRefresh) {
            rv.getPullableRecyclerView().notifyNetState(-1);
        }
    }

    @Override
    public void hideLoading() {
        // Called whatever started the request: it ends any pull or load gesture and restores the
        // list state.
        rv.refreshFinish(5);
        rv.getPullableRecyclerView().notifyNetState(1);
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showShort(message);
    }

    @Override public void showEmptyView () {
        rv.getPullableRecyclerView().notifyNetState(0);
    }

    @Override public void showErrorView () {
        rv.getPullableRecyclerView().notifyNetState(2);
    }

    @Override
    public void showView(int total, String type, List<OrderRecordListItemMo> datas) {
        // An empty first page shows the empty state and leaves the adapter's old rows and
        // load-more setting unchanged.
        if (CollectionUtil.isEmpty(datas)) {
            rv.getPullableRecyclerView().notifyNetState(0);
        } else {
            rv.getPullableRecyclerView().notifyNetState(1);
            // setData replaces the rows, so a refresh starts the list over from this page.
            mAdapter.setData(mAdapter.sortData(datas), index + 1);
            mAdapter.setIsSevenDay(getSevenDaySelected());
            // Load-more stays enabled while the rows held before this page are fewer than total.
            // If the adapter reports 20 rows for a 20-row page, 0 < total enables it for any
            // positive total.
            rv.setAllowLoad(mAdapter.getItemCount() - datas.size() < total);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreView(int total, List<OrderRecordListItemMo> datas) {
        rv.getPullableRecyclerView().notifyNetState(1);
        // addData appends to the rows already shown; unlike showView, an empty page is not treated
        // as the empty state here.
        mAdapter.addData(mAdapter.sortData(datas));
        mAdapter.setIsSevenDay(getSevenDaySelected());
        // Example: with 40 rows held and a 20-row page added, the adapter reports 60 rows; 60 − 20
        // = 40 keeps load-more on when total is 55 and turns it off when total is 40.
        rv.setAllowLoad(mAdapter.getItemCount() - datas.size() < total);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view because onCreateView builds a new one
        // each time the view is created.
        presenter.onDestory();
    }


}
