/*
 * OrderListView subclass for pick orders, with adapter type "7". Every page request also restarts
 * the adapter's countdown, and the hosting fragment stops that countdown through cancelTimer.
 */
package com.baidu.lbs.xinlingshou.business.card.pick;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonCallback;

public class OrderPickListView extends OrderListView {
    public OrderPickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderPickListView(Context context) {
        super(context);
    }

    @Override
    public void onSendRequest(int page,JsonCallback jsonCallback) {
        NetInterface.getPickList(page,jsonCallback);
        // The old timer is cancelled before the new one starts, so repeated requests for any page
        // do not stack timers. Both calls use the inherited mAdapter.
        mAdapter.cancelTimer();
        mAdapter.startCountDown(Integer.MAX_VALUE, 1000);
    }

    public void cancelTimer(){
        mAdapter.cancelTimer();
    }

    @Override
    public String getAdapterType() {
        return "7";
    }

    @Override
    public String getEmptyText() {
        return "暂无待拣货单";
    }
}
