/*
 * Reads legacy template JSON into variables, actions, an optional bundle name and a Base64 layout
 * with an attach flag. A bundle name makes the template use its own environment object obtained
 * through clone(). After parsing, it initialises the template's Java class through the class
 * loader that the client provides for that environment. It then wraps the instance in a
 * DexInstance, and when the template JSON is rebuilt, each sub-template entry gets the path of its
 * loaded file.
 */
package com.lorrezo.android.mist.core;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.bind.cfgattr.AttributeSet;
import com.lorrezo.android.mist.core.dex.DexInstance;

import java.util.HashMap;
import java.util.Map;

public class LegacyTemplateImpl extends TemplateModelImpl {
    public static String KEY_SUB_TEMPLATE = "sub_template";
    public static String KEY_ATTACH_LAYOUT = "attachLayout";
    public static String KEY_LAYOUT = "templateContent";


    private byte[] layoutBytes;
    private boolean attachLayout = false;

    private Map<String, AttributeSet> actions;
    private AttributeSet variables;

    public LegacyTemplateImpl(Env env, TemplateModel model, Map<String, String> pipes) {
        super(env, model, false, pipes);
    }

    @Override
    protected boolean parseTemplateJsonConfigInternal(JSONObject templateConfig) {
        parseVariables();
        parseActions();

        if (templateConfig.containsKey("bundle")) {
            String bundleName = templateConfig.getString("bundle");
            if (!TextUtils.isEmpty(bundleName)) {
                // mEnv is replaced by the result of clone(), and only that object receives the
                // bundle name; the environment passed in is not assigned to.
                mEnv = getEnv().clone();
                mEnv.bundleName = bundleName;
            }
        }

        if (templateConfig.containsKey(KEY_LAYOUT)) {
            // Removing the key leaves the layout only as decoded bytes; the value must be a
            // String, and Base64.decode throws IllegalArgumentException on malformed input.
            layoutBytes = Base64.decode((String) templateConfig.remove(KEY_LAYOUT), Base64.DEFAULT);

            // Only a Boolean true sets the flag (the string "true" does not); when the config has
            // no layout, attachLayout keeps its earlier value.
            if (templateConfig.containsKey(KEY_ATTACH_LAYOUT) && templateConfig.get(KEY_ATTACH_LAYOUT).equals(true)) {
                attachLayout = true;
            } else {
                attachLayout = false;
            }
        }

        Config.ClientInfoProvider clientInfoProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
        // Uses mEnv, which is the clone when a bundle name was given, so the bundle can change
        // which class loader is chosen.
        boolean result = initJavaClass(clientInfoProvider.getClassLoader(mEnv), clientInfoProvider.getApplicationContext());
        if (classInstance != null) {
            // An existing DexInstance is kept when it already wraps this very instance; otherwise
            // a new one replaces it.
            if (dexInstance == null || dexInstance.instance != classInstance) {
                dexInstance = new DexInstance(classInstance);
            }
        }

        return result;
    }

    @Override
    protected void appendSubTemplate(JSONObject templateJsonObject) {

        if (null == subTemplateModel || subTemplateModel.isEmpty()) {
            return;
        }

        // Expects a sub_template object holding an entry for every key in subTemplateModel; only
        // sub-templates with a non-empty apkPath get KEY_DEX_PATH added.
        JSONObject subTemplates = templateJsonObject.getJSONObject(KEY_SUB_TEMPLATE);
        for (Map.Entry<String, TemplateModel> entry : subTemplateModel.entrySet()) {
            TemplateModelImpl sub = (TemplateModelImpl) entry.getValue();

            if (!TextUtils.isEmpty(sub.apkPath)) {
                subTemplates.getJSONObject(entry.getKey()).put(KEY_DEX_PATH, sub.apkPath);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void parseActions() {
        if (!getTemplateConfig().containsKey("actions")) {
            return;
        }

        actions = new HashMap<String, AttributeSet>();
        JSONObject actionDefs = (JSONObject) getTemplateConfig().get("actions");
        for (Map.Entry<String, Object> entry : actionDefs.entrySet()) {
            // Each action value is cast to a Map, so a non-object action definition throws
            // ClassCastException here.
            actions.put(entry.getKey(), new AttributeSet((Map<String, Object>) entry.getValue()));
        }
    }

    void parseVariables() {
        if (!getTemplateConfig().containsKey("variables")) {
            return;
        }

        Object variableDefs = getTemplateConfig().get("variables");

        // A value that is neither an object nor an array leaves variables unset, and getVariables
        // then returns null.
        if (variableDefs instanceof JSONObject) {
            variables = new AttributeSet((JSONObject) variableDefs);
        } else if (variableDefs instanceof JSONArray) {
            variables = new AttributeSet((JSONArray) variableDefs);
        }
    }

    @Override
    public Map<String, AttributeSet> getActions() {
        return actions;
    }

    @Override
    public AttributeSet getVariables() {
        // An empty attribute set is reported as null, so callers see one "no variables" case.
        if (null != variables && !variables.isEmpty()) {
            return variables;
        }
        return null;
    }

    @Override
    public byte[] getLayoutBytes() {
        return layoutBytes;
    }

    @Override
    public void setLayoutBytes(byte[] layoutBytes) {
        this.layoutBytes = layoutBytes;
    }

    @Override
    public boolean isAttachLayout() {
        return attachLayout;
    }

    @Override
    public int getEstimateSize() {
        // Counts only the decoded layout bytes, and is 0 when the template has no layout.
        return layoutBytes != null ? layoutBytes.length : 0;
    }
}
