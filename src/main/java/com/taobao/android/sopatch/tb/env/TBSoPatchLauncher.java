/*
 * Static entry points that forward to one shared SoPatchLauncher only when Switcher reports
 * NEED_SO_PATCH as true. Each check passes false as the default. initPart1 stores the application
 * in Global, seeds the switch from the "AdaLace" preferences, and then forwards. initPart2 starts
 * the remote config listener before forwarding. notifyFromUpdate forwards only non-empty messages.
 * initPart1 is expected to run first, because it sets the Global context that the listener's
 * saveConfigs later uses.
 */
package com.taobao.android.sopatch.tb.env;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.common.Global;
import com.taobao.android.sopatch.common.Switcher;
import com.taobao.android.sopatch.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class TBSoPatchLauncher {
    private static transient IpChange $ipChange;

    /**
     * One instance is shared by all three entry points, so the staged init calls and notifications
     * reach the same launcher.
     */
    private static final SoPatchLauncher launcher = new SoPatchLauncher();

    /**
     * @param application      the application.
     * @param initConfigs      the init configs.
     */
    public static void initPart1(final Application application, final Map<String, Object> initConfigs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1329773521")) {
            change.ipc$dispatch("-1329773521", new Object[]{application, initConfigs});
            return;
        }

        final long startTime = SystemClock.uptimeMillis();


        // Setting the context comes first because OrangeListener.saveConfigs reads
        // Global.instance().context() when it saves preferences.
        Global.instance().setContext(application);
        final Map<String, String> configs = new HashMap<String, String>();
        final SharedPreferences sp = application.getSharedPreferences("AdaLace", Context.MODE_PRIVATE);
        try {
            // A missing key reads as "true", so patching stays enabled until a remote config
            // stores another value.
            final String need = sp.getString("NEED_SO_PATCH", "true");
            Logger.e("needSoPatch", need);
            configs.put("NEED_SO_PATCH", need);
            Switcher.update(configs);
        } catch (final Exception ex) {
            Logger.printThrowable(ex);
        }

        if (Switcher.value("NEED_SO_PATCH", false)) {
            launcher.initPart1(application, initConfigs);
        }

        final long finishTime = SystemClock.uptimeMillis();
        Logger.e("SoLoader", "init duration", finishTime - startTime);
    }

    public static void initPart2() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1110619448")) {
            change.ipc$dispatch("-1110619448", new Object[0]);
            return;
        }

        // The listener is registered whether or not patching is enabled, so remote changes still
        // reach the preferences for a later start.
        new SoPatchOrangeLauncher().init();

        // The flag is read again here, since a config update may have changed Switcher after
        // initPart1.
        if (Switcher.value("NEED_SO_PATCH", false)) {
            launcher.initPart2();
        }
    }

    /**
     * @param message the message.
     */
    public static void notifyFromUpdate(final String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1716048031")) {
            change.ipc$dispatch("-1716048031", new Object[]{message});
            return;
        }

        // Null or empty messages are dropped, as are all messages while the switch is off.
        if (Switcher.value("NEED_SO_PATCH", false) && !TextUtils.isEmpty(message)) {
            launcher.notifyFromUpdate(message);
        }
    }
}
