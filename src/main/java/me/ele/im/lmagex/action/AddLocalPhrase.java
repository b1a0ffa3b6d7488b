/*
 * Saves one new quick-reply phrase from the page. It reads "content" from the JSON payload, stores
 * a Phrase through a PhraseStore created on first use, reports success, then posts the
 * phrase-refresh local broadcast. Any exception after the callback check, including a payload that
 * is not a JSONObject, ends in onFail.
 */
package me.ele.im.lmagex.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.uikit.phrase.PhraseStore;

public class AddLocalPhrase implements IApi<Object> {

    private PhraseStore phraseStore;

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_ADD_PHRASE;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback) {
        // Without a callback the method returns at once, and nothing is stored or broadcast.
        if (callback == null) {
            return null;
        }

        try {
            JSONObject jsonObject =(JSONObject) data;
            if (jsonObject == null) {
                callback.onFail(context, null, null);
                return null;
            }

            // The current time in milliseconds fills the first Phrase argument, which is the slot
            // DeleteLocalPhrase fills with the id read from the page.
            long time = System.currentTimeMillis();
            String content = readString(jsonObject, "content");

            if (phraseStore == null) {
                phraseStore =  new PhraseStore(context.getContext(),4);
            }
            Phrase phrase = new Phrase(time, content, true);
            phraseStore.update(phrase);

            callback.onSuccess(context, null, null);

            // This is posted only after onSuccess. sendBroad swallows its own exceptions, so a
            // failed refresh cannot turn the reported success into onFail.
            EIMBroadUtil.sendBroad(context.getContext(), EIMBroadUtil.NOTIFICATION_TO_MIST_REFRESH_PHRASE);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(context, null, null);
        }

        return null;
    }


    /**
     * Returns "" when the key is absent, so a payload without "content" stores an empty phrase. A
     * key that is present with a null value yields null from getString.
     */
    private String readString(JSONObject obj, String key) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return "";
        }

        return obj.containsKey(key) ? obj.getString(key) : "";
    }
}
