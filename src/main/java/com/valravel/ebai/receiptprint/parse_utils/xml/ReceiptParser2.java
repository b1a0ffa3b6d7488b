/*
 * Turns an XML receipt template and a data object into a flat list of ReceiptData print entries.
 * parseStream creates a pull parser over the stream and hands it to parseElements, which walks the
 * events and sends each recognised tag to a helper. Br, Text, Line, BarCode, QRCode and Image each
 * add one entry, while List, AlignLeft, AlignLeftAndRight, ContentWarp and If are handed the
 * parser to read their children. Whether the loop calls next() after a helper depends on
 * keepEvent, so the helpers and this loop must agree on where the parser is left. parseElements
 * and parseConditional both stop, without advancing, at an Else start tag or at an If or Else end
 * tag; parseConditional does the per-item version of this work for a data list, filtered by
 * itemStates.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.FeedData;
import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.model.TextPayload;
import com.valravel.ebai.receiptprint.parse_utils.DataParseUtils;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// 解析小票模板数据
public class ReceiptParser2 {
    private static transient IpChange $ipChange;

    /**
     * Returns null when the stream is null or when the parser cannot be created or given its
     * input; otherwise returns what parseElements builds. encoding is passed to setInput, where
     * null lets the parser detect the encoding.
     */
    public static <T> List<ReceiptData> parseStream(InputStream inputStream, String encoding, T data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-814935876")) {
            return (List) ipChange.ipc$dispatch("-814935876", new Object[]{inputStream, encoding, data});
        }
        if (inputStream == null) {
            // The alert is posted to the main looper so it runs on the main thread; this method
            // still returns null right away.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1080897073")) {
                        ipChange2.ipc$dispatch("1080897073", new Object[]{this});
                    } else {
                        AlertMessage.show("小票模板读取错误");
                    }
                }
            });
            return null;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, encoding);
            // A null list works here because a fresh parser starts on START_DOCUMENT, where
            // parseElements creates the list before any tag is read.
            return parseElements(data, null, parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks events from the parser's current one and appends entries to list. When it starts on
     * START_DOCUMENT it creates its own list; when it starts later, it appends to the list it was
     * given, which must then be non-null. Returns that list, or null when a List tag lacks its
     * key.
     */
    public static <T> List<ReceiptData> parseElements(T data, List<ReceiptData> list, XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-206098270")) {
            return (List) ipChange.ipc$dispatch("-206098270", new Object[]{data, list, xmlPullParser});
        }
        try {
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 子解析器已读到下一个事件时为 true，此时不再调用 next()
                boolean keepEvent = false;
                // At the start of the document a new list replaces the one passed in.
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    list = new ArrayList<>();
                } else if (eventType == XmlPullParser.START_TAG) {
                    if ("Br".equals(xmlPullParser.getName())) {
                        list.add(new TextPayload());
                    } else if ("Text".equals(xmlPullParser.getName())) {
                        // Text, Line, BarCode, QRCode and Image each append one entry through
                        // their helper and set keepEvent.
                        XmlReceiptParser.appendItem(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("Line".equals(xmlPullParser.getName())) {
                        LineParser.parseLine(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("BarCode".equals(xmlPullParser.getName())) {
                        BarCodeParser.addBarCode(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("QRCode".equals(xmlPullParser.getName())) {
                        QrCodeParser.parseQrCode(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("Image".equals(xmlPullParser.getName())) {
                        ItemParser.parseItem(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("List".equals(xmlPullParser.getName())) {
                        // A List tag needs its first attribute to hold a key path into data. If
                        // there are no attributes or the value is empty, an alert is posted and
                        // null is returned, which drops every entry built so far.
                        if (xmlPullParser.getAttributeCount() <= 0) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                private transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange ipChange2 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange2, "-726557390")) {
                                        ipChange2.ipc$dispatch("-726557390", new Object[]{this});
                                    } else {
                                        AlertMessage.show("数据错误");
                                    }
                                }
                            });
                            return null;
                        }
                        String attributeValue = xmlPullParser.getAttributeValue(0);
                        if (TextUtils.isEmpty(attributeValue)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                private transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    IpChange ipChange2 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange2, "1760955443")) {
                                        ipChange2.ipc$dispatch("1760955443", new Object[]{this});
                                    } else {
                                        AlertMessage.show("数据错误");
                                    }
                                }
                            });
                            return null;
                        }
                        // The key path is split by TemplateResolver.splitKeyPath and looked up in
                        // data. The result may be any value; ListParser skips the element unless
                        // it is a List.
                        Object listData = DataParseUtils.getValueOfKeys(TemplateResolver.splitKeyPath(attributeValue), data);
                        // Steps past the List start tag so ListParser begins on its first child.
                        // ListParser stops on the List end tag, and the next() at the end of the
                        // loop then moves past it.
                        xmlPullParser.next();
                        ListParser.parseList(listData, list, xmlPullParser);
                    } else if ("AlignLeft".equals(xmlPullParser.getName())) {
                        xmlPullParser.next();
                        TemplateParser2.parseItems(data, list, xmlPullParser, eventType);
                    } else if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                        // AlignLeftAndRight and ContentWarp are handed the parser on their start
                        // tag, and the loop calls next() after they return.
                        ReceiptParser.parseRow(data, list, xmlPullParser);
                    } else if ("ContentWarp".equals(xmlPullParser.getName())) {
                        ContentWarpParser.parseContent(data, list, xmlPullParser);
                    } else if ("If".equals(xmlPullParser.getName())) {
                        new ConditionParser().parseIf(data, list, xmlPullParser);
                        keepEvent = true;
                    } else if ("Else".equals(xmlPullParser.getName())) {
                        // An Else start tag ends this walk without consuming it, so the caller
                        // stays on the Else. At the top level the rest of the template is then
                        // ignored.
                        break;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // The end of an If or Else closes this branch.
                    if ("If".equals(xmlPullParser.getName()) || "Else".equals(xmlPullParser.getName())) {
                        // Breaking here leaves the parser on this end tag rather than past it.
                        break;
                    }
                }
                if (keepEvent) {
                    eventType = xmlPullParser.getEventType();
                } else {
                    eventType = xmlPullParser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are only printed, and the entries built up to that point are returned.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return list;
    }

    /**
     * Handles one condition branch per item: data must be the list, list holds one row per item,
     * and itemStates holds one state per item. itemStates is read by index, so it needs at least
     * data.size() entries. Results are built in the local rows table and merged into list with
     * TemplateResolver.mergeLists only when an Else start tag or an If or Else end tag is reached.
     */
    public static <T> void parseConditional(T data, List<List<ReceiptData>> list, XmlPullParser xmlPullParser, ConditionParser conditionParser, boolean conditionMet, List<Integer> itemStates) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-723052312")) {
            ipChange.ipc$dispatch("-723052312", new Object[]{data, list, xmlPullParser, conditionParser, Boolean.valueOf(conditionMet), itemStates});
            return;
        }
        try {
            int eventType = xmlPullParser.getEventType();
            List<List<ReceiptData>> rows = new ArrayList<>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // This is checked on every pass, but data does not change, so a data value that is
                // not a List makes the first pass hand the whole If to skipIf and return with
                // nothing merged.
                if (!(data instanceof List)) {
                    conditionParser.skipIf(xmlPullParser);
                    return;
                }
                boolean finished = false;
                boolean nestedIf = false;
                if (eventType == XmlPullParser.START_TAG) {
                    if ("Else".equals(xmlPullParser.getName())) {
                        // An Else start tag means this branch is done: rows are merged, and the
                        // parser is left on the Else for the caller.
                        TemplateResolver.mergeLists(list, rows);
                        finished = true;
                    } else if ("If".equals(xmlPullParser.getName())) {
                        // A nested If is handed rows, not list, and no itemStates. Its result
                        // lands in the local rows, and the loop re-examines the event it stops on
                        // without calling next().
                        new ConditionParser().parseList(data, rows, xmlPullParser);
                        eventType = xmlPullParser.getEventType();
                        nestedIf = true;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("If".equals(xmlPullParser.getName()) || "Else".equals(xmlPullParser.getName())) {
                        TemplateResolver.mergeLists(list, rows);
                        finished = true;
                    }
                }
                if (nestedIf) {
                    continue;
                }
                if (finished) {
                    return;
                }
                if (eventType != XmlPullParser.START_TAG) {
                    eventType = xmlPullParser.next();
                    continue;
                }
                // 子解析器已读到下一个事件时为 true，此时不再调用 next()
                boolean keepEvent = false;
                // As in ListParser.parseList, each child tag's template is read once, by the first
                // item that is not skipped, and then copied for the others.
                String template = "";
                PositionData positionData = null;
                FeedData feedData = null;
                PrintOptions printOptions = null;
                BarcodeData barcodeData = null;
                ImageData imageData = null;
                for (int i = 0; i < ((List) data).size(); i++) {
                    // Rows are created on the first child tag. Skipped items still get a row
                    // added, so rows.get(i) stays matched to data.get(i).
                    List<ReceiptData> row = rows.size() < ((List) data).size() ? new ArrayList<>() : rows.get(i);
                    Integer state = itemStates.get(i);
                    // 状态为 0 或 2 的条目不解析当前节点
                    if (state.intValue() == 0 || conditionMet && state.intValue() == 2 || !conditionMet && state.intValue() == 2) {
                        if (rows.size() < ((List) data).size()) {
                            rows.add(row);
                        }
                        continue;
                    }
                    Object item = ((List) data).get(i);
                    boolean handledBlock = false;
                    if (eventType == XmlPullParser.START_TAG) {
                        if ("Br".equals(xmlPullParser.getName())) {
                            row.add(new TextPayload());
                        } else if ("Text".equals(xmlPullParser.getName())) {
                            if (positionData == null) {
                                positionData = XmlReceiptParser.parseItem(xmlPullParser);
                                template = TemplateResolver.readNextText(xmlPullParser);
                            }
                            // Unlike ListParser, Text resolves through resolveTemplateRequired
                            // here, which also receives the parsed thickness.
                            XmlReceiptParser.addItem(row, positionData, TemplateResolver.resolveTemplateRequired(item, template, positionData.thickness));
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
                            // Block tags take the whole data list and rows and run once, and then
                            // the item loop breaks. AlignLeftAndRight and ContentWarp also receive
                            // itemStates; AlignLeft does not.
                            xmlPullParser.next();
                            TemplateParser2.parseLines(data, rows, xmlPullParser);
                            handledBlock = true;
                        } else if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                            ReceiptParser.parseColumns(data, rows, xmlPullParser, itemStates);
                            handledBlock = true;
                        } else if ("ContentWarp".equals(xmlPullParser.getName())) {
                            ContentWarpParser.parseFlaggedColumns(data, rows, xmlPullParser, itemStates);
                            handledBlock = true;
                        }
                    }
                    if (handledBlock) {
                        break;
                    }
                    if (rows.size() < ((List) data).size()) {
                        rows.add(row);
                    }
                }
                // If every item was skipped, no template was read and keepEvent stays false, so
                // next() moves into the tag's own content and the loop walks through it event by
                // event.
                if (keepEvent) {
                    eventType = xmlPullParser.getEventType();
                } else {
                    eventType = xmlPullParser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are only printed. Rows not yet merged are dropped, and the same happens when
            // the document ends before a closing If or Else.
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
