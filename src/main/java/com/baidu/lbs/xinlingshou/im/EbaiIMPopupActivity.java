/*
 * Shows a floating chat popup on top of the LIMPopupActivity base class and keeps the screen on
 * while it is open. It registers with EventBus in onCreate and unregisters in onDestroy, and it
 * finishes when it receives the close-chat GlobalEvent. Each time the base class reports
 * conversation status through onQueryStatus, the popup stores the group flag and id, and for
 * extra-large groups it requests a join-group notice through MtopService. An unread notice with
 * content opens a dialog that cannot be cancelled, and the noticeShown flag limits this to once
 * per instance. Every request result is logged with order, session and trace ids, and confirming
 * the dialog sends the notice's imPaasCid back through MtopService.
 */
package com.baidu.lbs.xinlingshou.im;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetGroupTipModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.HashMap;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.activity.LIMPopupActivity;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating chat popup. It keeps the screen on, closes on GlobalEvent.MSG_CLOSE_IM_CHAT_RESULT,
 * and for extra-large groups can show a join-group notice. That notice appears at most once per activity instance.
 */
public class EbaiIMPopupActivity extends LIMPopupActivity {

    /**
     * Written only in onQueryStatus; the notice request runs only while this flag is true and
     * conversationId is non-empty.
     */
    private boolean extraLargeGroup = false;
    private String conversationId = null;
    private String orderId;

    /**
     * Checked before the request and again in the callback, so if overlapping requests run, only
     * the first response to arrive can open the dialog.
     */
    private boolean noticeShown = false;

    /**
     * Told about resume and pause so it follows the popup's foreground state.
     */
    private final AppPushHelper appPushHelper = new AppPushHelper(this);
    private final Handler handler = new Handler();

    /**
     * orderId is used here only as a field in the notice analytics; it stays null if this is never
     * called.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the id of the last non-null conversation given to onQueryStatus, or null before
     * that.
     */
    public String getConversationId() {
        return conversationId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setImportantForAutofill exists only from API 26 (O), so the call is guarded to avoid
        // calling a missing method on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutofill();
        }

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must match the unregister in onDestroy; without it onEventMainThread never receives
        // events.
        EventBus.getDefault().register(this);
        //把悬浮小图标页面的状态栏改成浅色
        StatusBarCompat.changeToLightStatusBar(this);
    }

    private void disableAutofill() {
        getWindow()
                .getDecorView()
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appPushHelper.onActivityResume();
    }

    @Override
    protected void onPopupExpandClicked() {
        // Reads the id from the launch intent rather than the field, so expanding works even
        // before onQueryStatus has run; an empty id makes the click do nothing.
        String conversationId = getIntent().getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        if (!TextUtils.isEmpty(conversationId)) {
            finish();
            EBRouterManager.route(this, String.format("shopkeeper://native?pageName=openIMChat&conversationId=%s", conversationId), null);
        }
    }

    @Override
    protected Pair<Float, Float> getDstValues() {
        // Both values are fixed at 0.8f; the base class decides how they are applied.
        return new Pair<>(0.8f, 0.8f);
    }

    @Override
    protected void onPause() {
        // The helper is paused before super.onPause, the reverse of onResume, where it is told
        // after super.
        appPushHelper.onActivityPause();
        super.onPause();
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

        // Any other message value is ignored.
        if (event.msg == GlobalEvent.MSG_CLOSE_IM_CHAT_RESULT) {
            finish();
        }
    }

    @Override
    public void onQueryStatus(EIMConversation conversation) {
        super.onQueryStatus(conversation);
        // A null conversation keeps the earlier values, and the request below is still attempted
        // with them.
        if (conversation != null) {
            extraLargeGroup = conversation.isExtraLargeGroup();
            conversationId = conversation.getId();
        }
        // Called on every status query; all guards live inside requestJoinGroupNotice.
        requestJoinGroupNotice();
    }

    private void requestJoinGroupNotice() {
        if (extraLargeGroup && !TextUtils.isEmpty(conversationId) && !noticeShown) {
            MtopService.getJoinGroupNotice(conversationId, new MtopDataCallback<IMGetGroupTipModel>() {
                @Override
                public void onRequestComplete(String ret, String retCodeMsg, IMGetGroupTipModel dataModel, MtopResponse response) {
                    super.onRequestComplete(ret, retCodeMsg, dataModel, response);
                    // readStatus 0 means the notice has not been read; the finishing and destroyed
                    // checks stop a late response from opening a dialog on a closing activity.
                    if (dataModel != null
                            && dataModel.readStatus == 0
                            && dataModel.content != null
                            && !noticeShown
                            && (!isFinishing() && !isDestroyed())) {
                        showGroupTipDialog(dataModel);
                    }
                    // Logged whether or not the dialog opened: 1L here for a completed call, 0L in
                    // onCallError.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("orderId", orderId);
                    data.put("groupSessionId", conversationId);
                    // Trace ids are added only when both the response and its stat object are
                    // present.
                    if (response != null && response.getMtopStat() != null) {
                        data.put("eagleEye_traceId", response.getMtopStat().eagleEyeTraceId);
                        data.put("clientTraceId", response.getMtopStat().clientTraceId);
                    }
                    AnswersUtil.logGetJoinGroupNotice(1L, data);
                }

                @Override
                public void onCallError(int i, MtopResponse response, String msg, Object data) {
                    super.onCallError(i, response, msg, data);
                    HashMap<String, Object> dataMap = new HashMap<>();
                    dataMap.put("orderId", orderId);
                    dataMap.put("groupSessionId", conversationId);
                    if (response != null && response.getMtopStat() != null) {
                        dataMap.put("eagleEye_traceId", response.getMtopStat().eagleEyeTraceId);
                        dataMap.put("clientTraceId", response.getMtopStat().clientTraceId);
                    }
                    AnswersUtil.logGetJoinGroupNotice(0L, dataMap);
                }

                // This overload does nothing here; the four-argument one above handles completion.
                @Override
                public void onRequestComplete(String ret, String retCodeMsg, IMGetGroupTipModel dataModel) {

                }
            });
        }
    }

    private void showGroupTipDialog(IMGetGroupTipModel tipModel) {
        // Set first so any response that arrives later skips the dialog.
        noticeShown = true;
        View dialogView = View.inflate(this, R.layout.dialog_group_you_know, null);
        View tvIKnow = dialogView.findViewById(R.id.tv_i_know);
        TextView tvGroupTip = dialogView.findViewById(R.id.tv_group_tip);
        tvGroupTip.setText(tipModel.content);
        ViewHolder viewHolder = new ViewHolder(dialogView);
        // setCancelable(false) means back or an outside touch cannot close it; only the tv_i_know
        // view dismisses it.
        final NiceDialog niceDialog = NiceDialog.newDialog(EbaiIMPopupActivity.this)
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .create();
        tvIKnow.setOnClickListener(v -> confirmGroupTip(tipModel, niceDialog, v));
        niceDialog.show();
    }

    private void confirmGroupTip(IMGetGroupTipModel tipModel, NiceDialog niceDialog, View view) {
        // Sent without waiting: the completion callback is empty and the dialog is dismissed
        // straight away, whatever the outcome.
        MtopService.imSaveShopAiAutoReplySetting(tipModel.imPaasCid, new MtopDataCallback<Object>() {
            @Override
            public void onRequestComplete(String ret, String retCodeMsg, Object dataModel) {

            }
        });

        niceDialog.dismiss();
    }
}
