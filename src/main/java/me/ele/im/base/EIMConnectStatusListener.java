package me.ele.im.base;

/**
 * Told how one user's connection to the chat server changes.
 */
public interface EIMConnectStatusListener {
    /** The user whose connection this listener follows. */
    String getUserId();

    void onConnecting(String userId);

    void onConnected(String userId);

    void onDisconnected(String userId);

    void onRawConnectionStatus(String status, int code);
}
