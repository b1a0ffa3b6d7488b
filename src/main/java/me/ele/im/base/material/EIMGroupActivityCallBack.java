package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMGroupActivityCallBack {
    void onSuccess(JSONObject data);

    void onFail(int errorCode, String message);
}
