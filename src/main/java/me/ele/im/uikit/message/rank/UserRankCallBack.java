package me.ele.im.uikit.message.rank;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface UserRankCallBack {
    void onSuccess();
}
