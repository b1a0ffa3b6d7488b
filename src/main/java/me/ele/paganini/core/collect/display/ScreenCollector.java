/*
 * Screen and display collect task whose every method is native, so the Java class supplies only
 * the CollectTask shape, per-instance cache fields and library loading. The six last-value fields
 * start at zero and no Java code here changes them.
 */
package me.ele.paganini.core.collect.display;

import android.content.Context;
import android.view.View;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class ScreenCollector implements CollectTask {

    private int lastWidth = 0;
    private int lastHeight = 0;
    private int lastDensity = 0;
    private float lastX = 0;
    private float lastY = 0;
    private double lastBrightness = 0;

    static {
        // Loads the native library once, when the class initializes, so it is in place before any
        // native method runs; an exception thrown here makes class initialization fail.
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    public native void refresh(Context context);

    public static native String getDisplayInfo(Context context);

    public native int getChangeFlags();

    @Override
    public native String getName();

    public native double getBrightness();

    public static native int getDisplayRotation(View view);

}
