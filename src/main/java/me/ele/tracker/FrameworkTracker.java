/*
 * Static pass-through that sends framework events, debug values and exceptions to the same-named
 * methods of me.ele.gandalf.framework.FrameworkTracker. Each method first gives its arguments to
 * the replacement in $ipChange when AndroidInstantRuntime.support accepts it for that method's
 * key, and otherwise forwards them unchanged.
 */
package me.ele.tracker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import me.ele.foundation.FrameworkApp;

@Deprecated
public class FrameworkTracker {
    private static transient IpChange $ipChange;

    /**
     * Private, so the class is used only through its static methods.
     */
    private FrameworkTracker() {
    }

    @Deprecated
    public static void event(FrameworkApp frameworkApp, String frameworkEvent, Map properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "352982561")) {
            ipChange.ipc$dispatch("352982561", new Object[]{frameworkApp, frameworkEvent, properties});
            return;
        }
        me.ele.gandalf.framework.FrameworkTracker.event(frameworkApp, frameworkEvent, properties);
    }

    @Deprecated
    public static void debug(FrameworkApp app, String frameworkEvent, Object debug) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1807585767")) {
            ipChange.ipc$dispatch("1807585767", new Object[]{app, frameworkEvent, debug});
            return;
        }
        me.ele.gandalf.framework.FrameworkTracker.debug(app, frameworkEvent, debug);
    }

    public static void exception(FrameworkApp app, Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1436832976")) {
            ipChange.ipc$dispatch("1436832976", new Object[]{app, throwable});
        } else {
            // throwable must be non-null; only its localized message is kept, and it goes through
            // this class's String overload, so that overload's replacement check runs too.
            exception(app, throwable.getLocalizedMessage());
        }
    }

    public static void exception(FrameworkApp app, String frameworkEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "138997455")) {
            ipChange.ipc$dispatch("138997455", new Object[]{app, frameworkEvent});
        } else {
            me.ele.gandalf.framework.FrameworkTracker.exception(app, frameworkEvent);
        }
    }
}
