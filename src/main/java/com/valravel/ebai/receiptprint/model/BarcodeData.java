package com.valravel.ebai.receiptprint.model;

/** A QR code: codeType is its alignment, moduleSize its offset, height and width its size in dots. */
public class BarcodeData extends ReceiptData {
    public int codeType;
    public int moduleSize;
    public int alignment;
    public int height;
    public int width;
    public String data;
}
