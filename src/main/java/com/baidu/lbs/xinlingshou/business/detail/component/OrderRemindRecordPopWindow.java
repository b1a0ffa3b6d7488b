/*
 * Shows a popup listing an order's reminder records in a vertical timeline. Tapping reply on an
 * entry fetches the list of reply reasons through MtopService.shopInitNew. When that list is not
 * empty, this popup closes and an OrderRemindReplyPopWindow opens on the same anchor.
 * setRefundFeedList must have supplied the OrderInfo before any reply tap, because the reply
 * handler reads its order ids.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.adapter.TimeLineFeedAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class OrderRemindRecordPopWindow extends BasePopWindow {

    private List<OrderInfo.OrderRemind.RemindList> list;
    private RecyclerView recyclerView;
    private TimeLineFeedAdapter adapter;
    private TextView titleTv;
    private ImageView closeIv;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created on the first successful reply request and reused afterwards, so its state carries
     * over between openings.
     */
    private OrderRemindReplyPopWindow orderRemindReplyPopWindow;
    /**
     * Set by setRefundFeedList; the reply handler reads both the eleme order id and the internal
     * order id from it.
     */
    private OrderInfo mOrderInfo;

    public OrderRemindRecordPopWindow(Context context, View anchor) {
        super(context, anchor);
        // The reply popup is later created with this same anchor.
        mAnchor = anchor;
    }

    @Override
    protected View createContentView() {
        View mainView = View.inflate(mContext, R.layout.view_popwindow_order_remind_record, null);
        titleTv = mainView.findViewById(R.id.tv_timeline_title);
        recyclerView = mainView.findViewById(R.id.rv_timeline);
        closeIv = mainView.findViewById(R.id.iv_timeline_close);
        initView();
        return mainView;
    }

    private void initView() {
        adapter = new TimeLineFeedAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        titleTv.setText("催单记录");
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter invokes this for a reply tap. The eleme order id is sent with the fixed
        // value 3, and the result decides whether the reply popup opens.
        adapter.setOnNoticeClickListener(new TimeLineFeedAdapter.OnNoticeClickListener() {
            @Override
            public void onReply(View v) {
                // Without an eleme order id, nothing is requested and no message is shown.
                if (mOrderInfo.order_basic.eleme_order_id == null) {
                    return;
                }
                MtopService.shopInitNew(mOrderInfo.order_basic.eleme_order_id, 3, new MtopDataCallback<OrderReplyElementItemMo>() {
                    @Override
                    public void onCallError(int code, MtopResponse response, String msg, Object tag) {
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }

                    @Override
                    public void onRequestComplete(String api, String v, OrderReplyElementItemMo data) {
                        // The reply popup opens only when the reason list has entries and the
                        // internal order id is present; otherwise a toast says the list is empty.
                        if (data != null && data.getStatusAndTextDTOList().size() > 0
                                && mOrderInfo.order_basic.order_id != null) {
                            showOrderRemindReplyPopWindow(mOrderInfo.order_basic.order_id, mOrderInfo.order_basic.eleme_order_id, data, "快速回复催单");
                        } else {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        }
                    }

                    // A cached response gets the same failure toast as an error, so only a fresh
                    // completed response can open the reply popup.
                    @Override
                    public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo data, Object para) {
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * The order is stored even when the list is empty, so replies still have ids. A null or empty
     * list returns early and leaves the adapter's earlier rows in place. A non-empty list needs a
     * non-null orderInfo, because its status is passed to the adapter.
     */
    public void setRefundFeedList(List<OrderInfo.OrderRemind.RemindList> list, OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        this.list = list;
        adapter.setData(list, orderInfo.order_basic.status);
    }

    /**
     * Dismisses this popup first so only one popup shows. The eleme order id arrives in the shopID
     * parameter and is passed on to the reply popup as its shop id.
     */
    private void showOrderRemindReplyPopWindow(String orderID, String shopID, OrderReplyElementItemMo data, String tip) {
        dismiss();
        if (orderRemindReplyPopWindow == null) {
            orderRemindReplyPopWindow = new OrderRemindReplyPopWindow(mContext, mAnchor);
        }
        orderRemindReplyPopWindow.setData(orderID, shopID, tip, data);
        orderRemindReplyPopWindow.show();
    }
}
