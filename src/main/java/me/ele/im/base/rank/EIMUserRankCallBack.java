package me.ele.im.base.rank;

import java.util.Map;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMUserRankCallBack {
    void onSuccess(Map<String, UserRankDetail> map);

    void onFail(int errCode, String errMsg);
}
