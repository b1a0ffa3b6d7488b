package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Receives the membership result or action.
 */
public interface EIMMembershipCallBack {
    void onSuccess(JSONObject data);

    void onFail(int code, String msg);
}
