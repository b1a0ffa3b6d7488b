/*
 * Receives the outcome of each notice poll started by NoticeManager.notice and feeds it back into
 * that manager. Every outcome refreshes the manager's last-finished time. Only transport failures
 * raise the failure count, and only a success clears it. A successful reply with data replaces the
 * cached Notice, then drives printer reconnection, poll period, auto-accept state, sounds,
 * dialogs, listeners and the message centre in a fixed order.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Description: 公共通知回调
 */
public class NoticeCallback extends NetCallback<Notice> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NoticeManager manager;

    NoticeCallback(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1192, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1192, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        manager.setLastTime();
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1193, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1193, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        manager.setLastTime();
        // Only IOException failures count toward the client-reset thresholds in computeCallFail.
        manager.computeCallFail();
    }

    @Override
    public void onRequestFailure(int errNo, String errMsg, Notice data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1194, new Class[]{Integer.TYPE, String.class, Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1194, new Class[]{Integer.TYPE, String.class, Notice.class}, Void.TYPE);
            return;
        }
        manager.setLastTime();
        // Error -409 starts a new login. Other server errors only update the time and leave
        // failNum unchanged.
        if (errNo == -409) {
            LoginManager.getInstance().reLogin();
        }
    }

    @Override
    public void onRequestSuccess(int errNo, String errMsg, Notice data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1195, new Class[]{Integer.TYPE, String.class, Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errNo), errMsg, data}, this, changeQuickRedirect, false, 1195, new Class[]{Integer.TYPE, String.class, Notice.class}, Void.TYPE);
            return;
        }
        manager.setLastTime();
        // Any successful reply, even one without data, ends the run of consecutive failures.
        NoticeManager.failNum = 0;
        if (data != null) {
            // previous is captured before the swap because later steps compare old and new values.
            // It is never null, since noticeData starts as a new Notice and is only replaced by
            // non-null data.
            Notice previous = manager.noticeData;
            // Assigned first so that tryToReConnectedPrinter and showAutoConfirmKickOffDialog,
            // which read noticeData, see the new reply.
            manager.noticeData = data;
            //盒子链接可能断开时,检测重连
            manager.tryToReConnectedPrinter();
            manager.checkNoticePeriod(data);
            manager.refreshAutoFrontStatus(data);
            //提醒音
            SoundPoolManager.getmInstance().playSoundForNotice(data);
            //他人接单弹框
            manager.showOrderOtherDialog(data);
            //自动接单被关闭时的提示弹框
            manager.showAutoConfirmKickOffDialog(previous.crm_oncall_type == 2, data.crm_oncall_type == 2);
            //踢出弹框
            manager.showTiChuOtherDialog(data.is_drop);
            //通知
            manager.notifyNoticeListener(data, previous);
            //更新消息提醒
            manager.notifyMsgCenter(data.message_notice);
            OrderStatusManager.getInstance().handleNewOrderList(data.shop_auto_order_num, previous.shop_auto_order_num);
        }
    }

}
