package com.baidu.lbs.xinlingshou.app;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric runs it: the host has no native library folder, so SoLoader runs in its
 * test mode; everything else is DuApp's own start.
 */
public class TestDuApp extends DuApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
