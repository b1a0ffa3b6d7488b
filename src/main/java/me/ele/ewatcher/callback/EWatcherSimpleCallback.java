/*
 * Result callback with success and error paths and an optional, default-empty finish hook.
 */
package me.ele.ewatcher.callback;

public interface EWatcherSimpleCallback<T> {

    void success(T resultReason);

    void error(T resultReason);

    default void finish() {
    }

}
