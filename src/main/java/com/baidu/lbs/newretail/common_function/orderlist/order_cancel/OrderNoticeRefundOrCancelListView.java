/*
 * Shows either refund orders or cancelled orders in one list view, switched by the whoAmI mode,
 * which starts as REFUND. The empty text, the request endpoint and the adapter type code are all
 * derived from amIRefund(), so the three always match the current mode. whenTabChanged sets the
 * mode, then pushes the new empty text and type code into the view and its adapter. It sends no
 * request itself, so a caller must refresh afterwards, as the tab container in this package does.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_cancel;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeRefundOrCancelListView extends OrderNoticeListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts in refund mode, so a list that never receives a tab change fetches refunds.
     */
    private RefundOrCancel whoAmI = RefundOrCancel.REFUND;

    public OrderNoticeRefundOrCancelListView(Context context) {
        super(context);
    }

    public OrderNoticeRefundOrCancelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], String.class);
        }
        // Refund mode gives "暂无退款单" (no refund orders); cancel mode gives "暂无取消单" (no cancelled
        // orders).
        return amIRefund() ? "暂无退款单" : "暂无取消单";
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1818, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1818, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        // The page number passes through unchanged; only the endpoint differs between the two
        // modes.
        if (amIRefund()) {
            NetInterface.getRefundList(page, callback);
        } else {
            NetInterface.getCancelList(page, callback);
        }
    }

    @Override
    public String getAdapterType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1819, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1819, new Class[0], String.class);
        }
        // REFUND maps to "5" and CANCEL to "6", which whenTabChanged hands to the adapter.
        return amIRefund() ? "5" : "6";
    }

    // An unset mode counts as refund
    public boolean amIRefund() {
        if (this.whoAmI == null) {
            return true;
        }
        return this.whoAmI == RefundOrCancel.REFUND;
    }

    /**
     * Passing null is accepted and behaves as refund, because amIRefund treats a null mode as
     * REFUND.
     */
    public void whenTabChanged(RefundOrCancel whoAmI) {
        if (PatchProxy.isSupport(new Object[]{whoAmI}, this, changeQuickRedirect, false, 1820, new Class[]{RefundOrCancel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{whoAmI}, this, changeQuickRedirect, false, 1820, new Class[]{RefundOrCancel.class}, Void.TYPE);
            return;
        }
        this.whoAmI = whoAmI;
        // The mode has to be stored first, because both getEmptyText and getAdapterType read it;
        // no request is sent here.
        setEmptyText(getEmptyText());
        this.mAdapter.setOrderType(getAdapterType());
    }

    /**
     * Only the two modes exist, and any value other than REFUND is treated as cancel.
     */
    public enum RefundOrCancel {
        REFUND,
        CANCEL;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
