/*
 * Popup window that lists an order's refund request records. createContentView inflates the layout
 * and initView wires the list and callbacks. setRefundFeedList later supplies the records and the
 * order id that those callbacks read. A "see detail" tap logs an event and opens a refund detail
 * dialog for that record. A return-goods tap opens a return dialog with the record and the stored
 * order id.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.adapter.RefundLogPopAdapter;
import com.baidu.lbs.xinlingshou.business.detail.goods.PartRefundDialog;
import com.baidu.lbs.xinlingshou.business.detail.goods.PartReturnGoodDialog;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class DetailRefundLogPopWindow extends BasePopWindow {
    private RefundLogPopAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private List<OrderInfo.OrderBasic.RefundReqInfo> list;
    private TextView titleTv, closeTv;
    private String orderId;
    public DetailRefundLogPopWindow(Context context, View linearOut) {
        super(context, linearOut);

    }

    @Override
    protected View createContentView() {
        View view = View.inflate(mContext, R.layout.view_popwindow_recycleview, null);
        titleTv = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv);
        closeTv = view.findViewById(R.id.tv_close);
        // Runs after the three views are found, since initView uses titleTv, recyclerView and
        // closeTv directly.
        initView();
        return view;
    }

    private void initView() {
        adapter = new RefundLogPopAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        titleTv.setText("退款日志");
        adapter.setOnClickListener(new RefundLogPopAdapter.onClickListener() {
            @Override
            public void onSeeDetailClick(View view, int position) {
                // The event is sent before the dialog opens, so the tap is logged even if showing
                // the dialog fails.
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail","SeeRefundGoods", "a2f0g.13058176");
                PartRefundDialog partRefundDialog=new PartRefundDialog();
                // position indexes the list stored by setRefundFeedList, the same list handed to
                // the adapter, so row and record match.
                partRefundDialog.showRefundDetail(mContext,list.get(position));
            }
        });
        adapter.setOnReturnGoodClickListener(new RefundLogPopAdapter.onReturnGoodClickListener() {
            @Override
            public void onReturnGoodClick(OrderInfo.OrderBasic.RefundReqInfo refundReqInfo) {
                PartReturnGoodDialog partReturnGoodDialog=new PartReturnGoodDialog();
                // orderId is the value from the last non-empty setRefundFeedList call.
                partReturnGoodDialog.showRefundDetail(mContext,refundReqInfo,orderId);
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public void setRefundFeedList(List<OrderInfo.OrderBasic.RefundReqInfo> list, String orderId) {
        // Needs createContentView to have run, because the adapter is created there. When
        // CollectionUtil reports the list empty, nothing changes: the earlier list, order id and
        // adapter data all stay.
        if (!CollectionUtil.isEmpty(list)) {
            this.list = list;
            this.orderId = orderId;
            adapter.setData(list);
        }
    }
}
