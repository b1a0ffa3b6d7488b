package me.ele.im.base.user;

/**
 * Told when fetching a sign-in token starts, succeeds or fails.
 */
public interface EIMAuthResultCallback {
    void onStart(long time);

    void onSuccess(EIMAuthToken eimAuthToken);

    void onFail(int code, String msg);
}
