// Stand-in for the wallet kit's bundled bar-code library (minizxing): the encoding hints it takes; the work is handed to ZXing.
package com.alipay.android.phone.wallet.minizxing;

public enum EncodeHintType {
    CHARACTER_SET, ERROR_CORRECTION, MARGIN
}
