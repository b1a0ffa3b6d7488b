/*
 * Data model for one block: business data, a shared map, the built MistItem and the template
 * model, plus helpers that read values from the template model.
 */
package com.lorrezo.android.block;

import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.flex.MistItem;

import java.util.HashMap;
import java.util.Map;

public class DynamicModel {
    public static final String Native_Id_key = "nativeId";

    //里面可能包含各种汇报，服务端传过来的spm等
    public JSONObject bizData;

    public Map<String, Object> mShareData = new HashMap<>();
    public MistItem mistItem;
    public TemplateModel templateModel;

    protected boolean fromCache = false;

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isTemplateValid(boolean templateLoaded) {
        // The result comes from templateModel.isLoaded() alone.
        return templateModel.isLoaded();
    }

    public String getNativeId() {
        if (templateModel.getTemplateConfig() != null) {
            // A missing config gives ""; a missing key gives fastjson's null.
            return templateModel.getTemplateConfig().getString(Native_Id_key);
        } else {
            return "";
        }
    }

    /**
     * 获取当前Block的名字.
     * 若模板，则由类名和唯一表示组成；若不是模板，则只为类名。
     */
    public String getBlockName(AbstractBlock block) {
        if (block instanceof TemplateBlock) {
            // Template blocks get "class@uniqueKey", so two template blocks of one class are told
            // apart by their template key; other blocks use the class name alone.
            return block.getClass().getName() + "@" + ((TemplateModel)templateModel).blockUniqueKey;
        } else {
            return block.getClass().getName();
        }
    }
}
