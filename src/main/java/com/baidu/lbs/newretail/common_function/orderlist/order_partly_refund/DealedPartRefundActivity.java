/*
 * Shows already handled part refund requests in an expandable list whose groups are all kept
 * expanded, with a two-tab title bar above it (indexes 0 and 1). Selecting a tab stores its index
 * in position and calls refreshData. refreshData clears the list, shows loading and sends the
 * matching NetInterface request through a callback tagged with a sequence number, so only the
 * latest request's result reaches mNetCallback. mNetCallback hands the result to refresh, which
 * loads the adapter, expands every group and ends loading. Tapping an order card opens
 * ActivityOrderDetail with the order id, and adds a type extra when the selected tab is not 1.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.PartRefundDealedList;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingFloatingExpandableListView;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.order_detail.OrderViewSimpleCard;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * 已处理部分退款申请
 */
public class DealedPartRefundActivity extends BaseTitleActivity {
    /**
     * Robust patch hook: most methods here first ask PatchProxy.isSupport whether a patch is
     * registered under their numeric id, and if so run PatchProxy.accessDispatch instead of their
     * own body and return.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ComLoadingFloatingExpandableListView mListView;
    private DealedPartRefundAdapter mAdapter;
    private TitleTopItemWrapView mTopView;

    /**
     * Index of the selected tab, 0 at start. refreshData uses it to pick the request and
     * mOnCardClickListener uses it to pick the detail launch, so it must be set before refreshData
     * runs, as onTitleSelected does.
     */
    int position = 0;
    /**
     * Increased on every refreshData. Only the response of the latest request is shown.
     */
    private int mRequestSeq = 0;
    /**
     * Retry reloads whichever tab position currently points at.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1737,
                    new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1737,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }
            refreshData();
        }
    };
    private ExpandableListView.OnGroupClickListener mGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final
        long id) {
            // Returning true consumes the click, so ExpandableListView does not toggle the group;
            // together with expandAll this keeps every group open.
            return true;
        }
    };

    private View.OnClickListener mOnCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1738, new Class[]{View
                    .class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1738, new Class[]{View
                        .class}, Void.TYPE);
                return;
            }
            // Only OrderViewSimpleCard views carry an order; clicks on other views do nothing, and
            // so do cards whose order or order_basic is null.
            if (view instanceof OrderViewSimpleCard) {
                // Tab 1 opens the plain order detail; any other tab, including 0, goes through
                // startUserPartRefundActivity, which adds the type extra.
                if (position == 1) {
                    OrderInfo order = ((OrderViewSimpleCard) view).getOrderInfo();
                    if (order == null || order.order_basic == null) {
                        return;
                    }
                    startOrderDetailActivity(order.order_basic.order_id);
                } else {

                    OrderInfo order = ((OrderViewSimpleCard) view).getOrderInfo();
                    if (order == null || order.order_basic == null) {
                        return;
                    }
                    startUserPartRefundActivity(order.order_basic.order_id);
                }

            }
        }
    };
    /**
     * Shared sink for results that callbackFor lets through. Success fills the list with isEmpty
     * false; a failed request still passes its body to the adapter but marks the list empty; a
     * call failure clears it with null.
     */
    private NetCallback<PartRefundDealedList> mNetCallback = new NetCallback<PartRefundDealedList>() {
        @Override
        public void onRequestSuccess(final int code, final String message, final
        PartRefundDealedList partRefundDealedList) {
            if (PatchProxy.isSupport(new Object[]{code, message, partRefundDealedList}, this, changeQuickRedirect,
                    false, 1739, new Class[]{int.class, String.class, PartRefundDealedList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, message, partRefundDealedList}, this,
                        changeQuickRedirect, false, 1739, new Class[]{int.class, String.class, PartRefundDealedList
                                .class}, Void.TYPE);
                return;
            }
            refresh(partRefundDealedList, false);
        }

        @Override
        public void onRequestFailure(final int httpErrCode, final String errMsg, final PartRefundDealedList
                partRefundDealedList) {
            if (PatchProxy.isSupport(new Object[]{httpErrCode, errMsg, partRefundDealedList}, this, changeQuickRedirect,
                    false, 1740, new Class[]{int.class, String.class, PartRefundDealedList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{httpErrCode, errMsg, partRefundDealedList}, this,
                        changeQuickRedirect, false, 1740, new Class[]{int.class, String.class, PartRefundDealedList
                                .class}, Void.TYPE);
                return;
            }
            // The base NetCallback failure handling runs first, then the list switches to its
            // empty state.
            super.onRequestFailure(httpErrCode, errMsg, partRefundDealedList);
            refresh(partRefundDealedList, true);
        }

        @Override
        public void onCallFailure(final Call call, final IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1741, new Class[]{Call
                    .class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1741, new Class[]{
                        Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            refresh(null, true);
        }
    };

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 1742, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 1742, new
                    Class[0], View.class);
        } else {
            // Both views must be built here before they are added below, otherwise addView would
            // be given null.
            initTitleTopView();
            initListView();
            // Stacks the 40dp tab bar above the list, which takes the remaining height.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.addView(mTopView);
            linearLayout.addView(mListView);
            return linearLayout;
        }

    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 1745, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 1745, new
                    Class[0], String.class);
        } else {
            // The same string resource is the header text in OrderNoticePartRefundListView.
            return getResources().getString(2131231132);
        }

    }


    private void initListView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE);
        } else {
            mListView = new ComLoadingFloatingExpandableListView(this);
            mListView.setEmptyText("\u65e0\u5df2\u5904\u7406\u7684\u90e8\u5206\u9000\u6b3e");
            mListView.setEmptyDrawable(2130837606);
            mListView.getListView().setOnGroupClickListener(mGroupClickListener);
            mListView.setOnRetryClickListener(mRetryClickListener);
            // mAdapter and mListView are created here and must exist before refreshData or refresh
            // run. The list sees the adapter only through WrapperExpandableListAdapter, while
            // refresh and expandAll call mAdapter directly.
            mAdapter = new DealedPartRefundAdapter(this);
            mAdapter.setOnCardClickListener(mOnCardClickListener);
            WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(mAdapter);
            mListView.getListView().setAdapter(wrapperAdapter);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mListView.setLayoutParams(params);
        }

    }

    private void initTitleTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], Void.TYPE);
        } else {
            mTopView = new TitleTopItemWrapView(this);
            // Two titles, matching the indexes 0 and 1 that refreshData sends requests for.
            String[] titleName = {"\u7528\u6237\u53d1\u8d77\u7684", "\u5546\u6237\u53d1\u8d77\u7684"};
            mTopView.setTitle(titleName);
            mTopView.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
                @Override
                public void onTitleSelected(final int index) {
                    if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 1736, new
                            Class[]{int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 1736, new
                                Class[]{int.class}, Void.TYPE);
                        return;
                    }
                    // position is written before refreshData, so both the new request and later
                    // card clicks use the newly selected tab.
                    position = index;
                    refreshData();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, Util.dip2px(DealedPartRefundActivity.this, 40));

            mTopView.setLayoutParams(params);
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1746, new
                Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1746, new
                    Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Loads the first tab right after creation; refreshData uses mListView and mAdapter, so
        // the content view must already be built by this point.
        refreshData();
    }

    final void refreshData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 1747, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 1747, new Class[0], Void.TYPE);
        } else {
            // Clears the previous tab's rows first. refresh ends with hideLoading, so showLoading
            // has to come after it or the spinner would be hidden at once.
            refresh(null, false);
            mListView.showLoading();
            // Only indexes 0 and 1 send a request. Both pass through to mNetCallback, but only the
            // response of the latest request is shown.
            final int seq = ++mRequestSeq;
            // Example: tab 0 sends seq 1, then tab 1 is tapped and sends seq 2. When seq 1's reply
            // arrives, 1 != 2 and callbackFor drops it, so only tab 1's list is shown.
            switch (position) {
                case 0:
                    NetInterface.getUserPartRefundDealedList(callbackFor(seq));
                    break;
                case 1:
                    NetInterface.getMerchantPartRefundDealedList(callbackFor(seq));
                    break;
            }
        }

    }

    /**
     * Wraps mNetCallback for one request. Each of the three callbacks forwards only while seq
     * still equals mRequestSeq, that is, while no newer refreshData has started.
     */
    private NetCallback<PartRefundDealedList> callbackFor(final int seq) {
        return new NetCallback<PartRefundDealedList>() {
            @Override
            public void onRequestSuccess(final int code, final String message, final
            PartRefundDealedList partRefundDealedList) {
                if (seq == mRequestSeq) {
                    mNetCallback.onRequestSuccess(code, message, partRefundDealedList);
                }
            }

            @Override
            public void onRequestFailure(final int httpErrCode, final String errMsg, final PartRefundDealedList
                    partRefundDealedList) {
                if (seq == mRequestSeq) {
                    mNetCallback.onRequestFailure(httpErrCode, errMsg, partRefundDealedList);
                }
            }

            @Override
            public void onCallFailure(final Call call, final IOException e) {
                if (seq == mRequestSeq) {
                    mNetCallback.onCallFailure(call, e);
                }
            }
        };
    }

    /**
     * refreshData calls this with null data and isEmpty false to clear the list; isEmpty true
     * comes only from the failure paths.
     */
    final void refresh(final PartRefundDealedList partRefundDealedList, final boolean isEmpty) {
        if (PatchProxy.isSupport(new Object[]{partRefundDealedList, new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1748,
                new Class[]{PartRefundDealedList.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{partRefundDealedList, new Byte(isEmpty ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false,
                    1748, new Class[]{PartRefundDealedList.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // setData must come before expandAll, which reads the group count from the adapter.
        mAdapter.setData(partRefundDealedList);
        expandAll();
        mListView.hideLoading();
        mListView.refresh(isEmpty);
    }

    private void expandAll() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 1749, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 1749, new Class[0], Void.TYPE);
        } else {
            // Expands groups 0 to count-1; with no groups the loop does nothing.
            int count = mAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                mListView.getListView().expandGroup(i);
            }
        }

    }

    final void startOrderDetailActivity(final String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, 1750, new Class[]{String
                .class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, 1750, new Class[]{String
                    .class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, ActivityOrderDetail.class);
        // ActivityOrderDetail reads the order id from the "key_order_id" extra.
        intent.putExtra("key_order_id", orderId);
        startActivity(intent);
    }

    /**
     * Used for every tab other than 1. It has the same target and order id extra as
     * startOrderDetailActivity, plus the type extra.
     */
    final void startUserPartRefundActivity(final String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, 1751, new Class[]{String
                .class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, 1751, new Class[]{String
                    .class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, ActivityOrderDetail.class);
        // The order detail, which shows the order's part refund, reads the same "key_order_id" extra.
        intent.putExtra("key_order_id", orderId);
        //type为1说明为用户发起的
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
