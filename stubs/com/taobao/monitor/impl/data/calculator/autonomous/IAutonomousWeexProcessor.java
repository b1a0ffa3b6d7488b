// Stand-in for a piece of the performance monitor (not served).
package com.taobao.monitor.impl.data.calculator.autonomous;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashSet;

/**
 * Tells the monitor which views a Weex page draws by itself, and how far such a view has loaded
 * (0 to 100), collecting the drawables it found on the way.
 */
public interface IAutonomousWeexProcessor {

    boolean isAutonomousWeexView(View view);

    int autonomousWeexViewProgress(View view, HashSet<Drawable> drawables);
}
