/*
 * Fills in OrderNoticeListView's hooks for the reservation order list. It shows "暂无预约单" (no
 * reservation orders) when empty, fetches each page through the history-order query with fixed
 * filters, and reports adapter type "2".
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_book;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeBookListView extends OrderNoticeListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderNoticeBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNoticeBookListView(Context context) {
        super(context);
    }

    @Override
    public String getEmptyText() {
        return "暂无预约单";
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        // When a Robust patch covers this method, the patch handles the request and the return
        // skips the original query.
        if (PatchProxy.isSupport(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1814, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(page), callback}, this, changeQuickRedirect, false, 1814, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        // Unlike the abnormal list, page is passed as an int. Every other argument is a literal:
        // "5" and "2" as filters, empty strings for the unused ones, the tag "OrderNoticeView",
        // and two trailing nulls.
        NetInterface.getHisOrderList("", "", page, "5", "", "2", "", "", "", callback, "OrderNoticeView", null, null);
    }

    @Override
    public String getAdapterType() {
        return "2";
    }
}
