package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Receives the group activity result or action.
 */
public interface EIMGroupActivityCallBack {
    void onSuccess(JSONObject data);

    void onFail(int errorCode, String message);
}
