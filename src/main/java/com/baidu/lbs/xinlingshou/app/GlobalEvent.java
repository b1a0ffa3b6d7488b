/*
 * Posts app-wide notifications as GlobalEvent objects on the default EventBus. Each static sender
 * builds an event whose msg field holds one MSG_ code and, where the sender takes an argument,
 * whose what field holds that argument, then posts it; subscribers registered for GlobalEvent tell
 * events apart only by msg. Before posting, every sender asks PatchProxy whether a patched body
 * exists for it and runs that instead when one does. The constructors are private, so these
 * senders are the only way to create an event.
 */
package com.baidu.lbs.xinlingshou.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

public class GlobalEvent {

    /**
     * Subscribers switch on these values, so a new code must not reuse one already listed; the
     * values are all distinct but not in declaration order (21 sits between 12 and 13), and none
     * uses 1 or 10.
     */
    public static final int MSG_MANUAL_LOGIN_FINISH = 0; // 手动登录成功
    public static final int MSG_FIND_PWD_FINISH = 2;//密码找回成功
    public static final int MSG_MANAGE_ORDER_REFRESH_DATA = 3;//主页刷新
    public static final int MSG_MANAGE_ORDER_REFRESH_VIEW = 4;//主页刷新显示
    public static final int MSG_ORDER_DETAIL_FINISH = 5;//订单详情界面关闭
    public static final int MSG_ORDER_DETAIL_REFRESH_DATA = 6;//订单详情界面刷新
    public static final int MSG_ORDER_DETAIL_REFRESH_DATA_ALERT = 7;//订单详情界面刷新
    public static final int MSG_ORDER_DETAIL_REFRESH_VIEW_SCROLL = 8;//订单滑动
    public static final int MSG_ORDER_NOTICE_REFRESH_DATA = 9;//通知页面刷新
    public static final int MSG_ORDER_CANCEL_DIALOG_ACTIVITY_FINISH = 11;
    public static final int MSG_PREPARE_ORDER_REFRESH = 12;
    public static final int MSG_ORDER_DETAIL_REFRESH_TIME_OVER = 21;//订单过时
    public static final int MSG_MARKETING_ON_STATUS_SELECTED = 13;
    public static final int MSG_DEAL_ORDER_LIST = 14;
    public static final int MSG_CALL_UP_DIALOG = 15;
    public static final int MSG_REFRESH_MARKETING_LIST = 16;
    public static final int MSG_REFRESH_QUALIFICATION = 17; // 刷新资质
    public static final int MSG_UPDATE_PRINT_STATUS = 18; // 更新打印机状态
    public static final int MSG_UPDATE_APP_VERSION = 19; // 更新app
    public static final int MSG_INSTALL_APP_VERSION = 20; // 安装app

    /**
     * Passed to PatchProxy by every sender to decide whether a patched body replaces it; nothing
     * in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The event code from the MSG_ list. It is public and writable, and post hands the same object
     * to every subscriber, so a subscriber that changes msg or what alters what later subscribers
     * see.
     */
    public int msg;
    /**
     * Payload: null for senders without an argument, otherwise the String or Object the sender
     * received, unchanged; a subscriber must cast it to the type its msg implies.
     */
    public Object what;

    /**
     * Used by the argument-less senders, leaving what null.
     */
    private GlobalEvent(int msg) {
        this.msg = msg;
    }

    /**
     * Used by the four senders that carry a payload; what is stored as given, null included.
     */
    private GlobalEvent(int msg, Object what) {
        this.msg = msg;
        this.what = what;
    }

    public static void sendMsgManualLoginFinish() {
        // The pattern every sender follows: when PatchProxy.isSupport reports a patch for this
        // static method, accessDispatch runs it and nothing is posted; otherwise a new event is
        // built and posted, so each call yields a fresh object.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7551, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7551, new Class[0], Void.TYPE);
        } else {
            // post is not sticky: only subscribers registered at this moment receive the event,
            // and one that registers later never sees it.
            EventBus.getDefault().post(new GlobalEvent(MSG_MANUAL_LOGIN_FINISH));
        }
    }

    public static void sendMsgFindPwdFinish() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7552, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7552, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_FIND_PWD_FINISH));
        }
    }

    public static void sendMsgManageOrderRefreshData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7553, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_MANAGE_ORDER_REFRESH_DATA));
        }
    }

    public static void sendMsgManageOrderRefreshView() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7554, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7554, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_MANAGE_ORDER_REFRESH_VIEW));
        }
    }

    public static void sendMsgOrderDetailFinish() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7555, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_FINISH));
        }
    }

    public static void sendMsgOrderDetailRefreshViewScroll() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7556, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7556, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH_VIEW_SCROLL));
        }
    }

    public static void sendMsgOrderDetailRefreshData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7557, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7557, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH_DATA));
        }
    }

    public static void sendMsgOrderDetailRefreshDataAlert() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7558, new Class[0], Void.TYPE);
        } else {
            // Differs from sendMsgOrderDetailRefreshData only in its code, 7 rather than 6, so
            // subscribers can tell the two refresh requests apart.
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH_DATA_ALERT));
        }
    }

    public static void sendMsgOrderNoticeRefreshData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7559, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7559, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_NOTICE_REFRESH_DATA));
        }
    }

    public static void sendMsgOrderCancelDialogHide() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7560, new Class[0], Void.TYPE);
        } else {
            // Posts MSG_ORDER_CANCEL_DIALOG_ACTIVITY_FINISH (11), so subscribers wanting this
            // notice listen for that constant.
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_CANCEL_DIALOG_ACTIVITY_FINISH));
        }
    }

    public static void sendMsgOrderTimeOver() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7561, new Class[0], Void.TYPE);
        } else {
            // Posts code 21, the one value out of sequence in the list.
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH_TIME_OVER));
        }
    }

    public static void sendMsgPrepareOrderRefresh() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7562, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_PREPARE_ORDER_REFRESH));
        }
    }

    public static void sendMsgMarketingOnStatusSelected(String id) {
        // The id is passed to PatchProxy along with its declared type String, so a patched body
        // can receive it.
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 7563, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 7563, new Class[]{String.class}, Void.TYPE);
        } else {
            // The id goes into what unchanged; a null id is posted as a null payload with no
            // check.
            EventBus.getDefault().post(new GlobalEvent(MSG_MARKETING_ON_STATUS_SELECTED, id));
        }
    }

    public static void sendMsgRefreshMarketingList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7564, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_REFRESH_MARKETING_LIST));
        }
    }

    public static void sendMsgRefreshFistTabOrderList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7565, new Class[0], Void.TYPE);
        } else {
            // Posts MSG_DEAL_ORDER_LIST (14); no constant carries the method's own name, so
            // subscribers must match that code.
            EventBus.getDefault().post(new GlobalEvent(MSG_DEAL_ORDER_LIST));
        }
    }

    public static void sendMsgCallUpDialog(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, null, changeQuickRedirect, true, 7566, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, null, changeQuickRedirect, true, 7566, new Class[]{String.class}, Void.TYPE);
        } else {
            // orderId travels in what as a String, unchecked, so subscribers cast it back to
            // String.
            EventBus.getDefault().post(new GlobalEvent(MSG_CALL_UP_DIALOG, orderId));
        }
    }

    public static void sendMsgRefreshQualification() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7567, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_REFRESH_QUALIFICATION));
        }
    }

    // 发送更新打印状态消息
    public static void sendMsgUpdatePrintStatus() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7568, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7568, new Class[0], Void.TYPE);
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_PRINT_STATUS));
        }
    }

    public static void sendMsgUpdateAppVersion(Object what) {
        if (PatchProxy.isSupport(new Object[]{what}, null, changeQuickRedirect, true, 7569, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{what}, null, changeQuickRedirect, true, 7569, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The payload is typed only as Object, so the caller and the subscriber handling
            // MSG_UPDATE_APP_VERSION must agree on its real type; nothing here checks it.
            EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_APP_VERSION, what));
        }
    }

    public static void sendMsgInstallAppVersion(Object what) {
        if (PatchProxy.isSupport(new Object[]{what}, null, changeQuickRedirect, true, 7570, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{what}, null, changeQuickRedirect, true, 7570, new Class[]{Object.class}, Void.TYPE);
        } else {
            // Carries its Object payload the same way under MSG_INSTALL_APP_VERSION, a code
            // distinct from the update one (20 versus 19), so subscribers can handle the two
            // apart.
            EventBus.getDefault().post(new GlobalEvent(MSG_INSTALL_APP_VERSION, what));
        }
    }
}
