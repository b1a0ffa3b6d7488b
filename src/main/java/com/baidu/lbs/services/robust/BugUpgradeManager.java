package com.baidu.lbs.services.robust;

import com.baidu.lbs.services.update.AppCheckManager;

/**
 * Hot-fix patches: asks the update check for a new patch, and loads the patch at start-up. The
 * hot-fix kit here installs no patches (its stand-in reports none), so there is none to load and
 * AppCheckManager leaves a patch it is offered aside.
 */
public class BugUpgradeManager {
    private static BugUpgradeManager sInstance;

    private BugUpgradeManager() {
    }

    public static synchronized BugUpgradeManager getInstance() {
        if (sInstance == null) {
            sInstance = new BugUpgradeManager();
        }
        return sInstance;
    }

    /** Checks the server for a patch only (no app version, no web plug-ins). */
    public void checkNewVersionRequest() {
        AppCheckManager.getInstance().check(false, true, false);
    }

    public void startPatch() {
    }
}
