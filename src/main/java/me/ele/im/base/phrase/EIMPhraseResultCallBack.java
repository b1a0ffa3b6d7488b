package me.ele.im.base.phrase;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMPhraseResultCallBack {
    void onSuccess(Object result);

    void onFail(int code, String error);
}
