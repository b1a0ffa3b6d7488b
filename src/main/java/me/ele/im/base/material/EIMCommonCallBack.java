package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Receives the common result or action.
 */
public interface EIMCommonCallBack {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);
}
