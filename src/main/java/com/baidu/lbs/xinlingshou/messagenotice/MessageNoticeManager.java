/*
 * A single shared instance that fetches notices, keeps the first one received, opens
 * MessageNoticeActivity for it when the app is in the foreground, and reports button clicks.
 * getMessage with a positive timer starts the request. On success, netCallback stores
 * message_list[0] and calls showMessage, which starts the activity in a new task. Clicks in the
 * activity come back through sendFeedBack, which sends flags for the notice in messageNoticeInfo.
 * Each successful response with a non-empty list replaces that notice.
 */
package com.baidu.lbs.xinlingshou.messagenotice;

import android.content.Intent;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MessageNoticeInfo;
import com.baidu.lbs.net.type.MessageNoticeList;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class MessageNoticeManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-button flag values sent with feedback: "0" means not clicked, "1" means clicked.
     */
    public static final String CLICK_0 = "0";
    public static final String CLICK_1 = "1";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MessageNoticeManager instance;

    /**
     * The notice last received. It stays null until a response arrives with a non-empty list.
     */
    MessageNoticeInfo messageNoticeInfo;

    private MessageNoticeManager(){

    }


    private NetCallback<MessageNoticeList> netCallback = new NetCallback<MessageNoticeList>() {
        @Override
        public void onRequestSuccess(int statusCode, String headers, MessageNoticeList object) {
            if(PatchProxy.isSupport(new Object[]{new Integer(statusCode), headers, object}, this, changeQuickRedirect, false, 7866, new Class[]{int.class, String.class, MessageNoticeList.class}, void.class)){
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), headers, object}, this, changeQuickRedirect, false, 7866, new Class[]{int.class, String.class, MessageNoticeList.class}, void.class);
            }else {
                // A null body or an empty list keeps the previous notice and shows nothing. Only
                // the first entry of the list is used.
                if (object != null && !Utils.isListEmpty(object.message_list)) {
                    messageNoticeInfo = object.message_list.get(0);
                    showMessage();
                }
            }
        }

        // Failures are ignored: there is no retry and no change of state.
        @Override
        public void onRequestFailure(int statusCode, String error_msg, MessageNoticeList object) {

        }

        @Override
        public void onCallFailure(Call call, IOException e) {

        }
    };

    public static MessageNoticeManager getInstance(){
        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 7867, new Class[]{}, MessageNoticeManager.class)){
            return (MessageNoticeManager) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 7867, new Class[]{}, MessageNoticeManager.class);
        }else {
            if(instance == null){
                instance = new MessageNoticeManager();
            }
            return instance;
        }
    }

    public void showMessage(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7868, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7868, new Class[0], Void.TYPE);
        }else if(DeviceInfo.getInstance(DuApp.getAppContext()).isRunningForeground()){
            Intent intent = new Intent(DuApp.getAppContext(), MessageNoticeActivity.class);
            intent.putExtra(MessageNoticeActivity.INTENT_MESSAGE, messageNoticeInfo);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DuApp.getAppContext().startActivity(intent);
        }

    }

    /**
     * timer only gates the request: zero or a negative value skips it, and its value is used for
     * nothing else.
     */
    public void getMessage(int timer){
        if(PatchProxy.isSupport(new Object[]{new Integer(timer)}, this, changeQuickRedirect, false, 7869, new Class[]{int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(timer)}, this, changeQuickRedirect, false, 7869, new Class[]{int.class}, Void.TYPE);
        }else if(timer > 0){
            NetInterface.getMessageNoticeDetail(netCallback);
        }
    }

    public void sendFeedBack(MessageNoticeActivity.ClickType type){
        if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 7870, new Class[]{MessageNoticeActivity.ClickType.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 7870, new Class[]{MessageNoticeActivity.ClickType.class}, Void.TYPE);
        }else {
            // All five flags start as "0", and the switch sets exactly one of them to "1".
            // Example: RIGHT gives ok="1" and leaves close, cancel, close_big and subcontent at
            // "0".
            String cancel = CLICK_0;
            String close = CLICK_0;
            String ok = CLICK_0;
            String close_big = CLICK_0;
            String subcontent = CLICK_0;
            // type must not be null, since switching on a null enum throws a NullPointerException.
            // The activity only calls this with a non-null type.
            switch (type) {
                case CLOSE:
                    close = CLICK_1;
                    break;
                case RIGHT:
                    ok = CLICK_1;
                    break;
                case LEFT:
                    cancel = CLICK_1;
                    break;
                case MIDDLE:
                    close_big = CLICK_1;
                    break;
                case SUBCONTENT:
                    subcontent = CLICK_1;
                    break;
            }

            // Requires a notice to have been received, because messageNoticeInfo is dereferenced
            // directly. The arguments go in this order: close, cancel, ok, close_big, subcontent.
            NetInterface.sendMessageNoticeFeedBack(messageNoticeInfo.message_type, messageNoticeInfo.message_strategy_type, close, cancel, ok, close_big, subcontent, feedBackCallback);
        }

    }

    /**
     * The outcome of the feedback request is ignored in every case.
     */
    private NetCallback<Void> feedBackCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int statusCode, String headers, Void object) {

        }

        @Override
        public void onRequestFailure(int statusCode, String error_msg, Void object) {

        }

        @Override
        public void onCallFailure(Call call, IOException e) {

        }
    };
}
