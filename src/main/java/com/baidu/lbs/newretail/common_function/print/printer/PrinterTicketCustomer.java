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

    @Override
    public int printerTicketType() {
        // Type codes used by the ticket classes here: seller 0, customer 1, picker 2.
        return 1;
    }

    @Override
    public void print(int printNum, OrderInfo orderInfo, ShopInfo shopInfo) {
        if (PatchProxy.isSupport(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1813, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1813, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE);
        } else if (orderInfo != null) {
            // Nothing is printed when orderInfo is null. Sections come out in call order, between
            // initPrinter and nowPrint.
            UtilsPrinter.initPrinter();
            UtilsPrinter.printTitle(printNum, "\u987e\u5ba2\u8054");
            UtilsPrinter.printHeader(printNum, orderInfo);
            UtilsPrinter.printUserInfo(printNum, orderInfo);
            UtilsPrinter.printOrderInfo(printNum, orderInfo);
            UtilsPrinter.printOrderProduct(printNum, orderInfo);
            UtilsPrinter.printOrderReturnGifts(printNum, orderInfo);
            // Meal fee, discount and takeout cost also appear on the seller ticket. Cold cost and
            // extract do not appear on this one.
            UtilsPrinter.printOrderMealFee(printNum, orderInfo);
            UtilsPrinter.printOrderDiscount(printNum, orderInfo);
            UtilsPrinter.printOrderTakeoutCost(printNum, orderInfo);
            UtilsPrinter.printOrderTotal(printNum, orderInfo);
            UtilsPrinter.printOrderIdCode(printNum, orderInfo);
            UtilsPrinter.printBottom(printNum, orderInfo);
            UtilsPrinter.printBottomTime(printNum, orderInfo);
            UtilsPrinter.printBottomMargin();
            UtilsPrinter.nowPrint();
        }
    }
}
