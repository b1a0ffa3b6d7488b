/*
 * Order list variant that loads urge orders: it sends the page index to getNewRemindList and
 * supplies its own adapter type and empty-list text to OrderListView.
 */
package com.baidu.lbs.xinlingshou.business.card.remind;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.net.callback.JsonCallback;

/**
 * 催单的listview
 */

public class OrderRemindListView extends OrderListView {

    public OrderRemindListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderRemindListView(Context context) {
        super(context);
    }

    @Override
    public void onSendRequest(int pageIndex, JsonCallback jsonCallback) {
        // The callback is cast to MtopDataCallback, so the base class must pass that type here;
        // the page index goes out as a string.
        MTopPizzaService.getNewRemindList("" + pageIndex, (MtopDataCallback) jsonCallback);
    }

    @Override
    public String getAdapterType() {
        return "4";
    }

    @Override
    public String getEmptyText() {
        return "暂无催促单";
    }
}
