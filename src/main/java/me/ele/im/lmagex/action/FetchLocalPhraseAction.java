/*
 * Returns every stored phrase to the page. buildPhraseJson reads the list from a PhraseStore
 * created on first use and maps it to JSON, which invoke hands to onSuccess. The incoming payload
 * is ignored.
 */
package me.ele.im.lmagex.action;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.im.base.phrase.Phrase;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.uikit.phrase.PhraseStore;

public class FetchLocalPhraseAction implements IApi<Object> {

    private PhraseStore phraseStore;

    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_FETCH_PHRASE;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {
            JSONObject json = buildPhraseJson(context.getContext());
            callback.onSuccess(context, json, null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(context, null, null);
        }

        return null;
    }

    private JSONObject buildPhraseJson(Context ctx) {
        if (phraseStore == null) {
            phraseStore =  new PhraseStore(ctx,4);
        }

        List<Phrase> phraseList = phraseStore.get();
        // With no phrases the result is an empty object with no "data" key, rather than an empty
        // array.
        if (phraseList == null || phraseList.size() == 0) {
            return new JSONObject();
        }

        JSONArray jsonArray = new JSONArray();
        // Null entries are skipped. For example, two stored phrases give
        // {"data":[{"data":m1,"id":i1,"isEdit":"1"},{"data":m2,"id":i2,"isEdit":"1"}]}. isEdit is
        // always the string "1".
        for(Phrase phrase: phraseList) {
            if (phrase == null) {
                continue;
            }
            JSONObject obj = new JSONObject();
            obj.put("data", phrase.message);
            obj.put("id", phrase.id);
            obj.put("isEdit", "1");

            jsonArray.add(obj);
        }

        JSONObject result = new JSONObject();
        result.put("data",jsonArray);
        return result;
    }
}
