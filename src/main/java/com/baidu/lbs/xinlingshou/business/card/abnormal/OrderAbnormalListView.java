/*
 * Lists orders with delivery problems by filling in three hooks of OrderListView: the page
 * request, adapter type "3" and the message shown when the list is empty.
 */
package com.baidu.lbs.xinlingshou.business.card.abnormal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.net.callback.JsonCallback;

public class OrderAbnormalListView extends OrderListView {
    public OrderAbnormalListView(@NonNull Context context) {
        super(context);
    }

    public OrderAbnormalListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSendRequest(int pagerIndex, JsonCallback callabck) {
        // The page index is sent as a string with a fixed page size of 20. Because of the cast,
        // the callback the base view passes in must be an MtopDataCallback, or a
        // ClassCastException is thrown.
        MTopPizzaService.getAbnormalList(pagerIndex + "", "20", (MtopDataCallback) callabck);
    }

    @Override
    public String getAdapterType() {
        return "3";
    }

    @Override
    public String getEmptyText() {
        return "暂无配送异常单";
    }
}
