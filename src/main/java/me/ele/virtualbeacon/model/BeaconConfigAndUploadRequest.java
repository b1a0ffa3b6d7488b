/*
 * Request body carrying a shop id and a data string, which fastjson serializes under the keys
 * "shopId" and "data".
 */
package me.ele.virtualbeacon.model;

import com.alibaba.fastjson.annotation.JSONField;

public class BeaconConfigAndUploadRequest {

    @JSONField(name = "shopId")
    private long shopId;

    @JSONField(name = "data")
    private String data;

    public BeaconConfigAndUploadRequest(long shopId, String data) {
        this.shopId = shopId;
        this.data = data;
    }
}
