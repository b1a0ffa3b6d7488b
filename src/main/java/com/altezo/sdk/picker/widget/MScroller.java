package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The pager's scroller; with no duration set, a page jump lands at once instead of sliding. */
public class MScroller extends Scroller {
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private boolean noDuration;

    public MScroller(Context context) {
        super(context, INTERPOLATOR);
    }

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : duration);
    }
}
