package me.ele.im.limoo.status;

import java.util.List;

/**
 * Hears the status server's answer to a batch status query.
 */
public interface ResponseCallback {
    void onResponse(List<UserStatus> userStatusList);

    void onFail(String url, String errorCode);
}
