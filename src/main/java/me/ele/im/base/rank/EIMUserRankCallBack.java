package me.ele.im.base.rank;

import java.util.Map;


/**
 * Receives the user rank result or action.
 */
public interface EIMUserRankCallBack {
    void onSuccess(Map<String, UserRankDetail> map);

    void onFail(int errCode, String errMsg);
}
