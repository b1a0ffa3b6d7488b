/*
 * Animates a view's layout height from startHeight to endHeight, writing the height and requesting
 * layout each frame.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    private final View view;

    private final int startHeight;

    private float heightDelta;

    public HeightAnimation(View view, int startHeight, int endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: start 200, end 1000, interpolated time 0.5 gives 600; the int cast truncates
        // fractions.
        view.getLayoutParams().height = (int) (startHeight + heightDelta * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
