package com.taobao.weaver.broadcast;

/**
 * Receives the messages posted to a MessageChannel's name.
 */
public interface MessageCallback {
    void onMessage(Object message);
}
