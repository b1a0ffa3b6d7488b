/*
 * Searches historical orders by the text typed into a title-bar field and shows them as cards in a
 * pull-to-refresh list. The keyboard's search key, the retry button and the clear button all go
 * through actionSearch. It turns the text into a keyword or, for four fixed order-type labels,
 * into filter fields, then resets paging and asks HisOrderSupplyManager for page one. Results come
 * back through mHisOrderListener, which stores them, updates the list and advances mPageNo.
 * Pulling up from the end requests the next page with the same filters.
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
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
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

public class SearchActivity extends BaseEBaiActivity {

    // 搜索
    private View mRightView;
    private EditText mSearchEt;
    private View mSearchEtDel;
    private ComLoadingListViewPull mLoadingListView;
    private CardAdapter mAdapter;

    // data
    private boolean mCanloadMore = false;
    private boolean mIsError = false;
    /**
     * Next page to request. resetList sets it back to 1, and it is incremented only after a
     * response that both succeeded and reported more pages.
     */
    private int mPageNo = 1;
    /**
     * Filter values passed to getHisOrder on every request. The search key sets mOrderStatus to
     * "0" and clears the other two, and actionSearch may then swap the keyword for an mIsAsap or
     * mPayType value.
     */
    private String mOrderStatus = "";
    private String mKeyWord = "";
    private String mIsAsap = "";
    private String mPayType = "";
    /**
     * Latest list delivered by the manager. It is null before any result and after resetList, and
     * refresh hands it to the adapter each time.
     */
    private List<OrderInfo> mSearchOrder;
    private HisOrderSupplyManager mHisOrderSupplyManager;
    /**
     * Optional day supplied by the caller through the "key_calendar_info" extra; when set, every
     * request is limited to that single day.
     */
    private CalendarMo mCalendarMo;

    // 点击
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden before finish so it does not stay up over the previous
            // screen.
            if (view == mRightView) {
                dismissInputMethod();
                UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "Cancelthesearch", "a2f0g.13061215");
                finish();
            } else if (view == mSearchEtDel) { // 清空
                // Clearing the text fires the TextWatcher, which hides this button. actionSearch
                // then takes its empty-keyword branch, so the results are dropped rather than
                // reloaded.
                mSearchEt.setText("");
                actionSearch();
            }
        }
    };
    private View.OnClickListener mOnCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CardView) {
                OrderInfo item = ((CardView) v).getmOrderInfo();
                if (item != null) {
                    // A stored value of 1 routes the order id through JumpByUrlManager. Any other
                    // value, including the default 0 when nothing is stored, opens
                    // OrderDetailActivity with the id under "key_order_id".
                    if( 1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)){
                        JumpByUrlManager.toRNDetailActivity(mContext, item.order_basic.order_id);
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(SearchActivity.this, OrderDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("key_order_id", item.order_basic.order_id);
                        startActivity(intent);

                    }
                }
            }

        }
    };
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reruns the search from the current text, restarting at page one. Any mIsAsap
            // or mPayType left by the last search stays in effect unless the text maps to a type
            // label again.
            actionSearch();
        }
    };
    /**
     * Both callbacks fetch page mPageNo with the current filters. Only pull-from-end is ever
     * enabled, and refresh turns pulling off once the server reports no more pages.
     */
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
            // Keeps the clear button in step with the text after every edit, including
            // programmatic ones such as setText("").
            refreshBtnDel();
        }
    };
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search key starts a query; other actions return false and keep
            // their default handling. Filters are reset first so a plain keyword search does not
            // inherit an earlier type filter.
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

    // 数据监听
    private HisOrderSupplyManager.HisOrderListener mHisOrderListener = new HisOrderSupplyManager.HisOrderListener() {

        @Override
        public void onHisOrderDone(List<OrderInfo> orders, int totalPage,
                                   String currentDate, int errno, String errorMessage, boolean canLoadMore) {
            SearchActivity.this.mCanloadMore = canLoadMore;
            // Any nonzero errno counts as a failure, which refresh passes to the list's error
            // state and which also blocks the page increment below.
            SearchActivity.this.mIsError = (errno != 0);
            SearchActivity.this.mSearchOrder = orders;
            refresh(mIsError);
            // Example: the first search asks for page 1. A successful reply with canLoadMore true
            // moves mPageNo to 2, so the next pull-up asks for page 2.
            if (SearchActivity.this.mCanloadMore && !SearchActivity.this.mIsError) {
                mPageNo++;
            }
            // An empty reply swaps the empty view to the network-exception image with a "check
            // network settings" message.
            if(orders.size() == 0){
                mLoadingListView.setEmptyDrawable(R.drawable.bg_network_exception);
                mLoadingListView.setEmptyText("请检查网络设置");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
        // Must come after init, because the manager it registers with is created in
        // initDataSupply.
        initListeners();
        UTUtil.sendActivityComPageProperties(PayEvents.getActivity(), "Page_OrderSearchPage", "a2f0g.b94725307");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the manager from calling back into this activity after it is
        // destroyed.
        destoryListeners();
    }

    // 初始化数据和UI
    private void init() {
        initReceivedData();
        initUI();
        initDataSupply();
    }


    private void initReceivedData() {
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

    // 初始化UI
    private void initUI() {
        mRightView = findViewById(R.id.title_top_com_right);
        mSearchEt = (EditText) findViewById(R.id.title_top_com_et);
        mSearchEtDel = findViewById(R.id.title_top_com_et_del);
        mRightView.setOnClickListener(mOnClickListener);
        mSearchEtDel.setOnClickListener(mOnClickListener);
        mSearchEt.addTextChangedListener(mTextWatcher);
        mSearchEt.setOnEditorActionListener(mOnEditorActionListener);
        initListView();
        // First refresh runs with a null list and mCanloadMore still false, so pulling starts
        // disabled until a search resets paging.
        refresh(mIsError);
        refreshBtnDel();
        mSearchEt.setHint("序号/订单号/手机号/取货码");
        // Asks for the soft keyboard to be shown when the window gets focus, so typing can start
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void focusEt() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
    }

    private void initListView() {
        mLoadingListView = (ComLoadingListViewPull) findViewById(R.id.loading_list_view);
        mLoadingListView.getListView().setOnRefreshListener(mOnRefreshListener);
        mLoadingListView.setOnRetryClickListener(mOnRetryClickListener);
        mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter = new CardAdapter(this);
        mAdapter.setOnCardClickListener(mOnCardClickListener);
        mLoadingListView.getListView().setAdapter(mAdapter);
        // Top padding with clipping off lets cards scroll up through the padded strip instead of
        // being cut at its edge.
        int paddingTop = (int) getResources().getDimension(R.dimen.common_interval_32);
        mLoadingListView.getListView().getRefreshableView().setPadding(0, paddingTop, 0, 0);
        mLoadingListView.getListView().getRefreshableView().setClipToPadding(false);
        // The empty view stays hidden until the first result arrives.
        mLoadingListView.setEmptyGone();
    }


    // integration Data
    private void getData() {
        getSearchOrder();
        // The request is only sent when mCanloadMore is true. showLoading runs regardless, and the
        // listener hides it when the reply arrives.
        mLoadingListView.showLoading();
    }

    private void getSearchOrder() {
        if (mCanloadMore) {
            // 请求时间
            String toDate = TimeUtils.msTime2YMDCross(System.currentTimeMillis());
            String fromDate;
            // With a chosen day, from and to are the same string, giving a one-day range.
            // Otherwise the range runs from six days ago up to today.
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


    // 结果搜索
    private void actionSearch() {
        mKeyWord = mSearchEt.getText().toString();

        // Empty text clears the list and sets mCanloadMore true without sending any request.
        if (TextUtils.isEmpty(mKeyWord)) {
            resetList();
            refresh(mIsError);
            return;
        }
        String orderType = getResources().getString(R.string.immediate_order);    //即时单
        String orderType1 = getResources().getString(R.string.reserve_order);      //预约单
        String orderType2 = getResources().getString(R.string.online_payment);      //在线支付
        String orderType3 = getResources().getString(R.string.cash_on_delivery);      //货到付款

        // Text equal to one of the four type labels becomes a filter and the keyword is cleared:
        // immediate gives mIsAsap "3", reserve gives "1", online payment gives mPayType "1" and
        // cash on delivery gives "0". Any other text is searched as a keyword.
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
        // resetList must run before getData: it sets page 1 and mCanloadMore true, without which
        // getSearchOrder would skip the request.
        resetList();
        getData();
    }

    // Other Function
    private void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden against the search field's window token.
            imm.hideSoftInputFromWindow(mSearchEt.getApplicationWindowToken(), 0);
        }
    }

    private void refresh(boolean isError) {
        // 列表刷新
        mAdapter.setGroup(mSearchOrder);
        mLoadingListView.refresh(isError);
        mLoadingListView.hideLoading();
        mLoadingListView.getListView().onRefreshComplete();
        // Pulling stays enabled only while the server reports more pages.
        if (mCanloadMore) {
            mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // A tracking event is sent on every refresh, including the initial one from initUI.
        UTUtil.sendActivityComPageProperties(PayEvents.getActivity(), "Page_SearchResultPage", "a2f0g.b96581814");

    }

    private void refreshBtnDel() {
        String search = mSearchEt.getEditableText().toString();
        if (TextUtils.isEmpty(search)) {
            // INVISIBLE rather than GONE keeps the button's space, so the field's layout does not
            // shift as text appears.
            mSearchEtDel.setVisibility(View.INVISIBLE);
        } else {
            mSearchEtDel.setVisibility(View.VISIBLE);
        }
    }

    private void resetList() {
        mPageNo = 1;
        mCanloadMore = true;
        mSearchOrder = null;
    }

    public String getBeforeSevenDay() {
        long curSec = System.currentTimeMillis();
        // 6 × 24 × 3600 × 1000 = 518,400,000 ms, which fits in an int. Six days back from today
        // gives a range of seven calendar dates, today included.
        long tmpSec = (curSec - 6 * 24 * 3600 * 1000);
        int year = TimeUtils.getMsTimeYear(tmpSec);
        int month = TimeUtils.getMsTimeMonth(tmpSec);
        int date = TimeUtils.getMsTimeDay(tmpSec);
        // The parts are joined as year-month-day, with month and day passed through
        // TimeUtils.formatTime.
        String s = year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(date);
        return s;
    }
}
