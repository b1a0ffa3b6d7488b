/*
 * Handles taps and dismissals of push notifications. A tap whose intent carries a parseable
 * message payload with exts is routed by exts.pushType. Type 2 opens the payload URL or the IM
 * conversation list, and type 1 opens a pharmacist review page or a view link. Type 3 opens a URL
 * or the home screen and also posts a read status through report, type 5 starts a React Native
 * page, and any other value opens the home screen. The click is then reported to the push SDK,
 * while a dismissal is only reported.
 */
package com.baidu.lbs.xinlingshou.agoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import anet.channel.util.ALog;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.chat.IMChatLauncher;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;
import com.taobao.agoo.TaobaoRegister;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * agoo消息点击事件处理类
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Patch hook: each method asks AndroidInstantRuntime whether its id is supported and, if so,
     * passes its arguments to ipc$dispatch and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    //点击服务器消息的Action名称
    public static final String CLICKED_ACTION = "notification_clicked";
    //删除服务器消息的Action名称
    public static final String DISMISS_ACTION = "notification_dismiss";
    //服务端透传的message id
    public static final String MESSAGE_ID = "message_id";
    public static final String TAG = NotificationClickReceiver.class.getSimpleName() + "_ymq_";

    @Override
    public void onReceive(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1891911231")) {
            ipChange.ipc$dispatch("1891911231", new Object[]{this, context, intent});
            return;
        }

        String action = intent.getAction();
        String msgid = intent.getStringExtra(MESSAGE_ID);
        AgooMsgModel msgModel = JSON.parseObject(intent.getStringExtra("im_msg_data"), AgooMsgModel.class);
        ALog.d(TAG, "ClickReceiver onReceive", "msgid", msgid);

        // If the payload is missing, unparsed or has no exts, a tap falls through to the dismiss
        // test, which fails, so nothing is routed or reported.
        if (action.equals(CLICKED_ACTION) && msgModel != null && msgModel.exts != null) {
            // Routing failures in this branch are caught and printed, so the click is still
            // reported below.
            if (2 == msgModel.exts.pushType) {
                try {
                    if (!TextUtils.isEmpty(msgModel.url)) {
                        EBRouterManager.route(AppUtils.getApplicationContext(), msgModel.url, null);
                    } else {
                        IMChatLauncher.get().openIMConversationList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (1 == msgModel.exts.pushType) {
                if ("7".equals(msgModel.exts.orderType)) {
                    // The medicine URL for the order is URL-encoded because it travels as the url
                    // query parameter of another link.
                    ERouter.route(context, "shopkeeper://native?pageName=webview.com&title=药师审方&url="
                            + URLEncoder.encode(H5UrlManager.getInstance().getMedicineUrlByEnv(msgModel.exts.orderId)));
                } else {
                    // Navigation depends on isToNewNotice; when it is false the tap opens nothing
                    // but is still reported. With an empty url the fixed tab=0 link is used
                    // instead.
                    if (LoopDialogManager.isToNewNotice()) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        String push = TextUtils.isEmpty(msgModel.url) ? "shopkeeper://app.example:8888/app?tab=0" : msgModel.url;
                        intent1.setData(Uri.parse(push));
                        // A receiver's context is not an Activity, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } else if (3 == msgModel.exts.pushType) {
                // A non-empty url is routed only when isToNewNotice is true, whereas an empty url
                // always opens HomeActivity; either way status 6 is then reported and a click
                // event is tracked.
                if (!TextUtils.isEmpty(msgModel.url)) {
                    if (LoopDialogManager.isToNewNotice()) {
                        ERouter.route(context, msgModel.url);
                    }
                } else {
                    Intent intent1 = new Intent();
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setClassName(context, "com.baidu.lbs.xinlingshou.business.home.main.HomeActivity");
                    intent1.setData(Uri.parse(""));
                    context.startActivity(intent1);
                }
                //1、上报点击状态到后台
                report(6, msgModel);
                //2、埋点记录
                Map<String, String> pageArgs = new HashMap<>();
                pageArgs.put("pushType", String.valueOf(msgModel.exts.pushType));
                pageArgs.put("mid", msgModel.exts.mid);
                pageArgs.put("targetId", msgModel.exts.targetId);
                pageArgs.put("targetType", msgModel.exts.targetType);
                UTUtil.spmCustom("Page_IMMonitor", "OffPushBarClick", "a2f0g.b72274838.c1718271474690.d1718271474690", pageArgs);

            } else if (5 == msgModel.exts.pushType) {
                Map<String, Object> data1 = new HashMap<>();
                Bundle bundle = new Bundle();
                data1.put("merchantId", LoginManager.getInstance().getMerchantId());
                // The model is round-tripped through JSON into a plain Map, so the React Native
                // page gets it as key/value data beside the merchant id.
                data1.put("msgModel", JSON.parseObject(JSON.toJSON(msgModel).toString(), Map.class));
                // NEW_TASK together with CLEAR_TASK clears the existing task before the page
                // opens.
                ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), "VegetableStalls",
                        false,
                        data1,
                        bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                Intent intent1 = new Intent();
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setClassName(context, "com.baidu.lbs.xinlingshou.business.home.main.HomeActivity");
                intent1.setData(Uri.parse(""));
                context.startActivity(intent1);
            }

            ALog.d(TAG, "clicked", "msgid", msgid);

            // Reached after every routing branch that returns normally, whatever the pushType was.
            TaobaoRegister.clickMessage(AppUtils.getApplicationContext(), msgid, null); //上报消息点击
        } else if (action.equals(DISMISS_ACTION)) {
            ALog.d(TAG, "dismiss", "msgid", msgid);

            TaobaoRegister.dismissMessage(AppUtils.getApplicationContext(), msgid, null);
        }
    }

    /**
     * Sends msgStatus for the message whose exts.mid is given, and skips the call when mid is
     * empty. The mid is read with Long.parseLong, so it must be decimal digits. msgModel and exts
     * must be non-null, which onReceive checks before calling, and the request's result is not
     * used.
     */
    public void report(Integer msgStatus, AgooMsgModel msgModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-185416178")) {
            ipChange.ipc$dispatch("-185416178", new Object[]{this, msgStatus, msgModel});
            return;
        }

        if (!TextUtils.isEmpty(msgModel.exts.mid)) {
            MtopService.setMessageReadStatus(Long.parseLong(msgModel.exts.mid), msgStatus, new MtopDataCallback<Void>() {

                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String code, String msg, Void result) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1561845271")) {
                        change.ipc$dispatch("-1561845271", new Object[]{this, code, msg, result});
                    }

                }
            });
        }
    }
}
