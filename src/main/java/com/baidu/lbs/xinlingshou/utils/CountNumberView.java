/*
 * A TextView that counts from 0 up to a target value. ObjectAnimator drives the property "number"
 * through setNumber and getNumber, and each frame formats the value with numberFormat.
 * numberFormat starts null, so setNumber throws a NullPointerException from String.format unless
 * showNumberWithAnimation has set a format first.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 计数动画
 * 使用方法：
 * 1）布局文件： <CountNumberView
 * android:id="@+id/count_view"
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content"
 * android:text="5" />
 * <p>
 * 2）代码中：
 * CountNumberView numberView = (CountNumberView) this.findViewById(R.id.count_view);
 * numberView.showNumberWithAnimation(5, CountNumberView.INTREGEX);
 */
public class CountNumberView extends TextView {

    // 整形正则
    public static final String INTREGEX = "%1$01.0f";
    // 浮点型 保留1位小数正则
    public static final String FLOATREGEX = "%1$01.1f";

    /**
     * In milliseconds; every animation from showNumberWithAnimation runs 1.5 seconds.
     */
    private int animationDuration = 1500;// 动画时长
    private float currentNumber;// 当前值
    private String numberFormat; // 数字格式

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 开始动画
    public void showNumberWithAnimation(float number, String formatStr) {
        // A null or empty format falls back to the integer pattern.
        if (TextUtils.isEmpty(formatStr)) {
            numberFormat = INTREGEX;
        } else {
            numberFormat = formatStr;
        }

        // The animation always starts at 0, not at currentNumber, and the property name must match
        // setNumber and getNumber or the animator cannot find the setter.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, number);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public float getNumber() {
        return currentNumber;
    }

    public void setNumber(float number) {
        currentNumber = number;
        // With INTREGEX, 2.6 shows "3", because Formatter rounds half up; with FLOATREGEX, 2.66
        // shows "2.7".
        setText(String.format(numberFormat, number));
    }
}
