/*
 * Handles an action named "sendPizzaDemo" by normalizing its parameter object in place. A Map
 * parameter is wrapped as a fastjson JSONObject. A Map-valued "data" field is then serialized to a
 * JSON string, and a "header" given either as a Map or as a string is parsed into a JSONObject.
 * Each step is logged at error level.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import java.util.List;
import java.util.Map;

public class MistAction extends CallbackableNodeAction {

    public static final String TAG = MistAction.class.getSimpleName();

    @Override
    public void invoke(NodeEvent nodeEvent, String s, Object o, NodeActionCallback nodeActionCallback) {
        Log.e(TAG, "invoke: sendPizzaDemo");


        //Object数据转成JSON
        if (null != o) {
            try {
                if (o instanceof Map) {
                    // The reassignment lets the instanceof check below see a JSONObject;
                    // parameters of other types fall through unchanged.
                    o = new JSONObject((Map) o);
                } else if (o instanceof List) {
                    new JSONArray((List) o);
                }
            } catch (Throwable throwable) {

            }
        }

        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;

            //data字段如果是普通Map转成String
            Object dataObj = jsonObject.get("data");
            // For example, data {"a":1} becomes the string "{\"a\":1}", while a data value that is
            // already a string is left alone.
            if (dataObj instanceof Map) {
                String jsonString = JSON.toJSONString(dataObj);
                jsonObject.put("data", jsonString);
                Log.e(TAG, "dataJson: " + jsonString);
            }

            //header字段，JSON兼容处理
            String headerJSON = null;
            Object headerObj = jsonObject.get("header");
            if (headerObj instanceof Map) {
                //如果Header就是个Map，还是转成String，用JSON反解的形式
                headerJSON = JSON.toJSONString(headerObj);
            } else if (headerObj instanceof String) {
                //如果Header本身就是个string
                headerJSON = (String) headerObj;
            }
            // A Map header and the string "{\"k\":\"v\"}" both end up as the JSONObject {k:v}. An
            // empty string is skipped, and a string that is not a JSON object makes parseObject
            // throw out of invoke.
            if (!TextUtils.isEmpty(headerJSON)) {
                jsonObject.put("header", JSON.parseObject(headerJSON));
                Log.e(TAG, "headerJSON: " + headerJSON);
            }
        }
    }

    @Override
    public String name() {
        return "sendPizzaDemo";
    }

}
