package me.ele.pay.thirdparty;

import android.app.Activity;

import me.ele.pay.biz.BizPayCallback;

/** A payment channel: pays with the data the pay server gave for it. */
public interface IPayApi {
    void pay(Activity activity, String payMethodName, String payInfo, String params);

    void pay(Activity activity, String payMethodName, String payInfo, String params, BizPayCallback payCallback);
}
