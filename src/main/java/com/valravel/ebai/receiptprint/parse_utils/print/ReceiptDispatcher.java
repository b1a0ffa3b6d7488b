/*
 * Turns a parsed list of receipt elements into one print job. Each element is routed by its
 * runtime type to a printer class, and all of them append to the same ReceiptDelivery builder.
 * List order is therefore print order, and formatting set by one element carries into the next
 * unless that printer resets it. The job is delivered once, at the end, through the listener.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import android.os.Handler;
import android.os.Looper;

import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.FeedData;
import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.model.TextPayload;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;
import com.valravel.ebai.receiptprint.definition.PrintReceiptDataListener;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class ReceiptDispatcher {

    public static void printReceipt(List<ReceiptData> receiptDataList, final PrintReceiptDataListener listener) {
        // A null or empty list only posts an alert on the main thread and returns. No delivery is
        // built, and the listener is never passed to deliver.
        if (receiptDataList == null || receiptDataList.size() <= 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AlertMessage.show("");
                }
            });
            return;
        }

        ReceiptDelivery delivery = new ReceiptDelivery();

        // For each element only the first matching instanceof branch runs. Elements of none of
        // these types are skipped without output.
        for (ReceiptData ele : receiptDataList) {
            if (ele instanceof TextPayload) {
                //需要添加一行
                delivery.getBuilder().addNewLine();
            } else if (ele instanceof PositionData) {
                //左右控制
                FormattedPrinter.printFormatted(delivery, ele);
            } else if (ele instanceof FeedData) {
                //文本显示
                StringPrinter.printString(delivery, ele);
            } else if (ele instanceof PrintOptions) {
                //条形码打印
                TextPrinter.printText(delivery, ele);
            } else if (ele instanceof BarcodeData) {
                //二维码打印
                QrCodePrinter.printQrCode(delivery, ele);
            } else if (ele instanceof ImageData) {
                //图片打印
                BitmapPrinter.printBitmap(delivery, ele);
            }
        }

        // Delivery happens once, after every element has been added to the builder.
        delivery.deliver(listener);

    }

}
