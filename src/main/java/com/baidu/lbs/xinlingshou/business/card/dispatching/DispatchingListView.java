/*
 * OrderListView subclass for orders in delivery: it supplies the request for each page, the
 * adapter type "9" and the empty-list text, while the base class drives paging and display.
 */
package com.baidu.lbs.xinlingshou.business.card.dispatching;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonCallback;

public class DispatchingListView extends OrderListView {
    public DispatchingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchingListView(Context context) {
        super(context);
    }


    @Override
    public void onSendRequest(int page, JsonCallback jsonCallback) {
        // Called by the base class with the page to load. The response goes to the callback it
        // passes in.
        NetInterface.getPatchingList(page,jsonCallback);
    }


    @Override
    public String getAdapterType() {
        return "9";
    }

    @Override
    public String getEmptyText() {
        return "暂无配送中订单";
    }
}
