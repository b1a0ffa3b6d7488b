/*
 * Order list variant that loads ongoing orders page by page through MtopService.getProgressList
 * and supplies its own adapter type and empty-list text to OrderListView.
 */
package com.baidu.lbs.xinlingshou.business.card.ongoing;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.net.callback.JsonCallback;

public class OnGoingListView extends OrderListView {

    public OnGoingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnGoingListView(Context context) {
        super(context);
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        // The callback must be an MtopDataCallback, otherwise this cast throws ClassCastException.
        MtopService.getProgressList(page, (MtopDataCallback) callback);
    }

    @Override
    public String getAdapterType() {
        return "2";
    }

    @Override
    public String getEmptyText() {
        return "暂无订单";
    }
}
