/*
 * Application base that hands itself to AppUtils as the shared context as early as possible. It
 * then replaces the VM StrictMode policy during onCreate, counting any failure instead of crashing
 * startup.
 */
package com.valravel.ebai.baselib;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.util.AppUtils;

public class BaseApplication extends Application {
    private static transient IpChange $ipChange;

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context base) {
        if (AndroidInstantRuntime.support($ipChange, "1747920610")) {
            $ipChange.ipc$dispatch("1747920610", new Object[]{this, base});
            return;
        }
        super.attachBaseContext(base);
        // attachBaseContext runs before content providers and onCreate, so AppUtils holds the
        // context before any other app code can ask for it.
        AppUtils.setApplicationContext(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        if (AndroidInstantRuntime.support($ipChange, "1709084080")) {
            $ipChange.ipc$dispatch("1709084080", new Object[]{this});
            return;
        }
        super.onCreate();
        // A failure here is printed and counted, and startup goes on.
        try {
            setVmPolicy();
        } catch (Exception e) {
            e.printStackTrace();
            // Nested try so that a failure while reporting can't escape onCreate either.
            try {
                AnswersUtil.recordCount("app_initial_exception_android");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void setVmPolicy() {
        if (AndroidInstantRuntime.support($ipChange, "-1586095436")) {
            $ipChange.ipc$dispatch("-1586095436", new Object[]{this});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with nothing enabled yields a policy with no checks, replacing the whole
            // process VM policy, including any checks enabled by default.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    public static void refWatcher(Context context, Fragment fragment) {
        if (AndroidInstantRuntime.support($ipChange, "719043454")) {
            $ipChange.ipc$dispatch("719043454", new Object[]{context, fragment});
        }
    }
}
