/*
 * Lazily created singleton that turns an ActivityContainerParams into an Intent and starts the
 * target activity. Extras come from the params' bundle and the flags from its launch flags. Each
 * attempt logs a timing event named "RNRouter" tagged with bundle, manifest and page name, with
 * value 1 on success or 0 with the exception message on failure.
 */
package com.valravel.ebai.rnrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.util.LogUtils;

/**
 * route for rn
 *
 */
public class RNRouter {

    /**
     * Volatile is what makes the double-checked creation in get() publish a fully built object to
     * other threads.
     */
    public static volatile RNRouter instance;

    public static RNRouter get() {

        if (instance == null) {
            synchronized (RNRouter.class) {
                if (instance == null) {
                    instance = new RNRouter();
                }
            }
        }
        return instance;
    }


    /**
     * Starts the container activity described by the params.
     */
    public void route(ActivityContainerParams containerParams) {
        // A null argument is ignored with no log or tracking event.
        if (containerParams != null) {

            LogUtils.d("RNRouter", "route: %s", containerParams.toString());

            try {
                Context context = containerParams.getContext();
                Intent intent = new Intent(context, containerParams.getTargetContainerClass());
                intent.putExtras(containerParams.toBundle());
                // setFlags replaces any flags on the Intent, so the NEW_TASK flag below must be
                // added after it.
                intent.setFlags(containerParams.getLaunchFlags());
                if (context instanceof Activity) {
                    // Only an Activity can start for a result, and only a positive request code is
                    // used; 0 or less falls back to a plain start.
                    if (containerParams.getRequestCode() > 0) {
                        ((Activity) context).startActivityForResult(intent, containerParams.getRequestCode());
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // traceLog
                Trackers.timingBuilder("RNRouter", 1L)
                        .tag("bundle", containerParams.getBundleName())
                        .tag("manifest", containerParams.getManifest())
                        .tag("pageName", containerParams.getPageName())
                        .extra("msg", containerParams.toString())
                        .log();


            } catch (Exception e) {
                // Failures are swallowed here; the caller gets no exception or return value, only
                // the tracking event.
                e.printStackTrace();

                // traceLog
                Trackers.timingBuilder("RNRouter", 0L)
                        .tag("bundle", containerParams.getBundleName())
                        .tag("manifest", containerParams.getManifest())
                        .tag("pageName", containerParams.getPageName())
                        .extra("msg", e.getMessage())
                        .log();
            }

        }
    }


}
