/*
 * Order card that, besides the base ViewSimpleCard content, can append one ViewSimpleCardButton
 * built for the current order type. setOrderType must be called before setData, because setData
 * adds the button only when orderType is already non-empty. The type also decides whether the base
 * card shows its print button.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.lbs.net.type.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardDealOrder extends ViewSimpleCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderType;

    public ViewSimpleCardDealOrder(Context context) {
        super(context);
        initView();
    }

    public ViewSimpleCardDealOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    @Override
    public void setData(OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 2768, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 2768, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        super.setData(order);
        // With orderType null or empty, no button is added, so a card filled before setOrderType
        // is called has no action button.
        if (!TextUtils.isEmpty(this.orderType)) {
            ViewSimpleCardButton viewSimpleCardButton = new ViewSimpleCardButton(this.mContext);
            viewSimpleCardButton.setData(order, this.orderType);
            addBtn(viewSimpleCardButton);
        }
    }

    public void setOrderType(String orderType) {
        if (PatchProxy.isSupport(new Object[]{orderType}, this, changeQuickRedirect, false, 2769, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderType}, this, changeQuickRedirect, false, 2769, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.orderType = orderType;
        // The print button is hidden only for type "1" or "2"; any other value, including null,
        // shows it.
        setIsShowPrintBtn(!TextUtils.equals(orderType, "1") && !TextUtils.equals(orderType, "2"));
    }
}
