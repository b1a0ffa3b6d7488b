package com.lorrezo.android.mist.util;

import android.graphics.Rect;

/**
 * Rectangle sums for the appearance checks.
 */
public class RectUtils {

    public static boolean isEmpty(Rect rect) {
        return rect == null || rect.width() <= 0 || rect.height() <= 0;
    }

    /** Area in pixels; an empty rectangle has none. */
    public static int area(Rect rect) {
        return isEmpty(rect) ? 0 : rect.width() * rect.height();
    }
}
