/*
 * LinearLayout subclass with no behaviour of its own; the one- and two-argument constructors chain
 * to the three-argument one, passing defStyleAttr 0.
 */
package com.baidu.lbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 验证码控件
 */

public class VerificationCodeView extends LinearLayout {


    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
