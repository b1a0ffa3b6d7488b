/*
 * Specialises the shared order list for the to-be-delivered tab, giving the base class a paged
 * request, a fixed adapter type string and the empty-state text.
 */
package com.baidu.lbs.xinlingshou.business.card.delivery;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.net.callback.JsonCallback;

/**
* desc: 待配送
*/
public class ToDeliveryListView extends OrderListView {

    public ToDeliveryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToDeliveryListView(Context context) {
        super(context);
    }

    @Override
    public void onSendRequest(int pageNum, JsonCallback callback) {
        // The callback is cast to MtopDataCallback, so the base class must hand in that subtype or
        // the cast throws.
        MTopPizzaService.getToBeDeliveredList(pageNum, (MtopDataCallback)callback);
    }

    @Override
    public String getAdapterType() {
        return "8";
    }

    @Override
    public String getEmptyText() {
        // Shown when the list has no orders awaiting delivery.
        return "暂无待配送单";
    }
}
