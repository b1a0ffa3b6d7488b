package com.valravel.ebai.receiptprint.model;

/** One element of a parsed receipt; its subclass says how it prints. */
public class ReceiptData {
    /** The element's text, or where its picture comes from. */
    public String content;
}
