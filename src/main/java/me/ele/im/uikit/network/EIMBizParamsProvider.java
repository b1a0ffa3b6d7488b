package me.ele.im.uikit.network;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMBizParamsProvider {
    EIMHeader getCommonHttpHeader();

    Object getConfig(String arg0);
}
