/*
 * Plays frame animations set by resource id. setImageResource stops the current drawable's
 * animation, loads and shows the new drawable, and starts it if it is an AnimationDrawable.
 * Detaching from the window stops it again.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * Description: image view that starts the animation of an AnimationDrawable set by resource id
 * and stops it when replaced or detached
 */
public class AnimationImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Last drawable loaded by setImageResource. The start and stop helpers act only on this
     * drawable.
     */
    private Drawable mDrawable;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        // Stopping has to come before mDrawable is reassigned, because after that the old drawable
        // can no longer be reached to stop it.
        stopAnimation();
        mDrawable = ContextCompat.getDrawable(getContext(), resId);
        super.setImageDrawable(mDrawable);
        startAnimation();
    }

    private void startAnimation() {
        if (mDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) mDrawable).start();
        }
    }

    private void stopAnimation() {
        if (mDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) mDrawable).stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
