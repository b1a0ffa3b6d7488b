/*
 * Prints one order ticket, reported to callers as ticket type 1. print first checks PatchProxy,
 * then does nothing unless orderInfo is present. Otherwise it builds the ticket through static
 * UtilsPrinterCustom calls, each section named by its call. The sequence starts with initPrinter
 * and a title, runs through header, user, order, product, gift, meal fee, discount, takeout cost,
 * total, barcode and bottom sections, and ends with writeDataToPrinter.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:客户联
 */

public class PrinterTicketCustomer extends PrinterTicket {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The seller ticket returns 0 and the picker ticket 2, so each ticket class has its own value.
     */
    @Override
    public int printerTicketType() {
        return 1;
    }

    @Override
    public void print(int printNum, OrderInfo orderInfo, ShopInfo shopInfo) {
        // When a redirect is reported, the whole printout comes from the patched code instead.
        if (PatchProxy.isSupport(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1813, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1813, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE);
        } else if (orderInfo != null) {
            // Nothing is printed when orderInfo is null. Sections come out in call order, between
            // initPrinter and writeDataToPrinter.
            UtilsPrinterCustom.initPrinter();
            // printNum is passed unchanged to every section that takes order data.
            UtilsPrinterCustom.printTitle(printNum, "\u987e\u5ba2\u8054");
            UtilsPrinterCustom.printHeader(printNum, orderInfo);
            UtilsPrinterCustom.printUserInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderProduct(printNum, orderInfo);
            UtilsPrinterCustom.printOrderReturnGifts(printNum, orderInfo);
            UtilsPrinterCustom.printOrderMealFee(printNum, orderInfo);
            UtilsPrinterCustom.printOrderDiscount(printNum, orderInfo);
            // Unlike the seller ticket, this one has no cold-cost or extract section between the
            // discount and the takeout cost.
            UtilsPrinterCustom.printOrderTakeoutCost(printNum, orderInfo);
            UtilsPrinterCustom.printOrderTotal(printNum, orderInfo);
            UtilsPrinterCustom.printBarCode(printNum, orderInfo);
            UtilsPrinterCustom.printBottom(printNum, orderInfo);
            UtilsPrinterCustom.printBottomTime(printNum, orderInfo);
            // The margin section takes no order data and is the last one added before the data is
            // written.
            UtilsPrinterCustom.printBottomMargin();
            UtilsPrinterCustom.writeDataToPrinter();
        }
    }
}
