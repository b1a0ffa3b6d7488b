// Stand-in for the mPaaS scan kit's picture engine: finds the QR and bar codes in a picture with
// ZXing.
package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.Map;

public class MaPictureEngineServiceImpl {

    /** The codes in the picture, at most maxCount of them; null when there is none. */
    public MultiMaScanResult processMultiMa(Bitmap bitmap, int maxCount, boolean tryHarder) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] found;
        try {
            found = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
        } catch (NotFoundException e) {
            return null;
        }
        int count = maxCount > 0 ? Math.min(maxCount, found.length) : found.length;
        MaScanResult[] results = new MaScanResult[count];
        for (int i = 0; i < count; i++) {
            results[i] = toMaResult(found[i]);
        }
        MultiMaScanResult multi = new MultiMaScanResult();
        multi.maScanResults = results;
        return multi;
    }

    private static MaScanResult toMaResult(Result result) {
        MaScanResult ma = new MaScanResult();
        ma.text = result.getText();
        ma.type = typeOf(result.getBarcodeFormat());
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length > 0) {
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (ResultPoint p : points) {
                left = Math.min(left, p.getX());
                top = Math.min(top, p.getY());
                right = Math.max(right, p.getX());
                bottom = Math.max(bottom, p.getY());
            }
            ma.rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        }
        return ma;
    }

    private static MaScanType typeOf(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return MaScanType.QR;
            case DATA_MATRIX:
                return MaScanType.DM;
            case PDF_417:
                return MaScanType.PDF417;
            case EAN_13:
            case EAN_8:
            case UPC_A:
            case UPC_E:
                return MaScanType.PRODUCT;
            case CODE_128:
            case CODE_39:
            case CODE_93:
            case CODABAR:
            case ITF:
                return MaScanType.EXPRESS;
            default:
                return MaScanType.UNKNOWN;
        }
    }
}
