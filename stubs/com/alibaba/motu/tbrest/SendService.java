// Stand-in for the analytics kit's report sender (a reporting service, not rebuilt): it keeps the host and the
// identity it is given; nothing is sent.
package com.alibaba.motu.tbrest;

import android.content.Context;

public class SendService {
    private static final SendService INSTANCE = new SendService();
    public String host;
    public String appId;
    public String appKey;
    public String appVersion;
    public String channel;
    public String userNick;

    public static SendService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, String appVersion, String channel, String userNick) {
        this.appId = appId;
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.channel = channel;
        this.userNick = userNick;
    }
}
