/*
 * Prints every receipt for an order off the main thread, printing the customer, seller and picker
 * receipts as many times as the printer settings ask for each. printAllReceipt starts a worker
 * thread that calls printReceiptByCount once per receipt type. That method builds one receipt
 * object through getReceiptByTypeAndSize, whose class depends on the type and the global text-size
 * setting, and prints it repeatedly with a pause between copies. Print failures surface as alerts
 * posted to the main looper.
 */
package com.baidu.lbs.newretail.common_function.print;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptCommonImpl;
import com.baidu.lbs.newretail.common_function.receipt.impl.customer.CustomerReceiptBig;
import com.baidu.lbs.newretail.common_function.receipt.impl.customer.CustomerReceiptStandard;
import com.baidu.lbs.newretail.common_function.receipt.impl.picker.PickerReceiptBig;
import com.baidu.lbs.newretail.common_function.receipt.impl.picker.PickerReceiptStandard;
import com.baidu.lbs.newretail.common_function.receipt.impl.seller.SellerReceiptBig;
import com.baidu.lbs.newretail.common_function.receipt.impl.seller.SellerReceiptStandard;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrintReceiptUtil {
    /**
     * Read by PatchProxy.isSupport at the start of every method in this class; when that check
     * passes, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns at once, because a non-null order is printed on a new thread started per call, so
     * two calls can print at the same time. The receipts are built from
     * orderInfo.getNewOrderInfo(), not from the order passed in.
     */
    public static void printAllReceipt(final OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1998, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1998, new Class[]{OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null) {
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1996, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1996, new Class[0], Void.TYPE);
                        return;
                    }
                    // Fixed order: customer, then seller, then picker. Each type's copies finish
                    // before the next type starts.
                    PrintReceiptUtil.printReceiptByCount(Constant.TICKET_TYPE_CUSTOMER, orderInfo.getNewOrderInfo());
                    PrintReceiptUtil.printReceiptByCount(Constant.TICKET_TYPE_SELLER, orderInfo.getNewOrderInfo());
                    PrintReceiptUtil.printReceiptByCount(Constant.TICKET_TYPE_PICKER, orderInfo.getNewOrderInfo());
                }
            }).start();
        } else {
            // Shown directly on the calling thread, unlike the print-failure alert, which is
            // posted to the main looper.
            AlertMessage.show("\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    /**
     * Builds the receipt once and prints that same object receiptCount times, with the count
     * looked up for this receipt type; for example, a seller count of 2 gives two seller prints.
     * It blocks for at least 1500 ms per copy and is called here only from printAllReceipt's
     * worker thread.
     */
    static void printReceiptByCount(int receiptType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(receiptType), orderInfo}, null, changeQuickRedirect, true, 1999, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(receiptType), orderInfo}, null, changeQuickRedirect, true, 1999, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
            return;
        }
        PrintReceipt receiptByTypeAndSize = getReceiptByTypeAndSize(receiptType, orderInfo);
        int receiptCount = PrinterSettingManager.getInstance().getReceiptCount(receiptType);
        // A count of zero or less prints nothing for this type.
        if (receiptCount > 0) {
            for (int i = 0; i < receiptCount; i++) {
                // The try sits inside the loop, so a failing copy ends only that copy: the
                // remaining copies are still attempted and each failure posts its own alert.
                try {
                    receiptByTypeAndSize.printReceipt();
                    // Pauses after every copy, the last included; with a count of 3, one type
                    // takes at least 4.5 s before the next type begins.
                    Thread.sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posted to the main looper because this code runs on the worker thread; a new
                    // Handler is created for each failure.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1997, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1997, new Class[0], Void.TYPE);
                            } else {
                                AlertMessage.show("\u6253\u5370\u5c0f\u7968\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * textSize 0 selects the Big layout and 1 the Standard one, so TICKET_TYPE_PICKER with size 1
     * yields a PickerReceiptStandard. Any other text size, or a type other than customer, seller
     * or picker, returns null.
     */
    private static PrintReceipt getReceiptByTypeAndSize(int receiptType, OrderInfo orderInfo) {
        // Only the Big branches assign this and fall through to the final return; the Standard and
        // null cases return early.
        ReceiptCommonImpl receipt;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(receiptType), orderInfo}, null, changeQuickRedirect, true, 2000, new Class[]{Integer.TYPE, OrderInfo.class}, PrintReceipt.class)) {
            return (PrintReceipt) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(receiptType), orderInfo}, null, changeQuickRedirect, true, 2000, new Class[]{Integer.TYPE, OrderInfo.class}, PrintReceipt.class);
        }
        int textSize = PrinterSettingManager.getInstance().getTextSize();
        if (receiptType == Constant.TICKET_TYPE_CUSTOMER) {
            if (textSize == 0) {
                receipt = new CustomerReceiptBig(orderInfo);
            } else {
                if (textSize == 1) {
                    return new CustomerReceiptStandard(orderInfo);
                }
                return null;
            }
        } else if (receiptType == Constant.TICKET_TYPE_SELLER) {
            if (textSize == 0) {
                receipt = new SellerReceiptBig(orderInfo);
            } else {
                if (textSize == 1) {
                    return new SellerReceiptStandard(orderInfo);
                }
                return null;
            }
        } else if (receiptType != Constant.TICKET_TYPE_PICKER) {
            return null;
        } else {
            if (textSize == 0) {
                receipt = new PickerReceiptBig(orderInfo);
            } else if (textSize == 1) {
                return new PickerReceiptStandard(orderInfo);
            } else {
                return null;
            }
        }
        return receipt;
    }
}
