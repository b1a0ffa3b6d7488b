package com.lorrezo.android.mist.util;

import android.graphics.RectF;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Useful extension functions for RectF.
 * <p>
 *
 */

public final class RectFUtils {
    private static transient IpChange $ipChange;

    private RectFUtils() {
    }

    /**
     * Returns intersect rect, if no intersection, returns null
     *
     * @param rect
     * @param other
     * @return if no intersection, returns null, else returns intersect rect
     */
    public static RectF intersects(RectF rect, RectF other) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "80832586")) {
            return (RectF) ipChange.ipc$dispatch("80832586", new Object[]{rect, other});
        } else if (isEmpty(rect) || isEmpty(other)) {
            return null;
        } else {
            // Disjoint rects give an inverted rect, which isEmpty reports as empty, so null is
            // returned: (0,0,10,10) and (20,0,30,10) give (20,0,10,10).
            RectF result = new RectF(rect.left > other.left ? rect.left : other.left, rect.top > other.top ? rect.top : other.top, rect.right < other.right ? rect.right : other.right, rect.bottom < other.bottom ? rect.bottom : other.bottom);
            return isEmpty(result) ? null : result;
        }
    }

    /**
     * Null counts as empty, as does a zero or negative width or height.
     */
    public static boolean isEmpty(RectF rect) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-441462771")) {
            return ((Boolean) ipChange.ipc$dispatch("-441462771", new Object[]{rect})).booleanValue();
        } else if (rect == null || rect.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for null or empty rects, so an inverted intersection never yields a negative area.
     */
    public static float area(RectF rect) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1173189603")) {
            return ((Float) ipChange.ipc$dispatch("1173189603", new Object[]{rect})).floatValue();
        } else if (isEmpty(rect)) {
            return 0.0f;
        } else {
            return rect.width() * rect.height();
        }
    }
}
