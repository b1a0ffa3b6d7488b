/*
 * Tracks how many customer cancellation requests are still unhandled and turns changes in that
 * number into alerts. The latest count arrives through onPollingCancelOrderStatus, either directly
 * or via setmUnDealCancelOrderCount. A rise calls dealNotify, which opens a message activity when
 * the app is in the foreground and posts a system notification otherwise. Every accepted change
 * asks OrderNoticeManager to refresh, and a drop to zero hides both the dialog (through a
 * GlobalEvent message) and the notification. Most methods first ask PatchProxy whether a redirect
 * is installed for them; if so, they dispatch there and skip their own body.
 */
package com.baidu.lbs.manager;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.services.alarm.AlarmHelper;
import com.baidu.lbs.xinlingshou.activity.CancelOrderMsgActivity;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelOrderManager {

    /**
     * Static hook handed to every PatchProxy check in this class; each check also passes that
     * method's own id and signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static CancelOrderManager mInstance;

    /**
     * Last count accepted by onPollingCancelOrderStatus. It starts at 0, is reset to 0 by
     * clearAll, and is compared with each new count to decide whether to alert.
     */
    private int mUnDealCancelOrderCount = 0;

    /**
     * Private, so instances come from getInstance.
     */
    private CancelOrderManager() {

    }

    /**
     * Picks the alert by app state. In the foreground it cancels the order notice notification and
     * opens the dialog activity; in the background it only posts the notification.
     */
    private void dealNotify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1052,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1052,
                    new Class[0], Void.TYPE);
            return;
        }
        if (DeviceInfo.getInstance(DuApp.getAppContext()).isRunningForeground()) {
            SysNoticeManager.cancelOrderNoticeNotification();
            showDialogActivity();
        } else {
            showNotification();
        }
    }

    /**
     * Rings while count is positive. Zero or a negative value stops the ring.
     */
    private void dealSound(int count) {
        if (PatchProxy.isSupport(new Object[] { new Integer(count) }, this, changeQuickRedirect, false, 1051,
                new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(count) }, this, changeQuickRedirect, false, 1051,
                    new Class[] { Integer.TYPE }, Void.TYPE);
        } else if (count > 0) {
            AlarmHelper.getInstance().startAlarmRing(AlarmHelper.AlarmType.ALARM_CANCEL_ORDER);
        } else {
            AlarmHelper.getInstance().stopAlarmRing();
        }
    }

    public static CancelOrderManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1047,
                new Class[0], CancelOrderManager.class)) {
            return (CancelOrderManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    1047, new Class[0], CancelOrderManager.class);
        }
        if (mInstance == null) {
            mInstance = new CancelOrderManager();
        }
        return mInstance;
    }

    /**
     * Closes the dialog indirectly, by posting a GlobalEvent message instead of finishing the
     * activity itself.
     */
    private void hideDialogActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1055,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1055,
                    new Class[0], Void.TYPE);
        } else {
            GlobalEvent.sendMsgOrderCancelDialogHide();
        }
    }

    private void hideNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1056,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1056,
                    new Class[0], Void.TYPE);
        } else {
            SysNoticeManager.cancelOrderNoticeNotification();
        }
    }

    private void showDialogActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1053,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1053,
                    new Class[0], Void.TYPE);
            return;
        }
        // Starts CancelOrderMsgActivity from the application context. Android requires
        // FLAG_ACTIVITY_NEW_TASK for that, because this context has no activity task of its own.
        Context appContext = DuApp.getAppContext();
        Intent intent = new Intent();
        intent.setClass(appContext, CancelOrderMsgActivity.class);
        intent.putExtra("key_msg_type", "3411");
        intent.putExtra("key_msg_title", "");
        intent.putExtra("key_msg_content",
                "\u6709\u987e\u5ba2\u7533\u8bf7\u53d6\u6d88\u8ba2\u5355\uff0c\u8bf7\u5c3d\u5feb\u5904\u7406\uff0c\n\u907f\u514d\u9910\u54c1\u635f\u5931~");
        // The app's own package and the home activity class are passed as extras for the message
        // activity to read.
        intent.putExtra("key_next_activity_pkg",
                DeviceInfo.getInstance(DuApp.getAppContext()).getAppPkgName());
        intent.putExtra("key_next_activity_name",
                "com.baidu.lbs.xinlingshou.HomeActivity");
        // The same flag that OrderNoticeManager passes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    private void showNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1054,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1054,
                    new Class[0], Void.TYPE);
        } else {
            // Uses the same type string that showDialogActivity puts in key_msg_type.
            SysNoticeManager.showOrderNoticeNotification("3411",
                    "\u987e\u5ba2\u7533\u8bf7\u53d6\u6d88\u8ba2\u5355");
        }
    }

    /**
     * True while at least one cancel order is unhandled; reads the field directly with no
     * PatchProxy check.
     */
    public boolean canplayCancelSound() {
        return mUnDealCancelOrderCount > 0;
    }

    /**
     * Resets the count and removes the notification. Unlike a polled drop to zero, it leaves any
     * open dialog in place and does not refresh OrderNoticeManager.
     */
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1048,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1048,
                    new Class[0], Void.TYPE);
            return;
        }
        mUnDealCancelOrderCount = 0;
        hideNotification();
    }

    public int getUndealOrderCount() {
        return mUnDealCancelOrderCount;
    }

    /**
     * Applies a new unhandled count. An equal count returns at once with no refresh. A rise, such
     * as 1 to 3, alerts first and then stores 3. A fall, such as 3 to 2, only stores and
     * refreshes. A fall to 0 also hides the dialog and the notification.
     */
    public void onPollingCancelOrderStatus(int count) {
        if (PatchProxy.isSupport(new Object[] { new Integer(count) }, this, changeQuickRedirect,
                false, 1050, new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(count) }, this, changeQuickRedirect,
                    false, 1050, new Class[] { Integer.TYPE }, Void.TYPE);
        } else {
            if (mUnDealCancelOrderCount == count) {
                return;
            }
            if (mUnDealCancelOrderCount < count) {
                dealNotify();
            }
            mUnDealCancelOrderCount = count;
            OrderNoticeManager.getInstance().refreshOrderNotice();
            if (mUnDealCancelOrderCount == 0) {
                hideDialogActivity();
                hideNotification();
            }
        }
    }

    /**
     * Routes through onPollingCancelOrderStatus, so a set value gets the same change detection and
     * alerts as a polled one.
     */
    public void setmUnDealCancelOrderCount(int count) {
        if (PatchProxy.isSupport(new Object[] { new Integer(count) }, this, changeQuickRedirect, false, 1049,
                new Class[] { Integer.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(count) }, this, changeQuickRedirect, false, 1049,
                    new Class[] { Integer.TYPE }, Void.TYPE);
            return;
        }
        onPollingCancelOrderStatus(count);
    }
}
