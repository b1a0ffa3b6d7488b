package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMCommonCallBack {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);

    void onFailure(String errorCode, String msg);
}
