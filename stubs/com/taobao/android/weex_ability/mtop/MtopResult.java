// Stand-in for the Weex engine abilities (an engine, not rebuilt): the answer to one gateway call of a page and the callbacks waiting for it.
package com.taobao.android.weex_ability.mtop;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.bridge.MUSCallback;

import org.json.JSONException;

public class MtopResult {
    public String callApi;

    private final MUSCallback callback;
    private final MUSCallback failureCallback;
    private org.json.JSONObject result = new org.json.JSONObject();
    private JSONObject fastResult;
    private boolean success;
    private String retCode;
    private String instanceId;

    public MtopResult(MUSCallback callback, MUSCallback failureCallback) {
        this.callback = callback;
        this.failureCallback = failureCallback;
    }

    public MUSCallback getCallback() {
        return callback;
    }

    public MUSCallback getFailureCallback() {
        return failureCallback;
    }

    public void addData(String key, Object value) {
        try {
            result.put(key, value);
        } catch (JSONException e) {
            // a null key: nothing to add
        }
    }

    public void setData(org.json.JSONObject data) {
        if (data != null) {
            result = data;
        }
    }

    public org.json.JSONObject getResult() {
        return result;
    }

    public JSONObject getFastResult() {
        return fastResult;
    }

    public void setFastResult(JSONObject fastResult) {
        this.fastResult = fastResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = String.valueOf(instanceId);
    }

    /** The answer as JSON text. */
    @Override
    public String toString() {
        return result.toString();
    }
}
