/*
 * Forwards a phrase chosen on the page to native code. The payload is converted to a JSONObject,
 * and its "data" value is read as a string. That string is sent as an extra on a broadcast limited
 * to the app package, and then onSuccess is reported.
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
import me.ele.im.uikit.phrase.PhraseStore;

public class SendPhraseAction implements IApi<Object> {

    private PhraseStore phraseStore;

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_SEND_PHRASE;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {
            // If the conversion does not give a JSONObject, the cast throws and onFail follows. A
            // result without a "data" key also gets onFail.
            JSONObject jsonObject =(JSONObject) JSON.toJSON(data);
            if (jsonObject == null || !jsonObject.containsKey("data")) {
                callback.onFail(context, null, null);
                return null;
            }

            sendPhraseBroadcast(context, jsonObject.getString("data"));
            callback.onSuccess(context, null, null);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(context, null, null);
        }

        return null;
    }


    /**
     * This uses Context.sendBroadcast with setPackage rather than LocalBroadcastManager, so
     * receivers must be registered through a Context. Exceptions are discarded, so invoke reports
     * success even when sending failed.
     */
    private void sendPhraseBroadcast(LMagexContext context, String phrase) {
        try {

            Context appContext = context.getContext();
            Intent intent = new Intent(EIMBroadUtil.NOTIFICATION_LOCAL_SEND_PHRASE);
            intent.setPackage(appContext.getPackageName());
            intent.putExtra(EIMBroadUtil.ACTION_LIMOO_SEND_PHRASE_DATA, phrase);
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
