/*
 * Gson-mapped, read-only record of three strings: type, action and key. Each stays null when its
 * key is absent from the JSON.
 */
package me.ele.econtainerx.layer.map.model;

import com.google.gson.annotations.SerializedName;

public class LoopModel {

    @SerializedName("type")
    private String type;

    @SerializedName("action")
    private String action;

    @SerializedName("key")
    private String key;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getKey() {
        return key;
    }
}
