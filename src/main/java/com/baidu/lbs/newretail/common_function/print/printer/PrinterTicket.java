/*
 * Abstract base that subclasses fill with a print routine taking a count, an order and its shop,
 * plus an integer ticket type.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class PrinterTicket {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void print(int printNum, OrderInfo orderInfo, ShopInfo shopInfo);

    public abstract int printerTicketType();
}
