/*
 * Shows the customer part of an order detail: name, sex, phone, address, and the shop price with a
 * payment icon. init inflates the layout once and adds it as this view's child. setData fills the
 * texts from order_basic and order_total, stores the presenter for the phone tap, hides the bottom
 * remarks margin and passes the remarks text to Util.hideView. Nothing changes unless order_basic
 * and its list type are present.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUserInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView mTvName;
    TextView mTvSex;
    TextView mTvPhone;
    TextView mTvAddress;
    TextView mTvPay;
    TextView mTvRemarks;
    ImageView imgPay;
    View bottomRemarksMargin;

    /**
     * Stored by setData; ViewUserInfo$1 calls it when the phone is tapped.
     */
    PresenterOrderDetail mPresenter;
    private Context mContext;

    public ViewUserInfo(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2308, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2308, new Class[0], Void.TYPE);
            return;
        }
        // Inflated without a parent and added afterwards, so the layout's root becomes this
        // LinearLayout's single child.
        View rootView = View.inflate(mContext, 2130903712, null);
        mTvName = (TextView) rootView.findViewById(R.id.tv_name);
        mTvSex = (TextView) rootView.findViewById(R.id.tv_sex);
        mTvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        mTvPay = (TextView) rootView.findViewById(R.id.tv_pay);
        mTvRemarks = (TextView) rootView.findViewById(R.id.tv_remarks);
        imgPay = (ImageView) rootView.findViewById(R.id.img_pay);
        bottomRemarksMargin = rootView.findViewById(R.id.bottom_remark_margin);
        this.addView(rootView);
    }

    public void setData(OrderInfo orderInfo, PresenterOrderDetail presenter) {
        if (PatchProxy.isSupport(new Object[]{orderInfo, presenter}, this, changeQuickRedirect, false, 2309, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo, presenter}, this, changeQuickRedirect, false, 2309, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
            return;
        }
        // Returns without touching any view when the order, its basic info or the list type is
        // missing, so whatever was shown before stays on screen.
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        bottomRemarksMargin.setVisibility(View.GONE);
        mPresenter = presenter;
        // Each text goes through Utils.safe before being set.
        mTvName.setText(Utils.safe(orderInfo.order_basic.user_real_name));
        mTvSex.setText(Utils.safe(orderInfo.order_basic.sex));
        mTvPhone.setText(Utils.safe(orderInfo.order_basic.user_phone));
        mTvAddress.setText(Utils.safe(orderInfo.order_basic.user_address));
        // Each setData call attaches a fresh listener, replacing the previous one.
        mTvPhone.setOnClickListener(new ViewUserInfo$1(this));

        // Both branches set the same shop price text and make it and the icon visible. pay_display
        // only chooses the icon: 1 picks the first resource, while 0 or a negative value picks the
        // second.
        if (orderInfo.order_basic.pay_display > 0) {
            mTvPay.setText("￥" + orderInfo.order_total.shop_price);
            mTvPay.setVisibility(VISIBLE);
            imgPay.setImageResource(2130838180);
            imgPay.setVisibility(View.VISIBLE);
        } else {
            mTvPay.setText("￥" + orderInfo.order_total.shop_price);
            mTvPay.setVisibility(VISIBLE);
            imgPay.setImageResource(2130838181);
            imgPay.setVisibility(View.VISIBLE);
        }

        Util.hideView(mTvRemarks);

    }
}
