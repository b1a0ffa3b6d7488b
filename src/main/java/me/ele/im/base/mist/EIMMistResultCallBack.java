package me.ele.im.base.mist;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer to one card-template request.
 */
public interface EIMMistResultCallBack {
    void onSuccess(JSONObject result);

    void onFail(int errorCode, String errorMsg);
}
