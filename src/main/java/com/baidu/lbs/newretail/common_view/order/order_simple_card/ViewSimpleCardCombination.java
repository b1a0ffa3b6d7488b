package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.OrderInfo;

/**
 * Vertical stack of title, error and info sections for one order. The three children are created
 * once and reused on every bind.
 */
public class ViewSimpleCardCombination extends LinearLayout {

    private Context mContext;
    private ViewSimpleCardTitle viewSimpleCardTitle;
    private ViewSimpleCardError viewSimpleCardError;
    private ViewSimpleCardInfo viewSimpleCardInfo;
    private OrderInfo mOrderInfo;

    public ViewSimpleCardCombination(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewSimpleCardCombination(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        initView();
    }

    public ViewSimpleCardCombination(Context context, AttributeSet attr, int a) {
        super(context, attr, a);
        mContext = context;
        initView();
    }


    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        viewSimpleCardTitle = new ViewSimpleCardTitle(mContext);
        viewSimpleCardError = new ViewSimpleCardError(mContext);
        viewSimpleCardInfo = new ViewSimpleCardInfo(mContext);
    }

    public OrderInfo getmOrderInfo() {
        return mOrderInfo;
    }

    public void setData(OrderInfo orderInfo) {
        // Clearing first lets setData be called repeatedly: addView throws if a child already has
        // a parent.
        removeAllViews();
        this.mOrderInfo = orderInfo;
        viewSimpleCardTitle.setData(orderInfo);
        viewSimpleCardError.setData(orderInfo);
        viewSimpleCardInfo.setData(orderInfo);
        // The add order sets the on-screen order: title, then error, then info.
        addView(viewSimpleCardTitle);
        addView(viewSimpleCardError);
        addView(viewSimpleCardInfo);
    }

}
