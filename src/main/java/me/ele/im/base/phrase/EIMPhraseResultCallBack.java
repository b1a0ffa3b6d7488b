package me.ele.im.base.phrase;

/**
 * Receives the phrase result result or action.
 */
public interface EIMPhraseResultCallBack {
    void onSuccess(Object result);

    void onFail(int code, String error);
}
