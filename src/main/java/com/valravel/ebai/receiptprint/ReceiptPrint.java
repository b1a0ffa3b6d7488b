package com.valravel.ebai.receiptprint;

import com.valravel.ebai.receiptprint.definition.PrintReceiptDataListener;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.print.ReceiptDispatcher;
import com.valravel.ebai.receiptprint.parse_utils.xml.ReceiptParser2;

import java.io.InputStream;
import java.util.List;

/**
 * Prints a receipt: fills the XML template with data (keys in braces are read from it) and hands
 * the printer commands, as bytes, to the listener.
 */
public class ReceiptPrint {

    public static <T> void printReceipt(InputStream template, T data, PrintReceiptDataListener listener) {
        List<ReceiptData> receiptData = ReceiptParser2.parseStream(template, "UTF-8", data);
        ReceiptDispatcher.printReceipt(receiptData, listener);
    }
}
