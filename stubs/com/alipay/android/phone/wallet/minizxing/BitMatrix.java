// Stand-in for the wallet kit's bundled bar-code library (minizxing): the modules of an encoded code, read from ZXing's.
package com.alipay.android.phone.wallet.minizxing;

public class BitMatrix {
    private final com.google.zxing.common.BitMatrix matrix;

    BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }
}
