/*
 * Turns a barcode element of an XML receipt template into a PrintOptions entry and adds such
 * entries to a receipt list. parseBarCodeWithMargin reads the element's attributes into
 * PrintOptions fields and resolves two of them against a target object. The add methods call it
 * and then take the element text as content. copyBarCode clones an already parsed entry with new
 * content, so one element can serve many objects. Each public method first offers its call to
 * IpChange dispatch and runs its own body only when that is declined.
 */
package com.valravel.ebai.receiptprint.parse_utils.xml;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.receiptprint.model.PrintOptions;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.parse_utils.TemplateResolver;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * printerName: 条形码字符串
 * width：条形码宽度
 * height：条形码高度
 */
public class BarCodeParser {
  private static transient IpChange $ipChange;

  /**
   * 解析XML获取PrintOptions
   */
  public static <T> PrintOptions parseBarCodeWithMargin(XmlPullParser pullParser, int margin,
      T targetObject) {
    IpChange change = $ipChange;
    // When AndroidInstantRuntime.support accepts the change object for this id, the arguments go
    // to ipc$dispatch and its result is returned in place of the body below; every method here
    // opens with the same guard.
    if (AndroidInstantRuntime.support(change, "69008252")) {
      return (PrintOptions) change.ipc$dispatch("69008252",new Object[] { pullParser, margin, targetObject });
    }
    PrintOptions barCodePayload = new PrintOptions();

    int attributeCount = pullParser.getAttributeCount();

    // getAttributeCount gives -1 when the parser is not on a start tag, so this guard then leaves
    // every field untouched. Names are matched exactly and unknown ones are ignored. Numeric
    // values go through Integer.parseInt, so a non-numeric value throws NumberFormatException out
    // of this method.
    if (attributeCount > 0) {
      for (int i = 0; i < attributeCount; i++) {
        switch (pullParser.getAttributeName(i)) {
          case "align":{
            barCodePayload.align = Integer.parseInt(pullParser.getAttributeValue(i));
            break;
          }
          case "barCodeType":{
            // Only barCodeType and printerName are resolved through TemplateResolver against
            // targetObject before use; the other attributes are taken literally.
            barCodePayload.mode = Integer.parseInt(TemplateResolver.resolveTemplate(targetObject,pullParser.getAttributeValue(i)));
            break;
          }
          case "margin":{
            barCodePayload.lineSpacing = Integer.parseInt(pullParser.getAttributeValue(i));
            break;
          }
          case "printerName":{
            barCodePayload.title = TemplateResolver.resolveTemplate(targetObject,pullParser.getAttributeValue(i));
            break;
          }
          case "height":{
            barCodePayload.timeout = Integer.parseInt(pullParser.getAttributeValue(i));
            break;
          }
          case "width":{
            barCodePayload.copies = Integer.parseInt(pullParser.getAttributeValue(i));
            break;
          }
          case "position":{
            barCodePayload.density = Integer.parseInt(pullParser.getAttributeValue(i));
            break;
          }
          default:
            break;
        }
      }
    }
    // 未设置align和margin时使用传入的margin
    if (margin > 0 && barCodePayload.align == 0 && barCodePayload.lineSpacing == 0) {
      barCodePayload.lineSpacing = margin;
    }
    return barCodePayload;
  }

  /**
   * 解析XML获取PrintOptions
   */
  public static <T> PrintOptions parseBarCode(XmlPullParser pullParser, T targetObject) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-184415911")) {
      return (PrintOptions) change.ipc$dispatch("-184415911",new Object[] { pullParser, targetObject });
    }
    // Passing 0 means the margin fallback at the end of parseBarCodeWithMargin never applies.
    return parseBarCodeWithMargin(pullParser, 0, targetObject);
  }

  /**
   * 解析XML并添加到listData中
   */
  public static <T> void addBarCode(T targetObject, List<ReceiptData> listData,
      XmlPullParser pullParser) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "291077373")) {
      change.ipc$dispatch("291077373",new Object[] { targetObject, listData, pullParser });
      return;
    }
    addBarCodeWithMargin(targetObject, listData, pullParser, 0);
  }

  public static <T> void addBarCodeWithMargin(T targetObject, List<ReceiptData> listData,
      XmlPullParser pullParser, int margin) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "433493414")) {
      change.ipc$dispatch("433493414",
        new Object[] { targetObject, listData, pullParser, margin });
      return;
    }
    // barcode配置
    // 放在itemList中
    PrintOptions barCodePayload = parseBarCodeWithMargin(pullParser, margin, targetObject);
    // Attributes are read first, while the parser still sits on the start tag, and only then is
    // the same parser handed to resolveXmlText for the element text.
    barCodePayload.content = TemplateResolver.resolveXmlText(targetObject, pullParser);

    listData.add(barCodePayload);
  }

  /**
   * 复制样式并设置新的content
   */
  public static <T> void copyBarCode(List<ReceiptData> dataList, PrintOptions barCodePayload,
      String newContent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "328538640")) {
      change.ipc$dispatch("328538640", new Object[] { dataList, barCodePayload, newContent });
      return;
    }
    // Copies each field that parseBarCodeWithMargin sets, but takes content from newContent. The
    // copy is a new object, so the source entry can be reused for the next object.
    PrintOptions output = new PrintOptions();
    output.lineSpacing = barCodePayload.lineSpacing;
    output.density = barCodePayload.density;
    output.align = barCodePayload.align;
    output.content = newContent;
    output.timeout = barCodePayload.timeout;
    output.copies = barCodePayload.copies;
    output.title = barCodePayload.title;
    output.mode = barCodePayload.mode;
    // 把新的内容的PrintOptions，加到列表中
    dataList.add(output);
  }
}
