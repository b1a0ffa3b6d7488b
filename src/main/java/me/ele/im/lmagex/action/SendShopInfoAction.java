/*
 * Forwards a goods payload from the page. The data is converted with JSON.toJSON, put whole into
 * an Intent extra on a broadcast limited to the app package, and success is reported.
 */
package me.ele.im.lmagex.action;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.im.lmagex.EIMBroadUtil;

public class SendShopInfoAction implements IApi<Object> {

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_SEND_SHOP_GOODS;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {

            // There is no null or key check here, so whatever the conversion gives is forwarded.
            // Only a result that is not a JSONObject fails the cast and reaches onFail.
            JSONObject jsonObject =(JSONObject) JSON.toJSON(data);
            sendShopInfoBroadcast(context, jsonObject);
            callback.onSuccess(context, null, null);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(context, null, null);
        }

        return null;
    }


    /**
     * The JSONObject travels as a Serializable extra under ACTION_LIMOO_SEND_SHOP_INFO_DATA. Send
     * failures are swallowed, so invoke still reports success.
     */
    private void sendShopInfoBroadcast(LMagexContext context, JSONObject jsonObject) {
        try {
            Context appContext = context.getContext();
            Intent intent = new Intent(EIMBroadUtil.NOTIFICATION_LOCAL_SEND_SHOP_INFO);
            intent.setPackage(appContext.getPackageName());
            intent.putExtra(EIMBroadUtil.ACTION_LIMOO_SEND_SHOP_INFO_DATA, jsonObject);
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
