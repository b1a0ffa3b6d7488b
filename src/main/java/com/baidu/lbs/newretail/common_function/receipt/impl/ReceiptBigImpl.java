/*
 * Lays out the item rows and order totals of a large receipt by writing text and font settings to
 * the command returned by getCommand(), placing columns at fixed horizontal offsets. Each override
 * first asks PatchProxy, with its own numbered index, whether changeQuickRedirect should handle
 * the call, and returns at once when it does. commodityNum starts an item row in left-aligned,
 * size-1 bold text. The name, unit price and total calls set no font of their own, so they rely on
 * whatever is already on the command.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 大票据
 */
public abstract class ReceiptBigImpl extends ReceiptCommonImpl {
    /**
     * Consulted by isSupport on every call; while no redirect is assigned it stays null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReceiptBigImpl(OrderInfo mOrderInfo) {
        super(mOrderInfo);
    }

    @Override
    public void commodityNum(String commodityNum) {
        if (PatchProxy.isSupport(new Object[]{commodityNum}, this, changeQuickRedirect, false, 2092, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityNum}, this, changeQuickRedirect, false, 2092, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setAlign(0);
        getCommand().setFontSize(1);
        getCommand().setFontBoldType(1);
        getCommand().addString(commodityNum);
    }

    @Override
    public void commodityName(String commodityName) {
        if (PatchProxy.isSupport(new Object[]{commodityName}, this, changeQuickRedirect, false, 2093, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityName}, this, changeQuickRedirect, false, 2093, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The name column starts at absolute position 33, after the quantity.
        getCommand().addStringAtAbsolutePosition(commodityName, 33);
    }

    @Override
    public void commodityUnitPrice(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, 2094, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, 2094, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The unit price column starts at absolute position 198.
        getCommand().addStringAtAbsolutePosition(price, 198);
    }

    @Override
    public void commodityTotalPrice(String totalp) {
        if (PatchProxy.isSupport(new Object[]{totalp}, this, changeQuickRedirect, false, 2095, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{totalp}, this, changeQuickRedirect, false, 2095, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The row total is right-aligned instead of being given a fixed offset.
        getCommand().addStringAlignRight(totalp);
    }

    @Override
    public void orderCommodityTotalCount(String count) {

        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 2096, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 2096, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setFontBoldType(1);
        getCommand().setFontSize(1);
        getCommand().addString(count);
    }

    @Override
    public void orderAmount(String orderAmount) {

        if (PatchProxy.isSupport(new Object[]{orderAmount}, this, changeQuickRedirect, false, 2097, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderAmount}, this, changeQuickRedirect, false, 2097, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The width is measured with 1 as the first argument, the same value
        // orderCommodityTotalCount passes to setFontSize, so the amount can be right-aligned by
        // hand.
        int width = PrintDataUtils.getStringWidth(1,orderAmount);
        // For a width of 60, x is 310 and the text starts at 299, so its right edge sits at 359
        // whatever the amount's length.
        int x = 370-width;
        getCommand().addStringAtAbsolutePosition(orderAmount,x-11);

        // Runs only after the amount has been placed.
        line();
    }
}
