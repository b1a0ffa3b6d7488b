package me.ele.im.base.rank;

/**
 * Supplied by the host app: fetches the user rank data from its server and hands the answer on.
 */
public interface EIMUserRankLoader {
    void load(String api, RequestUserRankBody body, EIMUserRankCallBack callBack);
}
