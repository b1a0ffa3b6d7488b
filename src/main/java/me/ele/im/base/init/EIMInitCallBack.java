package me.ele.im.base.init;

/**
 * Told once when the chat SDK has started, or why it failed.
 */
public interface EIMInitCallBack {
    void onSuccess();

    void onFailed(EIMInitError error);
}
