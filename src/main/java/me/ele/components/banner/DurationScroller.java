package me.ele.components.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The pager's scroller with every scroll stretched by a factor, so automatic turns look slow. */
class DurationScroller extends Scroller {
    private double scrollFactor = 1;

    DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
