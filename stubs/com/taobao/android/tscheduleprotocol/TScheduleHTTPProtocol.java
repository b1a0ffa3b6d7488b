// Stand-in for the request pre-scheduling kit: what the host adds to prefetched page requests.
package com.taobao.android.tscheduleprotocol;

import android.content.Context;

import java.util.Map;

public interface TScheduleHTTPProtocol {
    Map<String, String> getHeaders(Context context, String ttid, String utdid);
}
