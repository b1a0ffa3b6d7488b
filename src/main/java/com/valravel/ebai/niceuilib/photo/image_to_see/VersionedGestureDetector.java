package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Helper class to create the GestureDetector used by the image viewer.
 */
public final class VersionedGestureDetector {
    private static transient IpChange $ipChange;

    /**
     * Create a GestureDetector with the given listener attached.
     * 
     * @param context
     *            Context
     * @param listener
     *            Listener for GestureDetector
     * @return GestureDetector instance
     */
    public static GestureDetector newInstance(Context context, OnGestureListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1023221297")) {
            return (GestureDetector) change.ipc$dispatch("1023221297", new Object[]{context, listener});
        }
        // Always builds a FroyoGestureDetector, whatever the SDK version. The listener is attached
        // before the detector is returned, so callers never receive a detector without one.
        final GestureDetector detector = new FroyoGestureDetector(context);

        detector.setOnGestureListener(listener);

        return detector;
    }

}
