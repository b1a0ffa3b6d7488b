/*
 * Renders an element's content as a QR code bitmap and appends it to the delivery. BarcodeData
 * fields are reused: height and width size the image, codeType serves as the alignment, and
 * moduleSize serves as the absolute position.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import android.graphics.Bitmap;

import com.alipay.android.phone.wallet.CodeBuilder;
import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;

public class QrCodePrinter {
    public static void printQrCode(ReceiptDelivery delivery, ReceiptData ele) {
        BarcodeData barcodeValue = (BarcodeData) ele;
        CodeBuilder codeBuilder = new CodeBuilder(ele.content, BarcodeFormat.QR_CODE);
        codeBuilder.setRotate(false);
        // Height is passed first and width second; rotation was switched off just before.
        Bitmap codeBitmap = codeBuilder.createBitmap(barcodeValue.height, barcodeValue.width);

        delivery.getBuilder().setAlign(barcodeValue.codeType);

        // Only alignment 0 moves to an absolute position.
        if (barcodeValue.codeType == 0) {
            delivery.getBuilder().setAbsolutePosition(barcodeValue.moduleSize);
        }

        delivery.getBuilder().addBitmap(codeBitmap, barcodeValue.height, 0);
    }
}
