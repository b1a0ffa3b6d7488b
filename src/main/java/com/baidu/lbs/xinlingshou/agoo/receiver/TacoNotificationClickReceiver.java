/*
 * Handles a tapped push notification by decoding its raw payload as JSON into AgooMsgModel and
 * routing it. An im_push topic opens an IM session for the order. Otherwise a non-empty url is
 * opened with an ACTION_VIEW intent when LoopDialogManager.isToNewNotice allows it. Returning true
 * marks the click as handled. Any other payload, or any exception while parsing or routing,
 * returns false.
 */
package com.baidu.lbs.xinlingshou.agoo.receiver;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.ele.sdk.taco.receiver.NotificationClickReceiver;

/**
 * 消息点击后包含参数的Receiver
 */
public class TacoNotificationClickReceiver extends NotificationClickReceiver {

    private String TAG = TacoNotificationClickReceiver.class.getSimpleName() + "_ymq_";
    private Gson gson = new GsonBuilder().create();

    @Override
    public boolean onNotificationClick(final String actionId, byte[] raw, String tbExtra) {
        try {
            // Decoded with the platform default charset. A null raw array throws here and ends in
            // the catch, which returns false.
            String strInfo = new String(raw);
            if (TextUtils.isEmpty(strInfo)) {
                return false;
            }
            AgooMsgModel msgResponse = GsonUtils.getInstance().getGson().fromJson(strInfo, AgooMsgModel.class);

            // The label sent to the IM manager joins the order index and customer name with one
            // space. For example, index 12 with a null name gives "12 null", since string
            // concatenation prints null.
            if ("im_push".equals(msgResponse.topic)) {
                //开始IM
                EbaiIMManager.getInstance().getUserOrderInfo(msgResponse.IM_ORDER_ID, msgResponse.IM_SESSION_ID, msgResponse.IM_ORDER_INDEX + " "+ msgResponse.IM_CUSTOMER_NAME, EbaiIMManager.IM_TYPE_FROM_NOTIF);
                return true;
            }

            if (!TextUtils.isEmpty(msgResponse.url)
                    && LoopDialogManager.isToNewNotice()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(msgResponse.url));
                // Required because the activity is started from the application Context rather
                // than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getApplicationContext().startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
