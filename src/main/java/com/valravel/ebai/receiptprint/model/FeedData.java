package com.valravel.ebai.receiptprint.model;

/** A separator line: lines is its style (0 prints an empty line), content its pattern. */
public class FeedData extends ReceiptData {
    public int lines;
}
