/*
 * Response envelope that fastjson fills from the keys "code", "requestId" and "result", with the
 * result typed as BeaconConfigResponse. It exposes read-only getters, and toString joins all three
 * fields for logging.
 */
package me.ele.virtualbeacon.model;

import com.alibaba.fastjson.annotation.JSONField;

import me.ele.virtualbeacon.internal.BeaconConfigResponse;

/**
 * Description: 获取信标配置和上传数据共用的response
 */
public class BeaconConfigAndUploadResponse {
    @JSONField(name = "code")
    private int code;

    @JSONField(name = "requestId")
    private String requestId;

    @JSONField(name = "result")
    private BeaconConfigResponse result;

    public int getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }

    public BeaconConfigResponse getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BeaconConfigAndUploadResponse{" +
                "code=" + code +
                ", requestId=" + requestId +
                ", result=" + result +
                '}';
    }
}
