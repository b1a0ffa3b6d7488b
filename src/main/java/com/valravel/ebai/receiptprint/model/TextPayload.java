package com.valravel.ebai.receiptprint.model;

/** A line break. */
public class TextPayload extends ReceiptData {
}
