/*
 * Posts push messages as system notifications whose tap and swipe-away come back as broadcasts to
 * NotificationClickReceiver, acknowledges received messages to the server, and picks the sound,
 * speech or vibration a message should trigger. One process-wide instance, made by getInstance,
 * wraps the first Context passed to it. notifyPushMsg builds its notification through
 * buildNotification and posts it through the lazily cached NotificationManager. receiveMsgFeedback
 * and playMsgSound are independent of that path and read only the message's exts fields and app
 * settings. Every method but the constructor first asks AndroidInstantRuntime whether its key is
 * supported; if so, the IpChange dispatcher handles the call and the body is skipped.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.agoo.receiver.NotificationClickReceiver;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.mtop.model.agoo.MsgFeedbackMo;
import com.baidu.lbs.xinlingshou.tts.TtsManager;
import com.baidu.lbs.xinlingshou.utils.LogQuickSearchUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.monitor.OrderTipsLook;
import com.valravel.ebai.soundpool.Sound;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class EbaiNotificationManager extends ContextWrapper {
    private static transient IpChange $ipChange;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile EbaiNotificationManager instance;
    /**
     * Null until getNotificationManager first fetches it, then reused.
     */
    private NotificationManager notificationManager;
    private String tag;

    private EbaiNotificationManager(Context context) {
        super(context);
        this.tag = EbaiNotificationManager.class.getSimpleName();
    }

    /**
     * The unsynchronized null check keeps later calls lock-free, and the second check inside the
     * lock stops two racing threads from each creating an instance. Only the first caller's
     * context is kept; contexts passed later are ignored.
     */
    public static EbaiNotificationManager getInstance(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1314518963")) {
            return (EbaiNotificationManager) ipChange.ipc$dispatch("-1314518963", new Object[]{context});
        }
        if (instance == null) {
            synchronized (EbaiNotificationManager.class) {
                if (instance == null) {
                    instance = new EbaiNotificationManager(context);
                }
            }
        }
        return instance;
    }

    public void notifyPushMsg(Context context, String messageId, AgooMsgModel agooMsgModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1133014086")) {
            ipChange.ipc$dispatch("-1133014086", new Object[]{this, context, messageId, agooMsgModel});
            return;
        }
        // The millisecond clock cast to int keeps only its low 32 bits, so the value wraps and can
        // be negative; for example 4294967297 ms becomes 1.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("message_id", messageId);
        intent.putExtra("im_msg_data", JSON.toJSONString(agooMsgModel));
        // The click and dismiss intents share requestCode but differ in action, so the platform
        // treats them as two separate PendingIntents. FLAG_UPDATE_CURRENT makes a matching
        // existing one take the new extras.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent2 = new Intent(context, NotificationClickReceiver.class);
        intent2.setAction("notification_dismiss");
        intent2.putExtra("message_id", messageId);
        intent2.putExtra("im_msg_data", JSON.toJSONString(agooMsgModel));
        // FLAG_ONE_SHOT lets this dismiss broadcast be sent only once.
        PendingIntent dismissIntent = PendingIntent.getBroadcast(context, requestCode, intent2, PendingIntent.FLAG_ONE_SHOT);
        // The clock is read again, so this id may differ from requestCode. Two messages posted in
        // the same millisecond get the same id, and the second replaces the first on screen.
        int notificationId = (int) System.currentTimeMillis();
        Notification notification = buildNotification(context, "Heytap PUSH", null, agooMsgModel.title, agooMsgModel.text, clickIntent, dismissIntent);
        // If the system service cannot be obtained, the notification is dropped without error.
        if (getNotificationManager() != null) {
            getNotificationManager().notify(notificationId, notification);
        }
    }

    /**
     * On Android O and later, the channel id picks the channel, which governs importance and
     * alerts. Older versions use the compat builder and ignore both the channel and the ticker.
     * Both paths set the same fixed small icon, cancel the notification on tap and attach the
     * given click and delete intents.
     */
    private Notification buildNotification(Context context, String channelId, String ticker, String title, String text, PendingIntent contentIntent, PendingIntent deleteIntent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1732703308")) {
            return (Notification) ipChange.ipc$dispatch("-1732703308", new Object[]{this, context, channelId, ticker, title, text, contentIntent, deleteIntent});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, channelId);
            builder.setSmallIcon(2131231853).setContentText(text).setContentTitle(title).setAutoCancel(true).setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
            if (!TextUtils.isEmpty(ticker)) {
                builder.setTicker(ticker);
            }
            // Leaves the notification itself without a sound, so on O and later the channel
            // settings decide any audible alert.
            builder.setSound(null);
            return builder.build();
        }
        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
        compatBuilder.setSmallIcon(2131231853).setContentText(text).setContentTitle(title).setAutoCancel(true).setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
        return compatBuilder.build();
    }

    /**
     * Fetches the service on first use and caches it; it returns null if the service is
     * unavailable.
     */
    private NotificationManager getNotificationManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1412653066")) {
            return (NotificationManager) ipChange.ipc$dispatch("1412653066", new Object[]{this});
        }
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

    public List<NotificationChannel> getNotificationChannels() {
        IpChange ipChange = $ipChange;
        // Calls the manager without a null check, so it relies on getNotificationManager returning
        // one.
        return AndroidInstantRuntime.support(ipChange, "-1955056569") ? (List) ipChange.ipc$dispatch("-1955056569", new Object[]{this}) : getNotificationManager().getNotificationChannels();
    }

    /**
     * Requires agooMsgModel and its exts to be non-null. A null or empty taskId means there is
     * nothing to acknowledge, and no request is sent.
     */
    public void receiveMsgFeedback(AgooMsgModel agooMsgModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1923659517")) {
            ipChange.ipc$dispatch("-1923659517", new Object[]{this, agooMsgModel});
        } else if (TextUtils.isEmpty(agooMsgModel.exts.taskId)) {
        } else {
            ArrayList arrayList = new ArrayList();
            // A batch of one entry: the task id with status 1.
            arrayList.add(new MsgFeedbackMo(agooMsgModel.exts.taskId, 1));
            // Logs the same list before the request goes out.
            LogQuickSearchUtils.logOrderSoundRemindReport(APFAnswersLogLevel.Info, "pull", "DevMsgService.batchAckMsg\u63a5\u53e3\u4e0a\u62a5", arrayList, null);
            // Neither overridden callback does anything past the dispatch check, so a reply from
            // this request changes no state here.
            MtopService.putDevMsgBatchAck(arrayList, new MtopJsonCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onCallSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, String finalContent, Object reqContext) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1578108944")) {
                        ipChange.ipc$dispatch("1578108944", new Object[]{this, Integer.valueOf(requestType), mtopResponse, baseOutDo, finalContent, reqContext});
                    }
                }

                @Override
                public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object reqContext) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "549921236")) {
                        ipChange.ipc$dispatch("549921236", new Object[]{this, mtopCacheEvent, baseOutDo, reqContext});
                    }
                }
            });
        }
    }

    /**
     * Branches on exts.pushType: 1 gives order alerts, 2 gives IM alerts, 4 and 6 stay silent, 7
     * sounds only for an auto-accept config change, and any other value plays the normal message
     * sound.
     */
    public void playMsgSound(AgooMsgModel agooMsgModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-569598238")) {
            ipChange.ipc$dispatch("-569598238", new Object[]{this, agooMsgModel});
        } else if (1 == agooMsgModel.exts.pushType) {
            // Vibration here does not depend on the sound choice below, so a message can both
            // vibrate and play audio.
            if (SettingsManager.getInstance().getBoolean("sound_vibrate", false)) {
                SoundPoolManager.getInstance().vibrate();
            }
            // Speech is used only when the gray switch is on, the message sets isTTS to 1 and its
            // text is not empty. Otherwise the message's own sound file plays, or the default
            // sound if it names none.
            if (SettingsManager.getInstance().getBoolean("TTS_GRAY_SWITCH") && 1 == agooMsgModel.exts.isTTS && !TextUtils.isEmpty(agooMsgModel.text)) {
                // The speech engine is initialized lazily, right before the first text is spoken.
                if (!TtsManager.getInstance().mInitialized) {
                    TtsManager.getInstance().init(getApplicationContext());
                }
                TtsManager.getInstance().playTts(agooMsgModel.text, "Accs");
            } else if (TextUtils.isEmpty(agooMsgModel.sound)) {
                SoundPoolManager.getInstance().playSound(Sound.IM_NORMAL_MSG, true);
            } else {
                SoundPoolManager.getInstance().playOrderSound(agooMsgModel.sound, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
            }
            // Logged for every type-1 message, whichever of the three outputs ran.
            OrderTipsLook.logNoticeSucc(OrderTipsLook.ORDER_TIP_ACTION_HANDLE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo", "", PushManager.getInstance().getUmid(), "");
        } else if (2 == agooMsgModel.exts.pushType) {
            // IM messages make no sound or vibration unless IM_IS_SEND_VOICE_BROADCAST is 1.
            if (1 == agooMsgModel.exts.IM_IS_SEND_VOICE_BROADCAST) {
                // When IM vibration is enabled, vibration replaces any sound for this message.
                if (SettingsManager.getInstance().getBoolean("im_vibration", false)) {
                    SoundPoolManager.getInstance().vibrate();
                } else if (!TextUtils.isEmpty(agooMsgModel.exts.IM_SCENE)) {
                    // Setting keys carry the logged-in account's id as a suffix, so each account
                    // has its own switches. Groups are tested in order, and the first group whose
                    // switch is on and contains the scene plays that scene's sound. For example,
                    // AT_MSG with im_important_switch on plays even when im_ai_message is on,
                    // because AT_MSG is not in the first list. If no group matches, the normal
                    // sound plays.
                    if (SettingsManager.getInstance().getBoolean("im_ai_message" + LoginManager.getInstance().getEleId(), false) && ("REMIND_ORDER".equals(agooMsgModel.exts.IM_SCENE) || "APPLY_INVOICE".equals(agooMsgModel.exts.IM_SCENE) || "APPLY_REFUND".equals(agooMsgModel.exts.IM_SCENE) || "MODIFY_ADDR_PHONE".equals(agooMsgModel.exts.IM_SCENE))) {
                        SoundPoolManager.getInstance().playIMSound(agooMsgModel.exts.IM_SCENE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
                    } else if (SettingsManager.getInstance().getBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), false) && ("IMPORTANT_MSG_NOREPLY".equals(agooMsgModel.exts.IM_SCENE) || "AT_MSG".equals(agooMsgModel.exts.IM_SCENE))) {
                        SoundPoolManager.getInstance().playIMSound(agooMsgModel.exts.IM_SCENE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
                    } else if (SettingsManager.getInstance().getBoolean("im_normal_message" + LoginManager.getInstance().getEleId(), false) && ("NEW_MSG".equals(agooMsgModel.exts.IM_SCENE) || "COM_MSG".equals(agooMsgModel.exts.IM_SCENE))) {
                        SoundPoolManager.getInstance().playIMSound(agooMsgModel.exts.IM_SCENE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
                    } else if (SettingsManager.getInstance().getBoolean("im_1min_message" + LoginManager.getInstance().getEleId(), false) && "ONE_MINUTE_NOREPLY".equals(agooMsgModel.exts.IM_SCENE)) {
                        SoundPoolManager.getInstance().playIMSound(agooMsgModel.exts.IM_SCENE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
                    } else if (SettingsManager.getInstance().getBoolean("im_4min_message" + LoginManager.getInstance().getEleId(), false) && "FOUR_MINUTE_NOREPLY".equals(agooMsgModel.exts.IM_SCENE)) {
                        SoundPoolManager.getInstance().playIMSound(agooMsgModel.exts.IM_SCENE, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
                    } else {
                        SoundPoolManager.getInstance().playSound(Sound.IM_NORMAL_MSG, true);
                    }
                } else {
                    // An IM message with an empty scene gets the normal message sound.
                    SoundPoolManager.getInstance().playSound(Sound.IM_NORMAL_MSG, true);
                }
            }
        } else if (4 == agooMsgModel.exts.pushType || agooMsgModel.exts.pushType == 6) {
        } else {
            if (7 == agooMsgModel.exts.pushType) {
                // Type 7 sounds only when singleDomainCode is device_config, extMap's type is
                // AUTO_CONFIRM and its value is "1". Any other type-7 message returns silently.
                // extMap must be non-null whenever the domain matches.
                if (!TextUtils.equals(agooMsgModel.exts.singleDomainCode, "device_config") || !"AUTO_CONFIRM".equals(agooMsgModel.exts.extMap.get("type")) || !"1".equals(agooMsgModel.exts.extMap.get("value"))) {
                    return;
                }
                SoundPoolManager.getInstance().playOrderSound("orderCloseAutoAccept.wav", agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, "agoo");
            } else {
                // Push types not handled above fall back to the normal message sound.
                SoundPoolManager.getInstance().playSound(Sound.IM_NORMAL_MSG, true);
            }
        }
    }
}
