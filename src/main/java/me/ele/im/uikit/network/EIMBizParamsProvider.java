package me.ele.im.uikit.network;

/**
 * Supplied by the host app: the biz params provider that the chat screens call.
 */
public interface EIMBizParamsProvider {
    EIMHeader getCommonHttpHeader();

    String getConfig(String key);

    Object getBizInfo(String key);
}
