/*
 * Writes the commodity rows and order totals of a standard receipt by setting alignment, font and
 * position on the printer command from getCommand() and then adding text. Font and alignment
 * settings made by one call stay on the command for later calls, so callers must run these methods
 * in order. Each override first lets PatchProxy take the call when isSupport reports a
 * replacement, then returns without printing.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 标准单
 */
public abstract class ReceiptStandardImpl extends ReceiptCommonImpl {
    /**
     * Shared by every instance; each guard passes it to PatchProxy.isSupport and accessDispatch to
     * decide whether the call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReceiptStandardImpl(OrderInfo receiptInfo) {
        super(receiptInfo);
    }

    @Override
    public void commodityNum(String commodityNum) {
        if(PatchProxy.isSupport(new Object[]{commodityNum}, this, changeQuickRedirect, false, 2136, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commodityNum}, this, changeQuickRedirect, false, 2136, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Sets align 0, size 0 and bold 1 before the number; the name, unit price and total calls
        // that follow reuse these settings.
        getCommand().setAlign(0);
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(1);
        getCommand().addString(commodityNum);
    }

    @Override
    public void commodityName(String commodityName) {
        if(PatchProxy.isSupport(new Object[]{commodityName}, this, changeQuickRedirect, false, 2137, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commodityName}, this, changeQuickRedirect, false, 2137, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Sets no font or alignment itself, so the name prints with whatever the previous call
        // left on the command, usually the settings from commodityNum.
        getCommand().addStringAtAbsolutePosition(commodityName, 33);
    }

    @Override
    public void commodityUnitPrice(String commodityUnitPrice) {
        if(PatchProxy.isSupport(new Object[]{commodityUnitPrice}, this, changeQuickRedirect, false, 2138, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commodityUnitPrice}, this, changeQuickRedirect, false, 2138, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().addStringAtAbsolutePosition(commodityUnitPrice, 198);
    }

    @Override
    public void commodityTotalPrice(String commodityTotalPrice) {
        if(PatchProxy.isSupport(new Object[]{commodityTotalPrice}, this, changeQuickRedirect, false, 2139, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commodityTotalPrice}, this, changeQuickRedirect, false, 2139, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Right-aligned, so the total needs no fixed position, unlike the name at 33 and the unit
        // price at 198.
        getCommand().addStringAlignRight(commodityTotalPrice);
    }

    @Override
    public void orderCommodityTotalCount(String orderCommodityTotalCount) {
        if(PatchProxy.isSupport(new Object[]{orderCommodityTotalCount}, this, changeQuickRedirect, false, 2140, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{orderCommodityTotalCount}, this, changeQuickRedirect, false, 2140, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        getCommand().addString(orderCommodityTotalCount);
    }

    @Override
    public void orderAmount(String orderAmount) {
        if(PatchProxy.isSupport(new Object[]{orderAmount}, this, changeQuickRedirect, false, 2141, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{orderAmount}, this, changeQuickRedirect, false, 2141, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setAlign(0);
        // Right-anchors the amount: its width, measured in font mode 1, is taken from 370 and a
        // further 11 is subtracted. A string 100 wide starts at 259 and ends at 359.
        int position = 370 - PrintDataUtils.getStringWidth(1, orderAmount);
        getCommand().addStringAtAbsolutePosition(orderAmount, position - 11);
        // Ends the amount row so later output starts on a new line.
        line();
    }
}
