/*
 * Turns the current template element into ImageData print items. parseStyle reads the element's
 * attributes into a new ImageData, first passing printerName, imageType, imageFrom and image
 * through TemplateResolver with data, and applies a default margin. parseItemAt combines that
 * style with the element's resolved text and appends the item to the output list. addCopyWithText
 * repeats a finished style with different text. Every method consults the $ipChange hook and
 * forwards the call when a patch supports its key.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ItemParser {

    // 热修复补丁入口，有补丁时各方法转发到补丁实现
    private static transient IpChange $ipChange;

    /**
     * Attributes are read by index and unrecognised names are ignored. align, margin, width,
     * height, imageType and imageFrom go through Integer.parseInt with no catch, so non-numeric
     * text throws NumberFormatException to the caller.
     */
    public static <T> ImageData parseStyle(XmlPullParser parser, int alignRow, T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "446826038")) {
            return (ImageData) change.ipc$dispatch("446826038", new Object[]{parser, alignRow, data});
        }
        ImageData imageData = new ImageData();
        // XmlPullParser's getAttributeCount returns -1 unless the current event is START_TAG, so
        // called elsewhere the loop is skipped and only the default-margin rule can change the
        // result.
        int count = parser.getAttributeCount();
        String attrName;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                attrName = parser.getAttributeName(i);
                // 通用参数解析
                switch (attrName) {
                    case "align":
                        imageData.align = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "margin":
                        imageData.margin = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "width":

                        imageData.width = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "height":

                        imageData.height = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "printerName":
                        String printName = parser.getAttributeValue(i);
                        printName = TemplateResolver.resolveTemplate(data, printName);
                        imageData.printerName = printName;
                        break;
                    case "imageType":
                        String imageType = parser.getAttributeValue(i);
                        imageType = TemplateResolver.resolveTemplate(data, imageType);
                        // The value is resolved against data before parsing, so a templated value
                        // must resolve to plain decimal digits; for example "2" becomes 2.
                        imageData.imageType = Integer.parseInt(imageType);
                        break;
                    case "imageFrom":
                        String imageFrom = parser.getAttributeValue(i);
                        imageFrom = TemplateResolver.resolveTemplate(data, imageFrom);
                        imageData.imageFrom = Integer.parseInt(imageFrom);
                        break;
                    case "image":
                        String imageUrl = parser.getAttributeValue(i);
                        imageData.image = TemplateResolver.resolveBitmap(data, imageUrl);
                        break;
                }
            }
        }
        // 未设置对齐和边距时使用传入的默认边距
        if (alignRow > 0 && imageData.align == 0 && imageData.margin == 0) {
            imageData.margin = alignRow;
        }
        return imageData;
    }


    /**
     * Passes alignRow 0, which fails the alignRow > 0 test, so no default margin is applied.
     */
    public static <T> ImageData parseStyle(XmlPullParser parser, T data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-726417509")) {
            return (ImageData) change.ipc$dispatch("-726417509", new Object[]{parser, data});
        }
        return parseStyle(parser, 0, data);
    }

    /**
     * Delegates with alignRow 0, so the item never gets a default margin.
     */
    public static <T> void parseItem(T data, List<ReceiptData> receiptData, XmlPullParser parser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1643623935")) {
            change.ipc$dispatch("-1643623935", new Object[]{data, receiptData, parser});
            return;
        }
        parseItemAt(data, receiptData, parser, 0);
    }

    public static <T> void parseItemAt(T data, List<ReceiptData> receiptData, XmlPullParser parser, int alignRow) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "587295010")) {
            change.ipc$dispatch("587295010", new Object[]{data, receiptData, parser, alignRow});
            return;
        }
        // Style is read before the text is resolved, because attributes are only reported while
        // the parser is on the start tag.
        ImageData imageData = ItemParser.parseStyle(parser, alignRow, data);
        String text = TemplateResolver.resolveXmlText(data, parser);
        imageData.text = text;
        receiptData.add(imageData);
    }

    /**
     * Builds a new ImageData with the style's margin, alignment, size, printer name, image type,
     * source and image but the given text, and appends it. The image value is assigned as-is
     * rather than duplicated, and the style object itself is not modified.
     */
    public static <T> void addCopyWithText(List<ReceiptData> newLines2, ImageData style, String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "701194954")) {
            change.ipc$dispatch("701194954", new Object[]{newLines2, style, text});
            return;
        }
        ImageData newImageData2 = new ImageData();
        newImageData2.margin = style.margin;
        newImageData2.align = style.align;
        newImageData2.text = text;
        newImageData2.height = style.height;
        newImageData2.width = style.width;
        newImageData2.printerName = style.printerName;
        newImageData2.imageType = style.imageType;
        newImageData2.imageFrom = style.imageFrom;
        newImageData2.image = style.image;
        newLines2.add(newImageData2);
    }
}
