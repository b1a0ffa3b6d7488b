// Stand-in for the performance monitor kit (APM): the channel for touches and keys; the kit's page processors, which would hear them, aren't here.
package com.taobao.monitor.impl.trace;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class WindowEventDispatcher implements IDispatcher {
    public void onTouch(Activity activity, MotionEvent event, long time) {
    }

    public void onKey(Activity activity, KeyEvent event, long time) {
    }
}
