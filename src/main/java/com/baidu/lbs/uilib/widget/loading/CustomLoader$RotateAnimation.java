/*
 * Drives the loader's spin by writing an angle into the loader's package-visible currentdegrees
 * field and invalidating it, so the loader's own drawing code applies the rotation and
 * Transformation t goes unused.
 */
package com.baidu.lbs.uilib.widget.loading;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CustomLoader$RotateAnimation extends Animation {
    final CustomLoader loader;

    CustomLoader$RotateAnimation(CustomLoader loader) {
        this.loader = loader;
    }

    // Rotates the loader image by up to 359 degrees over one cycle
    @Override
    public void applyTransformation(float interpolatedTime,
                                    Transformation t) {
        // interpolatedTime runs from 0 to 1, so 0.5 gives (int) 179.5 = 179; the cast truncates,
        // keeping values in 0..359.
        loader.currentdegrees = (int) (359 * interpolatedTime);
        loader.invalidate();
    }

}
