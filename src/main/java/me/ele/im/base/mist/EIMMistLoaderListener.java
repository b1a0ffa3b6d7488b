package me.ele.im.base.mist;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Supplied by the host app: calls the gateway API with the request body and hands back the answer.
 */
public interface EIMMistLoaderListener {
    void load(String api, RequestBody body, EIMMistResultCallBack callBack);
}
