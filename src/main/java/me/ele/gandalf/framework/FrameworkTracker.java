/*
 * Static entry points that forward framework debug logs, events and exceptions to Gandalf.
 */
package me.ele.gandalf.framework;

import java.util.Map;

import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;

public class FrameworkTracker {

    public static void debug(FrameworkApp frameworkName, String message, Object throwable) {
        Gandalf.debug(frameworkName, message, throwable);
    }

    public static void event(FrameworkApp frameworkName, String key, Map props) {
        Gandalf.trackFrameWork(frameworkName, key, props);
    }

    /**
     * The exception event is built first, but outside production a FrameworkException is thrown
     * instead of sending it, so failures surface during development.
     */
    public static void exception(FrameworkApp frameworkName, String key) {
        Event event = Event.getExceptionParameters(frameworkName, key);
        if (EnvManager.isNotProduction()) {
            throw new FrameworkException(key);
        } else {
            Gandalf.sendEvent(event);
        }
    }

    /**
     * The localized message becomes the key, so a throwable without a message passes null.
     */
    public static void exception(FrameworkApp frameworkName, Throwable throwable) {
        exception(frameworkName, throwable.getLocalizedMessage());
    }

    private FrameworkTracker() {
        // to avoid construction by default. Only for static reference.
    }

}
