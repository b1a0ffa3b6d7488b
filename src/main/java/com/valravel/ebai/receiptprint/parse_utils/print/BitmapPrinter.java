/*
 * Turns an ImageData element into a bitmap and appends it to the delivery's builder. The scale
 * field picks the image source: an asset path, a numeric resource id, or a bitmap already held on
 * the element. Alignment, and for alignment 0 an absolute offset, are set on the builder before
 * the bitmap is added.
 */
package com.valravel.ebai.receiptprint.parse_utils.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valravel.ebai.receiptprint.model.ImageData;
import com.valravel.ebai.receiptprint.model.ReceiptData;
import com.valravel.ebai.receiptprint.command.ReceiptDelivery;
import com.valravel.ebai.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

public class BitmapPrinter {
    public static void printBitmap(ReceiptDelivery delivery, ReceiptData ele) {
        ImageData imageData = (ImageData) ele;

        String imageLocation = ele.content;
        Bitmap bitmap = null;
        // With scale 0, content is a path inside the app assets. On IOException the trace is
        // printed and bitmap stays null. The stream is closed in finally whether or not decoding
        // ran.
        if (imageData.scale == 0) {
            //从assets中获取图片
            InputStream in = null;
            try {
                in = AppUtils.getApplicationContext().getResources().getAssets()
                        .open(imageLocation);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (imageData.scale == 1) {
            //从资源中获取图片
            int id = Integer.parseInt(imageLocation);
            // Here content must be a decimal resource id; Integer.parseInt throws
            // NumberFormatException for anything else, and that is not caught.
            bitmap = BitmapFactory.decodeResource(AppUtils.getApplicationContext().getResources(),
                    id);
        } else {
            //获取bitmap
            bitmap = imageData.bitmap;
        }

        delivery.getBuilder().setAlign(imageData.alignment);
        // Only alignment 0 also sets an absolute position, taken from offsetY; other alignments
        // rely on setAlign alone.
        if (imageData.alignment == 0) {
            delivery.getBuilder().setAbsolutePosition(imageData.offsetY);
        }
        // The element's height is passed as the print height, and the last argument is fixed at 0.
        delivery.getBuilder().addBitmap(bitmap, imageData.height, 0);
    }
}
