/*
 * Wraps one order card. setData clears the inner container and rebuilds it from the order: title,
 * reminder row (skipped for order type "4"), user info and goods sections, in that order.
 * setOrderType, isLastViewCardGood and isHideView only store values that setData reads, so they
 * must be called before it to take effect. Views added with addToContainer after setData go below
 * the sections, and the next setData removes them.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.DisplayUtils;

public class CardView extends RelativeLayout {
    protected Context mContext;
    protected LinearLayout ll_container;
    private ImageView iv_large_amount_order;
    private OrderInfo mOrderInfo;
    private boolean isLast;
    private boolean isHide;
    private String orderType;

    public CardView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The 10dp side margins use LinearLayout params, which take effect only inside a
        // LinearLayout parent. The 12dp bottom gap is padding, not a margin.
        int leftRightMargin = DisplayUtils.dip2px(10);
        int bottomMargin = DisplayUtils.dip2px(12);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(leftRightMargin, 0, leftRightMargin, 0);
        setPadding(0, 0, 0, bottomMargin);
        setLayoutParams(lp);
        inflate(mContext, R.layout.view_card_view, this);
        iv_large_amount_order = (ImageView) findViewById(R.id.iv_large_amount_order);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setData(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.order_basic == null || orderInfo.order_basic.order_list_type == null) {
            return;
        }

        // Kept so that getmOrderInfo returns the order last rendered. The early return above
        // leaves the previous order and views in place.
        mOrderInfo = orderInfo;
        //移除所有子view
        ll_container.removeAllViews();

        //订单顶部标题
        CardDetailTitleView detailTitleView = new CardDetailTitleView(mContext);
        detailTitleView.setData(orderInfo);
        ll_container.addView(detailTitleView);

        if (!"4".equals(orderType)) {
            //订单提醒记录
            CardOrderRemindView orderRemindView = new CardOrderRemindView(mContext, orderType);
            orderRemindView.setData(orderInfo, orderType);
            ll_container.addView(orderRemindView);
        }

        //用户信息
        CardDetailUserInfoView detailUserInfoView = new CardDetailUserInfoView(mContext);
        detailUserInfoView.setData(orderInfo, 0, orderType);
        ll_container.addView(detailUserInfoView);
        // The red envelope icon in the user info section is always hidden on cards.
        detailUserInfoView.findViewById(R.id.iv_red_envelopes).setVisibility(GONE);

        //商品相关
        CardGoodsInfoView goodsInfoView = new CardGoodsInfoView(mContext, orderType);
        // isLast is applied before the goods data is set, and it must already have been given
        // through isLastViewCardGood.
        goodsInfoView.isLast(isLast);
        goodsInfoView.setData(orderInfo, orderType);
        ll_container.addView(goodsInfoView);

        //大客单
        if (!isHide) {
            try {
                // Example: a customer_price of "199.99" hides the badge, and "200" shows it. A
                // null or unparsable price throws; the exception is printed and the badge
                // visibility stays unchanged. When isHide is true the badge is not touched at all.
                double customer_price = Double.valueOf(orderInfo.order_total.customer_price);
                if (customer_price >= 200) {
                    iv_large_amount_order.setVisibility(VISIBLE);
                } else {
                    iv_large_amount_order.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hiding runs after both sections have been filled.
        if (isHide) {
            //隐藏部分入口
            detailUserInfoView.setViewHide();
            goodsInfoView.setViewHide();
        }
    }

    //添加子View
    public void addToContainer(View view) {
        ll_container.addView(view);
    }

    public OrderInfo getmOrderInfo() {
        return mOrderInfo;
    }

    public void isLastViewCardGood(boolean isLast) {
        this.isLast = isLast;
    }

    public void isHideView(boolean isHide) {
        this.isHide = isHide;
    }
}
