package com.valravel.ebai.niceuilib.photo.image_to_see;

/** Told the drags, flings and pinches that a GestureDetector sees on a picture. */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
