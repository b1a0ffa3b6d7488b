/*
 * Turns in-app broadcasts carrying pushed message JSON into popup dialogs over the owning
 * activity. The activity must call onActivityResume and onActivityPause so that the two receivers
 * are registered only while it is in the foreground; pausing also closes the normal IM dialog.
 * Each receiver parses the payload into an AgooMsgModel and uses a push-type extra to choose an
 * important or a normal dialog. An important dialog closes every other dialog first, while a
 * normal dialog closes only the normal ones and is skipped if an important dialog is still
 * showing.
 */
package com.baidu.lbs.xinlingshou.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.dialog.BasePushMsgDialog;
import com.baidu.lbs.xinlingshou.im.dialog.IMPushMsgDialog;
import com.baidu.lbs.xinlingshou.im.dialog.ReachNewMsgImporDialog;
import com.baidu.lbs.xinlingshou.im.dialog.ReachNewMsgNormalDialog;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.limoo.activity.LIMActivity;

/**
 * 接受推送消息
 */
public class AppPushHelper {
    /**
     * Every dialog is shown over this activity, and its type decides whether pushes for the open
     * conversation are suppressed.
     */
    private final Activity activity;

    /**
     * These dialogs are public, created on first request and then reused, so each stays null until
     * a dialog of its kind has been asked for.
     */
    public BasePushMsgDialog normalDialog;
    public BasePushMsgDialog imporDialog;
    public ReachNewMsgImporDialog reachImporDialog;
    public ReachNewMsgNormalDialog reachNormalDialog;

    public AppPushHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * This must be paired with onActivityPause so that the receivers are unregistered before the
     * next registration.
     */
    public void onActivityResume() {
        registerReceivers();
    }

    public void onActivityPause() {
        closeImNormalDialog();
        unregisterReceivers();
    }

    /**
     * Both receivers use the application-scoped LocalBroadcastManager, so only in-process
     * broadcasts with these exact action strings reach them.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valravel.ebai.imMsgReceiver");
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(imMsgReceiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.valravel.ebai.reachMsgReceiver");
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(reachMsgReceiver, intentFilter1);
    }

    private void unregisterReceivers() {
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(imMsgReceiver);
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(reachMsgReceiver);
    }

    private void closeImNormalDialog() {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.closeDialog();
        }
    }

    private boolean isLimActivity() {
        return activity instanceof LIMActivity;
    }

    /**
     * A missing type extra defaults to 0, which routes the message to the normal dialog.
     */
    private final BroadcastReceiver imMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int imMsgPushType = intent.getIntExtra("im_msg_push_type", 0);
            String msgJson = intent.getStringExtra("im_msg_data");
            AgooMsgModel msgModel = JSON.parseObject(msgJson, AgooMsgModel.class);

            //im弹框逻辑：新推送的消息属于当前会话时不弹框
            boolean imActivity = isLimActivity();
            // Suppression needs a LIMActivity host and a session id in the payload. For example, a
            // push for session "A" while "A" is open is dropped, but one for "B" still pops up.
            if (imActivity && msgModel != null && !TextUtils.isEmpty(msgModel.exts.IM_SESSION_ID)) {
                String jsonId = msgModel.exts.IM_SESSION_ID;
                if (jsonId.equals(EIMConvManager.getInstance().getConversation().getId())) {
                    return;
                }
            }

            // The important dialog needs both type 1 and the per-user switch. The switch is keyed
            // by "im_important_switch" plus the eleId and defaults to true when it was never
            // saved, so type 1 with the switch off falls through to the normal dialog.
            if (1 == imMsgPushType
                    && SettingsManager.getInstance().getBoolean("im_important_switch" + LoginManager.getInstance().getEleId(), true)) {
                showImporMsgDialog(msgModel);
            } else {
                showNormalMsgDialog(msgModel);
            }
        }
    };

    /**
     * This receiver uses the same routing without the session check or the switch: type 1 goes to
     * the important dialog and anything else to the normal one.
     */
    private final BroadcastReceiver reachMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int reachMsgPushType = intent.getIntExtra("reach_msg_push_type", 0);
            String msgJson = intent.getStringExtra("reach_msg_data");
            AgooMsgModel msgModel = JSON.parseObject(msgJson, AgooMsgModel.class);

            if (1 == reachMsgPushType) {
                showReachImporDialog(msgModel);
            } else {
                showReachNormalDialog(msgModel);
            }
        }
    };

    //展示im重要弹框
    public void showImporMsgDialog(AgooMsgModel msgModel) {
        // All four dialogs are closed first, so the important one is the only one visible.
        closeAllDialogs();
        if (imporDialog == null) {
            imporDialog = new IMPushMsgDialog();
        }
        imporDialog.show(activity, BasePushMsgDialog.DialogState.IM, msgModel);
    }

    //展示一般弹框
    public void showNormalMsgDialog(AgooMsgModel msgModel) {
        // The instance is created even when canShowNormalDialog refuses below, so it is ready for
        // the next push.
        if (normalDialog == null) {
            normalDialog = new IMPushMsgDialog();
        }
        // The check closes both normal dialogs as a side effect, so a newer message replaces the
        // older one. If an important dialog is up, the message is dropped, not queued.
        if (canShowNormalDialog()) {
            normalDialog.show(activity, BasePushMsgDialog.DialogState.IM, msgModel);
        }
    }

    //展示合作方重要弹框
    public void showReachImporDialog(AgooMsgModel msgModel) {
        closeAllDialogs();
        if (reachImporDialog == null) {
            reachImporDialog = new ReachNewMsgImporDialog();
        }
        reachImporDialog.show(activity, BasePushMsgDialog.DialogState.REACH, msgModel);
    }

    //展示合作方一般弹框
    public void showReachNormalDialog(AgooMsgModel msgModel) {
        if (reachNormalDialog == null) {
            reachNormalDialog = new ReachNewMsgNormalDialog();
        }
        if (canShowNormalDialog()) {
            reachNormalDialog.show(activity, BasePushMsgDialog.DialogState.REACH, msgModel);
        }
    }

    /**
     * Only dialogs that exist and are showing get closeDialog; the others are left untouched.
     */
    private void closeAllDialogs() {
        if (imporDialog != null && imporDialog.isShowing()) {
            imporDialog.closeDialog();
        }
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.closeDialog();
        }
        if (reachImporDialog != null && reachImporDialog.isShowing()) {
            reachImporDialog.closeDialog();
        }
        if (reachNormalDialog != null && reachNormalDialog.isShowing()) {
            reachNormalDialog.closeDialog();
        }
    }

    //都先关了之后判断最终是否这时候展示
    private boolean canShowNormalDialog() {
        // Older normal dialogs are cleared even when the answer is false. The method returns false
        // while either important dialog is showing.
        closeNormalDialogs();
        if (imporDialog != null && imporDialog.isShowing()) {
            return false;
        }
        if (reachImporDialog != null && reachImporDialog.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * Important dialogs are deliberately left open here.
     */
    private void closeNormalDialogs() {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.closeDialog();
        }
        if (reachNormalDialog != null && reachNormalDialog.isShowing()) {
            reachNormalDialog.closeDialog();
        }
    }

}
