/*
 * Ties uploads to app visibility, using the started-activity count kept by the base callbacks
 * class. When an activity starts while that count is 0, it posts an AppStartTask to Gandalf's
 * event queue, so the sync runs on the queue. When an activity stops and the count afterwards is
 * 0, it calls Gandalf.sync() directly.
 */
package me.ele.gandalf;

import android.app.Activity;

import me.ele.util.SimpleActivityLifecycleCallbacks;

public class GandalfLifeCycleCallbacks extends SimpleActivityLifecycleCallbacks {

    GandalfLifeCycleCallbacks() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // First activity started: the app came to the foreground
        if (getStartedActivityCount() == 0)
            Gandalf.getEventQueue().post(new AppStartTask());
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        if (getStartedActivityCount() == 0)
            Gandalf.sync();
    }

    /**
     * The private constructor means only this class creates it. run() syncs on whatever thread the
     * event queue uses.
     */
    public static class AppStartTask implements Runnable {
        private AppStartTask() {
        }

        @Override
        public void run() {
            Gandalf.sync();
        }
    }
}
