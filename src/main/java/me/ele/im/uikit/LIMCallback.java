package me.ele.im.uikit;

/**
 * Receives the result of a chat search; a failed search reports its code and message.
 */
public interface LIMCallback<T> {

    void onResult(T result);

    default void onError(int errorCode, String errorMessage) {
    }
}
