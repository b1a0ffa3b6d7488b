/*
 * Runs an order search screen. The text in the search field is sent either as a keyword or, when
 * it equals one of four order label strings, as an mIsAsap or mPayType filter, and the pages
 * HisOrderSupply returns are shown in a pull-to-load list. actionSearch resets paging and calls
 * getData, which asks the supply for page mPageNo over a one-day range. The supply answers through
 * mHisOrderListener, which stores the list, updates mCanloadMore and mIsError, redraws through
 * refresh and advances the page. onCreate must build the supply before registering that listener,
 * and onDestroy unregisters it. Most methods first ask PatchProxy whether changeQuickRedirect
 * takes the call; if it does, the arguments go to accessDispatch and the method's own body is
 * skipped.
 */
package com.baidu.lbs.xinlingshou.ordermanage_menu;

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

import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.orderlist.OrderSimpleCardAdapter;
import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCard;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingListViewPull;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the search state between calls: the keyword, filters, page number and load-more flag. The
 * listeners below share this state, and resetList sets paging back to the start.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Read by the PatchProxy guard at the top of most methods; while it takes a call, the method's
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only from the launching Intent. While null, each request covers today's date.
     */
    private CalendarInfo mCalendarInfo;
    private HisOrderSupply mHisOrderSupply;
    private ComLoadingListViewPull mLoadingListView;
    View mRightView;
    EditText mSearchEt;
    View mSearchEtDel;
    List<OrderInfo> mSearchOrder;
    /**
     * Gates getSearchOrder: while false, no request is sent and refresh disables pull-up.
     * resetList sets it back to true.
     */
    boolean mCanloadMore = true;
    /**
     * True when the last supply answer had a nonzero error code. It is passed to the list view's
     * refresh and blocks the page advance.
     */
    boolean mIsError = false;
    /**
     * Page number sent with each request, starting at 1. It moves forward only after an answer
     * that had no error and reported more pages.
     */
    int mPageNo = 1;
    /**
     * These three filters are passed to getHisOrder as they stand. The IME search action sets
     * mOrderStatus to "0" and clears the other two, and label keywords in actionSearch overwrite
     * them.
     */
    String mOrderStatus = "";
    /**
     * Text last read from the field by actionSearch. It is cleared when the text matched an order
     * label, so that request carries only the filter.
     */
    private String mKeyWord = "";
    String mIsAsap = "";
    String mPayType = "";
    private OrderSimpleCardAdapter mAdapter;
    /**
     * Serves both the back view and the clear icon. The clear icon empties the field and reruns
     * actionSearch, which clears the list instead of sending a request when the text is empty.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7933, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7933, new Class[]{View.class}, Void.TYPE);
            } else if (v == SearchActivity.this.mRightView) {
                SearchActivity.this.finish();
            } else if (v == SearchActivity.this.mSearchEtDel) {
                SearchActivity.this.mSearchEt.setText("");
                SearchActivity.this.actionSearch();
            }
        }
    };
    /**
     * Clicks on views other than ViewSimpleCard, and cards whose getmOrderInfo is null, are
     * ignored. The detail screen receives the order id and "search" as the page it came from.
     */
    private View.OnClickListener mOnCardClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7934, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7934, new Class[]{View.class}, Void.TYPE);
            } else if (v instanceof ViewSimpleCard) {
                OrderInfo orderInfo = ((ViewSimpleCard) v).getmOrderInfo();
                if (orderInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, ActivityOrderDetail.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("key_order_id", orderInfo.order_basic.order_id);
                    intent.putExtra("key_page_from", "search");
                    SearchActivity.this.startActivity(intent);
                }
            }
        }
    };
    /**
     * A retry restarts from page 1 with the field's current text, because actionSearch calls
     * resetList before fetching.
     */
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7935, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7935, new Class[]{View.class}, Void.TYPE);
            } else {
                SearchActivity.this.actionSearch();
            }
        }
    };
    /**
     * Both pull directions call getData without resetting, so they fetch the next page.
     * initListView and refresh only ever enable pull-from-end or nothing.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 7936, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 7936, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else {
                SearchActivity.this.getData();
            }
        }

        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 7937, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 7937, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else {
                SearchActivity.this.getData();
            }
        }
    };
    /**
     * Only afterTextChanged acts, and it only shows or hides the clear icon. Typing by itself
     * never starts a search.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 7938, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 7938, new Class[]{Editable.class}, Void.TYPE);
            } else {
                SearchActivity.this.refreshBtnDel();
            }
        }
    };
    /**
     * The search key sets the status filter to "0" and clears mIsAsap and mPayType before
     * searching, then hides the keyboard. Returning true consumes the action.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 7939, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 7939, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // Other editor actions return false so the framework handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchActivity.this.mOrderStatus = "0";
                SearchActivity.this.mIsAsap = "";
                SearchActivity.this.mPayType = "";
                SearchActivity.this.actionSearch();
                SearchActivity.this.dismissInputMethod();
                return true;
            }
            return false;
        }
    };
    private HisOrderSupply.HisOrderListener mHisOrderListener = new HisOrderSupply.HisOrderListener() {
        public void onHisOrderDone(List<OrderInfo> orderInfos, int resultCode, String dateRange, int errorCode, String msg, boolean canLoadMore) {
            if (PatchProxy.isSupport(new Object[]{orderInfos, new Integer(resultCode), dateRange, new Integer(errorCode), msg, new Byte(canLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7940,
                    new Class[]{List.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{orderInfos, new Integer(resultCode), dateRange, new Integer(errorCode), msg, new Byte(canLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7940,
                        new Class[]{List.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            // Stores the supply's answer, redraws the list, then decides whether the next request
            // moves to a new page.
            SearchActivity.this.mCanloadMore = canLoadMore;
            SearchActivity.this.mIsError = errorCode != 0;
            // The delivered list replaces mSearchOrder; it is not appended to here.
            SearchActivity.this.mSearchOrder = orderInfos;
            SearchActivity.this.refresh(SearchActivity.this.mIsError);
            // Trace: page 1 answered with errorCode 0 and canLoadMore true makes mPageNo 2, so the
            // next pull-up asks for page 2. A nonzero errorCode keeps mPageNo at 1, so the next
            // request asks for the same page.
            if (SearchActivity.this.mCanloadMore && !SearchActivity.this.mIsError) {
                SearchActivity.this.mPageNo++;
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7941, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7941, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // init has to run before initListeners, because initListeners uses mHisOrderSupply, which
        // initDataSupply creates inside init.
        init();
        initListeners();
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Removes the listener so the supply no longer calls back into this destroyed screen.
        destoryListeners();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7943, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7943, new Class[0], Void.TYPE);
            return;
        }
        // initUI runs before initDataSupply. That is fine because initUI's refresh touches only
        // the adapter and list view, not the supply.
        initReceivedData();
        initUI();
        initDataSupply();
    }

    private void initReceivedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7944, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7944, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // A missing extra, or one that is not a CalendarInfo, leaves mCalendarInfo null.
        Serializable extra = intent.getSerializableExtra("key_calendar_info");
        if (extra instanceof CalendarInfo) {
            this.mCalendarInfo = (CalendarInfo) extra;
        }
    }

    private void initDataSupply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7945, new Class[0], Void.TYPE);
        } else {
            this.mHisOrderSupply = new HisOrderSupply();
        }
    }

    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7946, new Class[0], Void.TYPE);
        } else {
            this.mHisOrderSupply.addListener(this.mHisOrderListener);
        }
    }

    private void destoryListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7947, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7947, new Class[0], Void.TYPE);
        } else {
            this.mHisOrderSupply.removeListener(this.mHisOrderListener);
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7948, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7948, new Class[0], Void.TYPE);
            return;
        }
        this.mRightView = findViewById(R.id.tv_regist_back);
        this.mSearchEt = (EditText) findViewById(R.id.tv_search);
        this.mSearchEtDel = findViewById(R.id.iv_et_del);
        // The back view closes the screen and the clear icon empties the field; both use the same
        // listener.
        this.mRightView.setOnClickListener(this.mOnClickListener);
        this.mSearchEtDel.setOnClickListener(this.mOnClickListener);
        this.mSearchEt.addTextChangedListener(this.mTextWatcher);
        this.mSearchEt.setOnEditorActionListener(this.mOnEditorActionListener);
        // The list view has to exist before refresh below, since refresh uses mAdapter and
        // mLoadingListView.
        initListView();
        // First draw: mSearchOrder is still null and mCanloadMore is true, so pull-up stays
        // enabled.
        refresh(this.mIsError);
        // The field starts empty here, so the clear icon begins hidden.
        refreshBtnDel();
        this.mSearchEt.setHint("序号/订单号/手机号");
        // The keyboard opens with the screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void focusEt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7949, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7949, new Class[0], Void.TYPE);
            return;
        }
        // Both focusable flags are set before requestFocus, because in touch mode a view that is
        // not focusable in touch mode cannot take focus.
        this.mSearchEt.setFocusable(true);
        this.mSearchEt.setFocusableInTouchMode(true);
        this.mSearchEt.requestFocus();
    }

    private void initListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7950, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7950, new Class[0], Void.TYPE);
            return;
        }
        this.mLoadingListView = (ComLoadingListViewPull) findViewById(R.id.loading_list_view);
        this.mLoadingListView.getListView().setOnRefreshListener(this.mOnRefreshListener);
        this.mLoadingListView.setOnRetryClickListener(this.mOnRetryClickListener);
        // Only pulling from the end loads more; refresh switches this to DISABLED once no pages
        // remain.
        this.mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.mAdapter = new OrderSimpleCardAdapter(this);
        this.mAdapter.setOnCardClickListener(this.mOnCardClickListener);
        this.mLoadingListView.getListView().setAdapter(this.mAdapter);
        // The list gets a top padding equal to the separator line height. Turning clipping off
        // lets rows scroll up through that gap instead of being cut off at it.
        int top = (int) getResources().getDimension(R.dimen.common_seperate_line_height);
        ((ListView) this.mLoadingListView.getListView().getRefreshableView()).setPadding(0, top, 0, 0);
        ((ListView) this.mLoadingListView.getListView().getRefreshableView()).setClipToPadding(false);
        this.mLoadingListView.setEmptyDrawable(R.drawable.ic_empty_search);
        this.mLoadingListView.setEmptyText("未找到匹配的订单");
    }

    /**
     * Sends the request first and then shows loading; refresh hides the loading again when the
     * answer arrives.
     */
    final void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7951, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7951, new Class[0], Void.TYPE);
            return;
        }
        getSearchOrder();
        this.mLoadingListView.showLoading();
    }

    private void getSearchOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0], Void.TYPE);
        } else if (this.mCanloadMore) {
            // Today's date, formatted by Util, is both the start and the end of the range. A
            // CalendarInfo's request string replaces it when present.
            String dayRange = Util.msTime2YMDCross(System.currentTimeMillis());
            if (this.mCalendarInfo != null) {
                dayRange = this.mCalendarInfo.buildRequestStr();
            }
            this.mHisOrderSupply.getHisOrder(dayRange, dayRange, this.mPageNo, this.mOrderStatus, this.mPayType, this.mIsAsap, "", this.mKeyWord);
        }
    }

    /**
     * Reads the field, maps label keywords onto filters, resets paging and fetches page 1.
     */
    final void actionSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7953, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7953, new Class[0], Void.TYPE);
            return;
        }
        this.mKeyWord = this.mSearchEt.getText().toString();
        // With empty text, no request is made: paging is reset and the list is redrawn with a null
        // group.
        if (TextUtils.isEmpty(this.mKeyWord)) {
            resetList();
            refresh(this.mIsError);
            return;
        }
        // A keyword equal to one of the order labels is turned into the matching filter instead of a text search
        String strasap3 = getResources().getString(R.string.order_label_asap);
        String strasap1 = getResources().getString(R.string.order_label_oner);
        String strpaytype1 = getResources().getString(R.string.order_label_un_pay);
        String strpaytype0 = getResources().getString(R.string.order_label_aready_pay);
        // Example: text equal to order_label_asap sends mIsAsap "3" with an empty keyword, status
        // and pay type. order_label_oner sends "1" instead.
        if (strasap3.equals(this.mKeyWord)) {
            this.mOrderStatus = "";
            this.mKeyWord = "";
            this.mIsAsap = "3";
            this.mPayType = "";
        } else if (strasap1.equals(this.mKeyWord)) {
            this.mOrderStatus = "";
            this.mKeyWord = "";
            this.mIsAsap = "1";
            this.mPayType = "";
        } else if (strpaytype1.equals(this.mKeyWord)) {
            this.mOrderStatus = "";
            this.mIsAsap = "";
            this.mKeyWord = "";
            this.mPayType = "1";
        } else if (strpaytype0.equals(this.mKeyWord)) {
            this.mOrderStatus = "";
            this.mIsAsap = "";
            this.mKeyWord = "";
            this.mPayType = "0";
        }
        resetList();
        getData();
    }

    final void dismissInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], Void.TYPE);
            return;
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The null check skips hiding
        // when no manager is returned.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.mSearchEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Pushes mSearchOrder into the adapter, hands isError to the list view, hides loading and ends
     * any running pull.
     */
    final void refresh(boolean isError) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7955, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7955, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mAdapter.setGroup(this.mSearchOrder);
        this.mLoadingListView.refresh(isError);
        this.mLoadingListView.hideLoading();
        this.mLoadingListView.getListView().onRefreshComplete();
        // Pull-up stays available only while more pages can load; otherwise pulling is turned off
        // entirely.
        if (this.mCanloadMore) {
            this.mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            this.mLoadingListView.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Shows the clear icon only while the field has text.
     */
    final void refreshBtnDel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(this.mSearchEt.getEditableText().toString())) {
            // INVISIBLE keeps the icon's layout space, so the field does not shift when the icon
            // appears or disappears.
            this.mSearchEtDel.setVisibility(View.INVISIBLE);
        } else {
            this.mSearchEtDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes back to page 1, allows loading again and drops the shown list. It runs before every
     * fresh search so earlier pages are not reused.
     */
    private void resetList() {
        this.mPageNo = 1;
        this.mCanloadMore = true;
        this.mSearchOrder = null;
    }
}
