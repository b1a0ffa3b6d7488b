/*
 * A list view for new orders: pages come from getNewOrderList, rows use adapter type "1", and an
 * empty list shows a fixed text.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.net.callback.JsonCallback;

public class OrderNewListView extends OrderListView {

    public OrderNewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNewListView(Context context) {
        super(context);
    }


    @Override
    public void onSendRequest(int pageIndex, JsonCallback callBack) {
        // The cast needs OrderListView to pass an MtopDataCallback; any other JsonCallback throws
        // ClassCastException here.
        MTopPizzaService.getNewOrderList(pageIndex, (MtopDataCallback) callBack);
    }

    @Override
    public String getAdapterType() {
        return "1";
    }


    @Override
    public String getEmptyText() {
        return "\u6682\u65e0\u65b0\u8ba2\u5355";
    }
}
