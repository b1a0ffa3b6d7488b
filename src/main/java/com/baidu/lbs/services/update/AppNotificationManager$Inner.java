/*
 * Holds the single AppNotificationManager, which is built when this class is first initialized,
 * that is, when getInstance first reads the field.
 */
package com.baidu.lbs.services.update;

import com.meituan.robust.ChangeQuickRedirect;

public class AppNotificationManager$Inner {
    public static ChangeQuickRedirect changeQuickRedirect;
    final static AppNotificationManager instance = new AppNotificationManager();

    private AppNotificationManager$Inner() {
    }
}
