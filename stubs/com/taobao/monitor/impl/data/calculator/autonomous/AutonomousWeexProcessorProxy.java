// Stand-in for a piece of the performance monitor (not served).
package com.taobao.monitor.impl.data.calculator.autonomous;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashSet;

/**
 * Hands the monitor's questions to the processor that was set; with none set, no view is a Weex
 * view and its progress is 0.
 */
public class AutonomousWeexProcessorProxy implements IAutonomousWeexProcessor {

    public static final AutonomousWeexProcessorProxy INSTANCE = new AutonomousWeexProcessorProxy();

    private volatile IAutonomousWeexProcessor real;

    private AutonomousWeexProcessorProxy() {
    }

    public void setReal(IAutonomousWeexProcessor real) {
        this.real = real;
    }

    @Override
    public boolean isAutonomousWeexView(View view) {
        IAutonomousWeexProcessor processor = real;
        return processor != null && processor.isAutonomousWeexView(view);
    }

    @Override
    public int autonomousWeexViewProgress(View view, HashSet<Drawable> drawables) {
        IAutonomousWeexProcessor processor = real;
        return processor == null ? 0 : processor.autonomousWeexViewProgress(view, drawables);
    }
}
