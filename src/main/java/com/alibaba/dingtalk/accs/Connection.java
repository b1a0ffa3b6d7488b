package com.alibaba.dingtalk.accs;

/**
 * A long-lived channel to the chat server: sends tagged data and tells its listeners what comes
 * back and how the channel fares.
 */
public interface Connection {

    /**
     * Sends the payload under tag; returns the id of the sent data, empty when it couldn't be sent.
     */
    String sendData(String tag, byte[] data);

    void registerListener(Listener listener);

    void unregisterListener(Listener listener);

    interface Listener {
        void onReceived(String tag, byte[] data);

        void onSendDataError(String tag, String bizId, int errorCode);

        void onConnected();

        void onDisconnected();
    }
}
