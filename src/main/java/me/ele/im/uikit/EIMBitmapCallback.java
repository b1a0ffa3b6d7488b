package me.ele.im.uikit;

import android.graphics.Bitmap;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMBitmapCallback {
    void setBitmap(Bitmap bitmap);
}
