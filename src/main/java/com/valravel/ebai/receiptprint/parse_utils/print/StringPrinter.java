/*
 * Writes a FeedData element as one plain line. Font size, bold type and alignment are reset to 0
 * first, so settings from an earlier element do not leak in. The content is then added, and a line
 * break closes it.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import com.valravel.ebai.receiptprint.model.FeedData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;
import com.valravel.ebai.receiptprint.command.TextLayoutUtils;

public class StringPrinter {
    public static void printString(ReceiptDelivery delivery, ReceiptData ele) {
        FeedData stringValue = (FeedData) ele;
        delivery.getBuilder().setFontSize(0);
        delivery.getBuilder().setFontBoldType(0);
        delivery.getBuilder().setAlign(0);
        // A lines value of 0 adds only a blank line and ignores content; with the closing
        // addNewLine this gives two line breaks. Every other value, including ones not listed,
        // adds the content passed through TextLayoutUtils.padCenter.
        switch (stringValue.lines) {
            case 0:
                delivery.getBuilder().addNewLine();
                break;
            case 3:
                delivery.getBuilder().addString(TextLayoutUtils.padCenter(stringValue.content, ""));
                break;
            case 2:
                delivery.getBuilder().addString(TextLayoutUtils.padCenter(stringValue.content, ""));
                break;
            case 4:
                delivery.getBuilder().addString(TextLayoutUtils.padCenter(stringValue.content, ""));
                break;
            case 1:
                delivery.getBuilder().addString(TextLayoutUtils.padCenter(stringValue.content, ""));
                break;
            default:
                delivery.getBuilder().addString(TextLayoutUtils.padCenter(stringValue.content, ""));
                break;
        }
        delivery.getBuilder().addNewLine();
    }
}
