/*
 * Supplies the reminder-order list to the shared OrderNoticeListView by overriding three hooks:
 * the text shown when the list is empty, the adapter type key, and the request that loads data for
 * a date type. The request passes the caller's JsonCallback straight to
 * NetInterface.getNewRemindList, and OrderList is the list's type parameter.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_remind;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeRemindListView extends OrderNoticeListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderNoticeRemindListView(Context context) {
        super(context);
    }

    public OrderNoticeRemindListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getEmptyText() {
        return "暂无催促单";
    }

    @Override
    public void onSendRequest(int dateType, JsonCallback callback) {
        // A Robust patch for this method takes over the request. dateType is boxed because
        // PatchProxy takes its arguments as an Object array.
        if (PatchProxy.isSupport(new Object[]{new Integer(dateType), callback}, this, changeQuickRedirect, false, 1904,
                new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dateType), callback}, this, changeQuickRedirect, false, 1904,
                    new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
            return;
        }
        // Only dateType comes from the caller, while the second argument is the literal 0 on every
        // call.
        NetInterface.getNewRemindList(dateType, 0, callback);
    }

    @Override
    public String getAdapterType() {
        // Fixed key "4" that this list returns whenever it is asked for its adapter type.
        return "4";
    }
}
