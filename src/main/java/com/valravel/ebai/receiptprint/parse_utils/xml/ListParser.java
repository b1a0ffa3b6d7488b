/*
 * Expands a List element of a receipt template once for each item of a data list. Each child tag
 * of the List is parsed against every item in turn. A leaf tag is read once into a template object
 * and then copied, with each item's resolved text, into that item's row. A block tag is handed the
 * whole data list and the row table in a single call. When all children are read, the rows are
 * appended to the output in item order, so each item's entries stay together, and the parser is
 * left on the List end tag.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.FeedData;
import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.model.TextPayload;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ListParser {
    private static transient IpChange $ipChange;

    /**
     * Returns the same list it was given, with entries added. data is the value the List tag's key
     * path resolved to; a value that is not a java.util.List, including null, adds nothing. An
     * empty List also adds nothing, and its children are walked past event by event.
     */
    public static <T> List<ReceiptData> parseList(T data, List<ReceiptData> list, XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1752476516")) {
            return (List) ipChange.ipc$dispatch("1752476516", new Object[]{data, list, xmlPullParser});
        }
        try {
            int eventType = xmlPullParser.getEventType();
            if (!(data instanceof List)) {
                // 数据不是列表时跳过整个 List 节点
                while (true) {
                    // Skipping stops at the first List end tag or at the end of the document.
                    if (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.END_TAG && "List".equals(xmlPullParser.getName())) {
                            break;
                        }
                        eventType = xmlPullParser.next();
                    } else {
                        break;
                    }
                }
            } else {
                // rows holds one row per item, so index i matches data.get(i). It is filled while
                // the first child tag is processed and reused for every later child.
                List<List<ReceiptData>> rows = new ArrayList<>();
                // The loop ends on the first List end tag or at the end of the document, leaving
                // the parser on that end tag for the caller to step past.
                while (eventType != XmlPullParser.END_DOCUMENT && (eventType != XmlPullParser.END_TAG || !"List".equals(xmlPullParser.getName()))) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // 子解析器已读到下一个事件时为 true，此时不再调用 next()
                        boolean keepEvent = false;
                        // These are reset for each start tag, so each child's template is parsed
                        // on item 0 and reused for the remaining items.
                        PositionData positionData = null;
                        String template = "";
                        FeedData feedData = null;
                        PrintOptions printOptions = null;
                        BarcodeData barcodeData = null;
                        ImageData imageData = null;
                        for (int i = 0; i < ((List) data).size(); i++) {
                            Object item = ((List) data).get(i);
                            // While rows has fewer entries than there are items, a new row is made
                            // and added below; after that, rows.get(i) is reused. Example: with 3
                            // items, the first child tag creates rows 0, 1 and 2, and the next
                            // child appends to them.
                            List<ReceiptData> row = rows.size() < ((List) data).size() ? new ArrayList<>() : rows.get(i);
                            boolean handledBlock = false;
                            if ("Br".equals(xmlPullParser.getName())) {
                                row.add(new TextPayload());
                            } else if ("Text".equals(xmlPullParser.getName())) {
                                if (positionData == null) {
                                    positionData = XmlReceiptParser.parseItem(xmlPullParser);
                                    // The tag's text template is read only once; each pass then
                                    // resolves it against the current item.
                                    template = TemplateResolver.readNextText(xmlPullParser);
                                }
                                XmlReceiptParser.addItem(row, positionData, TemplateResolver.resolveTemplate(item, template));
                                keepEvent = true;
                            } else if ("Line".equals(xmlPullParser.getName())) {
                                if (feedData == null) {
                                    feedData = LineParser.createLine(xmlPullParser);
                                    template = TemplateResolver.readNextText(xmlPullParser);
                                }
                                LineParser.copyWithText(row, feedData, TemplateResolver.resolveTemplate(item, template));
                                keepEvent = true;
                            } else if ("BarCode".equals(xmlPullParser.getName())) {
                                if (printOptions == null) {
                                    printOptions = BarCodeParser.parseBarCode(xmlPullParser, item);
                                    template = TemplateResolver.readNextText(xmlPullParser);
                                }
                                BarCodeParser.copyBarCode(row, printOptions, TemplateResolver.resolveTemplate(item, template));
                                keepEvent = true;
                            } else if ("QRCode".equals(xmlPullParser.getName())) {
                                if (barcodeData == null) {
                                    barcodeData = QrCodeParser.createQrCode(xmlPullParser, item);
                                    template = TemplateResolver.readNextText(xmlPullParser);
                                }
                                QrCodeParser.copyWithText(row, barcodeData, TemplateResolver.resolveTemplate(item, template));
                                keepEvent = true;
                            } else if ("Image".equals(xmlPullParser.getName())) {
                                if (imageData == null) {
                                    imageData = ItemParser.parseStyle(xmlPullParser, item);
                                    template = TemplateResolver.readNextText(xmlPullParser);
                                }
                                ItemParser.addCopyWithText(row, imageData, TemplateResolver.resolveTemplate(item, template));
                                keepEvent = true;
                            } else if ("AlignLeft".equals(xmlPullParser.getName())) {
                                // Block tags receive the whole data list and rows, so they run
                                // once for all items and the item loop breaks after them.
                                // AlignLeft is first stepped past its start tag.
                                xmlPullParser.next();
                                TemplateParser2.parseLines(data, rows, xmlPullParser);
                                handledBlock = true;
                            } else if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                                ReceiptParser.parseRows(data, rows, xmlPullParser);
                                handledBlock = true;
                            } else if ("ContentWarp".equals(xmlPullParser.getName())) {
                                ContentWarpParser.parseMultiColumnContent(data, rows, xmlPullParser);
                                handledBlock = true;
                            } else if ("If".equals(xmlPullParser.getName())) {
                                // Unlike the other block tags, If also keeps the current event.
                                new ConditionParser().parseList(data, rows, xmlPullParser);
                                handledBlock = true;
                                keepEvent = true;
                            }
                            if (handledBlock) {
                                break;
                            } else if (rows.size() < ((List) data).size()) {
                                rows.add(row);
                            }
                        }
                        if (keepEvent) {
                            eventType = xmlPullParser.getEventType();
                        } else {
                            eventType = xmlPullParser.next();
                        }
                    } else {
                        eventType = xmlPullParser.next();
                    }
                }
                // Rows are flattened item by item: with items A and B and children Text and Br,
                // the output is Text(A), Br, Text(B), Br.
                for (List<ReceiptData> row : rows) {
                    list.addAll(row);
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are only printed. Because the flattening lies inside the try, rows collected
            // before an error are not added.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return list;
    }
}
