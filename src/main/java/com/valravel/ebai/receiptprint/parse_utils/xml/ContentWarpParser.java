/*
 * Parses a ContentWarp element of an XML receipt template into ReceiptData lists. Each row is
 * reordered so that its last column moves to the warpColumnIndex position, and long text is
 * wrapped onto indented continuation lines. Each public entry point must be called while the
 * parser is on the ContentWarp start tag, because fontSize, columnCount and warpColumnIndex are
 * read from that tag's attributes first. parseContent builds a single row. parseFlaggedColumns and
 * parseMultiColumnContent build one column per element of a List data value, and mergeColumns
 * sends each column through extractColumn and appendWrappedRow, which calls applyLineSpacing
 * before reordering.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.BarcodeData;
import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.PositionData;
import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.model.TextPayload;
import com.valravel.ebai.receiptprint.command.TextLayoutUtils;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContentWarpParser
{
    /**
     * Hook checked at the start of each method: when AndroidInstantRuntime reports support for the
     * method's key, the arguments are forwarded to ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Reads the wrap width from the current start tag's attributes: 238 by default, 238 when type
     * contains "common" and 164 when it contains "narrow", with "common" checked first. A "custom"
     * attribute returns at once, so attributes after it are ignored. If its value is not an
     * integer, the stack trace is printed and the width reached so far is returned, e.g.
     * type="narrow" followed by custom="x" gives 164.
     */
    private static int parseFontSize(XmlPullParser xmlPullParser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1657699868")) {
            return (int)ipChange.ipc$dispatch("-1657699868", new Object[] { xmlPullParser });
        }
        int fontSize = 238;
        int attributeCount = xmlPullParser.getAttributeCount();
        if (attributeCount > 0) {
            for (int i = 0; i < attributeCount; ++i) {
                final String attributeName = xmlPullParser.getAttributeName(i);
                final String attributeValue = xmlPullParser.getAttributeValue(i);
                switch (attributeName) {
                    case "custom": {
                        try {
                            fontSize = Integer.parseInt(attributeValue);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return fontSize;
                    }
                    case "type": {
                        if ("common".equals(attributeValue) || attributeValue.contains("common")) {
                            fontSize = 238;
                            break;
                        }
                        if ("narrow".equals(attributeValue) || attributeValue.contains("narrow")) {
                            fontSize = 164;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        return fontSize;
    }

    /**
     * Returns a new list holding the column at index after appendWrappedRow; the source column is
     * changed too, since applyLineSpacing inserts continuation lines into it and sets indents on
     * its items.
     */
    private static List<ReceiptData> extractColumn(final List<List<ReceiptData>> columns, final int fontSize, final int index, final int columnCount, final int warpColumnIndex) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1686073487")) {
            return (List<ReceiptData>)$ipChange.ipc$dispatch("1686073487", new Object[] { columns, fontSize, index, columnCount, warpColumnIndex });
        }
        final ArrayList<ReceiptData> column = new ArrayList<ReceiptData>();
        appendWrappedRow(column, columns.get(index), fontSize, columnCount, warpColumnIndex);
        return column;
    }

    /**
     * Collects one row from the ContentWarp body. Br and Text go into rowItems, while BarCode,
     * QRCode, Image and If write straight into list, so they end up ahead of the row, which is
     * appended only after the end tag. A row with fewer than columnCount items adds nothing.
     */
    public static <T> void parseContent(final T data, final List<ReceiptData> list, final XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-192597954")) {
            $ipChange.ipc$dispatch("-192597954", new Object[] { data, list, xmlPullParser });
            return;
        }
        // true when a child parser has already moved the parser on to the next event
        boolean advanced = false;
        final ArrayList<ReceiptData> rowItems = new ArrayList<ReceiptData>();
        // These three reads must happen before the first next() call, while the parser is still on
        // the ContentWarp start tag whose attributes they inspect.
        final int fontSize = parseFontSize(xmlPullParser);
        final int columnCount = parseColumnCount(xmlPullParser);
        final int warpColumnIndex = parseWarpColumnIndex(xmlPullParser);
        // Event codes follow XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG. The loop
        // stops at the end of the document or at the closing ContentWarp tag, so end tags with
        // other names are passed over.
        for (int next = xmlPullParser.next(); next != 1 && (next != 3 || !"ContentWarp".equals(xmlPullParser.getName())); next = advanced ? xmlPullParser.getEventType() : xmlPullParser.next()) {
            // Reset on every pass so only a child parser called in this pass decides whether the
            // next event is read with getEventType or next().
            advanced = false;
            if (next != 2) {
                continue;
            }
            if ("Br".equals(xmlPullParser.getName())) {
                // A Br tag becomes an empty TextPayload, which counts as one row item and so
                // shifts the positions that appendWrappedRow reorders.
                rowItems.add(new TextPayload());
            }
            else if ("Text".equals(xmlPullParser.getName())) {
                XmlReceiptParser.appendItem(data, rowItems, xmlPullParser);
                advanced = true;
            }
            else if ("BarCode".equals(xmlPullParser.getName())) {
                BarCodeParser.addBarCode(data, list, xmlPullParser);
                advanced = true;
            }
            else if ("QRCode".equals(xmlPullParser.getName())) {
                QrCodeParser.parseQrCode(data, list, xmlPullParser);
                advanced = true;
            }
            else if ("Image".equals(xmlPullParser.getName())) {
                ItemParser.parseItem(data, list, xmlPullParser);
                advanced = true;
            }
            else if ("If".equals(xmlPullParser.getName())) {
                // advanced stays false here, so the loop calls next() after parseIf returns.
                new ConditionParser().parseIf(data, list, xmlPullParser);
            }
        }
        appendWrappedRow(list, rowItems, fontSize, columnCount, warpColumnIndex);
    }

    /**
     * Builds one column per element of data, which must be a List; with any other data, events up
     * to the ContentWarp end tag are skipped and nothing is added. Each element whose flags entry
     * is 1 receives a copy of every child tag, resolved against that element. The other elements
     * get an empty column that keeps the indexes aligned. flags needs at least as many entries as
     * data.
     */
    public static <T> void parseFlaggedColumns(final T data, final List<List<ReceiptData>> columns, final XmlPullParser xmlPullParser, final List<Integer> flags) throws IOException, XmlPullParserException {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1480032559")) {
            $ipChange.ipc$dispatch("1480032559", new Object[] { data, columns, xmlPullParser, flags });
            return;
        }
        int eventType = xmlPullParser.getEventType();
        if (!(data instanceof List)) {
            // Every event through the ContentWarp end tag is consumed, so the caller resumes after
            // this element.
            while (eventType != 1 && (eventType != 3 || !"ContentWarp".equals(xmlPullParser.getName()))) {
                eventType = xmlPullParser.next();
            }
            return;
        }
        final List<?> items = (List<?>)data;
        final List<List<ReceiptData>> parsedColumns = new ArrayList<List<ReceiptData>>();
        final int fontSize = parseFontSize(xmlPullParser);
        final int columnCount = parseColumnCount(xmlPullParser);
        final int warpColumnIndex = parseWarpColumnIndex(xmlPullParser);
        int next = xmlPullParser.next();
        while (next != 1 && (next != 3 || !"ContentWarp".equals(xmlPullParser.getName()))) {
            if (next != 2) {
                next = xmlPullParser.next();
                continue;
            }
            // A tag's attributes and template text are parsed once, by the first element that
            // handles it, and cached here. Later elements reuse them and only resolve the template
            // against their own value. The caches are reset for each start tag.
            PrintOptions printOptions = null;
            BarcodeData barcodeData = null;
            ImageData imageData = null;
            String template = "";
            boolean advanced = false;
            PositionData positionData = null;
            for (int j = 0; j < items.size(); ++j) {
                final Object value = items.get(j);
                List<ReceiptData> column;
                // During the first start tag, parsedColumns is still shorter than items, so each
                // element gets a new list that is added once filled. From the second tag on, the
                // existing list at j is reused.
                if (parsedColumns.size() < items.size()) {
                    column = new ArrayList<ReceiptData>();
                }
                else {
                    column = parsedColumns.get(j);
                }
                // Unflagged elements never read the tag, so their column stays empty.
                if (flags.get(j) != 1) {
                    if (parsedColumns.size() < items.size()) {
                        parsedColumns.add(column);
                    }
                }
                else {
                    boolean nested = false;
                    if ("Br".equals(xmlPullParser.getName())) {
                        column.add(new TextPayload());
                    }
                    else if ("Text".equals(xmlPullParser.getName())) {
                        if (positionData == null) {
                            positionData = XmlReceiptParser.parseItem(xmlPullParser);
                            // readNextText consumes the element's text and leaves the parser on a
                            // later event. This is why advanced is set and the outer loop then
                            // reads getEventType instead of calling next().
                            template = TemplateResolver.readNextText(xmlPullParser);
                        }
                        // Text passes thickness to resolveTemplateRequired, while the other tag
                        // types use resolveTemplate with only the value and the template.
                        XmlReceiptParser.addItem(column, positionData, TemplateResolver.resolveTemplateRequired(value, template, positionData.thickness));
                        advanced = true;
                    }
                    else if ("BarCode".equals(xmlPullParser.getName())) {
                        if (printOptions == null) {
                            printOptions = BarCodeParser.parseBarCodeWithMargin(xmlPullParser, 0, value);
                            template = TemplateResolver.readNextText(xmlPullParser);
                        }
                        BarCodeParser.copyBarCode(column, printOptions, TemplateResolver.resolveTemplate(value, template));
                        advanced = true;
                    }
                    else if ("QRCode".equals(xmlPullParser.getName())) {
                        if (barcodeData == null) {
                            barcodeData = QrCodeParser.createQrCode(xmlPullParser, 0, value);
                            template = TemplateResolver.readNextText(xmlPullParser);
                        }
                        QrCodeParser.copyWithText(column, barcodeData, TemplateResolver.resolveTemplate(value, template));
                        advanced = true;
                    }
                    else if ("Image".equals(xmlPullParser.getName())) {
                        if (imageData == null) {
                            imageData = ItemParser.parseStyle(xmlPullParser, 0, value);
                            template = TemplateResolver.readNextText(xmlPullParser);
                        }
                        ItemParser.addCopyWithText(column, imageData, TemplateResolver.resolveTemplate(value, template));
                        advanced = true;
                    }
                    else if ("If".equals(xmlPullParser.getName())) {
                        // The If block is handed the whole data list and all columns at once, so
                        // the element loop stops after the first element that reaches it.
                        new ConditionParser().parseList(data, parsedColumns, xmlPullParser);
                        nested = true;
                        advanced = true;
                    }
                    if (nested) {
                        break;
                    }
                    if (parsedColumns.size() < items.size()) {
                        parsedColumns.add(column);
                    }
                }
            }
            next = advanced ? xmlPullParser.getEventType() : xmlPullParser.next();
        }
        // The caller's columns are extended with the parsed columns after each one is wrapped and
        // reordered.
        mergeColumns(columns, parsedColumns, fontSize, columnCount, warpColumnIndex);
    }

    /**
     * Wraps the row's last column and any items after it, indenting continuation lines by an
     * offset taken from the column before the warp column. The offset is 33, or that column's end
     * plus 11 when the end exceeds 33: for bottom 10 and a measured width of 40 the end is 50 and
     * the offset 61. Lists that are null, empty or shorter than columnCount are left untouched.
     */
    private static void applyLineSpacing(final List<ReceiptData> list, final int fontSize, int columnCount, final int warpColumnIndex) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1646555733")) {
            $ipChange.ipc$dispatch("-1646555733", new Object[] { list, fontSize, columnCount, warpColumnIndex });
            return;
        }
        if (list == null || list.size() <= 0 || list.size() < columnCount) {
            return;
        }
        // warpColumnIndex must lie between 2 and size + 1 here, or get throws
        // IndexOutOfBoundsException; a non-PositionData item at this index leaves the offset at
        // 33.
        final ReceiptData receiptData = list.get(warpColumnIndex - 2);
        int width = 0;
        if (receiptData instanceof PositionData) {
            final PositionData positionData = (PositionData)receiptData;
            // The end is the item's bottom plus the width that TextLayoutUtils.measureWidth
            // returns for its left value and content.
            width = positionData.bottom + TextLayoutUtils.measureWidth(positionData.left, receiptData.content);
        }
        // indent of wrapped lines, at least 33
        int indent = 33;
        if (width > 33) {
            indent = width + 11;
        }
        // Decided before any insertion; it selects between appending continuation lines and
        // inserting them right after the row.
        final boolean hasFollowing = list.size() > columnCount;
        final ReceiptData receiptData2 = list.get(columnCount - 1);
        if (receiptData2 instanceof PositionData) {
            final PositionData positionData2 = (PositionData)receiptData2;
            // Only items whose right is 0 and whose bottom is not positive are wrapped and
            // indented, so items that carry their own values are left as they are.
            if (positionData2.right == 0 && positionData2.bottom <= 0) {
                // The last column wraps at fontSize, using mode 1 when left is at most 1 and mode
                // 2 otherwise.
                final List<String> wrapText = TextLayoutUtils.wrapText((positionData2.left <= 1) ? 1 : 2, receiptData2.content, fontSize);
                if (wrapText.size() > 1) {
                    int nextIndex = columnCount;
                    for (int k = 0; k < wrapText.size(); ++k) {
                        final String line = wrapText.get(k);
                        if (k == 0) {
                            // The first line replaces the item's content in place, so the item
                            // keeps its position in the row.
                            receiptData2.content = line;
                            positionData2.bottom = indent;
                        }
                        else {
                            // Each further line is a copy of the item with the new text and the
                            // indent.
                            final PositionData copyWithText = XmlReceiptParser.copyWithText(positionData2, line, indent);
                            if (!hasFollowing) {
                                // With nothing after the row, each copy and its break are simply
                                // appended.
                                list.add(copyWithText);
                                list.add(new TextPayload());
                            }
                            else {
                                final int position = k * 2 + columnCount;
                                list.add(position - 2, copyWithText);
                                list.add(position - 1, new TextPayload());
                            }
                            nextIndex += 2;
                        }
                    }
                    // columnCount now points past the inserted lines, so the scan below starts at
                    // the first item that followed the row.
                    columnCount = nextIndex;
                }
                else {
                    positionData2.bottom = indent;
                }
            }
        }
        // When the row is the whole list, there is nothing more to indent.
        if (!hasFollowing) {
            return;
        }
        for (int index = columnCount; index < list.size(); ++index) {
            // isLast is taken before any insertion, so the lines of a final item are appended to
            // the end of the list.
            final boolean isLast = index == list.size() - 1;
            final ReceiptData receiptData3 = list.get(index);
            if (receiptData3 instanceof PositionData) {
                final PositionData positionData3 = (PositionData)receiptData3;
                if (positionData3.right == 0 && positionData3.bottom <= 0) {
                    // Items after the row wrap at a fixed width of 320 rather than at fontSize.
                    final List<String> wrapText2 = TextLayoutUtils.wrapText((positionData3.left <= 1) ? 1 : 2, receiptData3.content, 320);
                    final int lineCount = wrapText2.size();
                    if (wrapText2.size() > 1) {
                        for (int k = 0; k < wrapText2.size(); ++k) {
                            final String line = wrapText2.get(k);
                            if (k == 0) {
                                receiptData3.content = line;
                                positionData3.bottom = indent;
                                if (!isLast) {
                                    list.add(index + 1, new TextPayload());
                                }
                                else {
                                    list.add(new TextPayload());
                                }
                            }
                            else {
                                final PositionData copyWithText2 = XmlReceiptParser.copyWithText(positionData3, line, indent);
                                if (!isLast) {
                                    final int position = k * 2 + index;
                                    list.add(position, copyWithText2);
                                    if (k < wrapText2.size() - 1) {
                                        list.add(position + 1, new TextPayload());
                                    }
                                }
                                else {
                                    list.add(copyWithText2);
                                    if (k < wrapText2.size() - 1) {
                                        list.add(new TextPayload());
                                    }
                                }
                            }
                        }
                        // Skips the inserted entries: with index 4 and 3 lines this moves to 8,
                        // and the loop increment lands on 9, the first original item after the
                        // wrapped one.
                        index += (lineCount - 1) * 2;
                    }
                    else {
                        positionData3.bottom = indent;
                    }
                }
            }
            else if (receiptData3 instanceof PrintOptions) {
                final PrintOptions printOptions = (PrintOptions)receiptData3;
                // Non-text items get the same indent only when both of their checked values are
                // zero; it is stored in lineSpacing, moduleSize or offsetY depending on the type.
                if (printOptions.align == 0 && printOptions.lineSpacing == 0) {
                    printOptions.lineSpacing = indent;
                }
            }
            else if (receiptData3 instanceof BarcodeData) {
                final BarcodeData barcodeData = (BarcodeData)receiptData3;
                if (barcodeData.codeType == 0 && barcodeData.moduleSize == 0) {
                    barcodeData.moduleSize = indent;
                }
            }
            else if (receiptData3 instanceof ImageData) {
                final ImageData imageData = (ImageData)receiptData3;
                if (imageData.offsetX == 0 && imageData.offsetY == 0) {
                    imageData.offsetY = indent;
                }
            }
        }
    }

    /**
     * Wraps and reorders each parsed column through extractColumn and merges it into columns by
     * index. An empty columns receives them all as new lists. A columns no longer than
     * parsedColumns has each existing list extended and the extra ones added, e.g. 2 existing and
     * 3 parsed gives two extended and one added. A columns longer than parsedColumns is left
     * unchanged.
     */
    private static void mergeColumns(final List<List<ReceiptData>> columns, final List<List<ReceiptData>> parsedColumns, final int fontSize, final int columnCount, final int warpColumnIndex) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1993342746")) {
            $ipChange.ipc$dispatch("1993342746", new Object[] { columns, parsedColumns, fontSize, columnCount, warpColumnIndex });
            return;
        }
        if (columns.size() == 0) {
            for (int i = 0; i < parsedColumns.size(); ++i) {
                columns.add(extractColumn(parsedColumns, fontSize, i, columnCount, warpColumnIndex));
            }
        }
        else if (columns.size() <= parsedColumns.size()) {
            for (int i = 0; i < columns.size(); ++i) {
                final List<ReceiptData> extractColumn = extractColumn(parsedColumns, fontSize, i, columnCount, warpColumnIndex);
                columns.get(i).addAll(extractColumn);
            }
            for (int i = columns.size(); i < parsedColumns.size(); ++i) {
                columns.add(extractColumn(parsedColumns, fontSize, i, columnCount, warpColumnIndex));
            }
        }
    }

    /**
     * Returns the columnCount attribute of the current start tag, or 2 when it is absent. A
     * non-numeric value makes Integer.parseInt throw NumberFormatException, which is not caught
     * here.
     */
    private static <T> int parseColumnCount(final XmlPullParser xmlPullParser) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-632207869")) {
            return (int)$ipChange.ipc$dispatch("-632207869", new Object[] { xmlPullParser });
        }
        final int attributeCount = xmlPullParser.getAttributeCount();
        if (attributeCount > 0) {
            for (int i = 0; i < attributeCount; ++i) {
                final String attributeName = xmlPullParser.getAttributeName(i);
                if (attributeName.equals("columnCount")) {
                    return Integer.parseInt(xmlPullParser.getAttributeValue(i));
                }
            }
        }
        return 2;
    }

    /**
     * Follows the same walk as parseFlaggedColumns, but every data element receives every Text,
     * BarCode, QRCode and Image tag, with no flags. Br tags match no branch here, so they add
     * nothing and the loop moves on with next().
     */
    public static <T> void parseMultiColumnContent(final T data, final List<List<ReceiptData>> list, final XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1863111523")) {
            $ipChange.ipc$dispatch("-1863111523", new Object[] { data, list, xmlPullParser });
            return;
        }
        int eventType = xmlPullParser.getEventType();
        if (!(data instanceof List)) {
            while (eventType != 1 && (eventType != 3 || !"ContentWarp".equals(xmlPullParser.getName()))) {
                eventType = xmlPullParser.next();
            }
            return;
        }
        final List<?> items = (List<?>)data;
        final List<List<ReceiptData>> parsedColumns = new ArrayList<List<ReceiptData>>();
        final int fontSize = parseFontSize(xmlPullParser);
        final int columnCount = parseColumnCount(xmlPullParser);
        final int warpColumnIndex = parseWarpColumnIndex(xmlPullParser);
        int next = xmlPullParser.next();
        while (next != 1 && (next != 3 || !"ContentWarp".equals(xmlPullParser.getName()))) {
            if (next != 2) {
                next = xmlPullParser.next();
                continue;
            }
            PrintOptions printOptions = null;
            BarcodeData barcodeData = null;
            ImageData imageData = null;
            String template = "";
            boolean advanced = false;
            PositionData positionData = null;
            for (int j = 0; j < items.size(); ++j) {
                final Object value = items.get(j);
                List<ReceiptData> column;
                if (parsedColumns.size() < items.size()) {
                    column = new ArrayList<ReceiptData>();
                }
                else {
                    column = parsedColumns.get(j);
                }
                boolean nested = false;
                if ("Text".equals(xmlPullParser.getName())) {
                    if (positionData == null) {
                        positionData = XmlReceiptParser.parseItem(xmlPullParser);
                        template = TemplateResolver.readNextText(xmlPullParser);
                    }
                    XmlReceiptParser.addItem(column, positionData, TemplateResolver.resolveTemplateRequired(value, template, positionData.thickness));
                    advanced = true;
                }
                else if ("BarCode".equals(xmlPullParser.getName())) {
                    if (printOptions == null) {
                        printOptions = BarCodeParser.parseBarCodeWithMargin(xmlPullParser, 0, value);
                        template = TemplateResolver.readNextText(xmlPullParser);
                    }
                    BarCodeParser.copyBarCode(column, printOptions, TemplateResolver.resolveTemplate(value, template));
                    advanced = true;
                }
                else if ("QRCode".equals(xmlPullParser.getName())) {
                    if (barcodeData == null) {
                        barcodeData = QrCodeParser.createQrCode(xmlPullParser, 0, value);
                        template = TemplateResolver.readNextText(xmlPullParser);
                    }
                    QrCodeParser.copyWithText(column, barcodeData, TemplateResolver.resolveTemplate(value, template));
                    advanced = true;
                }
                else if ("Image".equals(xmlPullParser.getName())) {
                    if (imageData == null) {
                        imageData = ItemParser.parseStyle(xmlPullParser, 0, value);
                        template = TemplateResolver.readNextText(xmlPullParser);
                    }
                    ItemParser.addCopyWithText(column, imageData, TemplateResolver.resolveTemplate(value, template));
                    advanced = true;
                }
                else if ("If".equals(xmlPullParser.getName())) {
                    new ConditionParser().parseList(data, parsedColumns, xmlPullParser);
                    nested = true;
                    advanced = true;
                }
                if (nested) {
                    break;
                }
                if (parsedColumns.size() < items.size()) {
                    parsedColumns.add(column);
                }
            }
            next = advanced ? xmlPullParser.getEventType() : xmlPullParser.next();
        }
        mergeColumns(list, parsedColumns, fontSize, columnCount, warpColumnIndex);
    }

    /**
     * Runs applyLineSpacing on rowItems first, which may add items to it, then copies it into list
     * in reordered form. A row shorter than columnCount adds nothing.
     */
    private static void appendWrappedRow(final List<ReceiptData> list, final List<ReceiptData> rowItems, final int fontSize, final int columnCount, final int warpColumnIndex) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1070659163")) {
            $ipChange.ipc$dispatch("1070659163", new Object[] { list, rowItems, fontSize, columnCount, warpColumnIndex });
            return;
        }
        applyLineSpacing(rowItems, fontSize, columnCount, warpColumnIndex);
        if (rowItems.size() >= columnCount) {
            // the last column of the row is moved to the warp column position
            for (int i = 0; i < warpColumnIndex - 1; ++i) {
                list.add(rowItems.get(i));
            }
            final int lastColumn = columnCount - 1;
            list.add(rowItems.get(lastColumn));
            for (int i = warpColumnIndex - 1; i < lastColumn; ++i) {
                list.add(rowItems.get(i));
            }
            // Continuation lines and breaks inserted by applyLineSpacing sit at columnCount and
            // beyond, so they keep their order after the row.
            for (int j = columnCount; j < rowItems.size(); ++j) {
                list.add(rowItems.get(j));
            }
        }
    }

    /**
     * Returns the 1-based position the last column moves to, from the warpColumnIndex attribute or
     * 2 by default. Like parseColumnCount, it lets NumberFormatException propagate.
     */
    private static <T> int parseWarpColumnIndex(final XmlPullParser xmlPullParser) {
        final IpChange $ipChange = ContentWarpParser.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "393284130")) {
            return (int)$ipChange.ipc$dispatch("393284130", new Object[] { xmlPullParser });
        }
        final int attributeCount = xmlPullParser.getAttributeCount();
        if (attributeCount > 0) {
            for (int i = 0; i < attributeCount; ++i) {
                final String attributeName = xmlPullParser.getAttributeName(i);
                if (attributeName.equals("warpColumnIndex")) {
                    return Integer.parseInt(xmlPullParser.getAttributeValue(i));
                }
            }
        }
        return 2;
    }
}
