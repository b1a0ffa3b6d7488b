/*
 * Startup step that, in the main process only and only when the stored "debug_info_switch" is
 * exactly "1", starts a shake detector that opens DebugActivity. On its first such run it also
 * registers a dynamic launcher shortcut to the same screen. The boolean
 * "debug_pushed_dynamic_shortcut" records the shortcut, so later starts skip it. taskRemoveTiming
 * returns 2 to BaseInitTask, which gives that value its meaning.
 */
package com.baidu.lbs.xinlingshou.debug;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.common.ShakeDetector;

public class DebugInitTask extends BaseInitTask {
    private static transient IpChange $ipChange;
    /**
     * Kept in a field so the started detector stays referenced; it stays null when the switch is
     * off or outside the main process.
     */
    private ShakeDetector shakeDetector;
    private final int sensorRate = 2;

    @Override
    public void onApplicationCreate(Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1779290090")) {
            ipChange.ipc$dispatch("1779290090", new Object[]{this, application});
            return;
        }
        super.onApplicationCreate(application);
        // Limits the work to the main process, so other processes of the app neither listen for
        // shakes nor add the shortcut.
        if (AppUtils.isMainProcess(AppUtils.getApplicationContext(), Process.myPid())) {
            // The default "0" means a missing setting counts as off, and so does any value other
            // than "1".
            boolean equals = TextUtils.equals("1", SettingsManager.getInstance().getString("debug_info_switch", "0"));
            if (equals) {
                this.shakeDetector = new ShakeDetector(() -> onShake(), 2);
                // "sensor" is the system service name for SensorManager, hence the cast.
                this.shakeDetector.start((SensorManager) application.getSystemService("sensor"));
                // The flag is written only after addDynamicShortcuts returns, so a call that
                // throws leaves it unset and a later start tries again.
                if (!SettingsManager.getInstance().getBoolean("debug_pushed_dynamic_shortcut", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The target is named by package and class strings, so renaming DebugActivity
                    // or its package breaks the shortcut without any compile error.
                    intent.setComponent(new ComponentName("com.baidu.lbs.xinlingshou", "com.baidu.lbs.xinlingshou.debug.DebugActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ShortcutManagerCompat.addDynamicShortcuts(application, java.util.Collections.singletonList(new ShortcutInfoCompat.Builder(application, "ebai_debug_shortcut").setShortLabel("open debug").setLongLabel("open debug").setIcon(IconCompat.createWithResource(application, 2131231853)).setIntent(intent).build()));
                    SettingsManager.getInstance().putBoolean("debug_pushed_dynamic_shortcut", true);
                }
            }
        }
    }

    @Override
    protected int taskRemoveTiming() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "758142728")) {
            return ((Integer) ipChange.ipc$dispatch("758142728", new Object[]{this})).intValue();
        }
        return 2;
    }

    private void onShake() {
        // Routed through openDebugActivity, so the shake path gets the same dispatch check.
        openDebugActivity();
    }

    private void openDebugActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-951239523")) {
            ipChange.ipc$dispatch("-951239523", new Object[]{this});
        } else {
            // DebugActivity.start uses the application context, so it works from the sensor
            // callback, where no activity is at hand.
            DebugActivity.start();
        }
    }
}
