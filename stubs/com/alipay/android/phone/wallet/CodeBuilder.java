// Stand-in for the wallet kit's code-picture builder: draws a QR or CODE128 code with ZXing.
package com.alipay.android.phone.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class CodeBuilder {
    private final String content;
    private final BarcodeFormat format;
    private boolean rotate;

    public CodeBuilder(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    /** The code drawn black on white at this size, turned a quarter when rotate is set; null when it can't be encoded. */
    public Bitmap createBitmap(int height, int width) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            com.google.zxing.BarcodeFormat zxingFormat = format == BarcodeFormat.CODE_128
                    ? com.google.zxing.BarcodeFormat.CODE_128 : com.google.zxing.BarcodeFormat.QR_CODE;
            int w = rotate ? height : width;
            int h = rotate ? width : height;
            BitMatrix matrix = new MultiFormatWriter().encode(content, zxingFormat, w, h, hints);
            Bitmap bitmap = rotate
                    ? Bitmap.createBitmap(matrix.getHeight(), matrix.getWidth(), Bitmap.Config.ARGB_8888)
                    : Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(rotate ? matrix.getHeight() - 1 - y : x, rotate ? x : y,
                            matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
