/*
 * Chat screen built on IMActivity. It keeps the display on, turns off autofill on Android 8.0 and
 * later, and listens on the in-process broadcast bus for pushed IM messages only while resumed. A
 * push whose session ID matches the open conversation is ignored. Any other push opens a dialog:
 * the important one when the push type is 1 and the "im_important_switch" preference is on (on by
 * default), otherwise the normal one. Both dialogs are created lazily and reused.
 */
package com.baidu.lbs.xinlingshou.im;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.flutter.EbaiFlutterManager;
import com.baidu.lbs.xinlingshou.im.dialog.IMNewMsgBaseDialog;
import com.baidu.lbs.xinlingshou.im.dialog.IMNewMsgImporDialog;
import com.baidu.lbs.xinlingshou.im.dialog.IMNewMsgNormalDialog;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AppUtils;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.uikit.IMActivity;

public class EbaiIMActivity extends IMActivity {

    public IMNewMsgNormalDialog normalDialog;
    public IMNewMsgImporDialog imporDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            disableAutoFill();
        }
    }

    // disable Autofill for Android 8.0 or higher
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        getWindow().getDecorView()
            .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so pushes arrive only while the chat is in the
        // foreground; both calls use the same receiver field, which keeps the pair matched.
        registerReceiver();
        UTUtil.sendActivityComPageProperties(this, "Page_Message_Chat", "a2f0g.b96295801");
    }

    @Override
    protected void onPause() {
        // Closes the normal dialog if it is showing, before the screen pauses.
        closeIMDialog();
        super.onPause();
        unregisterReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valravel.ebai.imMsgReceiver");
        // Registered on the LocalBroadcastManager of the application context, so only in-process
        // broadcasts with this action reach it.
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext())
            .registerReceiver(msgReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext())
            .unregisterReceiver(msgReceiver);
    }

    private void closeIMDialog() {
        if(normalDialog!=null&&normalDialog.isShowing()){
            normalDialog.closeDialog();
        }
    }

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The type defaults to 0 when the extra is missing, which routes the push to the
            // normal dialog.
            int type = intent.getIntExtra("im_msg_push_type", 0);
            String msgData = intent.getStringExtra("im_msg_data");
            AgooMsgModel agooMsgBean = JSON.parseObject(msgData, AgooMsgModel.class);
            // Skips pushes for the conversation already on screen. If parsing yields null, this
            // check is passed over and null goes on to a dialog.
            if (agooMsgBean != null && agooMsgBean != null && !TextUtils
                .isEmpty(agooMsgBean.exts.IM_SESSION_ID) && agooMsgBean.exts.IM_SESSION_ID
                .equals(EIMConvManager.getInstance().getConversation().getId())) {
                return;
            }
            //开关判断
            if (1 == type && EbaiFlutterManager.spFlutterUtils
                .getBoolean("im_important_switch", true)) {
                // Reached only when the type is 1 and the switch reads true; a missing preference
                // counts as on.
                showImporMsgDialog(agooMsgBean);
            } else {
                showNormalMsgDialog(agooMsgBean);
            }
        }
    };

    public void showNormalMsgDialog(AgooMsgModel bean) {
        // Lazy creation keeps one dialog instance, and each push calls show() on it again with the
        // new bean.
        if (normalDialog == null) {
            normalDialog = new IMNewMsgNormalDialog();
        }
        normalDialog.show(this, IMNewMsgBaseDialog.DialogState.IM, bean);
    }

    public void showImporMsgDialog(AgooMsgModel bean) {
        if (imporDialog == null) {
            imporDialog = new IMNewMsgImporDialog();
        }
        imporDialog.show(this, IMNewMsgBaseDialog.DialogState.IM, bean);
    }


}
