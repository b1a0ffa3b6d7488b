/*
 * Handles every incoming push broadcast: it reads the raw JSON body from the intent, logs and
 * counts it, parses it into an AgooMsgModel, and drops it when the user is not logged in or the
 * body has no exts. Each parsed message first plays its sound and is passed to the IM monitor,
 * then exts.pushType picks a branch. Some branches return early, for example foreground chat or
 * strong-alert pushes, single-domain type 1 and 2, and every type 7. Messages that get past the
 * branches are shown as a notification, may trigger a cancel-print command, and are rebroadcast
 * inside the app's own package. A static flag shared by every instance can switch all of this off.
 */
package com.baidu.lbs.xinlingshou.agoo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.base.ActivityManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.event.UpdateRemindBarEvent;
import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshineDataDbManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.FetchSingleDomainPopData;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainRawDataDbManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.init.task.PushInitTask;
import com.baidu.lbs.xinlingshou.manager.EbaiNotificationManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.utils.PrintCancelUtils;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.monitor.OrderTipsLook;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taobao.accs.utl.ALog;
import com.taobao.weaver.broadcast.MessageChannel;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;

public class AgooMsgReceiver extends BroadcastReceiver {
    public static String TAG = AgooMsgReceiver.class.getSimpleName();

    /**
     * Static, so it affects every receiver instance in the process; defaults to true and is
     * changed only through setEnableReceiveAccsMsg.
     */
    private static boolean receiveAccsMsgEnabled = true;


    /**
     *
     * 启用或禁用accs消息接收
     * @param enable true 启用，false禁用
     */
    public static void setEnableReceiveAccsMsg(boolean enable) {
        receiveAccsMsgEnabled = enable;
        // The new state is also passed on as "1" (enabled) or "0" (disabled) so that push setup
        // can record it.
        String flag = receiveAccsMsgEnabled ? "1" : "0";
        PushInitTask.refreshAccsEvent(flag);
    }

    /**
     * Runs on the broadcast thread; slow work is handed off to the thread pool or to async
     * requests so this method can return quickly.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        // When disabled, a message is not even logged or counted.
        if (!receiveAccsMsgEnabled) {
            return;
        }

        ALog.i(TAG, "onReceive", "new message");
        String messageId = intent.getStringExtra("com.valravel.ebai.agooMsgReceiverId");
        final String message = intent.getStringExtra("com.valravel.ebai.agooMsgReceiverBody");
        ALog.i(TAG, "onReceive", "messageId", messageId,
                "message", message);
        LogUtil.tlogd("EbaiAgooService", "messageId", messageId, "messageBody", message);

        // Counted before the login check, so dropped messages still appear in push statistics.
        Trackers.countBuilder("push_stats")
                .tag("stage", "onReceive")
                .extra("messageId", messageId)
                .extra("body", message)
                .module("ms").log();


        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        AgooMsgModel msgModel = null;
        // A JSON syntax error is caught and leaves msgModel null, so the check below drops the
        // message quietly.
        try {
            msgModel = GsonUtils.getInstance().getGson().fromJson(message, AgooMsgModel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (msgModel == null || msgModel.exts == null) {
            return;
        }
        // Order pushes (type 1) are counted a second time with order type, sound and order id.
        if (1 == msgModel.exts.pushType) {
            Trackers.countBuilder("push_order_stats")
                    .tag("orderType", msgModel.exts.orderType)
                    .tag("sound", msgModel.sound)
                    .extra("messageId", messageId)
                    .extra("orderId", msgModel.exts.orderId)
                    .module("ms").log();
        }

        // The sound plays for every parsed message before the type switch, so types that return
        // early still make their sound.
        EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).playMsgSound(msgModel);
        EbaiIMMonitor.get().onAgooMsgReceived(msgModel, true);

        // Taken once at receipt and held by the type 4 callback; the dialog later attaches to this
        // activity even if another one is in front by the time the reply arrives.
        Activity currentActivity = ActivityManager.getActivityManager().currentActivity();

        if (1 == msgModel.exts.pushType) {
            OrderTipsLook.logNoticeSucc(OrderTipsLook.ORDER_TIP_ACTION_RECEIPT, msgModel.exts.orderId, msgModel.exts.taskId, "agoo", "", PushManager.getInstance().getUmid(), "");
            EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).receiveMsgFeedback(msgModel);

            // Order types "5" and "14" are refund notices; the refund red dot is shown only when
            // the order bundle is loaded and compareVersion puts its version at or above 0.0.70.
            if("5".equals(msgModel.exts.orderType) || "14".equals(msgModel.exts.orderType)){//退单信息消息
              BundleManifestModel bundleManifestModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
                if(bundleManifestModel != null){
                    if (Utils.compareVersion(bundleManifestModel.version,"0.0.70")>=0) {
                        GlobalEvent.sendMsgUpdateRefundRedPointShow(true);
                    }
                }
            }
        } else if (2 == msgModel.exts.pushType) {
            //单聊 push
            GlobalEvent.refreshIMSingleUnreadCount();
            // Supplier accounts stop here, so they get the unread refresh but neither the in-app
            // popup nor the system notification.
            if (LoginManager.getInstance().isSupplier()) {
                return;
            }
            // In the foreground the chat popup is sent by local broadcast and the method returns;
            // in the background execution falls through to the system notification.
            if (DuApp.isForeGround) {
                ALog.i(TAG, "onReceive", "当前在前台，发送弹窗广播");
                Intent sendIntent = new Intent("com.valravel.ebai.imMsgReceiver");
                sendIntent.putExtra("im_msg_push_type", msgModel.exts.IM_PUSH_TYPE);
                // The model was parsed with Gson but is serialized here with fastjson, so the
                // listener receives the field names as fastjson writes them.
                sendIntent.putExtra("im_msg_data", JSON.toJSONString(msgModel));
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                LocalBroadcastManager.getInstance(AppUtils.getApplicationContext())
                        .sendBroadcast(sendIntent);
                return;
            }
        } else if (3 == msgModel.exts.pushType) {
            //强提醒 push
            GlobalEvent.refreshIMSingleUnreadCount();
            // Same foreground and background split as type 2, with forceNotice passed along;
            // because forceNotice is an Integer, it can be absent.
            if (DuApp.isForeGround) {
                ALog.i(TAG, "onReceive", "当前在前台，发送弹窗广播");
                Intent sendIntent = new Intent("com.valravel.ebai.reachMsgReceiver");
                sendIntent.putExtra("reach_msg_push_type", msgModel.exts.forceNotice);
                sendIntent.putExtra("reach_msg_data", JSON.toJSONString(msgModel));
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                LocalBroadcastManager.getInstance(AppUtils.getApplicationContext())
                        .sendBroadcast(sendIntent);
                return;
            }
        } else if (4 == msgModel.exts.pushType) {
            //拍平弹窗 push
            GlobalEvent.refreshIMSingleUnreadCount();
            // An empty mid means no pop can be fetched, so the message goes straight to the
            // notification.
            if (!TextUtils.isEmpty(msgModel.exts.mid)) {
                final AgooMsgModel finalMsgModel = msgModel;
                MtopService.getPopDetail(Long.parseLong(msgModel.exts.mid), new MtopDataCallback<LoopMo.MessageBean>() {
                    @Override
                    public void onRequestComplete(String retCode, String msg, LoopMo.MessageBean bean) {
                        // The dialog is added only when an activity existed at receipt and the
                        // server returned a bean.
                        if (null != currentActivity) {
                            if (null == bean) {
                                return;
                            }
                            // 埋点需求
                            HashMap<String, String> properties = new HashMap<>();
                            properties.put("messageId", finalMsgModel.exts.mid);
                            properties.put("globalControl", "1");
                            UTUtil.spmExposure("Page_ShopMessageCenter", "Pop_Exposure", "a2f0g.b77482710.c1701767372430.d1701767372430", properties);
                            // 按弹窗样式添加对应弹窗
                            switch (bean.getPopStyle()) {
                                case 1:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_TEXT, bean);
                                    break;
                                case 2:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_IMAGE, bean);
                                    break;
                                case 4:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT, bean);
                                    break;
                                case 5:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE, bean);
                                    break;
                                case 6:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT, bean);
                                    break;
                                case 7:
                                    DialogManager.getInstance(currentActivity).addDialog(EnumDialog.NEW_REACH_ALIEN, bean);
                                    break;

                                default://其它
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String message, Object obj) {
                        // Errors are left to the base callback; no dialog is shown.
                        super.onCallError(code, response, message, obj);
                    }
                });
            }
        } else if (5 == msgModel.exts.pushType) {
            //唤起RN推送
            if ("1".equals(msgModel.exts.stall_order_type)) {
                // Stall type "1" forwards only parentId to the React Native layer, and only when
                // the message has one.
                if (msgModel.exts.parent_id != null) {
                    WritableMap rnParams = Arguments.createMap();
                    rnParams.putString("parentId", msgModel.exts.parent_id);
                    RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_AgooMsg", rnParams);

                }
            } else if ("2".equals(msgModel.exts.stall_order_type)) {
                // Stall type "2" plays the local cancel sound; type "3" does nothing, and all
                // stall types then continue to the notification.
                SoundPoolManager.getInstance().playSound(Sound.ORDER_CANCEL, "0000000", "0000000", true, null, "local");
            } else if ("3".equals(msgModel.exts.stall_order_type)) {
                //无需处理
            } else if ("4".equals(msgModel.exts.stall_order_type)
                    || "5".equals(msgModel.exts.stall_order_type)
                    || "6".equals(msgModel.exts.stall_order_type)) {
                // 本地保存一份
                final AgooMsgModel finalMsgModel = msgModel;
                // Saved on a pool thread so the database write does not block the receiver;
                // saveSunshineMsg skips a msgId that is already stored.
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> saveSunshineMsg(finalMsgModel));
            }
        } else if (msgModel.exts.pushType == 6) { //单域push
            //orderBar单域消息不落库
            if (msgModel.exts.singleDomainMessageType != 2 || !TextUtils.equals(msgModel.exts.singleDomainCode, "orderBar")) {
                final AgooMsgModel finalMsgModel = msgModel;
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(()->{
                    saveSingleDomainMsg(finalMsgModel);
                });
            }

            // A non-numeric mid throws NumberFormatException before the fetch, so nothing is
            // fetched; in every case the method returns without a notification.
            if (msgModel.exts.singleDomainMessageType == 1) { //singleDomainMessageType type 为1 周期性请求拉弹窗接口
                long mid = 0;
                try {
                    mid = Long.parseLong(msgModel.exts.mid);
                    if (!TextUtils.isEmpty(msgModel.exts.singleDomainCode)){
                        FetchSingleDomainPopData fetchSingleDomainPopData = new FetchSingleDomainPopData();
                        fetchSingleDomainPopData.getSingleDomainPopDetail(mid, msgModel.exts.singleDomainCode, msgModel.exts.expireAt);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;
            } else if (msgModel.exts.singleDomainMessageType == 2) { //2 代表根据业务方style渲染页面的广播,
               // A type 2 message with another code is stored above but shows nothing, and the
               // method still returns.
               if (TextUtils.equals(msgModel.exts.singleDomainCode, "orderBar")){ //拨电失败
                   EventBus.getDefault().post(new UpdateRemindBarEvent("missedCall", msgModel.title));
               }
               return;
            }
        } else if (7 == msgModel.exts.pushType){ // 发送事件给RN
            // Every type 7 message ends at the return below, so none of them reaches the
            // notification or the rebroadcast.
            if (TextUtils.equals(msgModel.exts.singleDomainCode,"orderListDataSync")) {
                // 下发事件至RN
                WritableMap rnParams = Arguments.makeNativeMap(msgModel.exts.extMap);
                RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_OrderDataSync", rnParams);
                /*
                需要时刷新角标
                 */
                if (msgModel.exts.extMap != null) {
                    // The badge refresh runs only when refreshSubscript is a Boolean true; a
                    // string "true" is ignored.
                    Object refresh = msgModel.exts.extMap.get("refreshSubscript");
                    if (null != refresh && refresh instanceof Boolean) {
                        if ((boolean) refresh) {
                            OrderLooperManager.getInstance().rnTabChangeLoopApi();
                        }
                    }
                }

                // 通知上报
                HashMap<String,Object> args = new HashMap<>();
                // A missing mid is reported as an empty string.
                args.put("mid",msgModel.exts.mid!=null?msgModel.exts.mid: "");
                AnswersUtil.orderDataSync(1L, args);

                // 经过原生的消息推送到订单详情刷新页面
                try{
                    JSONObject jsonObject= new JSONObject();
                    jsonObject.put("instanceId","refreshOrderDetailEventName");
                    jsonObject.put("message", msgModel.exts.extMap);
                    // Posts extMap to the order detail page through a message channel; any failure
                    // is logged and does not stop the receiver.
                    new MessageChannel(AppUtils.getApplicationContext(), "orderDetailRefresh",null).postMessage(jsonObject);
                }catch(Exception exception){
                    exception.printStackTrace();
                }
            } else if (TextUtils.equals(msgModel.exts.singleDomainCode,"order_print")){
                //打印单域广播
                WritableMap rnParams = Arguments.makeNativeMap(msgModel.exts.extMap);
                RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_SingleDomainMessageBusinessCustomPrint", rnParams);
                if (!TextUtils.isEmpty(msgModel.exts.orderId)) {
                    AnswersUtil.reportNativeReceiptPrintAccs(1L, msgModel.exts.orderId);
                }
                // Converts exts to JSON and back to a map so the print report gets every field as
                // a key; Gson leaves out null fields and turns numbers into Double.
                if (msgModel.exts != null) {
                    Gson gson = new Gson();
                    String ext = gson.toJson(msgModel.exts);
                    if (ext != null) {
                        try {
                            HashMap<String, Object> map = gson.fromJson(ext, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            AnswersUtil.autoPrint(1L, map);
                        } catch (Exception e) {
                            Log.e("TAG", "autoPrint error :"+e);
                        }
                    }
                }
            } else if (TextUtils.equals(msgModel.exts.singleDomainCode,"device_config")) {
                // Only the AUTO_CONFIRM config type is forwarded; other device_config types are
                // ignored.
                if ("AUTO_CONFIRM".equals(msgModel.exts.extMap.get("type"))) {
                    //自动接单单域广播
                    WritableMap rnParams = Arguments.makeNativeMap(msgModel.exts.extMap);
                    RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_SingleDomainMessageBusinessCustomAutoAcceptSync", rnParams);
                }
            }
            return;
        }
        // Reached by type 1, type 4, type 5, background type 2 and 3, type 6 with other message
        // types, and any unknown pushType.
        EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).notifyPushMsg(context, messageId, msgModel);


        // 发送取消打印小票指令
        if(msgModel.exts.cancelPrint != null && msgModel.exts.pushType == 1 &&
                msgModel.exts.orderType.equals("5") && msgModel.exts.cancelPrint.equals("1") &&
                PrinterSettingManager.getInstance().getReceiptBarCodeCancelOrder()==1) {
            PrintCancelUtils.getCancelPrint();
        }
        // Rebroadcasts the raw JSON body, not the parsed model; setPackage limits delivery to
        // receivers in this app.
        Intent msgIntent = new Intent();
        msgIntent.setAction("com.taobao.android.demo.agoo");
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("message", message);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Checks msgId first so that a repeated push is not inserted twice.
     */
    private static void saveSunshineMsg(AgooMsgModel msgModel) {
        if (!SunshineDataDbManager.getInstance().checkContainMsgId(msgModel.exts.msgId)) {
            SunshineDataDbManager.getInstance().insertSunshineDbMsg(msgModel, msgModel.exts.stall_order_type);
        }
    }
    private static void saveSingleDomainMsg(AgooMsgModel msgModel) {
        SingleDomainRawDataDbManager.getInstance().insertSingleDomainMsg(msgModel);
    }

    /**
     * 其他账号接单了提示
     *
     */
    private void showOrderOtherDialog(int flag) {

        if (SoundController.getInstance().
                getSoundPlayCount(Sound.ORDER_OTHER_EQUIPMENT) <= 0) {
            return;
        }
        Intent intent = new Intent("com.valravel.ebai.orderOtherDialog");
        intent.putExtra("com.valravel.ebai.orderOtherDialog", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppUtils.getApplicationContext().sendBroadcast(intent);
    }
}
