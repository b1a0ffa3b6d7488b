/*
 * Singleton that holds the order-notice counters, a display flag for the total badge, and a list
 * of listeners. OrderNoticeCallback fills the counters from a server response, and the getters
 * read them back; getOrderNoticeCount returns 0 while the badge is hidden. onPush handles an
 * incoming push: it plays a ring, calls NoticeManager for sub-type "3", re-enables the badge, and
 * posts a system notification when the app is in the background. clearOrderNoticeCount hides the
 * badge and notifies listeners, while clearAll zeroes every counter without notifying them.
 */
package com.baidu.lbs.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.OrderNotice;
import com.baidu.lbs.services.alarm.SoundManager;
import com.baidu.lbs.util.PushHelper;
import com.baidu.lbs.xinlingshou.activity.OrderNoticeMsgActivity;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OrderNoticeManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static OrderNoticeManager mInstance;

    /**
     * These counters are package-private so OrderNoticeCallback can fill them from a response;
     * each has a getter, and clearAll resets them all to 0.
     */
    int mNewOrderCount;

    int mRemindOrderCount;

    int mBookOrderCount;

    int mOverTimeCancelCount;

    int mCancelOrderCount;

    int mAbnormalOrderCount;

    int mPartRefundCount;

    int mSwitchselfCount;

    int mOrderNoticeCount; // 订单提醒总数

    /**
     * Gates getOrderNoticeCount. It starts true; clearOrderNoticeCount sets it false, and onPush,
     * clearAll and setDisplayCountIcon can set it true again.
     */
    private boolean mDisplayCountIcon = true;

    /**
     * Kept free of nulls and duplicates by addListener; read by index in notifyOrderNoticeChanged.
     */
    private List<OrderNoticeListener> mListeners = new ArrayList<OrderNoticeListener>();

    private NetCallback<OrderNotice> mOrderNoticeCallback = new OrderNoticeCallback(this);

    private OrderNoticeManager() {
    }

    public static OrderNoticeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1119,
                new Class[0], OrderNoticeManager.class)) {
            return (OrderNoticeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, 1119, new Class[0], OrderNoticeManager.class);
        }
        if (mInstance == null) {
            mInstance = new OrderNoticeManager();
        }
        return mInstance;
    }

    /**
     * Calls each registered listener in order, skipping null entries. Because size() is read on
     * every pass, a listener added during dispatch is called in the same round.
     */
    private void notifyOrderNoticeChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1126,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1126,
                    new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < mListeners.size(); i++) {
            OrderNoticeListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onOrderNoticeChanged();
            }
        }
    }

    private void showMsgActivity(String msgType, String msgContent) {
        if (PatchProxy.isSupport(new Object[] { msgType, msgContent }, this, changeQuickRedirect, false,
                1125, new Class[] { String.class, String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { msgType, msgContent }, this, changeQuickRedirect, false,
                    1125, new Class[] { String.class, String.class }, Void.TYPE);
            return;
        }
        Context context = DuApp.getAppContext();
        Intent intent = new Intent();
        intent.setClass(context, OrderNoticeMsgActivity.class);
        intent.putExtra("key_msg_type", msgType);
        intent.putExtra("key_msg_content", msgContent);
        intent.putExtra("key_next_activity_pkg",
                DeviceInfo.getInstance(DuApp.getAppContext()).getAppPkgName());
        intent.putExtra("key_next_activity_name",
                "com.baidu.lbs.xinlingshou.HomeActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice still yields
     * one callback per change.
     */
    public void addListener(OrderNoticeListener listener) {
        if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 1120,
                new Class[] { OrderNoticeListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 1120,
                    new Class[] { OrderNoticeListener.class }, Void.TYPE);
        } else {
            if (listener == null || mListeners.contains(listener)) {
                return;
            }
            mListeners.add(listener);
        }

    }

    /**
     * Zeroes all counters, turns the badge back on and cancels the system notification, without
     * calling listeners.
     */
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1124,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1124,
                    new Class[0], Void.TYPE);
            return;
        }
        mNewOrderCount = 0;
        mOrderNoticeCount = 0;
        mBookOrderCount = 0;
        mRemindOrderCount = 0;
        mCancelOrderCount = 0;
        mOverTimeCancelCount = 0;
        mAbnormalOrderCount = 0;
        mPartRefundCount = 0;
        mSwitchselfCount = 0;
        mDisplayCountIcon = true;
        SysNoticeManager.cancelOrderNoticeNotification();
    }

    /**
     * Hides the total badge and zeroes only the total; the other counters keep their values, and
     * listeners are then notified. Totals written later by OrderNoticeCallback stay hidden from
     * getOrderNoticeCount until the flag is set true again.
     */
    public void clearOrderNoticeCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1123,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1123,
                    new Class[0], Void.TYPE);
            return;
        }
        mDisplayCountIcon = false;
        mOrderNoticeCount = 0;
        SysNoticeManager.cancelOrderNoticeNotification();
        notifyOrderNoticeChanged();
    }

    public int getBookOrderCount() {
        return mBookOrderCount;
    }

    public int getCancelOrderCount() {
        return mCancelOrderCount;
    }

    /**
     * Example: with the flag false and a stored total of 5, this returns 0.
     */
    public int getOrderNoticeCount() {
        return mDisplayCountIcon ? mOrderNoticeCount : 0;
    }

    public int getOverTimeCancelCount() {
        return mOverTimeCancelCount;
    }

    public int getRemindOrderCount() {
        return mRemindOrderCount;
    }

    public int getmAbnormalOrderCount() {
        return mAbnormalOrderCount;
    }

    public int getmNewOrderCount() {
        return mNewOrderCount;
    }

    public int getmPartRefundCount() {
        return mPartRefundCount;
    }

    public int getmSwitchselfCount() {
        return mSwitchselfCount;
    }

    /**
     * A null or empty message returns before any sound or state change. Sub-type "3", as parsed by
     * PushHelper, also triggers NoticeManager. Every accepted push plays the ring and re-enables
     * the badge, and only when the app is not in the foreground does it post a system
     * notification.
     */
    public void onPush(String notice_type, String notice_msg) {
        if (PatchProxy.isSupport(new Object[] { notice_type, notice_msg }, this, changeQuickRedirect, false,
                1122, new Class[] { String.class, String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { notice_type, notice_msg }, this, changeQuickRedirect, false,
                    1122, new Class[] { String.class, String.class }, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(notice_msg)) {
            return;
        }

        String sub_type = PushHelper.getPushMsgSubType(notice_type);
        if ("3".equals(sub_type)) {
            NoticeManager.getInstance().notice();
        }
        SoundManager.getInstance().playOrderNoticeRing();

        mDisplayCountIcon = true;
        refreshOrderNotice();

        if (!DeviceInfo.getInstance(DuApp.getAppContext()).isRunningForeground()) {
            SysNoticeManager.showOrderNoticeNotification(notice_type, notice_msg);
        }

    }

    public void refreshOrderNotice() {
    }

    /**
     * Null is ignored; removal matches by equals, and an absent listener leaves the list
     * unchanged.
     */
    public void removeListener(OrderNoticeListener listener) {
        if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 1121,
                new Class[] { OrderNoticeListener.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 1121,
                    new Class[] { OrderNoticeListener.class }, Void.TYPE);
            return;
        }
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Sets the badge flag without a PatchProxy check and without notifying listeners.
     */
    public void setDisplayCountIcon(boolean value) {
        mDisplayCountIcon = value;
    }

    /**
     * Callback type stored by addListener and invoked by notifyOrderNoticeChanged.
     */
    public interface OrderNoticeListener {

        /**
         * 订单提醒项更新
         */
        void onOrderNoticeChanged();

    }
}
