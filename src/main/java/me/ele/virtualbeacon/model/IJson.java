/*
 * Contract for types that convert to and from a fastjson JSONObject.
 */
package me.ele.virtualbeacon.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 入境和出口均用JSONObject
 */
public interface IJson {
    JSONObject getJSONObject();

    IJson parseJson(JSONObject json);
}
