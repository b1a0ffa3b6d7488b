package me.ele.im.uikit;

/**
 * Receives the result of a chat request, on the thread the request names.
 */
public interface EIMCallback<T> {

    void onResult(T result);
}
