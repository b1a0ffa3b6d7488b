package me.ele.im.base.user;

/**
 * Supplied by the host app: fetches a sign-in token for the chat server.
 */
public interface EIMAuthTokenCallback {
    void obtainAuthToken(EIMUserId userId, EIMAuthResultCallback callback);
}
