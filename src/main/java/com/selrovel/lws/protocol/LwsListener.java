package com.selrovel.lws.protocol;

/**
 * What the LWS client context reports while it reads the link: handshake done or failed, a
 * session to refresh or re-authenticate, control data, pings and pongs.
 */
public interface LwsListener {
    void onHandshakeDone();

    void onFailed(String reason);

    void refreshSession();

    void reAuth();

    void onControl(byte[] data);

    void onPing();

    void onPong();
}
