/*
 * Searches historical orders by the typed text on a screen titled "订单搜索" and lists the results as
 * cards in a pull-to-refresh list. createContentView inflates the layout, wires the field and
 * list, and registers mHisOrderListener. The keyboard's search key and the retry button both call
 * actionSearch, which maps four order-type labels to filter fields, resets paging and asks
 * HisOrderSupplyManager for page one. Replies arrive through the listener, which replaces the
 * shown list and advances mPageNo, and pulling up from the end fetches later pages.
 */
package com.baidu.lbs.xinlingshou.business.common.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.card.CardAdapter;
import com.baidu.lbs.xinlingshou.business.card.CardView;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.ComLoadingListViewPull;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.List;

import me.ele.pay.PayEvents;

public class SearchForActivity extends BaseTitleActivity implements View.OnClickListener {

    // 搜索
    private EditText mSearchEt;
    private ComLoadingListViewPull mLoadingListView;
    private CardAdapter mAdapter;

    // data
    private boolean mCanloadMore = false;
    private boolean mIsError = false;
    /**
     * Page to request next. It starts at 1 after resetList and grows by one after each successful
     * reply that reports more pages.
     */
    private int mPageNo = 1;
    /**
     * Sent with every getHisOrder call. The search key sets mOrderStatus to "0" and blanks the
     * other two before actionSearch may replace the keyword with a type filter.
     */
    private String mOrderStatus = "";
    private String mKeyWord = "";
    private String mIsAsap = "";
    private String mPayType = "";
    /**
     * Replaced wholesale by each reply and null after resetList. refresh always hands this field
     * to the adapter.
     */
    private List<OrderInfo> mSearchOrder;
    private HisOrderSupplyManager mHisOrderSupplyManager;
    /**
     * Set only when the starting intent carries a CalendarMo under "key_calendar_info"; it then
     * pins both ends of the date range to that day.
     */
    private CalendarMo mCalendarMo;

    // 文字监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false and are left to default handling. Filters are
            // cleared first so a keyword search does not keep a type filter from an earlier
            // search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 搜索请求订单列表
                mOrderStatus = "0";
                mIsAsap = "";
                mPayType = "";
                actionSearch();
                dismissInputMethod();
                return true;
            }
            return false;
        }
    };
    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }
    };
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-reads the field and starts again from page one. mIsAsap and mPayType from the
            // previous search are not cleared on this path.
            actionSearch();
        }
    };
    private View.OnClickListener mOnCardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof CardView) {
                OrderInfo item = ((CardView) v).getmOrderInfo();
                if (item != null) {
                    // A stored setting of 1, against a default of 0, sends the order id through
                    // JumpByUrlManager. Otherwise OrderDetailActivity is started with the id under
                    // "key_order_id".
                    if( 1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)){
                        JumpByUrlManager.toRNDetailActivity(mContext, item.order_basic.order_id);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(SearchForActivity.this, OrderDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("key_order_id", item.order_basic.order_id);
                        startActivity(intent);
                    }
                }
            }
        }
    };
    // 数据监听
    private HisOrderSupplyManager.HisOrderListener mHisOrderListener = new HisOrderSupplyManager.HisOrderListener() {

        @Override
        public void onHisOrderDone(List<OrderInfo> orders, int totalPage,
                                   String currentDate, int errno, String errorMessage, boolean canLoadMore) {
            SearchForActivity.this.mCanloadMore = canLoadMore;
            // A nonzero errno marks the reply as failed, which refresh shows as an error and which
            // stops mPageNo from advancing.
            SearchForActivity.this.mIsError = (errno != 0);
            SearchForActivity.this.mSearchOrder = orders;
            refresh(mIsError);
            if (SearchForActivity.this.mCanloadMore && !SearchForActivity.this.mIsError) {
                // Example: after page 1 succeeds with canLoadMore true, mPageNo becomes 2 for the
                // next pull-up. A failed reply leaves it at 1 so the same page is asked for again.
                mPageNo++;
            }
            if(orders.size() == 0){
                // An empty reply shows the search-empty image with a "no matching orders" message.
                mLoadingListView.setEmptyDrawable(R.drawable.bg_search_empty);
                mLoadingListView.setEmptyText("未找到匹配的订单");
            }
        }
    };

    @Override
    protected View createContentView() {
        // Views are looked up on the inflated view rather than on the activity, because this
        // method builds the content the base class shows.
        View view = View.inflate(this, R.layout.activity_search_for, null);
        mSearchEt = (EditText) view.findViewById(R.id.title_top_com_et);
        mLoadingListView = (ComLoadingListViewPull) view.findViewById(R.id.loading_list_view);
        initVoid();
        // Runs after initVoid, since initDataSupply must create the manager before a listener can
        // be added.
        initListeners();
        UTUtil.sendActivityComPageProperties(PayEvents.getActivity(), "Page_OrderSearchPage", "a2f0g.b94725307");
        return view;
    }

    private void initVoid() {
        initReceivedData();
        initUI();
        initDataSupply();
    }

    // 初始化UI
    private void initUI() {
        mSearchEt.addTextChangedListener(mTextWatcher);
        mSearchEt.setOnEditorActionListener(mOnEditorActionListener);
        initListView();
        refresh(mIsError);
        // The hint lists the accepted search terms, which include the last four digits of a phone
        // number.
        mSearchEt.setHint("序号/订单编号/手机号/手机号后4位/取货码");
        // The keyboard is requested visible as soon as the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initListView() {
        mLoadingListView.getListView().setOnRefreshListener(mOnRefreshListener);
        mLoadingListView.setOnRetryClickListener(mOnRetryClickListener);
        mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter = new CardAdapter(this);
        mAdapter.setOnCardClickListener(mOnCardClickListener);
        mLoadingListView.getListView().setAdapter(mAdapter);
        // The top padding leaves a gap above the first card, and with clipping off the cards still
        // scroll through that gap.
        int paddingTop = (int) getResources().getDimension(R.dimen.common_interval_32);
        mLoadingListView.getListView().getRefreshableView().setPadding(0, paddingTop, 0, 0);
        mLoadingListView.getListView().getRefreshableView().setClipToPadding(false);
        // No empty view is shown before any search has returned.
        mLoadingListView.setEmptyGone();
    }

    @Override
    public void initReceivedData() {
        Serializable calendarInfo = getIntent().getSerializableExtra("key_calendar_info");
        if (calendarInfo instanceof CalendarMo) {
            mCalendarMo = (CalendarMo) calendarInfo;
        }
    }

    private void initDataSupply() {
        mHisOrderSupplyManager = new HisOrderSupplyManager();
    }

    private void initListeners() {
        mHisOrderSupplyManager.addListener(mHisOrderListener);
    }

    private void destoryListeners() {
        mHisOrderSupplyManager.removeListener(mHisOrderListener);
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void refresh(boolean isError) {
        // 列表刷新
        mAdapter.setGroup(mSearchOrder);
        mLoadingListView.refresh(isError);
        mLoadingListView.hideLoading();
        mLoadingListView.getListView().onRefreshComplete();
        // Pull-up stays on only while the last reply reported more pages, so an exhausted result
        // cannot trigger getData.
        if (mCanloadMore) {
            mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The result-page tracking event is sent on every refresh, including the first one during
        // setup.
        UTUtil.sendActivityComPageProperties(PayEvents.getActivity(), "Page_SearchResultPage", "a2f0g.b96581814");

    }

    // 结果搜索
    private void actionSearch() {
        mKeyWord = mSearchEt.getText().toString();

        // Blank text skips the request: the list is cleared and paging is reset, ready for the
        // next search.
        if (TextUtils.isEmpty(mKeyWord)) {
            resetList();
            refresh(mIsError);
            return;
        }
        String orderType = getResources().getString(R.string.immediate_order);    //即时单
        String orderType1 = getResources().getString(R.string.reserve_order);      //预约单
        String orderType2 = getResources().getString(R.string.online_payment);      //在线支付
        String orderType3 = getResources().getString(R.string.cash_on_delivery);      //货到付款

        // Exact matches of the four label strings become filters with an empty keyword. Immediate
        // and reserve set mIsAsap to "3" and "1", and online and cash payment set mPayType to "1"
        // and "0".
        if (orderType.equals(mKeyWord)) {
            mOrderStatus = "";
            mKeyWord = "";
            mIsAsap = "3";
            mPayType = "";
        }else if (orderType1.equals(mKeyWord)) {
            mOrderStatus = "";
            mKeyWord = "";
            mIsAsap = "1";
            mPayType = "";
        }else if(orderType2.equals(mKeyWord)) {
            mOrderStatus = "";
            mIsAsap = "";
            mKeyWord = "";
            mPayType = "1";
        }else if (orderType3.equals(mKeyWord)) {
            mOrderStatus = "";
            mIsAsap = "";
            mKeyWord = "";
            mPayType = "0";
        }
        // Resetting paging here also sets mCanloadMore true, which getSearchOrder requires before
        // it sends anything.
        resetList();

        getData();
    }

    // integration Data
    private void getData() {
        getSearchOrder();
        // The loading indicator is shown after the request is issued. refresh hides it when the
        // listener delivers the reply.
        mLoadingListView.showLoading();
    }

    // Other Function
    private void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getApplicationWindowToken(), 0);
        }
    }

    private void resetList() {
        mPageNo = 1;
        mCanloadMore = true;
        mSearchOrder = null;
    }

    private void getSearchOrder() {
        // When the server has reported no further pages, nothing is requested.
        if (mCanloadMore) {
            // 请求时间
            String toDate = TimeUtils.msTime2YMDCross(System.currentTimeMillis());
            String fromDate;
            // A supplied day fixes both fromDate and toDate to it. Without one, the range runs
            // from six days ago to today.
            if (mCalendarMo != null) {
                fromDate = mCalendarMo.buildRequestStr();
                toDate = mCalendarMo.buildRequestStr();
            } else {
                fromDate = getBeforeSevenDay();
            }

            mHisOrderSupplyManager.getHisOrder(fromDate, toDate,
                    mPageNo, mOrderStatus, mPayType, mIsAsap, "", mKeyWord);
        }
    }

    public String getBeforeSevenDay() {
        long curSec = System.currentTimeMillis();
        // The offset is 6 days, 518,400,000 ms, within int range. With today included, the default
        // range covers seven dates.
        long tmpSec = (curSec - 6 * 24 * 3600 * 1000);
        int year = TimeUtils.getMsTimeYear(tmpSec);
        int month = TimeUtils.getMsTimeMonth(tmpSec);
        int date = TimeUtils.getMsTimeDay(tmpSec);
        String s = year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(date);
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so that replies finishing after destruction no longer reach this
        // activity.
        destoryListeners();
    }

    @Override
    protected String getMidText() {
        return "订单搜索";
    }

}
