package me.ele.im.location;

/**
 * Receives the result of a location task, or the code and message of its failure.
 */
public interface SimpleCallback<T> {
    void onSuccess(T result);

    void onFail(String code, String msg);
}
