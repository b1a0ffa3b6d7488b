/*
 * Opens a permission settings page for the host app through a static facade over the
 * SettingPageManager singleton. init hands the adapters to the manager, and start records an
 * optional listener and calls launch with the intent from PermissionConfig. launch tries that
 * intent, then the app-details page, then the general settings screen, until one opens. Each
 * attempt goes through tryStart, which opens the page via the navigation adapter and reports the
 * outcome to the tracking adapter. The listener gets onOpenSuccess for the attempt that opens, and
 * onOpenFailed only when all three fail.
 */
package com.alibaba.wireless.aliprivacy.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.wireless.aliprivacy.router.common.Environment;
import com.alibaba.wireless.aliprivacy.router.common.PermissionConfig;
import com.alibaba.wireless.aliprivacy.router.listener.OnOpenSettingListener;
import com.alibaba.wireless.aliprivacy.util.IntentUtil;
import com.alibaba.wireless.aliprivacy.util.OSUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

public class SettingPageEngine {
    private static transient IpChange $ipChange;
    private static final String TAG = "PermissionSettingPage";
    /**
     * Read once when the class loads; the ROM name is sent as the manufacture attribute of every
     * tracking event.
     */
    private static OSUtils.ROM romType = OSUtils.getRomType();
    private static String romName = romType.getName();

    public static void init(Context context, InitAdapter initAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-731854556")) {
            ipChange.ipc$dispatch("-731854556", new Object[]{context, initAdapter});
            return;
        }
        SettingPageManager.getInstance().init(context, initAdapter);
    }

    /**
     * Synchronized on the class, so concurrent starts run one at a time and cannot replace each
     * other's listener mid-launch. A null context returns before the listener is replaced; a null
     * listener clears any earlier one.
     */
    public synchronized static void start(Context context, int requestCode, OnOpenSettingListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1191832226")) {
            ipChange.ipc$dispatch("1191832226", new Object[]{context, requestCode, listener});
            return;
        }
        if (context == null) {
            return;
        }
        SettingPageManager.getInstance().setOpenSettingListener(listener);
        launch(context, PermissionConfig.getInstance().getConfigIntent(), requestCode);
    }

    public synchronized static void start(Context context, int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1623505774")) {
            ipChange.ipc$dispatch("1623505774", new Object[]{context, requestCode});
            return;
        }
        start(context, requestCode, null);
    }

    public static void onConfigUpdate(String configString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "357241077")) {
            ipChange.ipc$dispatch("357241077", new Object[]{configString});
            return;
        }
        SettingPageManager.getInstance().onConfigUpdate(configString);
    }

    /**
     * Stops at the first intent that opens. For example, with no configured intent the first
     * tryStart returns false without tracking. An unresolvable details intent is then tracked as
     * hasIntent=false. If the settings intent opens, the listener gets onOpenSuccess and launch
     * returns.
     */
    private static void launch(Context context, Intent intent, int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1628028359")) {
            ipChange.ipc$dispatch("1628028359", new Object[]{context, intent, requestCode});
            return;
        }
        if (tryStart(context, intent, requestCode)) {
            return;
        }
        if (tryStart(context, createAppDetailsIntent(context), requestCode)) {
            return;
        }
        if (tryStart(context, createSettingsIntent(), requestCode)) {
            return;
        }
        // Reached only when all three attempts failed; the exception message and the argument each
        // use a freshly built settings intent.
        if (SettingPageManager.getInstance().getOpenSettingListener() != null) {
            SettingPageManager.getInstance().getOpenSettingListener().onOpenFailed(new Exception("cann't start activity with intent" + "：" + createSettingsIntent().toString()), createSettingsIntent());
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. The two branches
     * cover every API level: level 9 and above use the package URI on the details action, and
     * level 8 and below name the InstalledAppDetails activity with the package as an extra.
     */
    private static Intent createAppDetailsIntent(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-671030397")) {
            return (Intent) ipChange.ipc$dispatch("-671030397", new Object[]{context});
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    private static Intent createSettingsIntent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1872238314")) {
            return (Intent) ipChange.ipc$dispatch("1872238314", new Object[]{});
        }
        return new Intent(Settings.ACTION_SETTINGS);
    }

    private static boolean tryStart(Context context, Intent intent, int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1508196130")) {
            return (boolean) ipChange.ipc$dispatch("-1508196130", new Object[]{context, intent, requestCode});
        }
        // Null input fails quietly, with no tracking and no listener call.
        if (context == null || intent == null) {
            return false;
        }

        // An intent that IntentUtil.hasIntent rejects is tracked with hasIntent=false and never
        // handed to the navigation adapter.
        if (!IntentUtil.hasIntent(intent)) {
            return reportFailure(intent, false);
        }

        try {
            // getNavAdapter substitutes DefaultNavAdapter when none was configured, so this call
            // always has an adapter. Any exception it throws counts as a failed attempt, tracked
            // with hasIntent=true.
            SettingPageManager.getInstance().getNavAdapter().open(context, intent, requestCode);

            return reportSuccess(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return reportFailure(intent, true);
        }
    }

    /**
     * Always returns false so tryStart can return it directly. It only tracks, leaving the
     * listener's failure call to launch.
     */
    private static boolean reportFailure(Intent intent, boolean hasIntent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-11447123")) {
            return (boolean) ipChange.ipc$dispatch("-11447123", new Object[]{intent, hasIntent});
        }
        trackOpen(hasIntent, false, intent);
        return false;
    }

    private static boolean reportSuccess(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "194941789")) {
            return (boolean) ipChange.ipc$dispatch("194941789", new Object[]{intent});
        }
        // The listener is told before the tracking event is committed.
        if (SettingPageManager.getInstance().getOpenSettingListener() != null) {
            SettingPageManager.getInstance().getOpenSettingListener().onOpenSuccess(intent);
        }
        trackOpen(true, true, intent);
        return true;
    }

    private static void trackOpen(boolean hasIntent, boolean isSuccess, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-251050128")) {
            ipChange.ipc$dispatch("-251050128", new Object[]{hasIntent, isSuccess, intent});
            return;
        }
        // Without a tracking adapter nothing is recorded. The map holds six fixed attributes plus
        // the intent text when the intent is non-null. A successful attempt reports hasIntent=true
        // and openSuccess=true, committed under permission_setting_page with id 2101.
        if (SettingPageManager.getInstance().getTrackAdapter() != null) {
            HashMap<String, String> attr = new HashMap<>(7);
            attr.put("manufacture", romName);
            attr.put("packageName", Environment.getPkgName());
            attr.put("versionCode", String.valueOf(Environment.getVersionCode()));
            attr.put("versionName", Environment.getVersionName());
            attr.put("hasIntent", String.valueOf(hasIntent));
            attr.put("openSuccess", String.valueOf(isSuccess));
            if (intent != null) {
                attr.put("intent", intent.toString());
            }
            SettingPageManager.getInstance().getTrackAdapter().commit("permission_setting_page", 2101, "openPermissionSettingPage", attr);
        }
    }

}
