package me.ele.im.base;

/**
 * The result of one request to the chat SDK: the value, or an error code and reason.
 */
public interface EIMRequestCallback<T> {
    void onSuccess(T result);

    void onFailed(String code, String reason);
}
