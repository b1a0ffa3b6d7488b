// Stand-in for the request pre-scheduling kit: told whether a page used its prefetched answer.
package com.taobao.android.tscheduleprotocol;

import java.util.HashMap;

public interface ScheduleProtocolCallback {
    void onPreload(ScheduleProtocolCallbackType type, HashMap<String, String> extra);
    enum ScheduleProtocolCallbackType {
        TYPE_HIT, TYPE_MISS, TYPE_EXPIRE, TYPE_FULL, TYPE_CLEAR
    }
}
