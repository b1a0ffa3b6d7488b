package com.ralrolia.android.ltracker.logtools.screenshot;

import android.graphics.Bitmap;

/**
 * Gets the screenshot, or the code of why none was taken.
 */
public interface ScreenshotCallback {
    void screenshotSuccess(Bitmap bitmap);

    void screenshotError(int state);
}
