package me.ele.im.base.conversation;

/**
 * Receives group data twice: first what is stored locally, then what the server refreshed.
 */
public interface EIMGroupCallback<T> {
    void onLocal(T result);

    void onRefresh(T result);

    void onFailure(String reason);
}
