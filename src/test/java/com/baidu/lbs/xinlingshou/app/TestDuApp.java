package com.baidu.lbs.xinlingshou.app;

import com.facebook.soloader.SoLoader;

import java.io.File;

/**
 * The app as Robolectric runs it: the host gives the app no native library folder, so it gets an
 * empty one, as a device would, and SoLoader runs in its test mode; everything else is DuApp's own
 * start.
 */
public class TestDuApp extends DuApp {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = new File(getFilesDir(), "lib").getPath();
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
