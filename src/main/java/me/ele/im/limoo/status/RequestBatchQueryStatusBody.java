package me.ele.im.limoo.status;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Asks the status server for the online status of several users.
 */
public class RequestBatchQueryStatusBody extends RequestBody {
    public String imSdkVersion;
    public String[] users;
}
