package com.baidu.lbs.xinlingshou.app;

import com.facebook.soloader.SoLoader;

import org.robolectric.Shadows;

/**
 * The app as Robolectric runs it: the host gives the app no native library folder, so it gets one,
 * as a device would (the gateway headers and events name its ABI), and SoLoader runs in its test
 * mode; everything else is DuApp's own start.
 */
public class TestDuApp extends DuApp {
    @Override
    public void onCreate() {
        String lib = getApplicationInfo().dataDir + "/lib/arm64";
        getApplicationInfo().nativeLibraryDir = lib;
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .applicationInfo.nativeLibraryDir = lib;
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
