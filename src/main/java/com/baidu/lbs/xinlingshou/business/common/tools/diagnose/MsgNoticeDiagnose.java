package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;

/**
 * Checks that the app may show notifications, without which new-order notices are not seen, and
 * notes whether the push channel has registered this device.
 */
public class MsgNoticeDiagnose extends BaseDiagnoseItem {
    private int tacoIsOnline;

    public MsgNoticeDiagnose(Context context) {
        super(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public void diagnose() {
        setDiagnoseStatus(0);
        tacoIsOnline = TextUtils.isEmpty(PushManager.getInstance().getAgooDeviceId()) ? 0 : 1;
        if (isNotificationEnabled(context)) {
            setDiagnoseStatus(1);
        } else {
            setDiagnoseStatus(3);
            setDiagnoseProblem("通知未开启");
        }
        done = true;
    }

    /** 1 when the push channel has given this device its token, else 0. */
    public int getTacoIsOnline() {
        return tacoIsOnline;
    }

    @Override
    public void toSolve() {
        SoundDiagnoseManager.getInstance().toSetNotification();
    }

    @Override
    public String getDiagnoseName() {
        return "消息通知是否开启";
    }

    @Override
    public String getNodeName() {
        return "msgNotice";
    }
}
