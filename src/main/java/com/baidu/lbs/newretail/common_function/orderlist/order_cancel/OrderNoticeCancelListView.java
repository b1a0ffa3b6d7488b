/*
 * Supplies the cancelled-order page to the shared paged order-notice list. It fixes the
 * empty-state text and the adapter type string, and it fetches each page through
 * NetInterface.getCancelList, passing the caller's JsonCallback through unchanged.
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

/**
 * @brief 取消单
 */
public class OrderNoticeCancelListView extends OrderNoticeListView<OrderList>
{
    /**
     * Patch redirect that PatchProxy checks before the body of onSendRequest runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderNoticeCancelListView(Context context)
    {
        super(context);
    }

    public OrderNoticeCancelListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public String getEmptyText()
    {
        return "暂无订单";
    }

    @Override
    public String getAdapterType()
    {
        // Type= 5 的为取消单适配器
        return "5";
    }

    @Override
    public void onSendRequest(int pageIndex, JsonCallback jsonCallback)
    {
        // When PatchProxy reports a patch for method id 1705, accessDispatch runs the patched
        // version and the cancel-list request in the else branch is skipped.
        if (PatchProxy.isSupport(new Object[]{pageIndex, jsonCallback}, this, changeQuickRedirect, false, 1705, new Class[]{int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageIndex, jsonCallback}, this, changeQuickRedirect, false, 1705, new Class[]{int.class, JsonCallback.class}, Void.TYPE);
        } else {
            // Unlike the booking list, this one comes from the cancel-order request, which takes
            // only the page index, as the cancel tab of the refund-or-cancel list does.
            NetInterface.getCancelList(pageIndex, jsonCallback);
        }
    }

}
