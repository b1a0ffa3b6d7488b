/*
 * Handles order reminder pushes with the same steps as OrderNoticeManager.onPush, minus the
 * sub-type check. It drops empty messages, plays the order notice ring, re-enables the badge on
 * OrderNoticeManager and asks it to refresh. It then posts a reminder notification, but only while
 * the app is in the background. clearAll cancels the order notice notification, and this class
 * keeps no counts of its own.
 */
package com.baidu.lbs.manager;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.services.alarm.SoundManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderRemindManager {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private static OrderRemindManager mInstance;
    
    /**
     * Taken once in the constructor, so each push works on the OrderNoticeManager that existed
     * when this singleton was created.
     */
    private OrderNoticeManager mOrderNoticeManager;

    private OrderRemindManager() {
        mOrderNoticeManager = OrderNoticeManager.getInstance();
    }

    public static OrderRemindManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                1141, new Class[0], OrderRemindManager.class)) {
            return (OrderRemindManager) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, true, 1141,
                    new Class[0], OrderRemindManager.class);
        }
        if (mInstance == null) {
            mInstance = new OrderRemindManager();
        }
        return mInstance;
    }

    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                1142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    1142, new Class[0], Void.TYPE);
            return;
        }
        SysNoticeManager.cancelOrderNoticeNotification();
    }

    public void onPush(String notice_type, String notice_msg) {
        if (PatchProxy.isSupport(new Object[] { notice_type, notice_msg }, this, changeQuickRedirect,
                false, 1143, new Class[] { String.class,
                        String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { notice_type, notice_msg }, this,
                    changeQuickRedirect, false,
                    1143,
                    new Class[] { String.class, String.class }, Void.TYPE);
            return;
        }
        // Null or empty text ends the call before any sound, flag change or notification.
        if (TextUtils.isEmpty(notice_msg)) {
            return;
        }

        SoundManager.getInstance().playOrderNoticeRing();

        mOrderNoticeManager.setDisplayCountIcon(true);
        mOrderNoticeManager.refreshOrderNotice();

        if (!DeviceInfo.getInstance(DuApp.getAppContext()).isRunningForeground()) {
            // Posts through showOrderRemindNotification, where OrderNoticeManager uses
            // showOrderNoticeNotification.
            SysNoticeManager.showOrderRemindNotification(notice_type, notice_msg);
        }

    }

}
