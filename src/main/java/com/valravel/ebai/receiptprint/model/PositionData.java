package com.valravel.ebai.receiptprint.model;

/**
 * Text placed on a line: left is the font size (0 normal, 1-2 middle, 3 big), top the bold flag,
 * right the alignment (0 left, 1 centre, 2 right) and bottom the offset in dots.
 */
public class PositionData extends ReceiptData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int thickness;
}
