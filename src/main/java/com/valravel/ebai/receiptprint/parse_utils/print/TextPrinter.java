/*
 * Emits a PrintOptions element as a barcode with human-readable text through printBarCodeWithHri,
 * after resetting font size and bold type to 0.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

/**
 * TextPrinter - 负责处理 PrintOptions 类型元素的打印。
 */
public class TextPrinter {
    public static void printText(ReceiptDelivery delivery, ReceiptData ele) {
        PrintOptions printOptions = (PrintOptions) ele;
        delivery.getBuilder().setFontSize(0);
        delivery.getBuilder().setFontBoldType(0);

        // A positive lineSpacing is used as an absolute position, and the align field is then
        // ignored. Zero or negative falls back to setAlign.
        if (printOptions.lineSpacing > 0) {
            //调整偏移量
            delivery.getBuilder().setAbsolutePosition(printOptions.lineSpacing);
        } else {
            //设置对齐方式
            delivery.getBuilder().setAlign(printOptions.align);
        }

        // Whitespace is stripped from content before encoding. Density, timeout, copies, mode and
        // title are passed through unchanged.
        delivery.getBuilder().printBarCodeWithHri(printOptions.density, TemplateResolver.stripWhitespace(printOptions.content), printOptions.timeout, printOptions.copies, printOptions.mode, printOptions.title);
    }
}
