/*
 * A foreground colour span whose colour can be overridden at runtime and later reset to the
 * constructor colour; both colour reads and paint updates go through the override when it is set.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/*
 * 颜色可在运行时修改的 ForegroundColorSpan
 * */
public class MutableForegroundColorSpan extends ForegroundColorSpan {

    /**
     * Null means no override is active.
     */
    private Integer mutableColor = null;

    public MutableForegroundColorSpan(int color) {
        super(color);
    }

    public void setMutableColor(int color) {
        mutableColor = color;
    }

    public void resetMutableColor() {
        mutableColor = null;
    }

    @Override
    public int getForegroundColor() {
        return mutableColor != null ? mutableColor : super.getForegroundColor();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(getForegroundColor());
    }
}
