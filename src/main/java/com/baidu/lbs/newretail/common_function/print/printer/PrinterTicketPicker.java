/*
 * Prints the shortest of the three order tickets, reported as ticket type 2. print follows the
 * same pattern as the other tickets: a PatchProxy check, then nothing unless orderInfo is present.
 * It then runs the UtilsPrinterCustom sequence from initPrinter to writeDataToPrinter, but leaves
 * out the meal fee, discount, takeout cost and bottom sections.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:拣货联
 */

public class PrinterTicketPicker extends PrinterTicket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int printerTicketType() {
        // Distinct from the seller ticket's 0 and the customer ticket's 1.
        return 2;
    }

    @Override
    public void print(int printNum, OrderInfo orderInfo, ShopInfo shopInfo) {
        // A reported redirect replaces the whole printout.
        if (PatchProxy.isSupport(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1814, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{printNum, orderInfo, shopInfo}, this, changeQuickRedirect, false, 1814, new Class[]{int.class, OrderInfo.class, ShopInfo.class}, Void.TYPE);
        } else if (orderInfo != null) {
            // Nothing is printed when orderInfo is null. Sections come out in call order, between
            // initPrinter and writeDataToPrinter.
            UtilsPrinterCustom.initPrinter();
            UtilsPrinterCustom.printTitle(printNum, "\u62e3\u8d27\u8054");
            UtilsPrinterCustom.printHeader(printNum, orderInfo);
            UtilsPrinterCustom.printUserInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderInfo(printNum, orderInfo);
            UtilsPrinterCustom.printOrderProduct(printNum, orderInfo);
            UtilsPrinterCustom.printOrderReturnGifts(printNum, orderInfo);
            // The total follows the returned gifts directly, since no fee, discount or cost
            // sections are printed here.
            UtilsPrinterCustom.printOrderTotal(printNum, orderInfo);
            UtilsPrinterCustom.printBarCode(printNum, orderInfo);
            // Without printBottom, only the bottom time and margin follow the barcode.
            UtilsPrinterCustom.printBottomTime(printNum, orderInfo);
            UtilsPrinterCustom.printBottomMargin();
            UtilsPrinterCustom.writeDataToPrinter();
        }
    }
}
