// Stand-in for the tracking kit's A/B-test monitor: like the UT ABTest stand-in, no experiment server
// exists here, so no page takes part in an experiment and its experiment info is empty.
package com.ralrolia.android.abtest;

import com.alibaba.fastjson.JSONObject;

public class ABTMonitor {
    public static final ABTMonitor inst = new ABTMonitor();

    public JSONObject getExperiInfo(String pageSpm) {
        return new JSONObject();
    }
}
