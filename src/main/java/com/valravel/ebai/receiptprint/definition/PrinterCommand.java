/*
 * Contract for printer command builders, plus the integer constants their setters switch on.
 * FONT_BOLD and FONT_MIDDLE share the value 1, so the same int means bold to the strike and
 * emphasis setters and double height to setFontSize. The BAR_CODE_CONTENT values choose where the
 * barcode's readable text prints.
 */
package com.valravel.ebai.receiptprint.definition;

import java.util.Vector;

public interface PrinterCommand {
    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;

    int FONT_NORMAL = 0;
    int FONT_BOLD = 1;
    int FONT_MIDDLE = 1;
    int FONT_BIG = 2;

    int FONT_TYPE_STANDARD = 0;
    int FONT_TYPE_COMPRESS = 1;


    //条码
    int BAR_CODE_CONTENT_NULL = 0;
    int BAR_CODE_CONTENT_BELOW = 1;
    int BAR_CODE_CONTENT_ABOVE = 2;

    void setFontSize(int fontSize);

    void setDoubleStrike(int open);

    void setFontBoldType(int open);

    void setFontEmphasized(int open);

    void setAbsolutePosition(int position);

    void setAlign(int align);

    void addString(String text);

    void setBarCodeContentMode(int position);

    void generateBarCode(int position, String content, int height, int width, int type, String deviceModel);

    Vector<Byte> getPrintData();

    void setTextType(int font);
}
