package me.ele.im.uikit;

import android.graphics.Bitmap;


/**
 * Receives the bitmap result or action.
 */
public interface EIMBitmapCallback {
    void setBitmap(Bitmap bitmap);
}
