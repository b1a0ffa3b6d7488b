/*
 * Overrides three hooks of OrderNoticeListView to show the abnormal-delivery order list: the
 * empty-state text, the request for one page, and a fixed adapter type code.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_abnormal;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeAbnormalListView extends OrderNoticeListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderNoticeAbnormalListView(Context context) {
        super(context);
    }

    public OrderNoticeAbnormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getEmptyText() {
        return "暂无配送异常单";
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        // If a Robust patch is active for this method, the patched version sends the request and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1813, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1813, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // The page number is sent as a decimal string, so page 2 goes out as "2".
            NetInterface.getAbnormalList(String.valueOf(page), callback);
        }
    }

    @Override
    public String getAdapterType() {
        // Fixed type code; the refund/cancel list switches between "5" and "6", while this list
        // always reports "3".
        return "3";
    }
}
