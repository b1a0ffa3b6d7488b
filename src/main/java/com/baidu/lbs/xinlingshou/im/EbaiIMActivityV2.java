/*
 * A chat screen built on LIMActivity that adds pushed-message popups, keeps the screen on, styles
 * the status bar, tracks page views and shows a join-group notice at most once. onResume and
 * onPause forward to an AppPushHelper, so popups appear only while the screen is in the
 * foreground. When the base class reports conversation status, the id and the extra-large-group
 * flag are cached, and for such groups the notice is fetched from the server. A notice with
 * readStatus 0 and non-null content is shown in a non-cancelable dialog. Each fetch outcome is
 * logged with the order id, session id and trace ids.
 */
package com.baidu.lbs.xinlingshou.im;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetGroupTipModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.activity.LIMActivity;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IM 聊天界面
 */
public class EbaiIMActivityV2 extends LIMActivity {
    /**
     * This flag is set only in onQueryStatus, and until then it stays false, which blocks the
     * notice request.
     */
    private boolean extraLargeGroup = false;
    /**
     * The order id is set from outside through setOrderId and used only in the log parameters; it
     * stays null if it was never set.
     */
    private String orderId;
    private String conversationId = null;
    /**
     * The flag is checked both before requesting and before showing, so overlapping requests still
     * produce one dialog.
     */
    private boolean noticeShown = false;
    private final AppPushHelper pushHelper = new AppPushHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This guard keeps the API 26 autofill call off older devices, matching the TargetApi
        // annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutofill();
        }
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The subscription lasts until onDestroy, so events still arrive while the screen is
        // paused.
        EventBus.getDefault().register(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.C_white));
        //浅色状态栏
        StatusBarCompat.changeToLightStatusBar(this);
    }

    @TargetApi(26)
    private void disableAutofill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushHelper.onActivityResume();
        LtrackerUtil.activityOnPageResume(this, "Page_Message_Chat", "a2f0g.b96295801", null);
    }

    @Override
    protected void onPause() {
        // The helper pauses before super.onPause, so its receivers are removed and the normal IM
        // dialog is closed first.
        pushHelper.onActivityPause();
        super.onPause();
        LtrackerUtil.activityOnPagePause(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // Only event code 2005 acts, by finishing the screen; all other codes are ignored.
        switch (event.msg) {
            case 2005: {
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConversationId() {
        return conversationId;
    }

    @Override
    public void onQueryStatus(EIMConversation conversation) {
        super.onQueryStatus(conversation);
        // A null conversation keeps the previously cached values but still attempts the request
        // below.
        if (conversation != null) {
            extraLargeGroup = conversation.isExtraLargeGroup();
            conversationId = conversation.getId();
        }
        requestJoinGroupNotice();
    }

    private void requestJoinGroupNotice() {
        // A normal group never requests the notice. An extra-large group with an id whose notice
        // was already shown also returns here.
        if (!extraLargeGroup || TextUtils.isEmpty(conversationId) || noticeShown) {
            return;
        }
        // The callback arrives later, when the activity may already be finishing, so that is
        // checked before any dialog is shown.
        MtopService.getJoinGroupNotice(conversationId, new MtopDataCallback<IMGetGroupTipModel>() {
            @Override
            public void onRequestComplete(String code, String message, IMGetGroupTipModel model, MtopResponse response) {
                super.onRequestComplete(code, message, model, response);
                if (null != model) {
                    if (model.readStatus == 0 && model.content != null
                            && (!EbaiIMActivityV2.this.isFinishing() && !EbaiIMActivityV2.this.isDestroyed())) {
                        showGroupTipDialog(model);
                    }
                }
                //上报
                HashMap<String, Object> params = new HashMap<>();
                // Completion is logged with value 1 whether or not a dialog was shown. Trace ids
                // are added only when the response carries stats.
                params.put("orderId", orderId);
                params.put("groupSessionId", conversationId);
                if (response != null && response.getMtopStat() != null) {
                    params.put("eagleEye_traceId", response.getMtopStat().eagleEyeTraceId);
                    params.put("clientTraceId", response.getMtopStat().clientTraceId);
                }
                AnswersUtil.logGetJoinGroupNotice(1L, params);
            }

            @Override
            public void onCallError(int actionType, MtopResponse response, String code, Object data) {
                // The error path logs value 0 with the same parameters.
                super.onCallError(actionType, response, code, data);
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("groupSessionId", conversationId);
                if (response != null && response.getMtopStat() != null) {
                    params.put("eagleEye_traceId", response.getMtopStat().eagleEyeTraceId);
                    params.put("clientTraceId", response.getMtopStat().clientTraceId);
                }
                AnswersUtil.logGetJoinGroupNotice(0L, params);
            }

            @Override
            public void onRequestComplete(String code, String message, IMGetGroupTipModel model) {
            }
        });
    }

    private void showGroupTipDialog(IMGetGroupTipModel model) {
        if (noticeShown) {
            return;
        }
        // The flag is set before the view is built, so a second callback reaching here returns at
        // once.
        noticeShown = true;
        View view = View.inflate(this, R.layout.dialog_group_you_know, null);
        View viewKnow = view.findViewById(R.id.tv_i_know);
        TextView contentView = view.findViewById(R.id.tv_group_tip);
        contentView.setText(model.content);

        // Because the dialog is non-cancelable, it can be closed only through the tv_i_know view.
        NiceDialog dialog = NiceDialog.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(false)
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .create();
        viewKnow.setOnClickListener(v -> confirmGroupTip(model, dialog, v));
        dialog.show();
    }

    private void confirmGroupTip(IMGetGroupTipModel model, NiceDialog dialog, View v) {
        // The call sends model.imPaasCid and ignores the result; the dialog is dismissed at once
        // without waiting for the reply.
        MtopService.imSaveShopAiAutoReplySetting(model.imPaasCid, new MtopDataCallback<Object>() {
            @Override
            public void onRequestComplete(String code, String message, Object data) {

            }
        });
        dialog.dismiss();
    }
}
