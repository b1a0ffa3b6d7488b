/*
 * Prints the fullest order ticket, reported as ticket type 0. print first checks PatchProxy, then
 * does nothing unless orderInfo is present. Otherwise it sends every section the customer ticket
 * prints, in the same order, through static UtilsPrinterCustom calls from initPrinter to
 * writeDataToPrinter. It adds two sections of its own, printOrderColdCost and printOrderExtract,
 * between the discount and the takeout cost.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:商家联
 */

public class PrinterTicketSeller extends PrinterTicket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int printerTicketType() {
        // Distinct from the customer ticket's 1 and the picker ticket's 2.
        return 0;
    }

    @Override
    public void print(int printNum, OrderInfo orderInfo, ShopInfo shopInfo) {
        // A reported redirect replaces the whole printout.
        if (PatchProxy.isSupport(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1815, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1815, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE);
        } else if (orderInfo != null) {
            // Nothing is printed when orderInfo is null. Sections come out in call order, between
            // initPrinter and writeDataToPrinter.
            UtilsPrinterCustom.initPrinter();
            // The title literal differs from the other two tickets' titles, so the printed copy
            // shows which ticket it is.
            UtilsPrinterCustom.printTitle(printNum, "\u5546\u6237\u8054\uff0c\u4e0d\u53ef\u5bf9\u5916\u63d0\u4f9b");
            UtilsPrinterCustom.printHeader(printNum, orderInfo);
            UtilsPrinterCustom.printUserInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderProduct(printNum, orderInfo);
            UtilsPrinterCustom.printOrderReturnGifts(printNum, orderInfo);
            UtilsPrinterCustom.printOrderMealFee(printNum, orderInfo);
            UtilsPrinterCustom.printOrderDiscount(printNum, orderInfo);
            // The cold-cost and extract sections appear only on this ticket, after the discount
            // and before the takeout cost.
            UtilsPrinterCustom.printOrderColdCost(printNum, orderInfo);
            UtilsPrinterCustom.printOrderExtract(printNum, orderInfo);
            UtilsPrinterCustom.printOrderTakeoutCost(printNum, orderInfo);
            UtilsPrinterCustom.printOrderTotal(printNum, orderInfo);
            UtilsPrinterCustom.printBarCode(printNum, orderInfo);
            UtilsPrinterCustom.printBottom(printNum, orderInfo);
            UtilsPrinterCustom.printBottomTime(printNum, orderInfo);
            UtilsPrinterCustom.printBottomMargin();
            // Called last, after the margin, so the data goes to the printer only once every
            // section has been added.
            UtilsPrinterCustom.writeDataToPrinter();
        }
    }
}
