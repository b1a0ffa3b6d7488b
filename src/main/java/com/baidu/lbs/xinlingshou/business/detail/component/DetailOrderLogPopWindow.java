/*
 * Shows a popup with a timeline of log entries, for either an order or a refund. createContentView
 * inflates the layout, and initView attaches a TimeLineFeedAdapter, sets the default title 订单日志
 * and makes both the adapter's action click and the close icon dismiss the window. setData feeds
 * the order timeline to the adapter with 1 as the second argument, and setDataTwo feeds the refund
 * timeline with 2.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.adapter.TimeLineFeedAdapter;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

/**
 * 订单日志
 */

public class DetailOrderLogPopWindow extends BasePopWindow {

    //  日志 Start
    private TextView titleTv;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ImageView ivClose;
    private TimeLineFeedAdapter adapter;
    //  日志 End

    public DetailOrderLogPopWindow(Context context, View popupView) {
        super(context, popupView);
    }

    @Override
    protected View createContentView() {

        View view = View.inflate(mContext, R.layout.view_popwindow_order_remind_record, null);

        titleTv = (TextView) view.findViewById(R.id.tv_timeline_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_timeline);
        ivClose = (ImageView) view.findViewById(R.id.iv_timeline_close);

        initView();

        return view;
    }

    private void initView() {
        //  日志 Start
        adapter = new TimeLineFeedAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // An action tap inside a timeline item closes the popup.
        adapter.setOnActionClickListener(new TimeLineFeedAdapter.OnActionClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //  日志 End
        titleTv.setText("订单日志");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<OrderInfo.OrderBasic.OrderTimeLine> time_lines) {
        // The adapter exists only after createContentView has run, so this call and setDataTwo
        // must come after it.
        adapter.setData(time_lines, 1);
    }

    public void setDataTwo(String statusTxt, List<RefundOrderInfo.RefundOrderTimeLineListBean> time_lines) {
        // An empty statusTxt leaves the title as it was, which is 订单日志 unless an earlier call
        // changed it.
        if (!TextUtils.isEmpty(statusTxt)) {
            titleTv.setText(statusTxt);
        }
        adapter.setDataTwo(time_lines, 2);
    }
}
