/*
 * Empty marker event types posted when the app goes to foreground or background.
 */
package com.baidu.lbs.xinlingshou.init.lifecycle;

public class AppLifecycleEvent {
    public static class OnAppForeground {
        public OnAppForeground() {
        }
    }

    public static class OnAppBackground {
        public OnAppBackground() {
        }
    }
}
