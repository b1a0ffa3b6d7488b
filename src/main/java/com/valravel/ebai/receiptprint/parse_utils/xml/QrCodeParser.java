/*
 * Builds BarcodeData entries from QRCode tags. createQrCode fills the fields from the tag's
 * attributes, parseQrCode adds the tag's resolved text as content and appends the entry, and
 * copyWithText clones a parsed entry with new content, so a list can reuse one parsed tag for each
 * item. The overloads without defaultMargin pass 0, which turns off the margin fallback.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class QrCodeParser {
    private static transient IpChange $ipChange;

    /**
     * Attributes are matched by name in any order, and unknown names are ignored. A non-numeric
     * value for a numeric field throws NumberFormatException. The parser position is not changed.
     */
    public static <T> BarcodeData createQrCode(XmlPullParser xmlPullParser, int defaultMargin, T data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-343552431")) {
            // When the runtime hook supports this key, the call and its boxed arguments go to
            // ipc$dispatch and its result is returned instead; every method here opens with the
            // same guard.
            return (BarcodeData) ipChange.ipc$dispatch("-343552431", new Object[]{xmlPullParser, Integer.valueOf(defaultMargin), data});
        }
        BarcodeData barcodeData = new BarcodeData();
        int attributeCount = xmlPullParser.getAttributeCount();
        if (attributeCount > 0) {
            for (int i = 0; i < attributeCount; i++) {
                String attributeName = xmlPullParser.getAttributeName(i);
                int attrType = -1;
                // The name-to-field mapping works as coded: align sets codeType, margin sets
                // moduleSize, height sets width, width sets height, printerName sets data, and
                // qrCodeType sets alignment.
                switch (attributeName) {
                    case "qrCodeType":
                        attrType = 5;
                        break;
                    case "height":
                        attrType = 2;
                        break;
                    case "margin":
                        attrType = 1;
                        break;
                    case "align":
                        attrType = 0;
                        break;
                    case "width":
                        attrType = 3;
                        break;
                    case "printerName":
                        attrType = 4;
                        break;
                    default:
                        break;
                }
                if (attrType == 0) {
                    barcodeData.codeType = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                } else if (attrType == 1) {
                    barcodeData.moduleSize = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                } else if (attrType != 2) {
                    if (attrType != 3) {
                        if (attrType != 4) {
                            if (attrType == 5) {
                                // Only printerName and qrCodeType go through
                                // TemplateResolver.resolveTemplate against data, so they can take
                                // their value from the data object. qrCodeType must still resolve
                                // to an integer.
                                barcodeData.alignment = Integer.parseInt(TemplateResolver.resolveTemplate(data, xmlPullParser.getAttributeValue(i)));
                            }
                        } else {
                            barcodeData.data = TemplateResolver.resolveTemplate(data, xmlPullParser.getAttributeValue(i));
                        }
                    } else {
                        barcodeData.height = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                    }
                } else {
                    barcodeData.width = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                }
            }
        }
        // When defaultMargin is positive and codeType and moduleSize both read 0 after the
        // attributes, moduleSize takes defaultMargin. Example: defaultMargin 4 with no align and
        // no margin gives moduleSize 4, and margin="0" gives the same result. With align="1",
        // moduleSize stays as it was parsed.
        if (defaultMargin > 0 && barcodeData.codeType == 0 && barcodeData.moduleSize == 0) {
            barcodeData.moduleSize = defaultMargin;
        }
        return barcodeData;
    }

    public static <T> BarcodeData createQrCode(XmlPullParser xmlPullParser, T data) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-59176868") ? (BarcodeData) ipChange.ipc$dispatch("-59176868", new Object[]{xmlPullParser, data}) : createQrCode(xmlPullParser, 0, data);
    }

    public static <T> void parseQrCode(T data, List<ReceiptData> list, XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1200317380")) {
            ipChange.ipc$dispatch("1200317380", new Object[]{data, list, xmlPullParser});
        } else {
            parseQrCode(data, list, xmlPullParser, 0);
        }
    }

    public static <T> void parseQrCode(T data, List<ReceiptData> list, XmlPullParser xmlPullParser, int defaultMargin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1444837441")) {
            ipChange.ipc$dispatch("-1444837441", new Object[]{data, list, xmlPullParser, Integer.valueOf(defaultMargin)});
            return;
        }
        BarcodeData barcodeData = createQrCode(xmlPullParser, defaultMargin, data);
        barcodeData.content = TemplateResolver.resolveXmlText(data, xmlPullParser);
        list.add(barcodeData);
    }

    public static <T> void copyWithText(List<ReceiptData> list, BarcodeData barcodeData, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1112082779")) {
            ipChange.ipc$dispatch("-1112082779", new Object[]{list, barcodeData, text});
            return;
        }
        // Every field is copied except content, which takes text. Each call adds a new object, so
        // rows made from one template never share it.
        BarcodeData copy = new BarcodeData();
        copy.moduleSize = barcodeData.moduleSize;
        copy.codeType = barcodeData.codeType;
        copy.content = text;
        copy.width = barcodeData.width;
        copy.height = barcodeData.height;
        copy.data = barcodeData.data;
        copy.alignment = barcodeData.alignment;
        list.add(copy);
    }
}
