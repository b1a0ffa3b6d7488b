package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.view.MotionEvent;

/** Turns the touches on a picture into drags, flings and pinches for its OnGestureListener. */
public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
