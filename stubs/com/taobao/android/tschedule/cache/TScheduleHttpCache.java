// Stand-in for the request pre-scheduling kit: one prefetched page request and, once it has come, its answer.
package com.taobao.android.tschedule.cache;

import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.aidl.Connection;

public class TScheduleHttpCache {
    public String key;
    public String originRequestUrl;
    public Request request;
    public long cacheTime;
    public Response response;
    public Connection connection;
}
