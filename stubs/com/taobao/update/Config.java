// Stand-in for the app update kit: the settings an update check is set up with.
package com.taobao.update;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class Config {
    /** Activities over which no update dialog is shown. */
    public static List<String> blackDialogActivity = new ArrayList<>();

    public final Application application;
    public String ttid;
    public String group;
    public String appName;
    public int logoResourceId;
    public boolean autoStart;
    public boolean foregroundRequest;
    public long delayedStartTime;
    public boolean clickBackViewExitDialog;
    public boolean popDialogBeforeInstall;
    public boolean forceInstallAfaterDownload;
    public boolean enabledSoLoader;
    public boolean isOutApk;

    public Config(Application application) {
        this.application = application;
    }
}
