/*
 * Removes one stored phrase. It reads "content" and "id" from the JSON payload, builds a Phrase
 * from them and passes it to delete on a PhraseStore created on first use. It then reports success
 * and posts the phrase-refresh local broadcast. How the store matches that Phrase is decided
 * inside PhraseStore.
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

public class DeleteLocalPhrase implements IApi<Object> {

    private PhraseStore phraseStore;

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_DELETE_PHRASE;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {
            JSONObject jsonObject =(JSONObject) data;
            if (jsonObject == null) {
                callback.onFail(context, null, null);
                return null;
            }

            String content = readString(jsonObject, "content");
            // A missing "id" becomes -1 and is still passed on to delete.
            long id = readLong(jsonObject, "id");

            if (phraseStore == null) {
                phraseStore =  new PhraseStore(context.getContext(),4);
            }
            Phrase phrase = new Phrase(id, content, true);
            phraseStore.delete(phrase);

            callback.onSuccess(context, null, null);

            EIMBroadUtil.sendBroad(context.getContext(), EIMBroadUtil.NOTIFICATION_TO_MIST_REFRESH_PHRASE);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(context, null, null);
        }

        return null;
    }

    /**
     * Returns -1 for an absent key. For a key that is present but null, getLong yields null and
     * the ternary unboxes it to long. That throws NullPointerException, so invoke reports onFail.
     * A value that fastjson cannot turn into a number also throws and ends in onFail.
     */
    private long readLong(JSONObject obj, String key) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return -1;
        }

        return obj.containsKey(key) ? obj.getLong(key) : -1;
    }

    private String readString(JSONObject obj, String key) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return "";
        }

        return obj.containsKey(key) ? obj.getString(key) : "";
    }

}
