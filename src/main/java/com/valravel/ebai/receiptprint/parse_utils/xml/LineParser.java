/*
 * Builds FeedData print entries from Line tags. createLine reads the line count, parseLine adds
 * the tag's resolved text and appends the entry, and copyWithText makes a fresh entry from one
 * already parsed but with new text, which lets the list parsers read a Line tag once and emit it
 * for every item.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.FeedData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

// 解析打印换行数据
public class LineParser {
    private static transient IpChange $ipChange;

    /**
     * Only the first attribute is read, whatever its name, so <Line lines="3"> gives lines = 3. A
     * non-numeric value throws NumberFormatException, and with no attributes lines is left unset.
     * The parser position is not changed.
     */
    public static FeedData createLine(XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        // When the runtime hook supports this method's key, the call and its arguments go to
        // ipc$dispatch and the body below is skipped; every method here opens with the same guard.
        if (AndroidInstantRuntime.support(ipChange, "572090783")) {
            return (FeedData) ipChange.ipc$dispatch("572090783", new Object[]{xmlPullParser});
        }
        FeedData feedData = new FeedData();
        if (xmlPullParser.getAttributeCount() > 0) {
            feedData.lines = Integer.parseInt(xmlPullParser.getAttributeValue(0));
        }
        return feedData;
    }

    public static <T> void parseLine(T data, List<ReceiptData> list, XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2127299262")) {
            ipChange.ipc$dispatch("-2127299262", new Object[]{data, list, xmlPullParser});
            return;
        }
        FeedData feedData = createLine(xmlPullParser);
        feedData.content = TemplateResolver.resolveXmlText(data, xmlPullParser);
        list.add(feedData);
    }

    public static void copyWithText(List<ReceiptData> list, FeedData feedData, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849072712")) {
            ipChange.ipc$dispatch("849072712", new Object[]{list, feedData, text});
            return;
        }
        // Each call adds a new object, so rows built from one parsed tag never share an entry.
        FeedData copy = new FeedData();
        copy.lines = feedData.lines;
        copy.content = text;
        list.add(copy);
    }
}
