/*
 * Shows the return status of an order from order_basic.ofcRefundStatus as a single line of text.
 * The line is hidden when there is no order data or the status is 0.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.ViewUtils;

public class ShoppingReserveView extends RelativeLayout {
    private Context mContext;
    private TextView tvReserveInfo;

    public ShoppingReserveView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ShoppingReserveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_reserve_info, this);
        tvReserveInfo = (TextView) findViewById(R.id.tv_reserve_info);
    }

    public boolean setData(final OrderInfo info) {
        // A status of 0 hides the view just like missing data does, and setData returns false.
        if (null == info || null == info.order_basic || info.order_basic.ofcRefundStatus == 0) {
            ViewUtils.hideView(this);
            return false;
        } else {
            ViewUtils.showView(this);
            // Status 1 shows that the return is pending, 2 that it succeeded and 3 that it failed.
            // Any other nonzero value still shows the view and returns true, but leaves the text
            // as it was last set.
            if(info.order_basic.ofcRefundStatus == 1){
                tvReserveInfo.setText("退货状态：待退货");
            }else if(info.order_basic.ofcRefundStatus == 2){
                tvReserveInfo.setText("退货状态：退货成功");
            }else if(info.order_basic.ofcRefundStatus == 3){
                tvReserveInfo.setText("退货状态：退货失败");
            }
            return true;
        }
    }
}
