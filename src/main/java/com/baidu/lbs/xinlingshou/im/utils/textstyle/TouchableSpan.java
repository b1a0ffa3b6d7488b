package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A span of text that takes taps and long presses (through TouchableMovementMethod); while it is
 * pressed its background shows the pressed colour.
 */
public abstract class TouchableSpan extends ClickableSpan {

    private final int pressedBackgroundColor;
    private boolean touched;

    public TouchableSpan(int pressedBackgroundColor) {
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public abstract void onLongClick(View view);

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.bgColor = touched ? pressedBackgroundColor : 0;
    }
}
