/*
 * Renders the header of an order detail screen from one OrderInfo: the order index, a source icon,
 * status text and colour, the send time and, for supplier shops, the shop name. Both constructors
 * call init, which inflates the layout and binds the child views, so those fields are set before
 * setData can use them. setData does nothing when the order or its order_basic is null.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;

/**
 * 订单详情标题，包括序号，类型，状态
 */
public class ViewOrderDetailTitle extends LinearLayout {
    private Context mContext;
    private TextView mTvNum;
    private ImageView mImgIcon;
    private TextView mTvDetail;
    private TextView mTvStatus;
    private TextView mTvShop;
    private View mBlank;

    public ViewOrderDetailTitle(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewOrderDetailTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_order_detail_title, this);
        mTvNum = (TextView)findViewById(R.id.tv_order_num);
        mImgIcon = (ImageView)findViewById(R.id.img_order_time);
        mTvDetail = (TextView)findViewById(R.id.tv_order_time);
        mTvShop = (TextView) findViewById(R.id.tv_order_shop);
        mBlank = findViewById(R.id.v_blank);
        mTvStatus = (TextView)findViewById(R.id.tv_order_status);
    }

    public void setData(OrderInfo info) {
        if (info == null || info.order_basic == null) {
            return;
        }
        
        mTvNum.setText(Utils.safe(info.order_basic.order_index));
        // An order_from of exactly 1 picks the takeout icon; every other value, including 0, picks
        // the subscribe icon.
        if (1 == info.order_basic.order_from) {
            mImgIcon.setImageResource(R.drawable.img_waimai_2);
        } else {
            mImgIcon.setImageResource(R.drawable.img_order_item_subscribe);
        }
        // Only the statuses "1", "5", "9" and "10" set text and colour; any other value leaves
        // whatever the status view showed before.
        switch (info.order_basic.status) {
            case "1":
                mTvStatus.setText("待确认");
                mTvStatus.setTextColor(getResources().getColor(R.color.orderComfired));
                break;
            case "5":
                mTvStatus.setText("进行中");
                mTvStatus.setTextColor(getResources().getColor(R.color.orderComfiring));
                break;
            case "9":
                mTvStatus.setText("已完成");
                mTvStatus.setTextColor(getResources().getColor(R.color.orderComfiredSucess));
                break;
            case "10":
                mTvStatus.setText("已无效");
                mTvStatus.setTextColor(getResources().getColor(R.color.order_waite_visual_fill_color));
                break;
        }
        mBlank.setVisibility(View.VISIBLE);
        mTvStatus.setVisibility(View.VISIBLE);
        // A null send_time leaves the time text and colour unchanged, and the colour changes only
        // when order_list_type is present.
        if (info.order_basic != null && info.order_basic.send_time != null) {
            mTvDetail.setText(info.order_basic.send_time);
            if (null != info.order_basic.order_list_type) {
                // is_reserve == 1 marks a reserved order
                if (1 == info.order_basic.order_list_type.is_reserve) {
                    mTvDetail.setTextColor(mContext.getResources().getColor(R.color.general_title));
                } else {
                    mTvDetail.setTextColor(mContext.getResources().getColor(R.color.general_tips));
                }
            }
        }

        // The shop name shows only when the logged-in shop is a supplier; missing shop info hides
        // it.
        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        if (shopInfo == null || !shopInfo.is_supplier) {
            Util.hideView(mTvShop);
        } else {
            Util.showView(mTvShop);
            mTvShop.setText(info.order_basic.shop_name);
        }
    }

}
