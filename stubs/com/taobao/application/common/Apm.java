// Stand-in for the performance monitor kit (APM): the listeners it reports launches and pages to.
package com.taobao.application.common;

public interface Apm {
    interface OnAppLaunchListener {
        /** type: 0 cold launch, 1 hot launch; status: 2 once the launch's first page is interactive. */
        void onLaunchChanged(int type, int status);
    }

    interface OnPageListener {
        /** type: 0 when the page is created, 3 once it is interactive; time from SystemClock.uptimeMillis. */
        void onPageChanged(String pageName, int type, long time);
    }
}
