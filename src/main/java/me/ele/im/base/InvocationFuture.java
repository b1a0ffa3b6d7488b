package me.ele.im.base;

/**
 * A request to the chat SDK whose result goes to the callback set on it.
 */
public interface InvocationFuture<T> {
    void setCallback(EIMRequestCallback<T> callback);
}
