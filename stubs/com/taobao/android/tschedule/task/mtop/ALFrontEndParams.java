// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): what a page hands the gateway bridge: the call's parameters, the page address and user agent
package com.taobao.android.tschedule.task.mtop;

import org.json.JSONObject;

public class ALFrontEndParams {
    public String jsParam;
    public String pageUrl;
    public String userAgent;
    public ALFrontEndParams(String params) {
        this.jsParam = params;
        try {
            JSONObject json = new JSONObject(params);
            this.pageUrl = json.optString("pageUrl", null);
            this.userAgent = json.optString("userAgent", null);
        } catch (Exception e) {
            // not an object: the parameters are kept as given
        }
    }
}
