package me.ele.im.base.emoji.network;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer to one emoji request.
 */
public interface EIMEmojiResultCallBack {
    void onSuccess(JSONObject response);

    void onFail(int errorCode, String exception);
}
