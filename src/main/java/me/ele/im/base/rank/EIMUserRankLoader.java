package me.ele.im.base.rank;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMUserRankLoader {
    void load(String arg0, RequestUserRankBody arg1, EIMUserRankCallBack arg2);
}
