/*
 * Shows a pull-to-refresh list of orders as tappable cards and opens an order's detail screen when
 * a card is tapped. The list base class gets its adapter from getAdapter and turns each OrderList
 * response into rows and a total through the two extract methods. The adapter is built once, and
 * its card click listener routes back into onCardClick. Subclasses supply the adapter type and may
 * add extras to the detail Intent through customClick.
 */
package com.baidu.lbs.newretail.common_function.orderlist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_view.order.order_detail.ActivityOrderDetail;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCard;
import com.baidu.lbs.widget.list.ComLogicListView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderNoticeListView<T> extends ComLogicListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getAdapter call and reused after that, so the click listener and order
     * type are set only once.
     */
    protected OrderSimpleCardAdapter mAdapter;

    @Override
    public boolean allowPullFromStart() {
        return true;
    }

    /**
     * Read once, when the adapter is first built. Changing the returned value later does not reach
     * cards that already exist.
     */
    public abstract String getAdapterType();

    public OrderNoticeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNoticeListView(Context context) {
        super(context);
    }

    @Override
    public int getEmptyDrawableResid() {
        return R.drawable.empty_pic_order;
    }

    public BaseGroupAdapter getAdapter() {
        // When a patch is registered in changeQuickRedirect, PatchProxy runs it in place of the
        // body below. The same guard opens every patched method in these files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1906, new Class[0], BaseGroupAdapter.class)) {
            return (BaseGroupAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1906, new Class[0], BaseGroupAdapter.class);
        } else {
            // Lazy creation means every call after the first returns the same adapter, along with
            // its listener and type.
            if (this.mAdapter == null) {
                this.mAdapter = new OrderSimpleCardAdapter(this.mContext);
                this.mAdapter.setOnCardClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1905, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1905, new Class[]{View.class}, Void.TYPE);
                        } else {
                            OrderNoticeListView.this.onCardClick(v);
                        }
                    }
                });
                this.mAdapter.setOrderType(getAdapterType());
            }
            return this.mAdapter;
        }
    }

    public List extractResponseData(OrderList response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 1907, new Class[]{OrderList.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 1907, new Class[]{OrderList.class}, List.class);
        } else if (response == null || response.order_list == null) {
            return null;
        } else {
            // Copies the array into a list in server order. For example, three orders produce a
            // list of size three with the same order.
            List<OrderInfo> res = new ArrayList<>();
            for (int i = 0; i < response.order_list.length; i++) {
                res.add(response.order_list[i]);
            }
            return res;
        }
    }

    public int extractResponseTotalCount(OrderList response) {
        // A null response counts as zero orders.
        return response != null ? response.order_count : 0;
    }

    final void onCardClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1908, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1908, new Class[]{View.class}, Void.TYPE);
        } else if (v instanceof ViewSimpleCard) {
            OrderInfo orderInfo = ((ViewSimpleCard) v).getmOrderInfo();
            if (orderInfo != null) {
                Intent intent = new Intent();
                intent.setClass(this.mContext, ActivityOrderDetail.class);
                intent.putExtra("key_order_id", orderInfo.order_basic.order_id);
                intent.putExtra("key_page_from", "ordernotice");
                // The flag is needed because mContext may not be an Activity, and starting an
                // activity from a non-Activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Runs before startActivity, so any extras a subclass adds are still included in
                // the launched Intent.
                customClick(intent, orderInfo);
                this.mContext.startActivity(intent);
            }
        }
    }

    public void customClick(Intent intent, OrderInfo orderInfo) {
    }
}
