package com.baidu.lbs.widget.dotloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/** Three dots that pulse while something loads; show and hide take a delay in milliseconds. */
public class DotLoadingView extends TextView {

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("\u2022 \u2022 \u2022");
    }

    public void show(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                AlphaAnimation pulse = new AlphaAnimation(1f, 0.2f);
                pulse.setDuration(600);
                pulse.setRepeatMode(Animation.REVERSE);
                pulse.setRepeatCount(Animation.INFINITE);
                startAnimation(pulse);
            }
        }, delay);
    }

    public void hide(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(View.GONE);
            }
        }, delay);
    }
}
