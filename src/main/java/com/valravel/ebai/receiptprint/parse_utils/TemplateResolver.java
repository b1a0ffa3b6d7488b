/*
 * Fills receipt template strings from a data object, where a template holds a {a.b.c} placeholder
 * naming a field path that DataParseUtils resolves. The XML helpers read an element's text from an
 * XmlPullParser and pass it through the same resolution. mergeLists combines row lists of
 * ReceiptData, and stripWhitespace and splitKeyPath are helpers around the same placeholder
 * syntax.
 */
package com.valravel.ebai.receiptprint.parse_utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valravel.ebai.receiptprint.model.ReceiptData;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TemplateResolver {

    public static <T> Bitmap resolveBitmap(T source, String template) {
        // Only the first "{" and the first "}" are used; a "{" with no "}" makes substring throw.
        int pos = template.indexOf("{");
        if (pos >= 0) {
            String keys = template.substring(pos + 1, template.indexOf("}"));
            String[] keyArray;
            if (keys.contains(".")) {
                keyArray = keys.split("\\.");
            } else {
                keyArray = new String[]{keys};
            }
            final Object value = DataParseUtils.getValueOfKeys(keyArray, source);
            // Any value that is not a Bitmap, including the "" returned for a missing path, gives
            // null.
            if (value instanceof Bitmap) {
                return (Bitmap) value;
            }
        }
        return null;
    }

    /**
     * Only the first placeholder is substituted: the text before it, the value and everything
     * after the first "}" are joined, so later placeholders stay literal. With required 1 a null
     * or empty value blanks the whole line, so "Tel: {shop.phone}" becomes "" when the phone is
     * empty but "Tel: " when required is 0.
     */
    public static <T> String resolveTemplateRequired(T source, String temp, int required) {
        StringBuilder buffer = new StringBuilder();
        int oldPos = temp.indexOf("{");
        if (oldPos >= 0) {
            final String inlineAttribute = temp.substring(0, oldPos);
            buffer.append(inlineAttribute);

            final int endPosition = temp.indexOf("}");
            final String inlineKey = temp.substring(oldPos + 1, endPosition);
            String[] keyArray;
            if (inlineKey.contains(".")) {
                keyArray = inlineKey.split("\\.");
            } else {
                keyArray = new String[]{inlineKey};
            }
            final Object value = DataParseUtils.getValueOfKeys(keyArray, source);
            if (required == 1 && (value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value)))) {
                return "";
            }
            // Non-string values are rendered with toString.
            final String prefix = value == null ? "" : value + "";
            buffer.append(prefix);
            final String postfix = temp.substring(endPosition + 1, temp.length());
            buffer.append(postfix);
        } else {
            buffer.append(temp);
        }
        return buffer.toString();
    }


    public static <T> String resolveXmlText(T source, XmlPullParser parser) {
        return resolveXmlTemplate(source, parser, 0);
    }

    public static <T> String resolveXmlTemplate(T source, XmlPullParser parser, int required) {
        // nextText expects the parser to be on a start tag; on a parse error the text is "", and
        // so is the result.
        String text = readNextText(parser);
        return resolveTemplateRequired(source, text, required);
    }

    public static String stripWhitespace(String source) {
        String modify = "";
        try {
            // Removes only carriage returns, line feeds and spaces, so tabs remain; a null source
            // ends in the catch and returns "".
            modify = source.replaceAll("\r|\n", "");
            modify = modify.replaceAll(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modify;
    }

    public static String readNextText(XmlPullParser parser) {
        String content = "";
        try {
            content = parser.nextText();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void mergeLists(List<List<ReceiptData>> oldList, List<List<ReceiptData>>
            newList) {
        // Merges row by row: the new row at each index is appended into the old row, and extra new
        // rows are added by reference, so old [[a],[b]] and new [[c],[d],[e]] become
        // [[a,c],[b,d],[e]]. When old has more rows than new, nothing changes.
        if (oldList.size() == 0) {
            oldList.addAll(newList);
        } else {
            if (oldList.size() <= newList.size()) {
                for (int index = 0; index < oldList.size(); index++) {
                    final List<ReceiptData> receiptDataList = oldList.get(index);
                    final List<ReceiptData> receiptDatas = newList.get(index);
                    receiptDataList.addAll(receiptDatas);
                }
                for (int index = oldList.size(); index < newList.size(); index++) {
                    oldList.add(newList.get(index));
                }
            }
        }
    }

    public static <T> String resolveTemplate(T source, String temp) {
        return resolveTemplateRequired(source, temp, 0);
    }

    public static String[] splitKeyPath(String template) {
        String[] keyArray = null;
        // Returns null when there is no "{"; otherwise returns the key path split into segments at
        // the dots.
        int pos = template.indexOf("{");
        if (pos >= 0) {
            final String inlineKey = template.substring(pos + 1, template.indexOf("}"));
            if (inlineKey.contains(".")) {
                keyArray = inlineKey.split("\\.");
            } else {
                keyArray = new String[]{inlineKey};
            }
        }
        return keyArray;
    }
}
