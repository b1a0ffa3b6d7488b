/*
 * Reads the layout attributes of the current XML element into a PositionData, storing each value
 * in one of its numeric slots as the class Javadoc maps them, and adds entries to a ReceiptData
 * list. parseItem only reads attributes. appendItem runs parseItem, fills the text through
 * TemplateResolver, and drops the entry when thickness is 1 and the text is empty. addItem applies
 * the same drop rule to text it is given, and adds a fresh copy so the PositionData it received is
 * never changed.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import android.text.TextUtils;

import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 每个xml布局参数的对应表如下，未包含的参数暂时用不到
 * <p>
 * text  -> content
 * textSize -> left
 * textStyle -> top
 * align -> right
 * margin -> bottom
 * showED -> thickness
 */

public class XmlReceiptParser {
    public static <T> PositionData parseItem(XmlPullParser parser) {
        return parseItem(parser, 0);
    }

    public static PositionData parseItem(final XmlPullParser parser, int bottom) {
        PositionData positionData = new PositionData();

        int attrCount = parser.getAttributeCount();
        if (attrCount > 0) {
            for (int i = 0; i < attrCount; i++) {
                String attr = parser.getAttributeName(i);
                // Unknown attribute names fall through and are ignored; a value that is not an
                // integer makes Integer.parseInt throw NumberFormatException out of this method.
                switch (attr) {
                    case "textSize":
                        positionData.left = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "textStyle":
                        positionData.top = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "align":
                        positionData.right = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "margin":
                        positionData.bottom = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                    case "showED":
                        positionData.thickness = Integer.parseInt(parser.getAttributeValue(i));
                        break;
                }
            }
        }
        // The fallback margin applies only if it is positive and neither align nor margin was
        // read, e.g. bottom 8 with no attributes gives bottom 8, but align="1" leaves bottom 0.
        if (bottom > 0 && positionData.right == 0 && positionData.bottom == 0) {
            positionData.bottom = bottom;
        }
        return positionData;
    }

    public static <T> void appendItem(T entity, List<ReceiptData> receiptData, XmlPullParser parser) {
        appendItem(entity, receiptData, parser, 0);
    }

    public static <T> void appendItem(T entity, List<ReceiptData> receiptData, XmlPullParser parser, int bottom) {
        PositionData positionData = parseItem(parser, bottom);
        // text content
        positionData.content = TemplateResolver.resolveXmlTemplate(entity, parser, positionData.thickness);
        // Thickness 1 marks an entry to leave out when it has no text, so such an element adds
        // nothing to the list.
        if (positionData.thickness == 1 && TextUtils.isEmpty(positionData.content)) {
            return;
        }
        receiptData.add(positionData);
    }

    public static void addItem(List<ReceiptData> temp, PositionData positionData, String pool) {
        addItem(temp, positionData, pool, positionData.bottom);
    }

    public static void addItem(List<ReceiptData> temp, PositionData positionData, String pool, int bottom) {
        if (positionData.thickness == 1 && TextUtils.isEmpty(pool)) {
            return;
        }

        // Copying keeps the caller's object unchanged and makes each added entry a distinct
        // object.
        positionData = copyWithText(positionData, pool, bottom);

        temp.add(positionData);
    }

    // important temp data requires a deep copy
    public static PositionData copyWithText(PositionData origin, String pool, int bottom) {
        PositionData newData = new PositionData();
        // The source bottom is kept only when right is non-zero; otherwise the argument is used,
        // e.g. right 0, origin bottom 5, argument 3 gives 3.
        newData.bottom = origin.right != 0 ? origin.bottom : bottom;
        newData.right = origin.right;
        newData.left = origin.left;
        newData.top = origin.top;
        newData.thickness = origin.thickness;
        // important text
        newData.content = pool;
        return newData;
    }

}
