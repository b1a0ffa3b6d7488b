// Stand-in for the performance monitor kit (APM): records whether the app is in the back, and long enough to count as fully there.
package com.taobao.application.common.data;

import com.taobao.application.common.impl.AppPreferencesImpl;

public class BackgroundForegroundHelper {
    public void setIsInBackground(boolean inBackground) {
        AppPreferencesImpl.instance().putBoolean("isInBackground", inBackground);
    }

    public void setIsInFullBackground(boolean inFullBackground) {
        AppPreferencesImpl.instance().putBoolean("isFullInBackground", inFullBackground);
    }
}
