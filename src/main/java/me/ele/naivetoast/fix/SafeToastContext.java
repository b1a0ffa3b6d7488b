/*
 * Wraps a view's context so that the application context it hands out returns a
 * WindowManagerWrapper instead of the platform window manager. Each call to getApplicationContext
 * builds a new ApplicationContextWrapper around the base application context. That inner wrapper
 * intercepts only the window service lookup, and every other service name goes to the base
 * context.
 */
package me.ele.naivetoast.fix;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class SafeToastContext extends ContextWrapper {
    private static transient IpChange $ipChange;

    /**
     * The constructor is package-private because ToastForAndroidNFixUtil creates this wrapper and
     * installs it as a view's context.
     */
    SafeToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "691377181")) {
            return (Context) change.ipc$dispatch("691377181", new Object[]{this});
        }
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    public final class ApplicationContextWrapper extends ContextWrapper {
        private transient IpChange $ipChange;

        private ApplicationContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1622687816")) {
                return change.ipc$dispatch("-1622687816", new Object[]{this, name});
            }
            // A fresh WindowManagerWrapper is built on each window lookup, and the cast assumes
            // the base context returns a WindowManager for this name.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager)
                        getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }
}
