/*
 * A screen listing part-refund orders that have already been handled, with two tabs that switch
 * between user-started and merchant-started requests. createContentView builds the tab strip and
 * an expandable list, and onCreate starts the first load. refreshData clears the list, shows a
 * spinner and asks NetInterface for the selected tab's data. Every callback path ends in refresh,
 * which loads the adapter, expands all groups and hides the spinner. The shared position field
 * chooses both the request and which detail screen a card click opens. Each method checks
 * PatchProxy first and skips its body when a patch is installed.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class DealPartRefundActivity extends BaseTitleActivity {
    private TitleTopItemWrapView mTopView;
    private ComLoadingFloatingExpandableListView mListView;
    private DealedPartRefundAdapter mAdapter;
    /**
     * The index of the selected tab: 0 for user-started requests and 1 for merchant-started ones.
     * It is read by refreshData and by the card click listener.
     */
    int position = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1765, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1765, new Class[0], View.class);
        }

        // Both helpers create mTopView, mListView and mAdapter here. refreshData in onCreate
        // dereferences them after super.onCreate, so this must run first.
        initTitleTopView();
        initListView();

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(mTopView);
        rootView.addView(mListView);
        return rootView;
    }

    @Override
    public String getMidText() {
        // Returns the patched title if one is installed, and otherwise the string resource.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1768, new Class[0], String.class)
                ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1768, new Class[0], String.class)
                : getResources().getString(R.string.deal_part_refund_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1769, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1769, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // Runs the first load with position still at 0, so the user-started tab loads first.
        refreshData();
    }

    private void initTitleTopView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], Void.TYPE);
            return;
        }

        mTopView = new TitleTopItemWrapView(this);
        // The tab order here must match the position values used in refreshData and onCardClick.
        String[] tabText = {"用户发起的", "商户发起的"};
        mTopView.setTitle(tabText);
        mTopView.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleSelected(int index) {
                if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 1759, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 1759, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }

                // position is updated before refreshData, so the request and later card clicks use
                // the newly selected tab.
                position = index;
                refreshData();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dip2px(this, 40F));
        mTopView.setLayoutParams(layoutParams);
    }

    /**
     * Called from the list's retry control after an error. It repeats the load for the current
     * tab.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1760, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1760, new Class[]{View.class}, Void.TYPE);
                return;
            }

            refreshData();
        }
    };

    private ExpandableListView.OnGroupClickListener mGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the tap, so groups cannot be collapsed and stay open as
            // expandAll left them.
            return true;
        }
    };

    private View.OnClickListener mOnCardClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1761, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1761, new Class[]{View.class}, Void.TYPE);
                return;
            }

            // Cards on the merchant tab open a plain order detail, while cards on the user tab
            // open it with the extra type flag.
            if (view instanceof OrderViewSimpleCard) {
                if (position == 1) {
                    OrderInfo order = ((OrderViewSimpleCard) view).getOrderInfo();
                    // Cards without order info or basic info are ignored instead of starting a
                    // screen with no id.
                    if (order != null && order.order_basic != null) {
                        startOrderDetailActivity(order.order_basic.order_id);
                    }
                } else {
                    OrderInfo order = ((OrderViewSimpleCard) view).getOrderInfo();
                    if (order != null && order.order_basic != null) {
                        startUserPartRefundActivity(order.order_basic.order_id);
                    }
                }
            }
        }
    };

    /**
     * All three outcomes end in refresh, which hides the spinner. A server failure keeps any
     * returned data, while a transport failure shows an empty list, and both are flagged as
     * errors.
     */
    private NetCallback<PartRefundDealedList> mNetCallback = new NetCallback<PartRefundDealedList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(final int code, final String msg, final PartRefundDealedList data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 1762, new Class[]{Integer.TYPE, String.class, PartRefundDealedList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 1762, new Class[]{Integer.TYPE, String.class, PartRefundDealedList.class}, Void.TYPE);
                return;
            }

            refresh(data, false);
        }

        @Override
        public void onRequestFailure(final int code, final String msg, final PartRefundDealedList data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 1763, new Class[]{Integer.TYPE, String.class, PartRefundDealedList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 1763, new Class[]{Integer.TYPE, String.class, PartRefundDealedList.class}, Void.TYPE);
                return;
            }

            super.onRequestFailure(code, msg, data);

            // The base failure handling runs first, then the list shows the error state with
            // whatever data came back.
            refresh(data, true);
        }

        @Override
        public void onCallFailure(final Call call, final IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1764, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1764, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }

            super.onCallFailure(call, e);
            // No response was received, so the list is emptied and shown as failed.
            refresh(null, true);
        }
    };

    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1770, new Class[0], Void.TYPE);
            return;
        }

        // The old rows are cleared first. This also hides the loading state, which is why
        // showLoading must come after it, or the spinner would be hidden straight away.
        refresh(null, false);
        mListView.showLoading();

        // Any position other than 0 or 1 sends no request and leaves the spinner showing.
        switch (position) {
            case 0:
                NetInterface.getUserPartRefundDealedList(mNetCallback);
                break;
            case 1:
                NetInterface.getMerchantPartRefundDealedList(mNetCallback);
                break;
        }
    }

    /**
     * Shared by clearing, success and failure. It sets data, expands every group, hides loading
     * and then tells the list whether to show the error view.
     */
    final void refresh(PartRefundDealedList listData, boolean isError) {
        if (PatchProxy.isSupport(new Object[]{listData, new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1771, new Class[]{PartRefundDealedList.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listData, new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1771, new Class[]{PartRefundDealedList.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        mAdapter.setData(listData);
        expandAll();
        mListView.hideLoading();
        mListView.refresh(isError);
    }

    private void initListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1767, new Class[0], Void.TYPE);
            return;
        }

        mListView = new ComLoadingFloatingExpandableListView(this);
        mListView.setEmptyText("无已处理的部分退款");
        mListView.setEmptyDrawable(R.drawable.empty_pic_order);
        mListView.getListView().setOnGroupClickListener(mGroupClickListener);
        mListView.setOnRetryClickListener(mRetryClickListener);

        mAdapter = new DealedPartRefundAdapter(this);
        mAdapter.setOnCardClickListener(mOnCardClickListener);

        // The list view is given this wrapper rather than mAdapter itself, while expandAll still
        // counts groups on mAdapter.
        WrapperExpandableListAdapter animationDecoratorAdapter = new WrapperExpandableListAdapter(mAdapter);
        mListView.getListView().setAdapter(animationDecoratorAdapter);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(layoutParams);
    }

    private void expandAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1772, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1772, new Class[0], Void.TYPE);
            return;
        }

        // Groups are expanded one by one, up to the count of the newly set data. For example, with
        // three groups, indices 0 to 2 are expanded.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.getListView().expandGroup(i);
        }
    }

    final void startOrderDetailActivity(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, 1773, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, 1773, new Class[]{String.class}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(this, ActivityOrderDetail.class);
        // ActivityOrderDetail receives the order id under this key.
        intent.putExtra("key_order_id", orderId);
        startActivity(intent);
    }

    final void startUserPartRefundActivity(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, 1774, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, 1774, new Class[]{String.class}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(this, ActivityOrderDetail.class);
        intent.putExtra("key_order_id", orderId);
        // Same target as startOrderDetailActivity. The only difference is the extra "type" value
        // of 1.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

}
