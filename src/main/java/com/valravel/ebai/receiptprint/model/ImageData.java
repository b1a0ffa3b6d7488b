package com.valravel.ebai.receiptprint.model;

import android.graphics.Bitmap;

/**
 * A picture: scale says where it comes from (0 an asset named by content, 1 a resource id in
 * content, else bitmap), alignment and offsetY where it stands, height its size in dots.
 */
public class ImageData extends ReceiptData {
    public int scale;
    public Bitmap bitmap;
    public int alignment;
    public int offsetX;
    public int offsetY;
    public int align;
    public int margin;
    public int width;
    public int height;
    public String printerName;
    public int imageType;
    public int imageFrom;
    public Bitmap image;
    public String text;
}
