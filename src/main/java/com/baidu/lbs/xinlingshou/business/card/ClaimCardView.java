/*
 * Builds an order card for claim records. It picks the base card's last-card style from whether
 * the order has compensation feed entries, then passes the order type and the data to CardView.
 * Last, it appends a ClaimStatusView built for the same order and type.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.valravel.ebai.baselib.model.OrderInfo;

public class ClaimCardView extends CardView {
    private boolean isEmpty;

    public ClaimCardView(Context context) {
        super(context);
    }

    public ClaimCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(OrderInfo mData, String orderType) {
        //有赔付索赔记录时，最后一张卡片不使用默认样式
        if (mData != null && mData.order_basic != null && mData.order_basic.compensation_feed != null
                && !CollectionUtil.isEmpty(mData.order_basic.compensation_feed.feed_list)) {
            isLastViewCardGood(false);
        } else {
            isLastViewCardGood(true);
        }

        isHideView(true);
        super.setOrderType(orderType);
        super.setData(mData); //从base传递订单数据
        // A new status view is built and appended on every setData call, and it gets the same
        // order and type as the card.
        ClaimStatusView claimStatusView = new ClaimStatusView(mContext);
        //对赔付索赔状态的样式做处理
        claimStatusView.setData(mData, orderType);

        addToContainer(claimStatusView);
    }


}
