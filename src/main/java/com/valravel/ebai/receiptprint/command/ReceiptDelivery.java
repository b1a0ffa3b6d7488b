package com.valravel.ebai.receiptprint.command;

import com.valravel.ebai.receiptprint.definition.PrintReceiptDataListener;

import java.util.Vector;

/** Collects one receipt's printer commands and hands the finished bytes to a listener. */
public class ReceiptDelivery {
    private final EscPrinterCommand mBuilder = new EscPrinterCommand();

    public EscPrinterCommand getBuilder() {
        return mBuilder;
    }

    /** Passes the commands gathered so far, as bytes, to the listener (none when it is null). */
    public void deliver(PrintReceiptDataListener listener) {
        if (listener == null) {
            return;
        }
        Vector<Byte> data = mBuilder.getPrintData();
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        listener.getPrintReceiptData(bytes);
    }
}
