/*
 * Custom layout that inflates a product-list layout into itself and, when setListData is called,
 * fills its vertical RecyclerView with refunded products through RefundGoodViewAdapter.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

public class RefundGoodView extends RelativeLayout {

    private Context mContext;
    private RecyclerView rcy_refund_good_item;
    private RefundGoodViewAdapter refundGoodViewAdapter;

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

    // 加载自定义控件布局
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_refund_good, this);
    }

    /**
     * Must run after construction so the inflated layout already contains the RecyclerView; each
     * call builds a fresh layout manager and adapter rather than updating the old ones, and the
     * context argument is used only for the layout manager while the adapter gets the
     * constructor's context.
     */
    public void setListData(Context context, List<RefundOrderInfo.RefundOrderProductInfoListBean> refundProductList) {
        rcy_refund_good_item = findViewById(R.id.rcy_refund_good_item);
        rcy_refund_good_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refundGoodViewAdapter = new RefundGoodViewAdapter(mContext, refundProductList);
        rcy_refund_good_item.setAdapter(refundGoodViewAdapter);
        refundGoodViewAdapter.notifyDataSetChanged();
    }
}
