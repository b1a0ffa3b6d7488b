/*
 * Parses the body of an AlignLeftAndRight template node into receipt elements. Text children
 * become PositionData items whose content can be resolved from a data model, and nested condition
 * nodes are handed to ConditionParser. The collected items are wrapped to a column width and
 * reordered. parseRow builds a single row for one data object, while parseColumns and parseRows
 * build one row per list element and merge them into the caller's per-element row lists. Widths
 * come from the current tag's attributes, so these methods must be called while the parser sits on
 * the AlignLeftAndRight start tag.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.model.TextPayload;
import com.valravel.ebai.receiptprint.command.TextLayoutUtils;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 小票模板中 AlignLeftAndRight 节点的解析。
 */
public class ReceiptParser {

    /**
     * Builds one row for a single data object. Text children are gathered in a local list, while
     * condition nodes write straight into items, so their output lands ahead of this row's items.
     */
    public static <T> void parseRow(T dataList, List<ReceiptData> items, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        List<ReceiptData> itemList = new ArrayList<>();

        // parseWidth reads the attributes of the current tag; it must run before next() moves the
        // parser off the start tag.
        int width = parseWidth(dataList, xmlPullParser);

        int event = xmlPullParser.next();

        boolean isTextItem = false;
        label:
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("Text".equals(xmlPullParser.getName())) {
                        XmlReceiptParser.appendItem(dataList, itemList, xmlPullParser);
                        isTextItem = true;
                    } else if ("".equals(xmlPullParser.getName())) {
                        new ConditionParser().parseIf(dataList, items, xmlPullParser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                        break label;
                    }
                    break;
            }
            // After a Text item the current event is examined again instead of calling next(), so
            // the event left by appendItem is not skipped. Every other event advances the parser.
            event = isTextItem ? xmlPullParser.getEventType() : xmlPullParser.next();
            isTextItem = false;
        }

        splitLongText(itemList, width);

        // When fewer than three items were collected, nothing is added for the row. Beyond the
        // first three, each further item is followed by its own TextPayload line break.
        if (itemList.size() >= 3) {
            //前三项按 0、2、1 的顺序添加
            items.add(itemList.get(0));

            items.add(itemList.get(2));

            items.add(itemList.get(1));

            //换行
            items.add(new TextPayload());

            for (int i = 3; i < itemList.size(); i++) {
                items.add(itemList.get(i));

                //换行
                items.add(new TextPayload());
            }
        }
    }

    /**
     * Builds one row per element of a list data model. Text items are added only for elements
     * whose widthList entry equals 1; all other elements get an empty column list. A non-list data
     * model just skips ahead to the closing AlignLeftAndRight tag, or to the document end.
     */
    public static <T> void parseColumns(T data, List<List<ReceiptData>> itemList, XmlPullParser xmlPullParser, List<Integer> widthList) throws IOException, XmlPullParserException {
        int event = xmlPullParser.getEventType();
        boolean isParseItem = false;

        if (!(data instanceof List)) {
            while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "AlignLeftAndRight".equals(xmlPullParser.getName()))) {
                event = xmlPullParser.next();
            }
            return;
        }
        //每条数据对应的元素列表
        List<List<ReceiptData>> columnList = new ArrayList<>();
        //获取宽度
        List<Integer> columnWidth = parseWidths(data, xmlPullParser);

        //Text 节点的模板文本
        String textValue = "";

        event = xmlPullParser.next();
        parse_end:
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    Object dataModel;
                    List<ReceiptData> items;

                    PositionData itemPartCon = null;

                    for (int i = 0; i < ((List) data).size(); i++) {
                        dataModel = ((List) data).get(i);

                        // columnList gets its lists during the first START_TAG pass, one per
                        // element in order. Later tags reuse list i, so element i's items
                        // accumulate across all Text tags.
                        if (columnList.size() < ((List) data).size()) {
                            items = new ArrayList<>();
                        } else {
                            items = columnList.get(i);
                        }

                        // An element whose flag is not 1 still registers an empty list, which
                        // keeps list indexes in step with data indexes.
                        if (widthList.get(i) != 1) {
                            if (columnList.size() < ((List) data).size()) {
                                columnList.add(items);
                            }
                            continue;
                        }

                        if ("Text".equals(xmlPullParser.getName())) {
                            // The Text node's attributes and template text are read once per tag,
                            // on the first element that reaches here, and reused for the rest.
                            // Only the template resolution differs per element, using that element
                            // and the node's thickness.
                            if (itemPartCon == null) {
                                //解析节点数据
                                itemPartCon = XmlReceiptParser.parseItem(xmlPullParser);
                                //读取 Text 的模板文本
                                textValue = TemplateResolver.readNextText(xmlPullParser);
                            }

                            //添加item节点
                            XmlReceiptParser.addItem(items, itemPartCon, TemplateResolver.resolveTemplateRequired(dataModel, textValue, itemPartCon.thickness));

                            isParseItem = true;
                        } else if ("".equals(xmlPullParser.getName())) {
                            // 判断条件渲染
                            new ConditionParser().parseList(data, columnList, xmlPullParser);
                            // parseList handles a condition node for the whole list at once, so
                            // the break leaves the element loop after a single call.
                            isParseItem = true;
                            break;
                        }

                        if (columnList.size() < ((List) data).size()) {
                            columnList.add(items);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                        break parse_end;
                    }
                    break;
            }
            //已解析节点时不再前进
            event = isParseItem ? xmlPullParser.getEventType() : xmlPullParser.next();
            isParseItem = false;
        }

        // An empty itemList gets one new row per column list. Otherwise row i is appended to
        // existing row i, and any extra column lists become new rows; for example, 2 existing rows
        // and 3 column lists extend rows 0 and 1 and add row 2. If itemList already holds more
        // rows than columnList, nothing is merged.
        if (itemList.size() == 0) {
            for (int i = 0; i < columnList.size(); i++) {
                itemList.add(buildAlignedRow(columnList, columnWidth, i));
            }
        } else {
            if (itemList.size() <= columnList.size()) {
                for (int i = 0; i < itemList.size(); i++) {
                    List<ReceiptData > lines = buildAlignedRow(columnList, columnWidth, i);
                    itemList.get(i).addAll(lines);
                }


                for (int i = itemList.size(); i < columnList.size(); i++) {
                    itemList.add(buildAlignedRow(columnList, columnWidth, i));
                }
            }
        }
    }

    /**
     * Follows the same flow as parseColumns but has no per-element flag, so every list element
     * contributes Text items. Results are gathered in aliasItemList and merged into itemList by
     * the same rules.
     */
    public static <T> void parseRows(T dataList, List<List<ReceiptData>> itemList, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int event = xmlPullParser.getEventType();
        boolean isParseItem = false;

        if (!(dataList instanceof List)) {
            while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && "AlignLeftAndRight".equals(xmlPullParser.getName()))) {
                event = xmlPullParser.next();
            }
            return;
        }
        //每条数据对应的元素列表
        List<List<ReceiptData>> aliasItemList = new ArrayList<>();
        //获取宽度
        List<Integer> aliasWidthList = parseWidths(dataList, xmlPullParser);

        //Text 节点的模板文本
        String textValue = "";

        event = xmlPullParser.next();
        parse_end:
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    Object dataModel;
                    List<ReceiptData> items;

                    PositionData itemPartCon = null;
                    for (int i = 0; i < ((List) dataList).size(); i++) {
                        dataModel = ((List) dataList).get(i);

                        if (aliasItemList.size() < ((List) dataList).size()) {
                            items = new ArrayList<>();
                        } else {
                            items = aliasItemList.get(i);
                        }

                        // As in parseColumns, the node is parsed once and resolved separately
                        // against each data element.
                        if ("Text".equals(xmlPullParser.getName())) {
                            if (itemPartCon == null) {
                                //解析节点数据
                                itemPartCon = XmlReceiptParser.parseItem(xmlPullParser);
                                //读取 Text 的模板文本
                                textValue = TemplateResolver.readNextText(xmlPullParser);
                            }
                            //添加item节点
                            XmlReceiptParser.addItem(items, itemPartCon, TemplateResolver.resolveTemplateRequired(dataModel, textValue, itemPartCon.thickness));

                            isParseItem = true;
                        } else if ("".equals(xmlPullParser.getName())) {
                            // 判断条件渲染
                            new ConditionParser().parseList(dataList, aliasItemList, xmlPullParser);
                            isParseItem = true;
                            break;
                        }

                        if (aliasItemList.size() < ((List) dataList).size()) {
                            aliasItemList.add(items);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("AlignLeftAndRight".equals(xmlPullParser.getName())) {
                        break parse_end;
                    }
                    break;
            }
            //已解析节点时不再前进
            event = isParseItem ? xmlPullParser.getEventType() : xmlPullParser.next();
            isParseItem = false;
        }

        // Example: if itemList holds one row and the data has three elements, row 0 is extended
        // and two new rows are appended.
        if (itemList.size() == 0) {
            for (int i = 0; i < aliasItemList.size(); i++) {
                List<ReceiptData> items = buildAlignedRow(aliasItemList, aliasWidthList, i);
                itemList.add(items);
            }
        } else {
            if (itemList.size() <= aliasItemList.size()) {
                for (int i = 0; i < itemList.size(); i++) {
                    List<ReceiptData> items = buildAlignedRow(aliasItemList, aliasWidthList, i);
                    //添加元素
                    itemList.get(i).addAll(items);
                }


                for (int i = itemList.size(); i < aliasItemList.size(); i++) {
                    List<ReceiptData> items = buildAlignedRow(aliasItemList, aliasWidthList, i);
                    itemList.add(items);
                }
            }
        }
    }

    /**
     * Resolves a row width from the tag's attributes, defaulting to 238. A type containing
     * "common" gives 238 and one containing "narrow" gives 164; other type values leave the width
     * unchanged. Attributes are read in order, and a custom attribute ends the scan at once, so a
     * type attribute after it is ignored.
     */
    private static <T> int parseWidth(T data, XmlPullParser xmlPullParser) {
        int width = 238;
        int count = xmlPullParser.getAttributeCount();
        if (count > 0) {
            String name;
            String value;
            for (int i = 0; i < count; i++) {
                name = xmlPullParser.getAttributeName(i);
                value = xmlPullParser.getAttributeValue(i);

                switch (name) {
                    case "type":
                        if ("common".equals(value) || value.contains("common")) {
                            width = 238;
                        } else if ("narrow".equals(value) || value.contains("narrow")) {
                            width = 164;
                        }
                        break;
                    case "custom":
                        // custom is a template resolved against data and parsed as an int; a
                        // template resolving to "300" gives 300. If resolving or parsing throws,
                        // the width found so far is returned.
                        try {
                            width = Integer.parseInt(TemplateResolver.resolveTemplate(data, value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return width;
                }
            }
        }
        return width;
    }

    /**
     * Builds the output row for column list index, using the width at the same index.
     * splitLongText changes that column list in place. Unlike parseRow, no line break follows the
     * first three items, and a list with fewer than three items yields an empty row.
     */
    private static List<ReceiptData> buildAlignedRow(List<List<ReceiptData>> additionalItemList, List<Integer> aliasWidthList, int index) {
        List<ReceiptData> items = new ArrayList<>();

        List<ReceiptData> aliasItems = additionalItemList.get(index);

        splitLongText(aliasItems, aliasWidthList.get(index));

        if (aliasItems.size() >= 3) {
            //前三项按 0、2、1 的顺序添加
            items.add(aliasItems.get(0));

            items.add(aliasItems.get(2));

            items.add(aliasItems.get(1));

            for (int j = 3; j < aliasItems.size(); j++) {
                items.add(aliasItems.get(j));

                //换行
                items.add(new TextPayload());
            }
        }

        return items;
    }

    /**
     * Resolves one width per list element, all from the current tag's attributes, so only a custom
     * template can differ between elements. data must be a List, or the cast throws
     * ClassCastException.
     */
    public static <T> List<Integer> parseWidths(T data, XmlPullParser xmlPullParser) {
        List<Integer> widthList = new ArrayList<>();
        for (int i = 0; i < ((List) data).size(); i++) {
            widthList.add(parseWidth(((List) data).get(i), xmlPullParser));
        }
        return widthList;
    }

    /**
     * Wraps long text to width in place. Items at index 0 and 1 are never split, and neither are
     * non-PositionData items, items whose right is not 0, or items that already have a positive
     * bottom.
     */
    private static void splitLongText(List<ReceiptData> aliasItems, int width) {
        PositionData partCon;
        List<String> textList;

        for (int j = 0; j < aliasItems.size(); j++) {

            if (j <= 1) {
                continue;
            }
            ReceiptData el = aliasItems.get(j);
            if (!(el instanceof PositionData)) {
                continue;
            }

            partCon = (PositionData) el;

            if (partCon.right != 0 || partCon.bottom > 0) {
                continue;
            }

            //左对齐且未指定位置的文本按宽度拆行
            String elCenterLeftText = el.content;

            //按宽度拆分文本
            textList = TextLayoutUtils.wrapText(partCon.left <= 1 ? 1 : 2, elCenterLeftText, width);
            // wrapText gets size factor 1 when left is at most 1, else 2. Example: an item at
            // index 2 that wraps into three lines keeps line one in place, copies holding lines
            // two and three go to indexes 3 and 4, and j ends at 4. The next pass therefore starts
            // at 5, and the copies are not split again. Since item 2 is output before item 1, its
            // continuation lines end up after item 1.
            if (textList.size() > 1) {
                for (int k = 0; k < textList.size(); k++) {
                    String mlt = textList.get(k);
                    if (k == 0) {
                        el.content = mlt;
                        //需要设置一个标识
                        partCon.bottom = 33;
                    } else {
                        PositionData newPart = XmlReceiptParser.copyWithText(partCon, mlt, 33);
                        if ((j + 1) < aliasItems.size()) {
                            aliasItems.add(j + 1, newPart);
                        } else {
                            aliasItems.add(newPart);
                        }
                        j++;
                    }
                }
            } else {
                // A single-line item also gets bottom 33. Every item that passes the filters is
                // therefore placed at position 33 through FormattedPrinter's addStringAt, and any
                // later pass over the same list skips it.
                partCon.bottom = 33;
            }
        }
    }
}
