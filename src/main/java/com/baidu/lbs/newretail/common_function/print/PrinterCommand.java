/*
 * Declares what a printer command builder must offer. Callers add text and bar codes, set
 * alignment, absolute position, font size, text type, bold, emphasis and double strike, then read
 * the result as a Vector of bytes through getPrintData. The constants supply values for those
 * settings and fixed layout positions.
 */
package com.baidu.lbs.newretail.common_function.print;

import java.util.Vector;

public interface PrinterCommand {
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 2;
    public static final int BAR_CODE_CONTENT_ABOVE = 2;
    public static final int BAR_CODE_CONTENT_BELOW = 1;
    public static final int BAR_CODE_CONTENT_NULL = 0;
    public static final int FONT_BIG = 2;
    public static final int FONT_BOLD = 1;
    /**
     * FONT_MIDDLE and FONT_BOLD both equal 1, so once passed as an int they cannot be told apart.
     * Only the setter that receives the value separates them.
     */
    public static final int FONT_MIDDLE = 1;
    public static final int FONT_NORMAL = 0;
    public static final int FONT_TYPE_COMPRESS = 1;
    public static final int FONT_TYPE_STANDARD = 0;
    public static final int MAX_PAPER_WIDTH = 370;
    public static final int POSITION_COMMODITY_LEFT = 33;
    public static final int POSITION_NUM = 198;

    void addString(String data);

    void generateBarCode(String data);

    Vector<Byte> getPrintData();

    void setAbsolutePosition(int position);

    void setAlign(int align);

    void setBarCodeContentMode(int mode);

    void setDoubleStrike(int type);

    void setFontBoldType(int type);

    void setFontEmphasized(int type);

    void setFontSize(int size);

    void setTextType(int type);
}
