/*
 * Shows the refunded product lines of one refund in a vertical list, with a tappable note on how a
 * refund amount maps to an item count. The layout is inflated at construction. setListData then
 * finds the views, builds a new adapter over the given list and wires the note. Tapping the note
 * opens a RefundDetailDialog with a message and a title.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailDialog;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

public class RefundGoodView extends RelativeLayout {
    private Context mContext;

    private RecyclerView rcy_refund_good_item;
    private TextView tv_refund_price_des;
    private RefundGoodViewAdapter refundGoodViewAdapter;
    private RefundDetailDialog refundDetailDialog;

    public RefundGoodView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefundGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_refund_good, this);
    }

    /**
     * Each call creates a fresh adapter over the given list. The layout manager uses the passed
     * context, while the adapter uses the view's own.
     */
    public void setListData(Context context, List<RefundOrderInfo.RefundOrderProductInfoListBean> refundOrderProductInfoList) {
        rcy_refund_good_item = findViewById(R.id.rcy_refund_good_item);

        rcy_refund_good_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        refundGoodViewAdapter = new RefundGoodViewAdapter(mContext, refundOrderProductInfoList);
        rcy_refund_good_item.setAdapter(refundGoodViewAdapter);

        tv_refund_price_des = findViewById(R.id.tv_refund_price_des);
        tv_refund_price_des.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message says a custom refund amount below one item's price shows as 0 items,
                // and one between one and two prices shows as 1, so the count rounds down. The
                // message comes first and the title second.
                showDialog("自定义金额退的商品，若退款金额不足1件价格则按0件显示，若超过1件不足2件的按1件计算。", "退款金额与件数");
            }
        });

        refundGoodViewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new dialog on each call; the field holds only the most recent one.
     */
    public void showDialog(String item1, String item2) {
        refundDetailDialog = new RefundDetailDialog(mContext, item1, item2);
        refundDetailDialog.show();
    }
}
