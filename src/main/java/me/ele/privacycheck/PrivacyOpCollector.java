/*
 * Reports app-op notes from the platform as PrivacyEvents on Android 11 (API 30) and later, and
 * does nothing on older versions. PrivacyManager.init must have run first, since the application
 * is read from the manager.
 */
package me.ele.privacycheck;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.AsyncNotedAppOp;
import android.app.SyncNotedAppOp;
import android.os.Build;

public class PrivacyOpCollector {
    public static void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final PrivacyManager privacyManager = PrivacyManager.getInstance();
            Application application = privacyManager.getApplication();
            AppOpsManager appOps = application.getSystemService(AppOpsManager.class);
            if (appOps != null) {
                // The callback runs on the main executor, so the listener receives these events on
                // the main thread. Synchronous and self-noted ops share the app_op tag, with the
                // op name as the method.
                appOps.setOnOpNotedCallback(
                        application.getMainExecutor(),
                        new AppOpsManager.OnOpNotedCallback() {
                            @Override
                            public void onNoted(SyncNotedAppOp noted) {
                                privacyManager.notifyListener(new PrivacyEvent.Builder("app_op")
                                        .method(noted.getOp()).build());
                            }

                            @Override
                            public void onSelfNoted(SyncNotedAppOp noted) {
                                privacyManager.notifyListener(new PrivacyEvent.Builder("app_op")
                                        .method(noted.getOp()).build());
                            }

                            @Override
                            public void onAsyncNoted(AsyncNotedAppOp noted) {
                                // Async notes carry the platform message as params, and
                                // stack(false) stops a trace from being captured even when the
                                // config enables stacks.
                                privacyManager.notifyListener(new PrivacyEvent.Builder("async_app_op")
                                        .method(noted.getOp())
                                        .params(noted.getMessage())
                                        .stack(false)
                                        .build());
                            }
                        });
            }
        }
    }
}
