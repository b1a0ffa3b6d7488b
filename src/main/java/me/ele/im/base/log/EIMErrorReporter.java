package me.ele.im.base.log;

/**
 * Supplied by the host app: receives the errors the chat SDK logs.
 */
public interface EIMErrorReporter {
    void onError(String message);

    void onException(String message, Throwable throwable);
}
