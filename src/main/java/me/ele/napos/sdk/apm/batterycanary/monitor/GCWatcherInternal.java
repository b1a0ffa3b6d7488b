package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GCWatcherInternal {
    /**
     * Only weak references hold this object, so the next GC can finalize it.
     */
    static WeakReference<GcWatcher> sGcWatcher = new WeakReference<>(new GcWatcher());

    static Runnable[] sTmpWatchers = new Runnable[1];
    static ArrayList<Runnable> sGcWatchers = new ArrayList<>();

    static long sLastGcTime;

    public static long getLastGcTime() {
        return sLastGcTime;
    }


    public static void addGcWatcher(Runnable runnable) {
        synchronized (sGcWatchers) {
            sGcWatchers.add(runnable);
        }
    }

    public static void removeGcWatcher(Runnable runnable) {
        synchronized (sGcWatchers) {
            sGcWatchers.remove(runnable);
        }
    }

    public static final class GcWatcher {
        private GcWatcher() {
        }

        // runs when this weakly held object is collected, then re-arms itself for the next GC
        @Override
        protected void finalize() throws Throwable {
            // uptimeMillis does not count time spent in deep sleep.
            sLastGcTime = SystemClock.uptimeMillis();
            synchronized (sGcWatchers) {
                // The watchers are copied under the lock and run outside it, so add and remove
                // calls during this pass do not change it.
                sTmpWatchers = sGcWatchers.toArray(sTmpWatchers);
            }

            for (int i = 0; i < sTmpWatchers.length; i++) {
                // Stops at the null that toArray writes after the last watcher when the reused
                // array is longer than the list.
                if (sTmpWatchers[i] == null) {
                    break;
                }
                sTmpWatchers[i].run();
            }

            // Creates a new watcher so the next GC is seen as well, not only the first.
            sGcWatcher = new WeakReference<GcWatcher>(new GcWatcher());
        }
    }
}
