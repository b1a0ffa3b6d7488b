package me.ele.im.limoo.status;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Sets the current user's online status.
 */
public class RequestSetStatusBody extends RequestBody {
    public String imSdkVersion;
    public String userId;
}
