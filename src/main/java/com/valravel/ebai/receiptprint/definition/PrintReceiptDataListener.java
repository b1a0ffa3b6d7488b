/*
 * Callback that receives a finished receipt as a raw byte array.
 */
package com.valravel.ebai.receiptprint.definition;

public interface PrintReceiptDataListener {
    void getPrintReceiptData(byte[] data);
}
