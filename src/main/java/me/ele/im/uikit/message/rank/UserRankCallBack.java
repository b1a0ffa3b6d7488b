package me.ele.im.uikit.message.rank;

/**
 * Receives the user rank result or action.
 */
public interface UserRankCallBack {
    void onSuccess();
}
