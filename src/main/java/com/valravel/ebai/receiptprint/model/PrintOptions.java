package com.valravel.ebai.receiptprint.model;

/** A bar code with its readable text, as BarCodeParser reads it from the template. */
public class PrintOptions extends ReceiptData {
    public int align;
    public int lineSpacing;
    public int density;
    public int timeout;
    public int copies;
    public int mode;
    public String title;
}
