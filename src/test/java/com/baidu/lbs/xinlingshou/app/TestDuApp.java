package com.baidu.lbs.xinlingshou.app;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.lbs.xinlingshou.manager.AppInitManager;
import com.facebook.soloader.SoLoader;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.printer.PrinterSettingManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric runs it: the host gives the app no native library folder, so it gets one,
 * as a device would (the gateway headers and events name its ABI), and SoLoader runs in its test
 * mode; the process gets its own pid where the host says 0 (the app reads /proc/PID/cmdline, which
 * the tests' launcher names as the package) and the network its type name ("MOBILE"), as on a
 * device; the settings stores and the start's manager that keep the first application are let go,
 * so each test starts on its own application, and bound clicks are taken again where a test ended
 * before their debounce was lifted; everything else is DuApp's own start.
 */
public class TestDuApp extends DuApp {
    @Override
    public void onCreate() {
        String lib = getApplicationInfo().dataDir + "/lib/arm64";
        getApplicationInfo().nativeLibraryDir = lib;
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .applicationInfo.nativeLibraryDir = lib;
        SoLoader.setInTestMode();
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).pid = android.os.Process.myPid();
        ReflectionHelpers.setField(((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        ReflectionHelpers.setStaticField(SettingsManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PrinterSettingManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppInitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
