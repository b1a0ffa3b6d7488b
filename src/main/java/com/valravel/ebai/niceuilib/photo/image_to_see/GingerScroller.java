package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;
import android.widget.OverScroller;

/** Runs the fling of a zoomed picture with an OverScroller. */
public class GingerScroller {
    protected final OverScroller mScroller;

    public GingerScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    /** Whether the fling still runs; moves it on to the current time. */
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}
