package me.ele.im.base.material;

import com.alibaba.fastjson.JSONObject;


/**
 * Receives the coupons result or action.
 */
public interface EIMCouponsCallBack {
    void onSuccess(JSONObject data);

    void onFail(int errorCode, String message);
}
