/*
 * Reads the app's display label and a "ttid" string resource from a Context, and supplies a
 * ThreadExecutor that runs work on AsyncTask background threads. The lookups are static and
 * stateless, and the executor keeps no state of its own.
 */
package com.taobao.update.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.taobao.update.adapter.ThreadExecutor;

/**
 * helper for getting some common app info
 *
 */
public class AppInfoHelper {

    /**
     * Prefers a label set as a plain non-localized string and falls back to resolving the label
     * resource id through the context.
     */
    public static String getAppDispName(Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        String dispName = (String)applicationInfo.nonLocalizedLabel;
        if (dispName == null) {
            dispName = context.getString(applicationInfo.labelRes);
        }
        return dispName;
    }

    public static String getTTID(Context context) {
        // The resource is looked up by name at runtime, so a missing "ttid" string gives id 0 and
        // an empty result with a warning instead of an exception.
        int id = context.getResources().getIdentifier("ttid", "string", context.getPackageName());
        if (id > 0) {
            return context.getString(id);
        } else {
            Log.w("Update", "can not find valid ttid");
            return "";
        }
    }

    public static class ThreadExecutorImpl implements ThreadExecutor {

        @Override
        public void execute(final Runnable runnable) {
            // A plain execute() call uses AsyncTask's default executor, while delayExecute passes
            // the thread pool executor.
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... params) {
                    runnable.run();
                    return 0;
                }
            }.execute();
        }

        @Override
        public void delayExecute(final Runnable runnable, final int delaymillisecond) {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... params) {
                    // An interrupted sleep is only printed; the runnable still runs, just earlier
                    // than requested.
                    try {
                        Thread.sleep(delaymillisecond);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runnable.run();
                    return 0;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
