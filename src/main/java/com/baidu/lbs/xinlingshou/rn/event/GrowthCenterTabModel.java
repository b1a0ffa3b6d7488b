/*
 * Holds one growth center tab's code, title and URL as public fields and serializes them into a
 * JSONObject keyed "code", "title" and "url".
 */
package com.baidu.lbs.xinlingshou.rn.event;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成长中心 Tab
 */
public class GrowthCenterTabModel {
    private static transient IpChange $ipChange;
    public String mCode;
    public String mTitle;
    public String mUrl;

    public JSONObject getJsonObject() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1990182204")) {
            return (JSONObject) change.ipc$dispatch("1990182204", new Object[]{this});
        }
        // Android's JSONObject.put removes a key when its value is null, so unset fields are left
        // out of the result rather than written as JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", mCode);
            jsonObject.put("title", mTitle);
            jsonObject.put("url", mUrl);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

}
