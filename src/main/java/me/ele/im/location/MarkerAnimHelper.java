/*
 * Animates a map marker being lifted and dropped with a Rebound spring whose target is 0 or 1.
 * up() and down() only change the spring's target when the state actually changes. Every spring
 * update moves movingView up by up to 10dp and stretches shadowView in step. When the spring
 * settles at 0, hintView's alpha is animated in. onAttachToWindow installs the config and the
 * update listener, so it must run before the spring's movement shows; onDetachFromWindow destroys
 * the spring.
 */
package me.ele.im.location;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.IntDef;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class MarkerAnimHelper {
    public static final int STATE_UP = 1;
    public static final int STATE_DOWN = 2;

    /**
     * Negative so that a spring value of 1 moves the view 10dp upward.
     */
    private int translateOffset = -DimenUtil.dip2px(10);
    /**
     * At spring value 1 the shadow is scaled to 1.6 horizontally and 1.5 vertically.
     */
    private float scaleXFactor = 0.6f;
    private float scaleYFactor = 0.5f;

    @State
    private int currentState = STATE_DOWN;

    private View movingView;
    private View hintView;
    private View shadowView;

    private Spring spring;
    private SpringConfig springConfig;
    private SimpleSpringListener springListener;

    private MarkerAnimHelper(View movingView, View hintView, View shadowView) {
        this.movingView = movingView;
        this.hintView = hintView;
        this.shadowView = shadowView;

        spring = SpringSystem.create().createSpring();
        springConfig = new SpringConfig(950, 59);

        initSpringListener();
    }

    private void initSpringListener() {
        springListener = new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                // At value 0.5, for example, the translation is half of translateOffset, which is
                // -5dp, and the shadow scale is 1.3 by 1.25.
                movingView.setTranslationY(translateOffset * value);

                float scaleX = 1 + scaleXFactor * value;
                float scaleY = 1 + scaleYFactor * value;
                shadowView.setScaleX(scaleX);
                shadowView.setScaleY(scaleY);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                // Only a rest at end value 0, reached after down(), triggers the fade; resting at
                // 1 after up() does not.
                if (spring.getEndValue() == 0) {
                    fadeInView();
                }
            }
        };
    }

    public static MarkerAnimHelper create(View movingView, View hintView, View shadowView) {
        return new MarkerAnimHelper(movingView, hintView, shadowView);
    }

    public void up() {
        if (currentState != STATE_UP) {
            currentState = STATE_UP;
            spring.setEndValue(1);
        }
    }

    public void down() {
        if (currentState != STATE_DOWN) {
            currentState = STATE_DOWN;
            spring.setEndValue(0);
        }
    }

    private void fadeInView() {
        // Animates alpha from 0 to 1 over 400 ms with accelerate-decelerate easing.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(hintView, "alpha", 0, 1);
        fadeInAnimator.setDuration(400);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hintView.setVisibility(View.INVISIBLE);
            }
        });
        fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnimator.start();
    }

    public void onAttachToWindow() {
        // Tension 950 and friction 59 from the constructor take effect here, and the spring gets
        // an initial velocity before the listener is added.
        spring.setSpringConfig(springConfig);
        spring.setVelocity(90);
        spring.addListener(springListener);
    }

    public void onDetachFromWindow() {
        spring.destroy();
    }

    @IntDef(value = {STATE_UP, STATE_DOWN})
    public @interface State {
    }
}
