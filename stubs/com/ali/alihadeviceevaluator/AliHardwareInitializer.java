// Stand-in for a piece of the device evaluator kit (not served).
package com.ali.alihadeviceevaluator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.ali.alihadeviceevaluator.old.ActivityLifecycle;
import com.ali.alihadeviceevaluator.old.HardWareInfo;
import com.ali.alihadeviceevaluator.util.Global;

/**
 * Starts the device evaluation: keeps the app context and handler for the evaluator, probes the
 * GPU from the first activities, and works out the device's score (AliHardware).
 */
public class AliHardwareInitializer {
    private Context appContext;
    private Handler handler;

    public AliHardwareInitializer setAppContext(Context context) {
        this.appContext = context.getApplicationContext();
        return this;
    }

    public AliHardwareInitializer setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public void start() {
        Application application = (Application) appContext;
        Global.context = application;
        Global.handler = handler;
        HardWareInfo info = new HardWareInfo(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle(info));
        AliHardware.evaluate(application, info);
    }
}
