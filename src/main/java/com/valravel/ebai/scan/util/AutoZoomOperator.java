package com.valravel.ebai.scan.util;

import android.os.Handler;
import android.os.Looper;

import com.valravel.ebai.scan.ToolsCaptureActivity;

/**
 * Zooms the scan camera in small steps from one zoom level to another, so a small code grows
 * smoothly.
 */
public class AutoZoomOperator {
    private static final int STEPS = 10;
    private static final long STEP_DELAY_MS = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ToolsCaptureActivity activity;

    public AutoZoomOperator(ToolsCaptureActivity activity) {
        this.activity = activity;
    }

    public void startAutoZoom(float targetZoom, int currentZoom) {
        handler.removeCallbacksAndMessages(null);
        for (int i = 1; i <= STEPS; i++) {
            final int value = (int) (currentZoom + (targetZoom - currentZoom) * i / STEPS);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.setZoom(value);
                    }
                }
            }, i * STEP_DELAY_MS);
        }
    }

    public void clearActivity() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
    }
}
