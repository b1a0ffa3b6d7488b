/*
 * Drives the periodic notice poll and reacts to its results. notice checks whether the last poll
 * finished more than 110 seconds ago and resets the HTTP client if so. It then sends a request
 * whose NoticeCallback calls back into the package-private methods here. Those methods update the
 * shared static failure count, last-finished time and poll period, along with the cached
 * noticeData. Results fan out as broadcasts for dialogs, as state pushed to the auto-accept and
 * message managers, and as onNotice calls to registered listeners while the app is in the
 * foreground.
 */
package com.baidu.lbs.manager;

import android.content.Intent;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.newretail.common_function.print.printer.MyBluetoothService;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.services.keeplive.KeepLiveService;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.messagenotice.MessageNoticeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通知轮询管理
 */
public class NoticeManager {
    private static final String TAG = "NoticeManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    //连续请求失败次数
    static int failNum;

    /**
     * Last accepted poll period, starting at 30 and changed only by checkNoticePeriod.
     */
    private static int sPrePeriod = 30;

    //上次通知请求结束的时间
    private static long lastTime = System.currentTimeMillis();

    /**
     * Starts as an empty Notice so that readers and the callback's previous value are never null.
     */
    Notice noticeData = new Notice();

    private static NoticeManager mInstance;

    /**
     * Listeners are held until removeListener and are called in registration order.
     */
    private List<NoticeListener> listeners = new ArrayList<>();


    private NoticeManager() {
    }

    public static NoticeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1196, new Class[0], NoticeManager.class)) {
            return (NoticeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1196, new Class[0], NoticeManager.class);
        } else if (mInstance == null) {
            // Double-checked creation so that concurrent first callers share one instance.
            synchronized (NoticeManager.class) {
                if (mInstance == null) {
                    mInstance = new NoticeManager();
                }
            }
        }
        return mInstance;
    }

    public void notice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1197, new Class[0], Void.TYPE);
            return;
        }
        keepOKHttpLive();
        // A fresh NoticeCallback is created per request, while all the state it touches lives in
        // this manager and its statics.
        NetInterface.notice(new NoticeCallback(this));
    }

    private void keepOKHttpLive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0], Void.TYPE);
        } else if ((System.currentTimeMillis() - lastTime) > 110000) {
            NetInterface.resetOKHttp();
            ManagerAutoAcceptFront.getInstance().reportToServer("");
        }
    }

    final void setLastTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], Void.TYPE);
        } else {
            lastTime = System.currentTimeMillis();
        }
    }

    final void computeCallFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], Void.TYPE);
            return;
        }
        failNum++;
        // With consecutive failures 1 to 21, the client is reset and a report is sent at 3, 5, 6
        // and each even count through 20. Odd counts from 7 onward, and every count past 20, only
        // increment.
        if (failNum == 3 || failNum == 5 || (failNum >= 6 && failNum % 2 == 0)) {
            if (failNum <= 20) {
                NetInterface.resetOKHttp();
                ManagerAutoAcceptFront.getInstance().reportToServer("failNum: " + failNum);
            }
        }
        // Wrapping at 500 restarts the schedule, so a long outage gets resets again at the
        // equivalent of 3, 5 and so on.
        if (failNum >= 500) {
            failNum = 0;
        }
    }

    /**
     * Reads noticeData, so the callback must store the new reply first. Reconnection is attempted
     * only when order_count or shop_auto_order_num is positive.
     */
    final void tryToReConnectedPrinter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0], Void.TYPE);
        } else if (noticeData.order_count > 0 || noticeData.shop_auto_order_num > 0)
            MyBluetoothService.tryToReConnectedPrinter();
    }

    /**
     * 后台下发的通知间隔和本地缓存的间隔,检测当通知间隔有变化时,更新本地缓存间隔,并重启KeepLiveService,使用新的间隔
     *
     * @param notice
     */
    final void checkNoticePeriod(Notice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, 1202, new Class[]{Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, 1202, new Class[]{Notice.class}, Void.TYPE);
            return;
        }
        // Accepts only periods from 5 to 300 inclusive that differ from the current one. With 30
        // cached, 60 is saved and the service restarted, while 30, 4 or 301 change nothing.
        if (notice.notice_period >= 5 && notice.notice_period <= 300 && notice.notice_period != sPrePeriod) {
            sPrePeriod = notice.notice_period;
            SharedPrefManager.saveInt("key_default_notice_perid", sPrePeriod);
            KeepLiveService.startKeepLiveService();
        }

    }

    /**
     * 他人接单弹框
     *
     * @param notice
     */
    final void showOrderOtherDialog(Notice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, 1203, new Class[]{Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, 1203, new Class[]{Notice.class}, Void.TYPE);
            return;
        }
        // The other-device setting defaults to 1, so the broadcast is sent unless that setting was
        // saved as 0 or less.
        if (notice.other_device_order_num > 0 &&
                SoundPoolManager.getmInstance().getSettingsManager().getInt("setting_sound_other_equipment", 1) > 0) {
            Intent i = new Intent("com.baidu.lbs.xinlingshou.orderOtherdialog");
            i.putExtra("num", notice.other_device_order_num);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DuApp.getAppContext().sendBroadcast(i);
        }
    }

    /**
     * 自动接单被关闭时的提示弹框
     *
     * @param previousCrmOncall
     * @param currentCrmOncall
     */
    final void showAutoConfirmKickOffDialog(boolean previousCrmOncall, boolean currentCrmOncall) {
        if (PatchProxy.isSupport(new Object[]{new Byte(previousCrmOncall ? (byte) 1 : (byte) 0), new Byte(currentCrmOncall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1204, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(previousCrmOncall ? (byte) 1 : (byte) 0), new Byte(currentCrmOncall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1204, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The human-intervention flag is consumed as soon as it is read as true, so it suppresses
        // the dialog for this poll only.
        boolean isHumanInterference = SharedPrefManager.getBoolean("human_interference_auto_confirm", false);
        if (isHumanInterference) {
            SharedPrefManager.saveBoolean("human_interference_auto_confirm", false);
        }
        // The dialog appears only on a change from crm_oncall_type 2 to any other value. Staying
        // off, turning on, or a flag read as true this poll shows nothing.
        if (previousCrmOncall && !currentCrmOncall && !isHumanInterference) {
            Intent i = new Intent("com.baidu.lbs.xinlingshou.autoConfirmKickOff");
            // noticeData already holds the current reply here, so the count comes from the new
            // data.
            i.putExtra("num", noticeData.other_device_order_num);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DuApp.getAppContext().sendBroadcast(i);
        }
    }

    /**
     * 踢出弹框
     *
     * @param isDrop
     */
    final void showTiChuOtherDialog(int isDrop) {
        if (PatchProxy.isSupport(new Object[]{new Integer(isDrop)}, this, changeQuickRedirect, false, 1205, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(isDrop)}, this, changeQuickRedirect, false, 1205, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (isDrop == 1) {
            Intent i = new Intent("com.baidu.lbs.xinlingshou.kickdialog");
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DuApp.getAppContext().sendBroadcast(i);
        }
    }

    /**
     * 刷新前台自动接单状态
     */
    final void refreshAutoFrontStatus(Notice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, 1206, new Class[]{Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, 1206, new Class[]{Notice.class}, Void.TYPE);
        } else {
            // Only crm_oncall_type 2 counts as front auto-accept on; every other value switches it
            // off.
            ManagerAutoAcceptFront.getInstance().setAutoAcceptFront(notice.crm_oncall_type == 2);
        }
    }

    public boolean isBackAccept() {
        // Reflects the latest successful poll that carried data; only takeout_oncall_type 2 yields
        // true.
        return (null != noticeData && noticeData.takeout_oncall_type == 2);
    }

    final void notifyNoticeListener(Notice notice, Notice previous) {
        if (PatchProxy.isSupport(new Object[]{notice, previous}, this, changeQuickRedirect, false, 1207, new Class[]{Notice.class, Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice, previous}, this, changeQuickRedirect, false, 1207, new Class[]{Notice.class, Notice.class}, Void.TYPE);
        } else if (Util.isForeground(DuApp.getAppContext())) {
            for (NoticeListener noticeListener : listeners) {
                noticeListener.onNotice(notice, previous);
            }
        }
    }

    /**
     * 当检测到有新消息时，如果应用在前台则通知消息中心刷新消息列表
     *
     * @param messageNotice
     */
    final void notifyMsgCenter(int messageNotice) {
        // Like the listener step, this runs only in the foreground, and messageNotice is passed
        // through unchanged.
        if (PatchProxy.isSupport(new Object[]{new Integer(messageNotice)}, this, changeQuickRedirect, false, 1208, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(messageNotice)}, this, changeQuickRedirect, false, 1208, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (Util.isForeground(DuApp.getAppContext())) {
            MessageNoticeManager.getInstance().getMessage(messageNotice);
        }
    }

    public void addListener(NoticeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1209, new Class[]{NoticeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1209, new Class[]{NoticeListener.class}, Void.TYPE);
        } else if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NoticeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1210, new Class[]{NoticeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1210, new Class[]{NoticeListener.class}, Void.TYPE);
        } else if (null != listener && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Description: 通知数据监听器
     */
    public interface NoticeListener {
        /**
         * Receives the new reply and the one it replaced; it is called only from
         * notifyNoticeListener while the app is in the foreground.
         */
        public void onNotice(Notice currentData, Notice oldData);
    }
}
