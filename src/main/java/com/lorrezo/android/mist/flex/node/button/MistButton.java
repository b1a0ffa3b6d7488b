/*
 * A text view that reports the platform Button class name for accessibility, so assistive services
 * announce it as a button.
 */
package com.lorrezo.android.mist.flex.node.button;

import android.content.Context;
import android.widget.Button;

import com.lorrezo.android.mist.flex.node.text.MistTextView;

public class MistButton extends MistTextView {
    public MistButton(Context context) {
        super(context);

        // Button控件默认是可以点击、可以长按的
        this.setClickable(true);
        this.setLongClickable(true);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

}
