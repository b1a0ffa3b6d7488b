/*
 * Receives either the captured screenshot bitmap or the cause of failure.
 */
package com.baidu.lbs.xinlingshou.gloable.collector;

import android.graphics.Bitmap;

public interface ScreenShotCallback {
    void onSuccess(Bitmap bitmap);
    void onFailure(Throwable throwable);
}
