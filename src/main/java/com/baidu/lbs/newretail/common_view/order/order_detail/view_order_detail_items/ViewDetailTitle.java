/*
 * Header card for the order detail page. It gives itself side margins, bottom padding and a
 * rounded background, then inflates its layout into itself. setData shows the order index and
 * picks one of two source icons. It shows the send time only for reserve orders and rebuilds a
 * nested ViewDetailUserInfo in its container. A flag on the order's basic info decides whether one
 * extra text view appears.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Utils;

public class ViewDetailTitle extends ConstraintLayout {
    private Context mContext;

    private TextView mTvSerialNum;
    private ImageView mImgIcon;
    private TextView mTvSendTime;
    private LinearLayout ll_container;
    private TextView mTv11;
    private View mVPlaceholder;

    public ViewDetailTitle(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewDetailTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // The side margin and bottom padding are computed by Utils.dip2px from 10 and 20.
        int margin = Utils.dip2px(mContext, 10);
        int paddingBottom = Utils.dip2px(mContext, 20);
        ConstraintLayout.LayoutParams parent = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        parent.setMargins(margin, 0, margin, 0);
        setPadding(0, 0, 0, paddingBottom);
        setBackground(ResUtil.getDrawable(R.drawable.view_bg_round_corner_white_4dp));
        // The params are set on the view itself, so a parent that adds it without supplying params
        // starts from these.
        setLayoutParams(parent);

        // Inflates with this view as the root, so later lookups through either this or root find
        // the same children.
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_title, this);
        mTvSerialNum = root.findViewById(R.id.tv_serial_num);
        mImgIcon = root.findViewById(R.id.img_icon);
        mTvSendTime = findViewById(R.id.tv_send_time);
        ll_container = findViewById(R.id.ll_container);
        mTv11 = findViewById(R.id.tv_11);
        mVPlaceholder = findViewById(R.id.v_placeholder);
    }

    public void setData(OrderInfo data, PresenterOrderDetail presenter) {
        // Null data or a null order_basic returns early and leaves every view with its previous
        // content.
        if (data == null || data.order_basic == null) {
            return;
        }
        mTvSerialNum.setText(Utils.safe(data.order_basic.order_index));
        // order_from 1 selects one icon; any other value, including 0, falls back to the other.
        if (data.order_basic.order_from == 1) {
            mImgIcon.setBackgroundResource(R.drawable.meituan_icon);
        } else {
            mImgIcon.setBackgroundResource(R.drawable.bd_icon);
        }
        // The send time appears only when it is non-null, order_list_type exists and is_reserve is
        // 1. An empty string still passes the check and shows a blank text.
        if (data.order_basic.send_time != null && data.order_basic.order_list_type != null && data.order_basic.order_list_type.is_reserve == 1) {
            mTvSendTime.setVisibility(VISIBLE);
            mTvSendTime.setText(data.order_basic.send_time);
        } else {
            mTvSendTime.setVisibility(GONE);
        }

        // A new user-info view is built on each call and the container is cleared first, so
        // repeated setData calls never stack duplicates.
        ViewDetailUserInfo userInfo = new ViewDetailUserInfo(mContext);
        userInfo.setData(data, presenter);
        ll_container.removeAllViews();
        ll_container.addView(userInfo);

        boolean isAlipay = data.order_basic.is_alipay_order == 1;
        // Visible only when that flag equals 1; any other value hides it.
        mTv11.setVisibility(isAlipay ? VISIBLE : GONE);
    }
}
