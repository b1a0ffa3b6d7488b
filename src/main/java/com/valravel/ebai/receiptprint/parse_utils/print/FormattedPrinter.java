/*
 * Writes one PositionData text element, using its four side fields as formatting codes: left
 * selects the font size, top the bold type, right the placement mode and bottom a position. Font
 * settings are applied before any text is added, so they govern the string that follows.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;

public class FormattedPrinter {
    public static void printFormatted(ReceiptDelivery delivery, ReceiptData ele) {
        PositionData typeValue = (PositionData) ele;

        int fontSizeType = 0;
        // Maps left to a size code: 0 to 0, 1 and 2 to 1, and 3 to 2. Any other value keeps 0.
        switch (typeValue.left) {
            case 0:
                // 默认字体大小
                fontSizeType = 0;
                break;
            case 1:
            case 2:
                fontSizeType = 1;
                break;
            case 3:
                fontSizeType = 2;
                break;
        }

        delivery.getBuilder().setFontSize(fontSizeType);
        delivery.getBuilder().setFontBoldType(typeValue.top);
        // A right value outside 0–2 adds no text, even though font size and bold type have already
        // been set.
        switch (typeValue.right) {
            case 0:
                delivery.getBuilder().setAlign(0);
                // A bottom above 0 places the text at that position. ReceiptParser.splitLongText
                // sets it to 33 for wrapped left-aligned text.
                if (typeValue.bottom > 0) {
                    delivery.getBuilder().addStringAt(typeValue.content, typeValue.bottom);
                } else {
                    delivery.getBuilder().addString(typeValue.content);
                }
                break;
            case 1:
                delivery.getBuilder().setAlign(1);
                delivery.getBuilder().addString(typeValue.content);
                break;
            case 2:
                // The factor passed on is 2 for size code 2 and 1 otherwise; for example, left 3
                // gives fontSizeType 2 and factor 2. A zero bottom uses addPositionedLine; any
                // other value uses addStringRightAligned with the fixed 370 and the bottom value.
                if (typeValue.bottom == 0) {
                    delivery.getBuilder().addPositionedLine(fontSizeType < 2 ? 1 : 2, typeValue.bottom, typeValue.content);
                } else {
                    delivery.getBuilder().addStringRightAligned(typeValue.content, fontSizeType < 2 ? 1 : 2, 370, typeValue.bottom);
                }
                break;
        }
    }
}
