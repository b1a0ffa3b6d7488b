// Stand-in for the wallet kit's bundled bar-code library (minizxing): encodes a QR code with ZXing.
package com.alipay.android.phone.wallet.minizxing;

import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeWriter {

    /** The content as a QR code of the given size; only QR_CODE is written here. */
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> hint : hints.entrySet()) {
                zxingHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        return new BitMatrix(new com.google.zxing.qrcode.QRCodeWriter().encode(contents,
                com.google.zxing.BarcodeFormat.QR_CODE, width, height, zxingHints));
    }
}
