package me.ele.foundation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initialing the foundation module.
 * 
 */
public class Foundation {

    private static AtomicBoolean initLock = new AtomicBoolean(false);

    /**
     * 
     * Initializing the foundation module.
     * 
     * <br />
     * 
     * @param app Application
     */
    public static void init(android.app.Application app) {
        if (app == null) {
            throw new NullPointerException();
        }
        // Null is rejected before the flag is set, so a null call does not use it up. Only the
        // first valid call stores the app, and later calls are ignored.
        if (initLock.compareAndSet(false, true)) {
            Application.setApplicationContext(app);
        }
    }
}
