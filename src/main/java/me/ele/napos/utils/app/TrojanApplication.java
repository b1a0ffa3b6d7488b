/*
 * Keeps one process-wide Context in a volatile static field. TrojanProvider.onCreate fills the
 * field with the provider's context and, when that context is an Application, registers lifecycle
 * callbacks. Those callbacks replace the field with the Activity created or resumed most recently.
 * About one second after that Activity is destroyed, they set the field to null if no other
 * Activity took its place. getContext returns the field and refills it from the foundation
 * application context when it is null. startActivity starts intents through getContext, so they
 * launch from the current Activity when one is cached.
 */
package me.ele.napos.utils.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.napos.utils.thread.AndroidExecutors;

public class TrojanApplication {
    private static transient IpChange $ipChange;
    /**
     * Written on the main thread by the lifecycle callbacks and the posted clear, and read by any
     * caller of getContext. It holds either the provider or foundation context, the latest
     * Activity, or null after a clear.
     */
    private static volatile Context context;

    public TrojanApplication() {
    }

    @Deprecated
    public static Application getApplication() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-136476020")) {
            return (Application) change.ipc$dispatch("-136476020", new Object[0]);
        }
        // Ignores the cached field, so it never returns an Activity. The cast throws
        // ClassCastException if the foundation context is not an Application.
        return (Application)me.ele.foundation.Application.getApplicationContext();
    }

    public static Context getContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "321437174")) {
            return (Context) change.ipc$dispatch("321437174", new Object[0]);
        }
        // A null field, before the provider has run or after a destroyed Activity was cleared, is
        // refilled from the foundation application context. Later calls then return that context
        // until a callback stores an Activity again.
        if(context == null) {
            context = me.ele.foundation.Application.getApplicationContext();
        }

        return context;
    }

    public static void startActivity(Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-530553569")) {
            change.ipc$dispatch("-530553569", new Object[]{intent});
            return;
        }
        Context context = getContext();
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK (268435456) to start an activity.
        // addFlags keeps any flags the caller already set on the intent, and an Activity
        // context keeps them too.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The intent is changed in place, so a caller that reuses it after starting from a
        // non-Activity context keeps the added flag.
        context.startActivity(intent);
    }

    /**
     * Used only for its onCreate hook. query and getType return null, insert returns null, and
     * delete and update return 0, so nothing is stored.
     */
    public static class TrojanProvider extends ContentProvider {
        private static transient IpChange $ipChange;

        public TrojanProvider() {
        }

        @Override
        public boolean onCreate() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2130478465")) {
                return (Boolean) change.ipc$dispatch("-2130478465", new Object[]{this});
            }
            // This getContext is ContentProvider's own method, not TrojanApplication.getContext.
            // It overwrites any value already cached.
            TrojanApplication.context = this.getContext();
            // Callbacks are registered only when the provider context is an Application. Otherwise
            // the field keeps that context and never follows Activities.
            if(TrojanApplication.context instanceof Application) {
                ((Application)TrojanApplication.context).registerActivityLifecycleCallbacks(new AbsLifecycleCallback() {
                    // An instance field of this callback object, separate from the static holders
                    // of the outer classes.
                    private transient IpChange $ipChange;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "371203611")) {
                            change.ipc$dispatch("371203611", new Object[]{this, activity, savedInstanceState});
                            return;
                        }
                        super.onActivityCreated(activity, savedInstanceState);
                        // Created and resumed both store the Activity, so the field follows the
                        // one that came forward last. For example, if A is resumed and then B is
                        // created, the field holds B; resuming A again restores A.
                        TrojanApplication.context = activity;
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "821760522")) {
                            change.ipc$dispatch("821760522", new Object[]{this, activity});
                            return;
                        }
                        super.onActivityResumed(activity);
                        // Runs after AbsLifecycleCallback's dispatch check, the same order as in
                        // onActivityCreated.
                        TrojanApplication.context = activity;
                    }

                    @Override
                    public void onActivityDestroyed(final Activity activity) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-2090839672")) {
                            change.ipc$dispatch("-2090839672", new Object[]{this, activity});
                            return;
                        }
                        super.onActivityDestroyed(activity);
                        // The first check and the one-second wait run on AndroidExecutors, so
                        // the wait does not block the destroy callback.
                        AndroidExecutors.execute(new Runnable() {
                            private transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "398132387")) {
                                    change.ipc$dispatch("398132387", new Object[]{this});
                                    return;
                                }
                                // The cache is cleared only if the destroyed Activity is still the
                                // cached one. The check is repeated after one second on the main
                                // thread, where the callbacks above set the field, so an Activity
                                // created or resumed meanwhile is kept.
                                if(TrojanApplication.context == activity) {
                                    try {
                                        // If the sleep is interrupted, the exception is caught
                                        // below and printed, and no clear is posted, so the
                                        // destroyed Activity stays cached.
                                        Thread.sleep(1000L);
                                        // Posting to the main looper puts the second check in
                                        // order with the created and resumed callbacks, which also
                                        // run there.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(TrojanApplication.context == activity) {
                                                    // After this, the next getContext call falls back to
                                                    // the foundation application context.
                                                    TrojanApplication.context = null;
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    }
                });
            }

            // Returns true whether or not callbacks were registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1580876414")) {
                return (Cursor) change.ipc$dispatch("-1580876414", new Object[]{this, uri, projection, selection, selectionArgs, sortOrder});
            }
            // No data is served; this and the other data methods only offer the dispatch step.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1514499645")) {
                return (String) change.ipc$dispatch("1514499645", new Object[]{this, uri});
            }
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues contentValues) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "441703369")) {
                return (Uri) change.ipc$dispatch("441703369", new Object[]{this, uri, contentValues});
            }
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1221864788")) {
                return (Integer) change.ipc$dispatch("-1221864788", new Object[]{this, uri, selection, selectionArgs});
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-570554938")) {
                return (Integer) change.ipc$dispatch("-570554938", new Object[]{this, uri, contentValues, selection, selectionArgs});
            }
            return 0;
        }
    }
}
