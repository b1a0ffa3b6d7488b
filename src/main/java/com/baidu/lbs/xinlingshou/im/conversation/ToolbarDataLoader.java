/*
 * Loads the conversation toolbar's quick-entry items for a conversation id over MTOP and turns
 * each supported item into a material JSON object for the IM toolbar. load checks its arguments,
 * issues one asynchronous request and reports through the callback: onFail for bad input, error
 * codes or processing exceptions, and onSuccess with the built list otherwise. Each item passes
 * from the response map through parseToolbarItem, which reads name and desc, to buildToolbarData,
 * which maps the name to a fixed action and style. Unknown names are dropped rather than failing
 * the whole list.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.RequestMaterialBody;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 工具栏Material数据加载器
 * 负责：通过MTOP接口加载工具栏Material数据，并解析为material数据
 */
public class ToolbarDataLoader implements EIMMaterialLoader {
    
    private static final String TAG = "ToolbarDataLoader";
    
    @Override
    public void load(String type, RequestMaterialBody body, EIMMaterialCallBack callBack) {
        // A null callback has nowhere to report, so it is only logged; a null body with a callback
        // present gets onFail(-1).
        if (body == null || callBack == null) {
            Log.e(TAG, "Invalid parameters: body or callback is null");
            if (callBack != null) {
                callBack.onFail(-1, "Invalid parameters");
            }
            return;
        }
        
        String cid = body.cId;
        if (TextUtils.isEmpty(cid)) {
            Log.e(TAG, "Invalid cid: cid is empty or null");
            callBack.onFail(-1, "Invalid cid");
            return;
        }
        
        // The request is asynchronous, so load returns at once and the callback fires later from
        // one of the two overrides below.
        MtopService.imGetToolbarQuickEnterList(cid, new MtopDataCallbackV2<Object>() {
            @Override
            public void onRequestComplete(String data, String msg, Object materialData) {
                try {
                    // The first argument is treated as the result code, and either "SUCCESS" or
                    // "200" counts as success. Any other value goes to Integer.parseInt, so a
                    // non-numeric code such as "FAIL" throws into the catch and is reported as -1
                    // instead of the code.
                    if (!"SUCCESS".equals(data) && !"200".equals(data)) {
                        Log.e(TAG, "MTOP request failed - RetCode: " + data + ", RetMsg: " + msg);
                        callBack.onFail(Integer.parseInt(data), msg);
                        return;
                    }
                    List<JSONObject> materials = new ArrayList<>();
                    // The payload is expected to be a map whose "data" entry is a list of maps.
                    // Any other shape, or a missing "data" key, throws here or in the loop and is
                    // reported through the catch as -1.
                    Map<String, List<Object>> mapdata = (Map<String, List<Object>>) materialData;
                    List<Object> dataList = mapdata.get("data");
                    for (Object item : dataList) {
                        if (item == null) {
                            continue;
                        }
                        // Each element is wrapped as a fastjson object so it can be read by key.
                        // Null elements are skipped, and unsupported ones drop out when
                        // parseToolbarItem returns null.
                        JSONObject material = new JSONObject((Map) item);
                        JSONObject parsedMaterial = parseToolbarItem(material);
                        if (parsedMaterial != null) {
                            materials.add(parsedMaterial);
                        }
                    }
                    // An empty or fully filtered list still reports success, with an empty result.
                    callBack.onSuccess(materials);
                    
                } catch (Exception e) {
                    Log.e(TAG, "Response processing exception", e);
                    callBack.onFail(-1, "Response processing error: " + e.getMessage());
                }
            }
            
            @Override
            public void onCallError(int errorCode, MtopResponse mtopResponse, String errorResponse, Object mtopBaseReturn) {
                Log.e(TAG, "MTOP call error - ErrorCode: " + errorCode + ", Response: " + errorResponse);
                
                // 打印MTOP错误详情
                if (!TextUtils.isEmpty(errorResponse)) {
                    try {
                        org.json.JSONObject errorJson = new org.json.JSONObject(errorResponse);
                        Log.i(TAG, "Error Response JSON: " + errorJson.toString());
                    } catch (Exception e) {
                        Log.i(TAG, "Error Response (raw): " + errorResponse);
                    }
                }
                
                // The generic message is used only when no MtopResponse is present; otherwise
                // retMsg is passed on even if it is null or empty.
                String errorMsg = "Network error";
                if (mtopResponse != null) {
                    errorMsg = mtopResponse.getRetMsg();
                }
                callBack.onFail(errorCode, errorMsg);
            }
        });
    }
    /**
     * 解析快捷功能项目
     * @param toolbarItem 快捷功能项目数据
     * @return material数据，如果解析失败则返回null
     */
    private JSONObject parseToolbarItem(JSONObject toolbarItem) {
        // Any read error is logged and turned into null, so one bad item is dropped without
        // failing the others.
        try {
            String desc = toolbarItem.getString("desc");
            String name = toolbarItem.getString("name");

            JSONObject material = buildToolbarData(name, desc);
            if (material == null) {
                Log.w(TAG, "Unsupported toolbar type: " + name);
                return null;
            }

            return material;

        } catch (Exception e) {
            Log.e(TAG, "Failed to create material data", e);
            return null;
        }
    }
    
    /**
     * Returns null for an empty or unrecognised typeName; "SHOP_PLACE" is the only name that
     * produces a material.
     */
    private JSONObject buildToolbarData(String typeName, String title) {
        if (TextUtils.isEmpty(typeName)) {
            Log.w(TAG, "Toolbar type name is empty");
            return null;
        }
        JSONObject actionData = new JSONObject();
        JSONObject data = new JSONObject();
        switch (typeName) {
            case "SHOP_PLACE":
                // The item's desc becomes the visible title, while the action url, colours and
                // actionType are fixed for this type.
                actionData.put("url","limoo://v1/toolbox/map");
                actionData.put("msgContent","");
                actionData.put("extension","");
                data.put("icon","");
                data.put("title",title);
                data.put("actionType",2);
                data.put("actionData",actionData);
                data.put("titleColor","#242424");
                data.put("bgColor","#fff");
                data.put("bgFrameColor","#fff");
                break;
            default:
                Log.w(TAG, "Unknown toolbar type: " + typeName);
                return null;
        }
        // The data block is stored as a JSON string, not as a nested object, so a reader must
        // parse it again. For example, SHOP_PLACE yields name "工具栏-SHOP_PLACE" and type "TOOLBAR".
        JSONObject result = new JSONObject();
        result.put("name","工具栏-" + typeName);
        result.put("data",data.toJSONString());
        result.put("type","TOOLBAR");
        return result;
    }
}
