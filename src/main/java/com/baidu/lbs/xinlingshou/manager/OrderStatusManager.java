/*
 * Lazily creates one shared instance and passes requests to show or cancel the order notification
 * on to SysNoticeManager's static methods.
 */
package com.baidu.lbs.xinlingshou.manager;

public class OrderStatusManager {

    /**
     * Volatile so that the double-checked creation in getInstance never gives another thread a
     * partly built object.
     */
    private volatile static OrderStatusManager mInstance;

    private OrderStatusManager() {
    }

    public static OrderStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (OrderStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new OrderStatusManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Cancels when the count equals previousOrderCount or is zero, and otherwise shows it; for
     * example, 3 and 3 cancels, while 5 and 3 shows 5.
     */
    private void handleNotification(int notificationStatus, int previousOrderCount) {
        if (notificationStatus == previousOrderCount || notificationStatus == 0) {
            SysNoticeManager.cancelOrderStatusNotification();
        } else {
            SysNoticeManager.showOrderStatusNotification(notificationStatus);
        }
    }

    public void cancelNotification() {
        SysNoticeManager.cancelOrderStatusNotification();
    }


}
