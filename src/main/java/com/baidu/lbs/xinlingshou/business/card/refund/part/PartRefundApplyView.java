/*
 * Supplies the body of the cancel-order confirmation dialog: it inflates its layout into itself
 * and shows a fixed message with part of it coloured red. All three constructors end in the same
 * setup.
 */
package com.baidu.lbs.xinlingshou.business.card.refund.part;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class PartRefundApplyView extends RelativeLayout{
    private Context mContext;
    private TextView tvText;

    public PartRefundApplyView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PartRefundApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PartRefundApplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_part_refund_apply_dialog , this ,true);
        tvText = (TextView) findViewById(R.id.tv_text);

        // The colour range below is hard-coded to this text, so rewording the message means
        // recounting the indices.
        SpannableString spannableString = new SpannableString("您选择了全部商品退款，订单将被取消，取消原因为：商品已售完。是否确认取消订单？");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_FF2D4B));
        // Indices 11 to 30, end exclusive, cover "订单将被取消，取消原因为：商品已售完。", which stops just before
        // "是否确认取消订单？".
        spannableString.setSpan(foregroundColorSpan , 11 , 30 , SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        tvText.setText(spannableString);
    }
}
