package me.ele.im.limoo.status;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Asks the status server for one user's online status.
 */
public class RequestStatusBody extends RequestBody {
    public String imSdkVersion;
    public String userId;
}
