package com.baidu.lbs.xinlingshou.app;

import com.facebook.soloader.SoLoader;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.printer.PrinterSettingManager;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric runs it: the host gives the app no native library folder, so it gets one,
 * as a device would (the gateway headers and events name its ABI), and SoLoader runs in its test
 * mode; the settings stores that keep the first application's preferences are let go, so each test
 * starts on its own application's settings, and bound clicks are taken again where a test ended before
 * their debounce was lifted; everything else is DuApp's own start.
 */
public class TestDuApp extends DuApp {
    @Override
    public void onCreate() {
        String lib = getApplicationInfo().dataDir + "/lib/arm64";
        getApplicationInfo().nativeLibraryDir = lib;
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .applicationInfo.nativeLibraryDir = lib;
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(SettingsManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PrinterSettingManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
