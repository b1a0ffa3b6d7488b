// Stand-in for the wallet kit's bundled bar-code library (minizxing): the formats it names; the work is handed to ZXing.
package com.alipay.android.phone.wallet.minizxing;

public enum BarcodeFormat {
    QR_CODE, CODE_128
}
