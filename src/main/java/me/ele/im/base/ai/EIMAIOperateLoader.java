package me.ele.im.base.ai;

import me.ele.im.base.utils.HttpUtil;

/**
 * Supplied by the host app: sends an AI reply operation (feedback, stop) to the named gateway api
 * and hands back the answer.
 */
public interface EIMAIOperateLoader {
    void load(String api, AIOperateRequestBody body, HttpUtil.Callback callback);
}
