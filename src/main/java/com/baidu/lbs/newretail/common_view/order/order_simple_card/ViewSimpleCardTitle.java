package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.login.LoginManager;

/**
 * Order header: index, source flag icon, a detail line with time or invalid reason, and the branch
 * shop name for supplier accounts.
 */
public class ViewSimpleCardTitle extends RelativeLayout{

    private Context mContext;
    private TextView mTvNum;
    private ImageView mImgIcon;
    private TextView mTvDetail;
    private TextView mTvShop;

    public ViewSimpleCardTitle(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }

    public ViewSimpleCardTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_simiple_title, this, true);
        mTvNum = (TextView) findViewById(R.id.tv_order_num);
        mImgIcon = (ImageView) findViewById(R.id.icon_order_status);
        mTvDetail = (TextView) findViewById(R.id.tv_order_detail);
        mTvShop = (TextView) findViewById(R.id.tv_shop_name);
    }

    public void setData(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.order_basic == null) {
            return;
        }
        mTvNum.setText(Utils.safe(orderInfo.order_basic.order_index));
        // order_from 1 gets one flag icon, and any other value gets the other.
        if (orderInfo.order_basic.order_from == 1) {
            mImgIcon.setImageResource(R.drawable.icon_order_flag_baidu);
        } else {
            mImgIcon.setImageResource(R.drawable.icon_order_flag_baidu_super);
        }
        // The detail line starts empty. When order_list_type is null, the checks below are skipped
        // and it stays empty.
        mTvDetail.setText("");
        if (orderInfo.order_basic.order_list_type != null) {
            // In this branch is_new wins over is_reserve through else-if. In the branch below both
            // are checked, so is_reserve wins when both are 1.
            if (orderInfo.order_basic.order_list_type.is_exception == 1) {
                if (TextUtils.isEmpty(orderInfo.order_basic.cancel_reason)) {

                    // With no cancel reason and neither flag set to 1, mTvDetail stays empty.
                    if (orderInfo.order_basic.order_list_type.is_new == 1) {
                        mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_new));
                    } else if (orderInfo.order_basic.order_list_type.is_reserve == 1) {
                        mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_reserved));
                    }
                } else {
                    mTvDetail.setText("无效原因：" + Utils.safe(orderInfo.order_basic.cancel_reason));
                    mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_default));
                }
            } else {
                if (TextUtils.isEmpty(orderInfo.order_basic.cancel_reason)) {
                    if (orderInfo.order_basic.order_list_type.is_new == 1) {
                        mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_new));
                    }
                    if (orderInfo.order_basic.order_list_type.is_reserve == 1) {
                        mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_reserved));
                    }
                } else {
                    mTvDetail.setText("无效原因：" + Utils.safe(orderInfo.order_basic.cancel_reason));
                    mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_default));
                }
            }

            // These status checks run last and override the text and color chosen above. For "5"
            // and "9", send_time shows in the reserved color if is_reserve is 1, otherwise in the
            // new color. "10" always shows the invalid-reason prefix, even with an empty reason.
            if (orderInfo.order_basic.status != null) {
                if (orderInfo.order_basic.status.equals("5")) {
                    mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                    if (1 == orderInfo.order_basic.order_list_type.is_reserve) {
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_reserved));
                    } else {
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_new));
                    }
                }
                if (orderInfo.order_basic.status.equals("9")) {
                    mTvDetail.setText(Utils.safe(orderInfo.order_basic.send_time));
                    if (1 == orderInfo.order_basic.order_list_type.is_reserve) {
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_reserved));
                    } else {
                        mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_new));
                    }
                }
                if (orderInfo.order_basic.status.equals("10")) {
                    mTvDetail.setText("无效原因：" + Utils.safe(orderInfo.order_basic.cancel_reason));
                    mTvDetail.setTextColor(mContext.getResources().getColor(R.color.color_order_label_status_default));
                }

            }

        }

        //供应商账号显示分店名
        ShopInfo info = LoginManager.getInstance().getShopInfo();
        // The shop name is set or hidden on every bind.
        if(info != null && info.is_supplier){
            Util.showView(mTvShop);
            mTvShop.setText(orderInfo.order_basic.shop_name);
        }else {
            Util.hideView(mTvShop);
        }
    }

}
