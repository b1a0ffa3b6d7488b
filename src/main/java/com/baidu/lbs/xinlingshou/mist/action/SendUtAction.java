/*
 * Turns a Mist action's params into a tracking event sent through UTUtil. The params become
 * MistUtParams, the spm gets the SPM_A prefix where it lacks it, bizParams values are flattened to
 * strings, and the type field chooses between a control event and an exposure event.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.model.MistUtParams;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import java.util.HashMap;
import java.util.Map;

public class SendUtAction extends CallbackableNodeAction {

    /**
     * Prefix that every outgoing spm starts with.
     */
    public static final String SPM_A = "a2f0g";

    @Override
    public void invoke(NodeEvent event, String type, Object params, NodeActionCallback callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) JSON.toJSON(params);
            if(jsonObject == null){
                return;
            }
            MistUtParams utParams  = jsonObject.toJavaObject(MistUtParams.class);
            if(utParams == null){
                return;
            }
            String spm;
            // Three cases: "a2f0g.b1" is kept as given, ".b1" becomes "a2f0g.b1", and "b1.c2"
            // becomes "a2f0g.b1.c2".
            if(utParams.spm.startsWith(SPM_A)){
                spm = utParams.spm;
            }else if(utParams.spm.startsWith(".")){
                spm = String.format("%s%s",SPM_A,utParams.spm);
            }else {
                spm = String.format("%s.%s",SPM_A,utParams.spm);
            }
            Map<String,String> bizParams = safeConvert(utParams.bizParams);
            // Only the exact string "click" sends a control event. Any other type, null included,
            // sends an exposure event.
            if("click".equals(utParams.type)){
                UTUtil.sendControlEvent(utParams.pageName,utParams.controlName,spm,bizParams);
            }else {
                UTUtil.sendExposureEvent(utParams.pageName,utParams.controlName,spm,bizParams);
            }

        } catch (Exception e) {
            // Conversion or sending errors are printed only.
            e.printStackTrace();
        }
    }

    /**
     * Serializes each value as JSON text, so the number 5 becomes "5" and the string x becomes "x"
     * with its quotes kept. If serialization throws, the value falls back to String.valueOf. A
     * null or empty input gives an empty map.
     */
    public Map<String,String> safeConvert(Map<String,Object> bizParams){
        Map<String,String> convertParams = new HashMap<>();
        if((bizParams == null || bizParams.isEmpty())){
            return convertParams;
        }

        for(Map.Entry<String,Object> entry : bizParams.entrySet()){
            String oldKey = entry.getKey();
            String oldValue;
            try{
                oldValue = JSON.toJSONString(entry.getValue());
            }catch (Exception e){
                oldValue = String.valueOf(entry.getValue());
            }

            convertParams.put(oldKey,oldValue);
        }
        return convertParams;

    }

    @Override
    public String name() {
        return "sendUTAction";
    }
}
