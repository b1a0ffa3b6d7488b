/*
 * Reads the children of an AlignLeft section of an XML receipt template, up to its closing tag or
 * the end of the document, and turns Text, BarCode, QRCode, Image, Br and If elements into
 * ReceiptData entries. parseLines does this for a list of target objects: it parses each element's
 * attributes and text once, resolves them per object so each object gets its own row, and then
 * merges those rows into dataList. parseItems does the same for one target into a flat list and
 * hands nested If elements to ConditionParser. Both pass their output through appendItems, which
 * adds a default spacing of 33 and splits long text.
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

public class TemplateParser2 {
  private static transient IpChange $ipChange;

  /**
   * 对列表中的每个对象解析&lt;AlignLeft&gt;内的Text、BarCode、QRCode、Image、Br和If，
   * 每个对象得到一行，结果合并到dataList中
   */
  public static <T> void parseLines(T parseTarget, List<List<ReceiptData>> dataList,
      XmlPullParser pullParser)
          throws IOException,XmlPullParserException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "774752700")) {
      change.ipc$dispatch("774752700",new Object[] { parseTarget, dataList, pullParser });
      return;
    }
    List<List<ReceiptData>> lineList = new ArrayList<>();

    int eventType = pullParser.getEventType();
    // 不是列表时跳过到AlignLeft结束
    if (!(parseTarget instanceof List)) {
      while (!(eventType == XmlPullParser.END_DOCUMENT || (eventType == XmlPullParser.END_TAG
          && "AlignLeft".equals(pullParser.getName())))) {
        eventType = pullParser.next();
      }
      return;
    }

    while (!(eventType == XmlPullParser.END_DOCUMENT || (eventType == XmlPullParser.END_TAG
        && "AlignLeft".equals(pullParser.getName())))) {

      if (eventType == XmlPullParser.START_TAG) {
        // lineFinished marks that a handler has read the element's text, so the parser has already
        // moved on and its current event is used without calling next() again.
        boolean lineFinished = false;
        // Each payload and its raw text in temp are read from the element once, on the first
        // object; later objects reuse both and only resolve temp against themselves.
        PositionData textPayload = null;
        // 条形码
        PrintOptions barCodePayload = null;
        // 二维码
        BarcodeData qrCodePayload = null;
        // 图片
        ImageData copyPayload = null;
        String temp = "";
        for (int i = 0; i < ((List)parseTarget).size(); ++i) {
          List<ReceiptData> subConditionList;
          Object targetObject = ((List<Object>)parseTarget).get(i);
          // On the first element, lineList has fewer rows than the target list, so each object
          // gets a new row that is appended at the end of this iteration. After that, row i is
          // reused and keeps growing.
          if (lineList.size() < ((List)parseTarget).size()) {
            subConditionList = new ArrayList<>();
          } else {
            subConditionList = lineList.get(i);
          }
          boolean needBreak = false;
          if ("Br".equals(pullParser.getName())) {
            // Br adds an empty TextPayload to each object's row without reading text, so the
            // parser is advanced with next() afterwards.
            subConditionList.add(new TextPayload());
          } else if ("Text".equals(pullParser.getName())) {
            lineFinished = true;
            if (textPayload == null) {
              textPayload = XmlReceiptParser.parseItem(pullParser);
              temp = TemplateResolver.readNextText(pullParser);
            }
            // Text is resolved with resolveTemplateRequired and the parsed thickness; the other
            // kinds use resolveTemplate.
            XmlReceiptParser.addItem(subConditionList, textPayload,
                TemplateResolver.resolveTemplateRequired(targetObject, temp, textPayload.thickness));

          } else if ("BarCode".equals(pullParser.getName())) {
            lineFinished = true;
            if (barCodePayload == null) {
              barCodePayload = BarCodeParser.parseBarCodeWithMargin(pullParser, 0, targetObject);
              temp = TemplateResolver.readNextText(pullParser);
            }
            BarCodeParser.copyBarCode(subConditionList, barCodePayload,
                TemplateResolver.resolveTemplate(targetObject, temp));
          } else if ("QRCode".equals(pullParser.getName())) {
            lineFinished = true;

            if (qrCodePayload == null) {
              qrCodePayload = QrCodeParser.createQrCode(pullParser, 0, targetObject);
              temp = TemplateResolver.readNextText(pullParser);
            }
            QrCodeParser.copyWithText(subConditionList, qrCodePayload,
                TemplateResolver.resolveTemplate(targetObject, temp));
          } else if ("Image".equals(pullParser.getName())) {
            lineFinished = true;
            if (copyPayload == null) {
              copyPayload = ItemParser.parseStyle(pullParser, 0, targetObject);
              temp = TemplateResolver.readNextText(pullParser);
            }
            ItemParser.addCopyWithText(subConditionList, copyPayload,
                TemplateResolver.resolveTemplate(targetObject, temp));
          } else if ("If".equals(pullParser.getName())) {
            lineFinished = true;
            // ConditionParser.parseList receives the whole target list and lineList, so the
            // per-object loop stops after this single call.
            ConditionParser conditionParser = new ConditionParser();
            conditionParser.parseList(parseTarget, lineList, pullParser);
            needBreak = true;
          }
          if (needBreak) {
            break;
          }
          if (lineList.size() < ((List)parseTarget).size()) {
            lineList.add(subConditionList);
          }
        }
        if (lineFinished) {
          eventType = pullParser.getEventType();
        } else {
          eventType = pullParser.next();
        }
      } else {
        eventType = pullParser.next();
      }
    }

    // An empty dataList takes one new row per object. Otherwise rows merge only when dataList is
    // no longer than lineList. Example: dataList with 2 rows and lineList with 3 extends rows 0
    // and 1 and appends row 2.
    if (dataList.size() == 0) {
      //  1. 直接赋值
      for (int i = 0; i < lineList.size(); i++) {
        List<ReceiptData> subList = lineList.get(i);
        ArrayList<ReceiptData> receiptDataList = new ArrayList<>();
        // Each row goes through appendItems into a fresh list, so the spacing defaults count from
        // the first item of that object's row.
        appendItems(receiptDataList, subList);
        dataList.add(receiptDataList);
      }
    } else {
      if (dataList.size() <= lineList.size()) {
        //  2. 直接添加
        int i = 0;
        //  2.1 合并到已有的行
        for (; i < dataList.size(); i++) {
          List<ReceiptData> subList = lineList.get(i);
          ArrayList<ReceiptData> receiptDataList = new ArrayList<>();
          appendItems(receiptDataList, subList);
          dataList.get(i).addAll(receiptDataList);
        }

        //  2.2 剩余的行追加到末尾
        for (; i < lineList.size(); i++) {
          List<ReceiptData> subList = lineList.get(i);
          ArrayList<ReceiptData> receiptDataList = new ArrayList<>();
          appendItems(receiptDataList, subList);
          dataList.add(receiptDataList);
        }
      }
    }
  }

  /**
   * 把&lt;If&gt;内部的Text,BarCode,QrCode等解析成列表
   */
  public static <T> void parseItems(T parseTarget, List<ReceiptData> listData, XmlPullParser pullParser,
      int eventType)
          throws IOException,XmlPullParserException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1752440633")) {
      change.ipc$dispatch("-1752440633",
        new Object[] { parseTarget, listData, pullParser, eventType });
      return;
    }
    // The loop starts from the eventType the caller passes in, and entries collect in itemList
    // before appendItems copies them into listData, so the defaults count from the first entry of
    // this call.
    List<ReceiptData> itemList = new ArrayList<>();
    while (!(eventType == XmlPullParser.END_DOCUMENT || (eventType == XmlPullParser.END_TAG
        && "AlignLeft".equals(pullParser.getName())))) {
      if (eventType == XmlPullParser.START_TAG) {
        boolean lineFinished = false;
        if ("Br".equals(pullParser.getName())) {
          itemList.add(new TextPayload());
        } else if ("Text".equals(pullParser.getName())) {
          lineFinished = true;
          // Each handler reads the element's text itself and appends to itemList, using a margin
          // of 0.
          XmlReceiptParser.appendItem(parseTarget, itemList, pullParser);
        } else if ("BarCode".equals(pullParser.getName())) {
          // barcode配置
          lineFinished = true;
          // 放在itemList中
          BarCodeParser.addBarCodeWithMargin(parseTarget, itemList, pullParser, 0);
        } else if ("QRCode".equals(pullParser.getName())) {
          // qrcode配置
          lineFinished = true;
          // 放在itemList中
          QrCodeParser.parseQrCode(parseTarget, itemList, pullParser, 0);
        } else if ("Image".equals(pullParser.getName())) {
          // 图片配置
          lineFinished = true;
          // 放在itemList中
          ItemParser.parseItemAt(parseTarget, itemList, pullParser, 0);
        } else if ("If".equals(pullParser.getName())) {
          // 再次嵌套的If
          ConditionParser conditionParser = new ConditionParser();
          // A nested If leaves lineFinished false, so next() runs after parseIf returns.
          conditionParser.parseIf(parseTarget, itemList, pullParser);
        }
        if (lineFinished) {
          eventType = pullParser.getEventType();
        } else {
          eventType = pullParser.next();
        }
      } else if (eventType == XmlPullParser.END_TAG) {
        // End tags and any other events simply advance the parser.
        eventType = pullParser.next();
      } else {
        eventType = pullParser.next();
      }
    }

    appendItems(listData, itemList);
  }

  /**
   * Copies itemList into listData in order. Each entry after the first that is not a TextPayload
   * break, and that has no spacing set, gets a default of 33. The entries are changed in place.
   */
  private static void appendItems(List<ReceiptData> listData, List<ReceiptData> itemList) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "222944359")) {
      change.ipc$dispatch("222944359", new Object[] { listData, itemList });
      return;
    }
    for (int i = 0; i < itemList.size(); ++i) {
      ReceiptData data = itemList.get(i);
      if (i != 0 && !(data instanceof TextPayload)) {
        // 0. 不是第一个且不是换行时，未设置间距则使用默认间距33
        if (data instanceof PositionData) {
          // 文本
          PositionData item = (PositionData) data;
          // Text gets bottom 33 only when right is 0 and bottom is at most 0. The content is then
          // split by TextLayoutUtils.wrapText, called with 2 when left exceeds 1 (else 1) and with
          // 320.
          if (item.right == 0 && item.bottom <= 0) {
            item.bottom = 33;
            List<String> strings = TextLayoutUtils.wrapText(item.left > 1 ? 2 : 1, item.content, 320);
            // Example: three pieces give item, break, copy, break, copy, which is five entries.
            // The original item keeps the first piece, and each copy comes from copyWithText with
            // 33. continue skips the add below, because the item is already in the list. A single
            // piece falls through to that add.
            if (strings.size() > 1) {
              // 文本换行
              for (int j = 0; j < strings.size(); ++j) {
                String string = strings.get(j);
                if (j == 0) {
                  item.content = string;
                  listData.add(item);
                } else {
                  listData.add(XmlReceiptParser.copyWithText(item, string, 33));
                }
                if (j < strings.size() - 1) {
                  listData.add(new TextPayload());
                }
              }
              continue;
            }
          }
        } else if (data instanceof PrintOptions) {
          // 条形码 -- align为0且lineSpacing<=0时才重新设置
          PrintOptions barCodePayload = (PrintOptions) data;
          // The same rule applies to each kind. Barcode checks align and lineSpacing, QR code
          // checks codeType and moduleSize, and image checks offsetX and offsetY. In each case the
          // second field is set to 33.
          if (barCodePayload.align == 0 && barCodePayload.lineSpacing <= 0) {
            barCodePayload.lineSpacing = 33;
          }
        } else if (data instanceof BarcodeData) {
          // 二维码
          BarcodeData qrCodePayload = (BarcodeData) data;
          if (qrCodePayload.codeType == 0 && qrCodePayload.moduleSize <= 0) {
            qrCodePayload.moduleSize = 33;
          }
        } else if (data instanceof ImageData) {
          ImageData copyPayload = (ImageData) data;
          if (copyPayload.offsetX == 0 && copyPayload.offsetY <= 0) {
            copyPayload.offsetY = 33;
          }
        }
      }
      // 1. 直接添加到列表中
      listData.add(data);
    }
  }

}
