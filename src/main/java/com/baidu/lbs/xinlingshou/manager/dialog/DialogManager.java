/*
 * Runs the app's dialogs one at a time through one shared instance. addDialog shows a request at
 * once when nothing is on screen and the PoolDialog queue is empty. Otherwise it drops a
 * non-repeatable duplicate of the dialog on screen, or queues an EnumDialog entry. When a dialog
 * ends, its dismiss or click handler calls showNextDialog, which polls the queue, discards entries
 * built on another context or a finishing activity, and passes the next one to showDialog. Static
 * state ties these steps together: the latest context from getInstance, the dialogShowing flag,
 * currentDialog, the cached NiceDialog objects and shownMessageIds. Polled LoopMo data is expanded
 * into one queued dialog per unseen message, and those dialogs report show, read and click events
 * to remote services and trackers.
 */
package com.baidu.lbs.xinlingshou.manager.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.mine.imagepreview.ImagePreviewActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.SoundFrequencySettingActivity;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.ReadMo;
import com.baidu.lbs.xinlingshou.model.SoundExceptionBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.soundpool.SoundPool;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 统一处理弹窗优先级
 * <p>
 * 弹窗按加入队列的先后顺序依次显示，当前有弹窗时新弹窗进入队列等待
 */
public class DialogManager {

    /**
     * Hook checked at the start of most methods and listeners here. When
     * AndroidInstantRuntime.support accepts it for the method's key, the arguments go to
     * ipc$dispatch and the body below is skipped, so the visible logic runs only when no
     * replacement is registered.
     */
    private static transient IpChange $ipChange;
    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference before construction has finished.
     */
    private static volatile DialogManager instance = null;
    /**
     * Context shared by every show method and by URL routing in the message handlers. Each
     * getInstance call overwrites it, and showNextDialog discards any queued entry whose context
     * is not this same object.
     */
    private static Context context;
    /**
     * Entry for the dialog now on screen. addDialog compares its type and data to drop duplicates,
     * and onAcDestoryed clears it when its context goes away. It is null while nothing is showing
     * or after showNextDialog finds the queue empty.
     */
    private static EnumDialog currentDialog;
    /**
     * 当前是否有弹窗在显示，开始没有弹窗
     */
    private static boolean dialogShowing = false;
    /**
     * 网络异常弹窗
     */
    private static NiceDialog netStateDialog;
    /**
     * 检测音量弹窗
     */
    private static NiceDialog checkVolumeDialog;
    private static NiceDialog noticeDialog;
    private static NiceDialog printerDisconnDialog; // 打印机断开弹窗

    private static NiceDialog reminderDialog;
    private static NiceDialog autoConfirmKickOffDialog;
    private static NiceDialog orderOtherDialog; //处理其他设备的弹窗
    private static NiceDialog protocolDialog;
    /**
     * Ids of messages already expanded from a LoopMo; a bean whose id is listed here is skipped.
     * The cancel handlers of the older message dialogs remove the id. The NEW_REACH dialogs remove
     * it when they open and add it back only on OK, so a message that was not confirmed can be
     * queued again by a later LoopMo. releaseRes clears the list.
     */
    private static List<String> shownMessageIds = new ArrayList<>();
    private static boolean acStatus;
    private static NiceDialog offlineDialog;
    private RelativeLayout riskContainer;
    /**
     * riskList, riskTitles and riskAdapter are replaced on each showSoundExceptionDialog call with
     * the views and data of that call's new dialog.
     */
    private RecyclerView riskList;
    private List<String> riskTitles;
    private CheckRiskAdapter riskAdapter;
    /**
     * Set once showSoundCheckDialog has shown its dialog. Nothing in this class resets it, so
     * later low-volume requests to this instance go straight to the next queued dialog.
     */
    private boolean checkRiskShown = false;

    /**
     * 风险提示弹窗（提示音异常）是否已显示
     */
    private boolean soundExceptionShown = false;

    private int selectedIndex = -1;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private DialogManager() {

    }

    /**
     * 单例模式中(双重检测锁)获取一个对象
     *
     * @param context
     * @return 创建并获取普通弹窗管理对象
     */
    public static DialogManager getInstance(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-924810764")) {
            return (DialogManager) ipChange.ipc$dispatch("-924810764", new Object[]{context});
        }
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        // Assigned on every call, not only on creation, so the latest caller's context wins. If
        // one activity calls getInstance and another calls it later, entries queued under the
        // first are discarded by showNextDialog, and new dialogs attach to the second.
        DialogManager.context = context;

        return instance;
    }

    /**
     * Handles the confirm button of the sound-exception dialog according to the section code in
     * sectionType[0]. Code 1 opens the app's notification settings, code 0 opens the React Native
     * detection page, and codes 2 to 4 only close the dialog. A context that is not an Activity
     * gets FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity from outside an
     * activity.
     */
    private static void onSoundSettingClick(int[] sectionType, Context mContext, CustomImageDialog customImageDialog, View v) {
        if (sectionType[0] == 1) {
            AppNotification.get().openAppNotificationSettings();
        } else if (sectionType[0] == 0) {
            // 跳到风控检测页面
            ReactNativeMainBundleContainerUtil.startActivity(mContext, "SoundExceptionDetection",
                    false, new HashMap<>(), new Bundle(), mContext instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Closing the dialog fires the dismiss listener set in showSoundExceptionDialog, which
        // advances the queue.
        customImageDialog.dismiss();
        // Logged for every section code. The tags are the device brand, whether the code is 1, and
        // the code itself.
        Trackers.timingBuilder("sound_exception_dialog_click_set", 1L)
                .tag("brand", Build.BRAND)
                .tag("oppoRingtoneSwitch", String.valueOf(sectionType[0] == 1))
                .tag("sectionType", String.valueOf(sectionType[0]))
                .module("Exception_Detection")
                .log();
    }

    public static void setAcStatus(boolean status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550881011")) {
            ipChange.ipc$dispatch("1550881011", new Object[]{status});
            return;
        }
        acStatus = status;
    }

    /**
     * Called when an activity goes away. Each cached dialog built on that exact context, compared
     * by reference, is dismissed and nulled, so the next request builds it again on a live context
     * instead of reusing one tied to the dead activity.
     */
    public static void onAcDestoryed(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1302950525")) {
            ipChange.ipc$dispatch("-1302950525", new Object[]{context});
            return;
        }
        if (netStateDialog != null && netStateDialog.getContext() == context) {
            dismissDialog(netStateDialog);
            netStateDialog = null;
        }
        if (checkVolumeDialog != null && checkVolumeDialog.getContext() == context) {
            dismissDialog(checkVolumeDialog);
            checkVolumeDialog = null;
        }
        if (noticeDialog != null && noticeDialog.getContext() == context) {
            dismissDialog(noticeDialog);
            noticeDialog = null;
        }
        if (printerDisconnDialog != null && printerDisconnDialog.getContext() == context) {
            dismissDialog(printerDisconnDialog);
            printerDisconnDialog = null;
        }
        if (autoConfirmKickOffDialog != null && autoConfirmKickOffDialog.getContext() == context) {
            dismissDialog(autoConfirmKickOffDialog);
            autoConfirmKickOffDialog = null;
        }
        if (orderOtherDialog != null && orderOtherDialog.getContext() == context) {
            dismissDialog(orderOtherDialog);
            orderOtherDialog = null;
        }

        if (protocolDialog != null && protocolDialog.getContext() == context) {
            dismissDialog(protocolDialog);
            protocolDialog = null;
        }
        if (offlineDialog != null && offlineDialog.getContext() == context) {
            dismissDialog(offlineDialog);
            offlineDialog = null;
        }
        // The dialog on screen belonged to the closing context, so its slot is freed and the queue
        // moves on. getInstance is passed the stored context, so the shared context is left as it
        // was.
        if (currentDialog != null && context == currentDialog.getContext()) {
            dialogShowing = false;
            currentDialog = null;
            getInstance(DialogManager.context).showNextDialog();
        }
    }

    // 释放持有的 Context 和所有弹窗
    public static void releaseRes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648526330")) {
            ipChange.ipc$dispatch("648526330", new Object[0]);
            return;
        }
        // With the context gone, showNextDialog discards queued entries built on a non-null
        // context until getInstance sets a new one, because none of them match.
        context = null;
        dialogShowing = false;
        currentDialog = null;
        // Each cached dialog is dismissed only if it is showing, and then every reference is
        // nulled, so later requests build new dialogs.
        dismissDialog(netStateDialog);
        dismissDialog(checkVolumeDialog);
        dismissDialog(noticeDialog);
        dismissDialog(printerDisconnDialog);
        dismissDialog(reminderDialog);
        dismissDialog(autoConfirmKickOffDialog);
        dismissDialog(orderOtherDialog);
        dismissDialog(protocolDialog);
        dismissDialog(offlineDialog);
        netStateDialog = null;
        checkVolumeDialog = null;
        noticeDialog = null;
        printerDisconnDialog = null;
        reminderDialog = null;
        autoConfirmKickOffDialog = null;
        orderOtherDialog = null;
        protocolDialog = null;
        offlineDialog = null;
        // Clearing the dedup list means messages seen before the release can be queued again when
        // the next LoopMo arrives.
        shownMessageIds.clear();
        // Empties the waiting queue so nothing requested before the release is shown afterwards.
        PoolDialog.getInstance().clear();
    }

    /**
     * Skips dialogs that were never built or are already hidden.
     */
    private static void dismissDialog(NiceDialog dialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359524015")) {
            ipChange.ipc$dispatch("-359524015", new Object[]{dialog});
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shorthand for requests with no payload, such as LOW_VOLUME or AUTO_CONFIRM_KICK_OFF, whose
     * show methods ignore data.
     */
    public void addDialog(int dialogType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "464946997")) {
            ipChange.ipc$dispatch("464946997", new Object[]{this, dialogType});
        } else {
            addDialog(dialogType, null);
        }
    }

    /**
     * Entry point for showing a dialog of the given type. The payload must have the class that
     * dispatchDialog and showDialog check for that type (Boolean, Integer, String, LoopMo or
     * LoopMo.MessageBean); a mismatched request is skipped once it reaches the front.
     */
    public void addDialog(int dialogType, Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2102195153")) {
            ipChange.ipc$dispatch("2102195153", new Object[]{this, dialogType, data});
            return;
        }
        // Three cases follow: nothing waiting and nothing shown; something waiting but nothing
        // shown; a dialog already on screen.
        if (PoolDialog.getInstance().isEmpty() && !dialogShowing) {
            /**
             * 队列空并且当前没有弹窗 直接弹出
             * 网络状态弹窗在状态为 true 时不处理
             */

            if (dialogType == EnumDialog.NET_ERROR) {
                // For NET_ERROR, true means the network state needs no dialog. Nothing is shown,
                // dialogShowing stays false, and the queue is not touched.
                if ((Boolean) data) {
                    return;
                }
            }
            // The flag is raised before dispatch, so any addDialog call made while this dialog is
            // being built goes into the queue instead of showing over it.
            dialogShowing = true;
            // Kept even though dispatch uses the raw type and data, because later calls compare
            // against this entry to find duplicates.
            currentDialog = EnumDialog.getDialog(context, dialogType, data);
            dispatchDialog(dialogType, data);
        } else if (!PoolDialog.getInstance().isEmpty() && !dialogShowing) {
            /**
             * 队列不为空且当前没有弹窗 加入队列后按顺序取出下一个显示
             */
            PoolDialog.getInstance().add(EnumDialog.getDialog(context, dialogType, data));
            // The new entry goes in behind the waiting ones, and showNextDialog takes whatever
            // poll returns first, so earlier requests are served before this one.
            showNextDialog();
        } else {
            /**
             * 当前存在弹窗: 同类型且不可重复的弹窗忽略, 否则加入队列
             */
            if (currentDialog != null && currentDialog.getDialogType() == dialogType && dialogType != EnumDialog.NET_ERROR) {
                // A same-type request other than NET_ERROR is dropped while that type is on
                // screen, unless the current entry allows repeats. For example, a second
                // PRINTER_DISCONN request while the printer dialog is up is dropped when canRepeat
                // is false.
                if (!currentDialog.canRepeat()) {
                    return;
                }
            }
            // NET_ERROR is deduplicated on its Boolean value as well, so a repeated false while the
            // false dialog is up is dropped, but an opposite value goes on to the next check.
            if (currentDialog != null && currentDialog.getDialogType() == dialogType && dialogType == EnumDialog.NET_ERROR) {
                if (!currentDialog.canRepeat() && ((Boolean) data).booleanValue() == ((Boolean) currentDialog.getData()).booleanValue()) {
                    return;
                }
            }
            /**
             * 当前网络状态弹窗数据为 false, 新状态为 true 时直接交给网络状态弹窗处理
             */
            if (currentDialog != null && currentDialog.getDialogType() == dialogType && dialogType == EnumDialog.NET_ERROR) {
                if (!currentDialog.canRepeat() && !(Boolean) currentDialog.getData()) {
                    if ((Boolean) data) {
                        // showNetStateDialog with true dismisses the visible network dialog, and
                        // its dismiss listener then calls showNextDialog. The recovery value
                        // therefore clears the dialog instead of waiting in the queue behind it.
                        showNetStateDialog(context, (Boolean) data);
                        return;
                    }
                }
            }
            // Everything else waits in the queue: other types, repeatable same-type requests, and
            // any NET_ERROR request the checks above did not handle.
            PoolDialog.getInstance().add(EnumDialog.getDialog(context, dialogType, data));
        }
    }

    /**
     * Frees the single display slot and shows the next usable queued entry. Entries that poll
     * returns as null, or whose context is not the current shared context or belongs to a
     * finishing or destroyed activity, are discarded by calling this method again, so the
     * recursion goes as deep as the run of discarded entries. With an empty queue it leaves
     * dialogShowing false and currentDialog null, so the next addDialog shows at once.
     */
    public void showNextDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "188965051")) {
            ipChange.ipc$dispatch("188965051", new Object[]{this});
            return;
        }
        dialogShowing = false;
        currentDialog = null;
        if (!PoolDialog.getInstance().isEmpty()) {
            currentDialog = PoolDialog.getInstance().poll();
            if (currentDialog == null) {
                showNextDialog();
                return;
            }
            Context dialogContext = currentDialog.getContext();
            // Compared by reference with the latest context from getInstance. The activity checks
            // mean no dialog is opened on an activity that is finishing or destroyed.
            if (dialogContext != context || ((Activity) dialogContext).isFinishing() || ((Activity) dialogContext).isDestroyed()) {
                showNextDialog();
                return;
            }
            // Set before showDialog so requests arriving while the dialog is being built are
            // queued.
            dialogShowing = true;
            showDialog(currentDialog);
        }

    }

    /**
     * Shows a request that went straight through without queuing, chosen by type. Most cases check
     * the payload class first and call showNextDialog on a mismatch, which releases the slot taken
     * by addDialog. Any exception from a show method is caught below and also moves on. Keep these
     * cases in step with showDialog, which routes queued entries the same way.
     */
    private void dispatchDialog(int dialogType, Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "823190129")) {
            ipChange.ipc$dispatch("823190129", new Object[]{this, dialogType, data});
            return;
        }
        try {
            switch (dialogType) {
                case EnumDialog.NET_ERROR:

                    if (data instanceof Boolean) {
                        showNetStateDialog(context, (Boolean) data);

                    } else {
                        // A NET_ERROR request without a Boolean cannot be shown, so the slot is
                        // released at once.
                        showNextDialog();
                    }
                    break;
                case EnumDialog.LOW_VOLUME:
                    showSoundCheckDialog(context);
                    break;

                case EnumDialog.PRINTER_DISCONN:

                    if (data instanceof Boolean) {
                        showPrinterDisconnDialog(context, (Boolean) data);

                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.TOUCHABLE:
                    if (data instanceof LoopMo) {
                        // The LoopMo entry is not shown itself; it is expanded into one request
                        // per unseen message.
                        showLoopMessages(context, (LoopMo) data);
                    } else {
                        showNextDialog();
                    }
                    break;


                case EnumDialog.AUTO_CONFIRM_KICK_OFF:
                    showAutoConfirmKickOffDialog(context);
                    break;

                case EnumDialog.TOUCHABLE_TEXT:
                    if (data instanceof LoopMo.MessageBean) {
                        showTextMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_WEBVIEW:
                    // 显示WebView消息
                    if (data instanceof LoopMo.MessageBean) {
                        showWebViewMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_DRAWABLE:
                    // 显示纯图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showDrawableMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_PROTOCOL:
                    // 显示协议消息
                    if (data instanceof LoopMo.MessageBean) {
                        showProtocolMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.ORDER_OTHER:
                    if (data instanceof Integer) {
                        // The Integer is the order count written into the dialog text.
                        showOrderOtherDialog(context, (Integer) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.OFFLINE:
                    // A non-String payload makes this cast throw ClassCastException, which the
                    // catch below turns into a move to the next dialog. A null payload passes the
                    // cast and keeps the dialog's current text.
                    showOfflineDialog(context, (String) data);
                    break;
                // LOW_VOLUME, AUTO_CONFIRM_KICK_OFF and ALIVE_CHECK ignore the data object.
                case EnumDialog.ALIVE_CHECK:
                    showSoundExceptionDialog(context);
                    break;
                case EnumDialog.NEW_REACH_TEXT:
                    // 显示文字消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTextMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_IMAGE:
                    // 显示图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachImageMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_TITLE_ABSTRACT:
                    // 显示标题摘要消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTitleAbstractMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE:
                    // 显示标题摘要图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTitleAbsImageMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT:
                    // 显示图片标题摘要消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachImageTitAbsMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_ALIEN:
                    // 显示异形消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachAlienMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or showing a dialog releases the slot, so one bad entry
            // does not block the rest of the queue.
            showNextDialog();
        }

    }

    /**
     * 此方法作为直接弹出
     *
     * @param enumDialog
     */
    private void showDialog(EnumDialog enumDialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "59927546")) {
            ipChange.ipc$dispatch("59927546", new Object[]{this, enumDialog});
            return;
        }
        try {
            Object data = enumDialog.getData();
            switch (enumDialog.getDialogType()) {
                case EnumDialog.NET_ERROR:
                    if (data instanceof Boolean) {
                        showNetStateDialog(context, (Boolean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.LOW_VOLUME:
                    showSoundCheckDialog(context);
                    break;

                case EnumDialog.PRINTER_DISCONN:
                    if (data instanceof Boolean) {
                        showPrinterDisconnDialog(context, (Boolean) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.AUTO_CONFIRM_KICK_OFF:
                    showAutoConfirmKickOffDialog(context);
                    break;

                case EnumDialog.TOUCHABLE_TEXT:
                    if (data instanceof LoopMo.MessageBean) {
                        showTextMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_WEBVIEW:
                    // 显示WebView消息
                    if (data instanceof LoopMo.MessageBean) {
                        showWebViewMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_DRAWABLE:
                    // 显示纯图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showDrawableMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.TOUCHABLE_PROTOCOL:
                    // 显示协议消息
                    if (data instanceof LoopMo.MessageBean) {
                        showProtocolMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.ORDER_OTHER:
                    if (data instanceof Integer) {
                        showOrderOtherDialog(context, (Integer) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.ALIVE_CHECK:
                    showSoundExceptionDialog(context);
                    break;

                case EnumDialog.OFFLINE:
                    showOfflineDialog(context, (String) data);
                    break;

                case EnumDialog.TOUCHABLE:
                    if (data instanceof LoopMo) {
                        showLoopMessages(context, (LoopMo) data);
                    } else {
                        showNextDialog();
                    }
                    break;

                case EnumDialog.NEW_REACH_TEXT:
                    // 显示文字消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTextMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_IMAGE:
                    // 显示图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachImageMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_TITLE_ABSTRACT:
                    // 显示标题摘要消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTitleAbstractMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE:
                    // 显示标题摘要图片消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachTitleAbsImageMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT:
                    // 显示图片标题摘要消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachImageTitAbsMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
                case EnumDialog.NEW_REACH_ALIEN:
                    // 显示异形消息
                    if (data instanceof LoopMo.MessageBean) {
                        showNewReachAlienMessage(context, (LoopMo.MessageBean) data);
                    } else {
                        showNextDialog();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNextDialog();
        }


    }

    /**
     * Drives the single cached network dialog from a Boolean in which true means no dialog is
     * needed. True with the dialog up dismisses it, and its listener advances the queue. False
     * with it hidden shows it. True with it hidden advances the queue at once. False with it
     * already up changes nothing.
     */
    private void showNetStateDialog(Context context, boolean shouldShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-583916037")) {
            ipChange.ipc$dispatch("-583916037", new Object[]{this, context, shouldShow});
            return;
        }
        // Built once and reused. It is inflated with the passed context, unlike the sound,
        // printer, kick-off and order dialogs, which inflate their layouts with the application
        // context. Because it is not cancelable, it closes through its button or a true value.
        if (netStateDialog == null) {
            View content = View.inflate(context, R.layout.dialog_net_states, null);
            netStateDialog = NiceDialog.newDialog(context)
                    .setPriority(1000)
                    .setContentHolder(new ViewHolder(content))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("我知道了", new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1570405423")) {
                                ipChange.ipc$dispatch("-1570405423", new Object[]{this, dialog, v});
                                return;
                            }
                            dialog.dismiss();
                            // After the dialog closes, queued sounds in SoundPool are cleared and
                            // the sound player is stopped.
                            SoundPool.getInstance().clear();
                            SoundPoolManager.getInstance().stopSoundPlayer();
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1457931870")) {
                                ipChange.ipc$dispatch("-1457931870", new Object[]{this, dialog});
                                return;
                            }
                            // Both closing paths, the button and a true value, reach this listener
                            // and so advance the queue.
                            showNextDialog();
                        }
                    }).create();
        }
        //如果是关闭,需要当前显示的话直接关闭
        if (shouldShow && netStateDialog.isShowing()) {
            netStateDialog.dismiss();
        } else if (!shouldShow && !netStateDialog.isShowing()) {
            netStateDialog.show();
        } else if (shouldShow && !netStateDialog.isShowing()) {
            showNextDialog();
        }
    }

    /**
     * Shows the low-volume prompt at most once per instance, guarded by checkRiskShown; any later
     * request turns straight into showNextDialog. OK closes the dialog and opens the sound
     * settings, and the dismiss listener advances the queue.
     */
    private void showSoundCheckDialog(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23847047")) {
            ipChange.ipc$dispatch("23847047", new Object[]{this, context});
            return;
        }
        if (checkVolumeDialog == null) {
            View content = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_check_volce, null);
            ViewHolder viewHolder = new ViewHolder(content);
            checkVolumeDialog = NiceDialog.newDialog(context)
                    .setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("去调大", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1756040174")) {
                                ipChange.ipc$dispatch("1756040174", new Object[]{this, dialog, v});
                                return;
                            }
                            dialog.dismiss();
                            JumpByUrlManager.startSoundSettingActivity();
                        }
                    }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onCancelClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1827127601")) {
                                ipChange.ipc$dispatch("1827127601", new Object[]{this, dialog, v});
                            }
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-197014620")) {
                                ipChange.ipc$dispatch("-197014620", new Object[]{this, dialog});
                                return;
                            }
                            showNextDialog();
                        }
                    }).create();
        }
        // If the prompt is already up, nothing happens and the slot stays with it.
        if (!checkVolumeDialog.isShowing()) {
            if (!checkRiskShown) {
                checkVolumeDialog.show();
                checkRiskShown = true;
            } else {
                //已经显示过一次，直接显示下一个弹窗
                showNextDialog();
            }
        }
    }

    /**
     * Follows the same Boolean rule as the network dialog: true closes a visible dialog or skips
     * to the next one, and false shows the dialog if it is hidden. OK opens the printer connection
     * page through the router with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
     * activity from a non-activity context.
     */
    private void showPrinterDisconnDialog(Context context, boolean shouldShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1675252826")) {
            ipChange.ipc$dispatch("1675252826", new Object[]{this, context, shouldShow});
            return;
        }
        if (printerDisconnDialog == null) {
            View content = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_printer_disconn, null);
            ViewHolder viewHolder = new ViewHolder(content);
            printerDisconnDialog = NiceDialog.newDialog(context)
                    .setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("去设置", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "787518475")) {
                                ipChange.ipc$dispatch("787518475", new Object[]{this, dialog, v});
                                return;
                            }
                            dialog.dismiss();
                            ERouter.getInstance().build("/mine/printerconn").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                        }
                    }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onCancelClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "113373902")) {
                                ipChange.ipc$dispatch("113373902", new Object[]{this, dialog, v});
                            }
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1694361255")) {
                                ipChange.ipc$dispatch("1694361255", new Object[]{this, dialog});
                                return;
                            }
                            showNextDialog();
                        }
                    }).create();
        }

        // False while the dialog is already showing does nothing, so a repeated disconnect keeps
        // the dialog that is up.
        if (shouldShow && printerDisconnDialog.isShowing()) {
            printerDisconnDialog.dismiss();
        } else if (!shouldShow && !printerDisconnDialog.isShowing()) {
            printerDisconnDialog.show();
        } else if (shouldShow && !printerDisconnDialog.isShowing()) {
            showNextDialog();
        }

    }

    /**
     * Public, and also reached through dispatch for AUTO_CONFIRM_KICK_OFF. The dialog is built
     * once and shown only if hidden. OK just dismisses it, and the dismiss listener moves the
     * queue on.
     */
    public void showAutoConfirmKickOffDialog(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1079367410")) {
            ipChange.ipc$dispatch("1079367410", new Object[]{this, context});
            return;
        }
        if (autoConfirmKickOffDialog == null) {
            View content = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_auto_confirm_kick_off, null);
            ViewHolder viewHolder = new ViewHolder(content);
            autoConfirmKickOffDialog = NiceDialog.newDialog(context)
                    .setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("我知道了", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1389009474")) {
                                ipChange.ipc$dispatch("-1389009474", new Object[]{this, dialog, v});
                                return;
                            }
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-709230166")) {
                                ipChange.ipc$dispatch("-709230166", new Object[]{this, dialog});
                                return;
                            }
                            showNextDialog();
                        }
                    }).create();
        }
        if (!autoConfirmKickOffDialog.isShowing()) {
            autoConfirmKickOffDialog.show();
        }
    }

    /**
     * Expands a LoopMo into one queued request per message id not yet in shownMessageIds, with the
     * type taken from the bean. An image URL gives TOUCHABLE_DRAWABLE. Otherwise plain text gives
     * TOUCHABLE_TEXT, or TOUCHABLE_PROTOCOL when an agreement URL is set. Rich content gives
     * TOUCHABLE_WEBVIEW only when its URL is set. The id is recorded before the type is chosen, so
     * a rich message without a URL counts as handled but gets no dialog.
     */
    public void showTouchableDialog(Context context, LoopMo data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1897474845")) {
            ipChange.ipc$dispatch("-1897474845", new Object[]{this, context, data});
            return;
        }
        // Frees the slot held by the LoopMo entry itself, so with an empty queue the first new
        // message shows at once and the rest queue behind it. For example, three unseen ids on an
        // empty queue give one shown dialog and two waiting entries. An empty list returns right
        // after this without calling showNextDialog.
        dialogShowing = false;
        boolean hasShowedMessage = false;
        List<LoopMo.MessageBean> messageBeanList = data.getList();
        if (messageBeanList.size() <= 0) {
            return;
        }
        for (LoopMo.MessageBean bean : messageBeanList) {
            if (!shownMessageIds.contains(bean.getMessageId())) {
                hasShowedMessage = true;
                shownMessageIds.add(bean.getMessageId());
                if (TextUtils.isEmpty(bean.getImageUrl())) {
                    if (!bean.isRichContent()) {
                        // 这是普通文字消息
                        if (TextUtils.isEmpty(bean.getAgreeContentUrl())) {
                            getInstance(context).addDialog(EnumDialog.TOUCHABLE_TEXT, bean);
                        } else {
                            getInstance(context).addDialog(EnumDialog.TOUCHABLE_PROTOCOL, bean);
                        }
                    } else {
                        /**
                         * 没有富文本链接时不弹出，
                         * 但该消息已经记录，视为已处理
                         */
                        if (!TextUtils.isEmpty(bean.getRichContentUrl())) {
                            // 这是WebView内容消息
                            getInstance(context).addDialog(EnumDialog.TOUCHABLE_WEBVIEW, bean);
                        }
                    }
                } else {
                    // 这是一个纯图片消息
                    getInstance(context).addDialog(EnumDialog.TOUCHABLE_DRAWABLE, bean);
                }
            }
        }

        // The queue is advanced here only when every id was already recorded. Any unseen id sets
        // the flag, even one that queued nothing, such as a rich message without a URL.
        if (!hasShowedMessage) {
            //没有显示要显示的消息，那么显示下一个弹窗
            showNextDialog();
        }
    }

    /**
     * 新的消息弹窗规则
     *
     * @param data
     */
    private void showLoopMessages(Context context, LoopMo data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-962455833")) {
            ipChange.ipc$dispatch("-962455833", new Object[]{this, context, data});
            return;
        }
        // Releases the slot held by the LoopMo entry. As in showTouchableDialog, an empty list
        // returns below without advancing the queue.
        dialogShowing = false;
        boolean hasShowedMessage = false;
        List<LoopMo.MessageBean> messageBeanList = data.getList();
        if (messageBeanList.size() <= 0) {
            return;
        }
        for (LoopMo.MessageBean bean : messageBeanList) {
            if (!shownMessageIds.contains(bean.getMessageId())) {
                hasShowedMessage = true;
                shownMessageIds.add(bean.getMessageId());
                // Example: unseen beans A with popStyle 1 and B with popStyle 3 arrive on an empty
                // queue. A is shown at once, while B is added to shownMessageIds and never shown.
                switch (bean.getPopStyle()) {
                    case 1:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_TEXT, bean);
                        break;
                    case 2:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_IMAGE, bean);
                        break;
                    case 4:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT, bean);
                        break;
                    case 5:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE, bean);
                        break;
                    case 6:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT, bean);
                        break;
                    case 7:
                        getInstance(context).addDialog(EnumDialog.NEW_REACH_ALIEN, bean);
                        break;
                }
            }
        }

        // Only a LoopMo in which every id was already seen advances the queue here.
        if (!hasShowedMessage) {
            //没有显示要显示的消息，那么显示下一个弹窗
            showNextDialog();
        }
    }

    /**
     * Shows a plain text message through NewDialogManager and moves the queue from its button
     * handlers rather than from a dismiss listener. The ReadMo is built once and captured by both
     * handlers for the read report.
     */
    private void showTextMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "65146493")) {
            ipChange.ipc$dispatch("65146493", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setType(messageBean.getType());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        // Sends status 1 for single-domain messages as the dialog opens; the handlers below send
        // status 2 through markMessageRead.
        markSingleDomainRead(messageBean);

        NewDialogManager.showTextDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2116515596")) {
                    ipChange.ipc$dispatch("2116515596", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
                showNextDialog();

                // The button URL is routed with the shared context from getInstance, not with the
                // context this dialog was shown on.
                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
                // The record and click reports are sent only on OK; a cancel sends only the read
                // status.
                if (messageBean.isNeedRecord()) {
                    recordMessage(messageBean);
                }
                reportMessageClick(messageBean.getMessageId());
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1027612746")) {
                    ipChange.ipc$dispatch("1027612746", new Object[]{this});
                    return;
                }
                // Forgetting the id lets a later LoopMo carrying the same message queue it again,
                // so a cancelled message can come back.
                shownMessageIds.remove(messageBean.getMessageId());
                markMessageRead(readDataModel);
                showNextDialog();
            }
        });

    }

    /**
     * Same flow as showTextMessage for messages with an agreement URL, shown through the protocol
     * dialog. On OK, showNextDialog runs before the read report.
     */
    private void showProtocolMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1062863016")) {
            ipChange.ipc$dispatch("1062863016", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setType(messageBean.getType());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);

        NewDialogManager.showProtocolDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-670899891")) {
                    ipChange.ipc$dispatch("-670899891", new Object[]{this});
                    return;
                }
                showNextDialog();
                // Reports status 2 after the queue has already moved on, so a slow or failing
                // request does not hold up the next dialog.
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }

                if (messageBean.isNeedRecord()) {
                    recordMessage(messageBean);
                }
                reportMessageClick(messageBean.getMessageId());
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "183140875")) {
                    ipChange.ipc$dispatch("183140875", new Object[]{this});
                    return;
                }
                // 取消的时候也显示下一个弹窗
                shownMessageIds.remove(messageBean.getMessageId());
                markMessageRead(readDataModel);
                showNextDialog();
            }
        });
    }

    /**
     * Same flow as showTextMessage for rich-content messages, shown through the web view dialog
     * from NewDialogManager.
     */
    private void showWebViewMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188918987")) {
            ipChange.ipc$dispatch("-1188918987", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setType(messageBean.getType());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);

        NewDialogManager.showWebViewDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "836651918")) {
                    ipChange.ipc$dispatch("836651918", new Object[]{this});
                    return;
                }
                // The queue advances first. The read report, routing, record and click event
                // follow in the same order as in showProtocolMessage.
                showNextDialog();
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
                if (messageBean.isNeedRecord()) {
                    recordMessage(messageBean);
                }
                reportMessageClick(messageBean.getMessageId());
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-661330996")) {
                    ipChange.ipc$dispatch("-661330996", new Object[]{this});
                    return;
                }
                shownMessageIds.remove(messageBean.getMessageId());
                markMessageRead(readDataModel);
                showNextDialog();
            }
        });

    }

    /**
     * Same flow for image-only messages. Only the image URL goes to the dialog; the handlers still
     * read the button URL, record flag and id from the bean.
     */
    private void showDrawableMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144726994")) {
            ipChange.ipc$dispatch("-1144726994", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setType(messageBean.getType());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);

        NewDialogManager.showDrawableDialog(context, messageBean.getImageUrl(), new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1950763569")) {
                    ipChange.ipc$dispatch("-1950763569", new Object[]{this});
                    return;
                }
                showNextDialog();
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
                if (messageBean.isNeedRecord()) {
                    recordMessage(messageBean);
                }
                reportMessageClick(messageBean.getMessageId());
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1505802867")) {
                    ipChange.ipc$dispatch("-1505802867", new Object[]{this});
                    return;
                }
                shownMessageIds.remove(messageBean.getMessageId());
                markMessageRead(readDataModel);
                showNextDialog();
            }
        });

    }

    /**
     * Sends a record of a confirmed message: id, title, LoopDialogManager's target id, shop name,
     * shop role, and the current time in whole seconds. Because of the division by 1000, 12345 ms
     * becomes 12. All three callbacks do nothing beyond the hook, so the outcome is not used.
     */
    private void recordMessage(LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1935664984")) {
            ipChange.ipc$dispatch("1935664984", new Object[]{this, messageBean});
            return;
        }
        if (messageBean == null) {
            return;
        }
        NetInterface.needRecord(messageBean.getMessageId(),
                messageBean.getTitle(),
                LoopDialogManager.getTargetId(),
                LoginManager.getInstance().getShopName(),
                ShopInfoNewManager.getInstance().getShopRole(),
                System.currentTimeMillis() / 1000, new NetCallback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1514265357")) {
                            ipChange.ipc$dispatch("-1514265357", new Object[]{this, call, e});
                        }
                    }

                    @Override
                    public void onRequestSuccess(int code, String message, Object data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-220035185")) {
                            ipChange.ipc$dispatch("-220035185", new Object[]{this, code, message, data});
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message, Object data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1805965802")) {
                            ipChange.ipc$dispatch("-1805965802", new Object[]{this, code, message, data});
                        }
                    }
                });
    }

    /**
     * Reports status 2 for a message whose dialog was answered. Single-domain messages go through
     * setSingleDomainMessageRead and the rest through setMessageReadStatus; both take the id
     * parsed as a long and ignore the reply. Only the id and the single-domain flag of the ReadMo
     * are read, so the type set by the older message methods does not change this call.
     */
    private void markMessageRead(ReadMo readDataModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1655769511")) {
            ipChange.ipc$dispatch("-1655769511", new Object[]{this, readDataModel});
            return;
        }
        if (readDataModel == null) {
            return;
        }
        if (readDataModel.getIsSingleDomainMsg()) {
            try {
                // The message id must parse as a long. If it does not, nothing is sent.
                MtopService.setSingleDomainMessageRead(Long.parseLong(readDataModel.getMessageId()), 2, new MtopDataCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String ret, String showMsg, Void data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-723853360")) {
                            ipChange.ipc$dispatch("-723853360", new Object[]{this, ret, showMsg, data});

                        }
                    }
                });
            } catch (NumberFormatException e) {
                // Not sent.
            }
        } else {
            // Other messages are reported with the same status code through the regular
            // read-status service.
            MtopService.setMessageReadStatus(Long.parseLong(readDataModel.getMessageId()), 2, new MtopDataCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String ret, String showMsg, Void data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "143198865")) {
                        ipChange.ipc$dispatch("143198865", new Object[]{this, ret, showMsg, data});

                    }
                }
            });
        }
    }

    /**
     * Reports status 1 when a single-domain message is about to be shown. Other messages, null
     * input and a message id that is not a number send nothing.
     */
    private void markSingleDomainRead(LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "345479987")) {
            ipChange.ipc$dispatch("345479987", new Object[]{this, messageBean});
            return;
        }
        if (messageBean != null && messageBean.getIsSingleDomainMsg()) {
            try {
                MtopService.setSingleDomainMessageRead(Long.parseLong(messageBean.getMessageId()), 1, new MtopDataCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String ret, String showMsg, Void data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1010251090")) {
                            ipChange.ipc$dispatch("1010251090", new Object[]{this, ret, showMsg, data});

                        }
                    }
                });
            } catch (NumberFormatException e) {
                // Not sent.
            }
        }
    }

    /**
     * Sends a click event to the UT tracker under fixed page and control names, with the message
     * id under mid and the current time string under clickTime.
     */
    private void reportMessageClick(String messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-190236294")) {
            ipChange.ipc$dispatch("-190236294", new Object[]{this, messageId});
            return;
        }
        HashMap<String, String> timerParams = new HashMap<>();
        timerParams.put("mid", messageId);
        timerParams.put("clickTime", TimeUtils.getCurTimeString());
        UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "DialogButton", "a2f0g.13072357", timerParams);
    }

    /**
     * 处理其他设备接单弹窗
     *
     * @param acContext
     * @param count
     */
    private void showOrderOtherDialog(Context acContext, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "463613095")) {
            ipChange.ipc$dispatch("463613095", new Object[]{this, acContext, count});
            return;
        }
        // The view is inflated only with a new dialog, so later calls update the content shown.
        View content = orderOtherDialog == null
                ? View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_order_other, null)
                : orderOtherDialog.getContentView();
        TextView desc = (TextView) content.findViewById(R.id.center_text);
        ImageView close_icon = (ImageView) content.findViewById(R.id.tv_close);
        // Bound again on every call. The handler reads the static field at click time, so a click
        // after the dialog has been released does nothing.
        close_icon.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "824957914")) {
                    ipChange.ipc$dispatch("824957914", new Object[]{this, v});
                    return;
                }
                if (orderOtherDialog != null) {
                    orderOtherDialog.dismiss();
                }
            }
        });

        if (orderOtherDialog == null) {
            ViewHolder viewHolder = new ViewHolder(content);
            // The listeners are created only here, so the cancel handler keeps the acContext of
            // this first call, even when later calls pass another context.
            orderOtherDialog = NiceDialog.newDialog(acContext)
                    .setContentHolder(viewHolder)
                    .setCancelable(false)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("查看订单", 2131100067, true, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "842153725")) {
                                ipChange.ipc$dispatch("842153725", new Object[]{this, dialog, v});
                                return;
                            }
                            dialog.dismiss();
                            JumpByUrlManager.startSecondFragmentTab1();
                        }
                    }).setOnCancelClickListener("更改提示音", 2131100054, new OnCancelClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onCancelClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-361704256")) {
                                ipChange.ipc$dispatch("-361704256", new Object[]{this, dialog, v});
                                return;
                            }
                            // Opens the sound frequency settings with a fixed title and the stored
                            // value of the other-device sound setting.
                            Intent intent = new Intent();
                            intent.putExtra("prompt_detail_title", "其他设备接单");
                            intent.setClass(acContext, SoundFrequencySettingActivity.class);
                            intent.putExtra("prompt_detail_num", SettingsManager.getInstance().getInt("setting_sound_other_equipment"));
                            acContext.startActivity(intent);
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-263861003")) {
                                ipChange.ipc$dispatch("-263861003", new Object[]{this, dialog});
                                return;
                            }
                            showNextDialog();
                        }
                    }).create();
        }
        // Example: count 12 builds "12 个订单被其他设备接单", and the span below colors characters 0 to 2,
        // the digits "12". A negative count such as -3 colors the sign too, because "-3" has
        // length 2. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the color but
        // not text inserted at the end.
        String text = count + " 个订单被其他设备接单";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D4B")),
                0, String.valueOf(count).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        desc.setText(style);
        if (!orderOtherDialog.isShowing()) {
            orderOtherDialog.show();
        }
    }

    /**
     * 下线提醒弹窗，确认后重新登录
     *
     * @param context
     * @param message
     */
    private void showOfflineDialog(Context context, String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2126155337")) {
            ipChange.ipc$dispatch("2126155337", new Object[]{this, context, message});
            return;
        }
        // A non-empty message replaces the shown text on every call, and an empty message keeps
        // the current text.
        if (offlineDialog == null) {
            View content = View.inflate(context, R.layout.dialog_remind_offlined, null);
            // Built once, on the first context it is given. It is not cancelable, so it closes
            // through OK, which starts a re-login tagged with this method's name before
            // dismissing; the dismiss listener then advances the queue.
            offlineDialog = NiceDialog.newDialog(context)
                    .setPriority(1000)
                    .setContentHolder(new ViewHolder(content))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setOnOkClickListener("我知道了", 2131100067, new OnOkClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1235183173")) {
                                ipChange.ipc$dispatch("-1235183173", new Object[]{this, dialog, v});
                                return;
                            }
                            LoginManager.getInstance().reLogin("showOfflineDialog");
                            offlineDialog.dismiss();
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDismiss(NiceDialog dialog) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1627514872")) {
                                ipChange.ipc$dispatch("1627514872", new Object[]{this, dialog});
                                return;
                            }
                            showNextDialog();
                        }
                    }).create();
        }
        if (!TextUtils.isEmpty(message)) {
            TextView textView = offlineDialog.getContentView().findViewById(R.id.tv_message);
            textView.setText(message);
        }
        // If the dialog is already up, only its text changes and the slot stays with it.
        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    /**
     * 提示风险的弹窗
     */
    private void showSoundExceptionDialog(final Context mContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-551064311")) {
            ipChange.ipc$dispatch("-551064311", new Object[]{this, mContext});
            return;
        }
        CustomImageDialog customImageDialog = new CustomImageDialog(mContext);
        // The dialog is created before findViewById so its views exist. riskList and the other
        // fields are overwritten with this dialog's views.
        customImageDialog.create();
        riskList = customImageDialog.findViewById(R.id.rv_risk);
        riskList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        riskList.setItemAnimator(new DefaultItemAnimator());
        TextView nowSetTextView = customImageDialog.findViewById(R.id.tv_now_set);
        riskTitles = new ArrayList<>();
        // Each detected exception contributes one title. Their count goes into the generic text,
        // so three exceptions give "检测到您有3项…", and an empty list means the dialog is not shown.
        List<SoundExceptionBean> list = OrderHelpTabUtils.soundExceptionDetectionList();
        // A one-element array, because the listeners below can capture only effectively final
        // locals yet must read the code set by the checks that follow. Code 0 is the generic case
        // that shows the risk list.
        final int[] sectionType = {0};
        View flGuideContainer = customImageDialog.findViewById(R.id.fl_guide_container);
        ImageView ivGuideImage = customImageDialog.findViewById(R.id.iv_guide_image);
        for (SoundExceptionBean bean : list) {
            riskTitles.add(bean.getTitle());
        }
        TextView centerRiskTextView = customImageDialog.findViewById(R.id.tv_center_risk);
        //区分oppo铃声开关问题
        String content = "检测到您有"+ riskTitles.size() +"项手机系统设置异常，应用未启动或长期处于后台时，将收不到订单或顾客消息提示音：";
        // The ringtone checks run only when notifications are enabled; with notifications off, the
        // generic text and code 0 stay.
        NotificationSettings settings = AppNotification.get().getNotificationSettings();
        if (settings.isNotificationEnabled()) {
            // Sound types of the order and im channels. A missing key gives null, which matches
            // neither "none" nor "system".
            String orderRingType = settings.coreChannelSoundTypes.get("order");
            String messageRingType = settings.coreChannelSoundTypes.get("im");
            // Code 1 is set when both channels have sound "none" and the device series check
            // passes. This case shows a guide image, and its confirm button opens notification
            // settings.
            if ("none".equals(orderRingType) && "none".equals(messageRingType) && NotificationUtil.isOPPOSeries()) {
                content = "检测到【蓝鲸商户助手通知设置】-【铃声】开关未开启，应用未启动或长时间处于后台时，将收不到订单或顾客消息提示音。";
                sectionType[0] = 1;
            } else if (OrangeConfigManager.getInstance().checkElemeRingtone()) {
                // Codes 2 to 4 are checked only when the config manager's ringtone check is on.
                // Both channels "system" gives 2, only the order channel gives 3, and only the im
                // channel gives 4. For 3 and 4, the text names the settings entry according to the
                // device series.
                if ("system".equals(orderRingType) && "system".equals(messageRingType)) {
                    content = "检测到【蓝鲸商户助手通知设置】-【商家订单提醒】【在线联系通知】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    sectionType[0] = 2;
                } else if ("system".equals(orderRingType)) {
                    sectionType[0] = 3;
                    if (NotificationUtil.isHuaweiSeries()) {
                        content = "检测到【蓝鲸商户助手通知设置】-【服务提醒】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    } else if (NotificationUtil.isVIVOSeries()) {
                        content = "检测到【蓝鲸商户助手通知设置】-【系统消息】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    } else {
                        content = "检测到【蓝鲸商户助手通知设置】-【商家订单提醒】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    }
                } else if ("system".equals(messageRingType)) {
                    sectionType[0] = 4;
                    if (NotificationUtil.isHuaweiSeries()) {
                        content = "检测到【蓝鲸商户助手通知设置】-【服务提醒】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    } else if (NotificationUtil.isVIVOSeries()) {
                        content = "检测到【蓝鲸商户助手通知设置】-【即时消息】铃声未设置为蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    } else {
                        content = "检测到【蓝鲸商户助手通知设置】-【在线联系通知】铃声未设置为了蓝鲸提示音，可卸载重装“蓝鲸商户助手”APP后尝试";
                    }
                }
            }
        }
        // Codes 2 to 4 get the acknowledgement label, because onSoundSettingClick only closes the
        // dialog for them; codes 0 and 1 get the set-now label.
        String tail = sectionType[0] > 1? "我知道了" : "立即设置";

        // Code 0 shows the list of risk titles. Every other code hides it, and only code 1 shows
        // the guide image.
        if (sectionType[0] == 0) {
            riskList.setVisibility(View.VISIBLE);
            flGuideContainer.setVisibility(View.GONE);
        } else {
            riskList.setVisibility(View.GONE);
            if (sectionType[0] == 1) {
                Glide.with(mContext).load("https://img.example/guide/ringtone_switch_guide.jpg").into(ivGuideImage);
                flGuideContainer.setVisibility(View.VISIBLE);
                // Tapping the guide image opens the image preview with that single image and logs
                // the section code.
                ivGuideImage.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1908238241")) {
                            ipChange.ipc$dispatch("-1908238241", new Object[]{this, v});
                            return;
                        }
                        ArrayList<String> images = new ArrayList<>();
                        images.add("https://img.example/guide/ringtone_switch_guide.jpg");
                        ImagePreviewActivity.startImagePreviewActivity(mContext, images, 0);
                        Trackers.timingBuilder("sound_exception_dialog_click_preview", 1L)
                                .tag("brand", Build.BRAND)
                                .tag("oppoRingtoneSwitch", String.valueOf(sectionType[0] == 1))
                                .tag("sectionType", String.valueOf(sectionType[0]))
                                .module("Exception_Detection")
                                .log();
                    }
                });
            }
        }
        nowSetTextView.setText(tail);
        centerRiskTextView.setText(content);
        // The adapter is attached even when the list is hidden, so riskTitles stays the data
        // behind it.
        riskAdapter = new CheckRiskAdapter(mContext, riskTitles);
        riskList.setAdapter(riskAdapter);
        // The help icon opens the React Native sound help page, adding FLAG_ACTIVITY_NEW_TASK for
        // a non-Activity context, and logs the section code. It does not close the dialog.
        customImageDialog.findViewById(R.id.iv_sound_help).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "376625214")) {
                    ipChange.ipc$dispatch("376625214", new Object[]{this, v});
                    return;
                }
                HashMap<String, Object> data = new HashMap<>();
                Bundle options = new Bundle();
                // 跳帮助中心
                ReactNativeMainBundleContainerUtil.startActivity(
                        mContext, "SoundHelp",
                        false,
                        data, options,
                        mContext instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
                Trackers.timingBuilder("sound_exception_dialog_click_setting_guide", 1L)
                        .tag("brand", Build.BRAND)
                        .tag("oppoRingtoneSwitch", String.valueOf(sectionType[0] == 1))
                        .tag("sectionType", String.valueOf(sectionType[0]))
                        .module("Exception_Detection")
                        .log();
            }
        });

        customImageDialog.findViewById(R.id.tv_later_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1633478627")) {
                    ipChange.ipc$dispatch("-1633478627", new Object[]{this, v});
                    return;
                }
                // Stores the current time under the alive_dingshiqi setting before the dialog
                // closes.
                SettingsManager.getInstance().putLong("alive_dingshiqi", System.currentTimeMillis());
                customImageDialog.dismiss();
                Trackers.timingBuilder("sound_exception_dialog_click_later", 1L)
                        .tag("brand", Build.BRAND)
                        .tag("oppoRingtoneSwitch", String.valueOf(sectionType[0] == 1))
                        .tag("sectionType", String.valueOf(sectionType[0]))
                        .module("Exception_Detection")
                        .log();
                // The "今日不再提示" toast appears only when the config does not force this dialog on
                // app start.
                if (!OrangeConfigManager.getInstance().forceShowOnAppStart()) {
                    AlertMessage.show("今日不再提示");
                }
            }
        });
        // The confirm button's behavior lives in onSoundSettingClick, keyed by the same section
        // array.
        customImageDialog.findViewById(R.id.tv_now_set).setOnClickListener(v -> onSoundSettingClick(sectionType, mContext, customImageDialog, v));
        customImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss(DialogInterface dialog) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-248752558")) {
                    ipChange.ipc$dispatch("-248752558", new Object[]{this, dialog});
                    return;
                }
                // The later and confirm buttons both dismiss the dialog, so both reach this
                // listener and advance the queue.
                showNextDialog();
            }
        });
        // The dialog was only created above, so it is not showing yet.
        if (!soundExceptionShown && riskTitles.size() > 0) {
            // soundExceptionShown is never reset in this class. An ALIVE_CHECK request after the
            // first shown dialog, or one with no risk titles, therefore goes straight to
            // showNextDialog.
            customImageDialog.show();
            soundExceptionShown = true;
            // The exposure event is logged each time the dialog is shown, for every section
            // code.
            Trackers.timingBuilder("sound_exception_dialog_exposure", 1L)
                    .tag("brand", Build.BRAND)
                    .tag("oppoRingtoneSwitch", String.valueOf(sectionType[0] == 1))
                    .tag("sectionType", String.valueOf(sectionType[0]))
                    .module("Exception_Detection")
                    .log();
        } else {
            showNextDialog();
        }

    }

    /**
     * Shows a NEW_REACH text message. Unlike the older message methods, it removes the id from
     * shownMessageIds as the dialog opens and adds it back only on OK, so a message closed any
     * other way can be queued again by a later LoopMo. The queue advances from onDismiss rather
     * than from the buttons.
     */
    private void showNewReachTextMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1937819777")) {
            ipChange.ipc$dispatch("1937819777", new Object[]{this, context, messageBean});
            return;
        }
        // Only the id and the single-domain flag are set, and these are the two fields
        // markMessageRead reads.
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachTextDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "781494003")) {
                    ipChange.ipc$dispatch("781494003", new Object[]{this});
                    return;
                }
                // Putting the id back marks the message as handled, so later LoopMo data does not
                // queue it again.
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1842019151")) {
                    ipChange.ipc$dispatch("-1842019151", new Object[]{this});
                    return;
                }
                // Cancel reports the read status but leaves the id out of shownMessageIds.
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1082815275")) {
                    ipChange.ipc$dispatch("-1082815275", new Object[]{this});
                    return;
                }
                // The queue moves on whenever NewDialogManager reports the dialog closed,
                // whichever button was used.
                showNextDialog();
            }
        });
    }

    /**
     * Same NEW_REACH flow as showNewReachTextMessage, shown with the title-and-abstract dialog.
     */
    private void showNewReachTitleAbstractMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "154724082")) {
            ipChange.ipc$dispatch("154724082", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        // Removed here and restored only in onOKClick, as for the text variant.
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachTitleAbstractDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-412104567")) {
                    ipChange.ipc$dispatch("-412104567", new Object[]{this});
                    return;
                }
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1054436167")) {
                    ipChange.ipc$dispatch("1054436167", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2018553451")) {
                    ipChange.ipc$dispatch("2018553451", new Object[]{this});
                    return;
                }
                showNextDialog();
            }
        });
    }

    /**
     * Same NEW_REACH flow as showNewReachTextMessage, shown with the title, abstract and image
     * dialog.
     */
    private void showNewReachTitleAbsImageMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1209925735")) {
            ipChange.ipc$dispatch("-1209925735", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        // Removed as the dialog opens; only OK puts the id back, so cancelling leaves the message
        // eligible for a later LoopMo.
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachTitleAbsImageDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1095447242")) {
                    ipChange.ipc$dispatch("1095447242", new Object[]{this});
                    return;
                }
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "209964296")) {
                    ipChange.ipc$dispatch("209964296", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-768862036")) {
                    ipChange.ipc$dispatch("-768862036", new Object[]{this});
                    return;
                }
                showNextDialog();
            }
        });
    }

    /**
     * Same NEW_REACH flow as showNewReachTextMessage, shown with the image, title and abstract
     * dialog.
     */
    private void showNewReachImageTitAbsMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "420138598")) {
            ipChange.ipc$dispatch("420138598", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachImageTitAbsDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1691968245")) {
                    ipChange.ipc$dispatch("-1691968245", new Object[]{this});
                    return;
                }
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-634507575")) {
                    ipChange.ipc$dispatch("-634507575", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "738689773")) {
                    ipChange.ipc$dispatch("738689773", new Object[]{this});
                    return;
                }
                showNextDialog();
            }
        });
    }

    /**
     * Same NEW_REACH flow as showNewReachTextMessage, shown with the image dialog.
     */
    private void showNewReachImageMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2075011853")) {
            ipChange.ipc$dispatch("-2075011853", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        // Removed as the dialog opens and restored only on OK, like the other NEW_REACH variants.
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachImageDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-184416436")) {
                    ipChange.ipc$dispatch("-184416436", new Object[]{this});
                    return;
                }
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1478979446")) {
                    ipChange.ipc$dispatch("-1478979446", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2048725714")) {
                    ipChange.ipc$dispatch("-2048725714", new Object[]{this});
                    return;
                }
                showNextDialog();
            }
        });
    }

    /**
     * Same NEW_REACH flow as showNewReachTextMessage, shown with the NEW_REACH_ALIEN dialog from
     * NewDialogManager.
     */
    private void showNewReachAlienMessage(Context context, LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2125182625")) {
            ipChange.ipc$dispatch("-2125182625", new Object[]{this, context, messageBean});
            return;
        }
        final ReadMo readDataModel = new ReadMo();
        readDataModel.setMessageId(messageBean.getMessageId());
        readDataModel.setIsSingleDomainMsg(messageBean.getIsSingleDomainMsg());

        markSingleDomainRead(messageBean);
        shownMessageIds.remove(messageBean.getMessageId());

        NewDialogManager.showNewReachAlienDialog(context, messageBean, new NewDialogManager.OnDialogClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOKClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1323135373")) {
                    ipChange.ipc$dispatch("1323135373", new Object[]{this});
                    return;
                }
                shownMessageIds.add(messageBean.getMessageId());
                markMessageRead(readDataModel);

                if (!TextUtils.isEmpty(messageBean.getButtonUrl())) {
                    ERouter.route(DialogManager.context, messageBean.getButtonUrl());
                    //来源于原生页面跳转
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, messageBean.getButtonUrl(), DialogManager.class.getSimpleName());
                }
            }

            @Override
            public void onCancelClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1971515979")) {
                    ipChange.ipc$dispatch("1971515979", new Object[]{this});
                    return;
                }
                markMessageRead(readDataModel);
            }

            @Override
            public void onDismiss() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-541173905")) {
                    ipChange.ipc$dispatch("-541173905", new Object[]{this});
                    return;
                }
                // As in the other NEW_REACH variants, the queue advances only from onDismiss.
                showNextDialog();
            }
        });
    }

}
