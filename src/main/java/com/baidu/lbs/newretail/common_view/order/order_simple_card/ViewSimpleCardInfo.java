package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;

/**
 * Customer name, sex, phone, address, amount and note for one order, inflated from
 * layout_simple_info.
 */
public class ViewSimpleCardInfo extends RelativeLayout {

    TextView mTvName;
    TextView mTvSex;
    TextView mTvPhone;
    TextView mTvAddress;
    TextView mTvPay;
    ImageView imgPay;
    TextView mTvRemarks;
    Context mContext;
    View bottomView;//底部分割线
    View bottomRemarksMargin;//备注

    public ViewSimpleCardInfo(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardInfo(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardInfo(Context context, AttributeSet attr, int a) {
        super(context, attr, a);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_simple_info, this, true);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvPay = (TextView) findViewById(R.id.tv_price_pay);
        imgPay = (ImageView) findViewById(R.id.img_pay);
        mTvRemarks = (TextView) findViewById(R.id.tv_remarks);
        bottomRemarksMargin = findViewById(R.id.margin_remarks_bottom);
        bottomView = findViewById(R.id.bottom_view);
    }

    public void setData(final OrderInfo orderInfo) {
        // order_list_type is required here although it is not read. On early return, the values
        // from the previous bind stay on screen.
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        mTvName.setText(Utils.safe(orderInfo.order_basic.user_real_name));
        mTvSex.setText(Utils.safe(orderInfo.order_basic.sex));
        mTvPhone.setText(Utils.safe(orderInfo.order_basic.user_phone));
        mTvAddress.setText(Utils.safe(orderInfo.order_basic.user_address));
        // Opens the dialer through a tel: URI with ACTION_VIEW, which does not place the call. The
        // number is read from orderInfo at click time.
        mTvPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + Utils.safe(orderInfo.order_basic.user_phone)));
                mContext.startActivity(intent);
            }
        });
        // Both branches show order_total.shop_price, and only the icon differs: pay_display above
        // 0 gets the paid icon. order_total must be non-null.
        if (orderInfo.order_basic.pay_display > 0) {
            mTvPay.setText("￥" + orderInfo.order_total.shop_price);
            imgPay.setImageResource(R.drawable.icon_has_pay);
        } else {
            mTvPay.setText("￥" + orderInfo.order_total.shop_price);
            imgPay.setImageResource(R.drawable.icon_wait_pay);
        }
        //有备注信息显示的时候底部margin高，无备注信息时底部margin低
        //订单状态为10,9时不显示
        if (TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            Util.hideView(mTvRemarks);
            Util.hideView(bottomRemarksMargin);
        } else {
            if ("10".equals(orderInfo.order_basic.status)
                    || "9".equals(orderInfo.order_basic.status)) {
                Util.hideView(mTvRemarks);
                Util.hideView(bottomRemarksMargin);
            } else {
                Util.showView(mTvRemarks);
                Util.showView(bottomRemarksMargin);
            }
        }
        // The text is set even when hidden, so an empty note reads as the prefix alone.
        mTvRemarks.setText("备注：" + Utils.safe(orderInfo.order_basic.user_note));
    }
}
