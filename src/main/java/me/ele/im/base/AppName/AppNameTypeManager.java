/*
 * Process-wide singleton holding the app name type; reads fall back to ELEME until setType stores
 * a non-null value.
 */
package me.ele.im.base.AppName;

public class AppNameTypeManager {
    private AppNameType appType;

    public static AppNameTypeManager getInstance() {
        return Holder.INSTANCE;
    }

    public AppNameType getCurrentType() {

        // Passing null to setType also restores the ELEME default.
        if (appType == null) {
            return AppNameType.ELEME;
        } else {
            return appType;
        }
    }

    public void setType(AppNameType appType) {
        this.appType = appType;
    }


    public static class Holder {
        private static final AppNameTypeManager INSTANCE = new AppNameTypeManager();
    }
}
