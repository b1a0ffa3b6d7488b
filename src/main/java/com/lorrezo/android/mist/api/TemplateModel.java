/*
 * Holds a template's name, info and extras, and passes most queries (version, config, env, block
 * key, class instances, sub-templates, size) to an optional inner `implement` model. Those calls
 * can recurse down a chain of such models. Models are equal when they share a runtime class, name
 * and info. The base checkImplement returns false, so isLoaded is true only when the implement is
 * a subclass that overrides it to return true. Every method except the constructors and hashCode
 * first asks AndroidInstantRuntime whether to route the call through ipc$dispatch.
 */
package com.lorrezo.android.mist.api;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.Map;

public class TemplateModel implements Serializable {
    public static final String KEY_DEFAULT_WIDGET_STYLE = "_DEF_WIDGET_STYLE_";
    private static transient IpChange $ipChange;
    @Deprecated
    public String blockUniqueKey;
    private String errorMsg;
    protected Map<String, Object> extras;
    /**
     * Inner model that receives delegated calls. While it is null, the delegating getters return
     * null, an empty string or zero.
     */
    protected TemplateModel implement;
    protected String info;
    protected String name;
    @Deprecated
    public Map templateConfig;

    /**
     * Leaves all fields null, including extras, so getExtraValue answers null for every key.
     */
    protected TemplateModel() {
    }

    public TemplateModel(String name, String info, Map<String, Object> extras) {
        this.name = name;
        this.info = info;
        this.extras = extras;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1187039622") ? (String) ipChange.ipc$dispatch("1187039622", new Object[]{this}) : this.name;
    }

    public String getInfo() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-275823575") ? (String) ipChange.ipc$dispatch("-275823575", new Object[]{this}) : this.info;
    }

    /**
     * Needs isLoaded, not just a non-null implement. An implement whose checkImplement returns
     * false still yields null here.
     */
    public String getActuallyVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1859516584") ? (String) ipChange.ipc$dispatch("-1859516584", new Object[]{this}) : isLoaded() ? this.implement.getActuallyVersion() : null;
    }

    public Object getExtraValue(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-305905084")) {
            return ipChange.ipc$dispatch("-305905084", new Object[]{this, key});
        }
        // Returns null both when the map is absent and when the key is missing. A key stored with
        // a null value also reads as null.
        if (this.extras == null || !this.extras.containsKey(key)) {
            return null;
        }
        return this.extras.get(key);
    }

    public Map<String, Object> getExtras() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1417840073") ? (Map) ipChange.ipc$dispatch("-1417840073", new Object[]{this}) : this.extras;
    }

    public void setErrorMsg(String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-940650742")) {
            ipChange.ipc$dispatch("-940650742", new Object[]{this, errorMsg});
            return;
        }
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "381502548") ? (String) ipChange.ipc$dispatch("381502548", new Object[]{this}) : this.errorMsg;
    }

    /**
     * Declared final, so subclasses change the loaded state only through checkImplement on their
     * implement.
     */
    public final boolean isLoaded() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-208927100") ? ((Boolean) ipChange.ipc$dispatch("-208927100", new Object[]{this})).booleanValue() : this.implement != null && this.implement.checkImplement();
    }

    public boolean isCrossplatform() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1631408458") ? ((Boolean) ipChange.ipc$dispatch("-1631408458", new Object[]{this})).booleanValue() : this.implement != null && this.implement.isCrossplatform();
    }

    public void setImplement(TemplateModel implement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "312734111")) {
            ipChange.ipc$dispatch("312734111", new Object[]{this, implement});
            return;
        }
        this.implement = implement;
    }

    public TemplateModel getImplement() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1899553185") ? (TemplateModel) ipChange.ipc$dispatch("-1899553185", new Object[]{this}) : this.implement;
    }

    public JSONObject getTemplateConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-871878135")) {
            return (JSONObject) ipChange.ipc$dispatch("-871878135", new Object[]{this});
        }
        // Needs only a non-null implement, unlike getActuallyVersion and getEnv, which also need
        // checkImplement to pass.
        if (this.implement != null) {
            return this.implement.getTemplateConfig();
        }
        return null;
    }

    public void setBlockUniqueKey(String blockUniqueKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1531554142")) {
            ipChange.ipc$dispatch("-1531554142", new Object[]{this, blockUniqueKey});
            return;
        }
        // Stores the key on this model and on each model down the implement chain.
        this.blockUniqueKey = blockUniqueKey;
        if (this.implement != null) {
            this.implement.setBlockUniqueKey(blockUniqueKey);
        }
    }

    public String getBlockUniqueKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "614851260")) {
            return (String) ipChange.ipc$dispatch("614851260", new Object[]{this});
        }
        // Reads from the implement chain instead of this model's own field. A model with no
        // implement answers an empty string.
        if (this.implement != null) {
            return this.implement.getBlockUniqueKey();
        }
        return "";
    }

    public <T> T getClassInstance(Class<T> cls) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-147418515") ? (T) ipChange.ipc$dispatch("-147418515", new Object[]{this, cls}) : this.implement != null ? this.implement.getClassInstance(cls) : null;
    }

    public TemplateModel getSubTemplate(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-449192302")) {
            return (TemplateModel) ipChange.ipc$dispatch("-449192302", new Object[]{this, name});
        }
        if (this.implement != null) {
            return this.implement.getSubTemplate(name);
        }
        return null;
    }

    /**
     * Uses getClass, so a subclass instance never equals a base instance even when name and info
     * match. Two nulls in the same field count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795880176")) {
            return ((Boolean) ipChange.ipc$dispatch("1795880176", new Object[]{this, obj})).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            TemplateModel other = (TemplateModel) obj;
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }
            if (this.info == null) {
                if (other.info != null) {
                    return false;
                }
            } else if (!this.info.equals(other.info)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Mixes the same two fields as equals, with 0 for null. Name "a" with null info gives 97 * 31
     * + 0 = 3007.
     */
    @Override
    public int hashCode() {
        int result = this.name == null ? 0 : this.name.hashCode();
        return result * 31 + (this.info == null ? 0 : this.info.hashCode());
    }

    /**
     * Returns the env only when isLoaded holds; otherwise null.
     */
    public Env getEnv() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "913712055")) {
            return (Env) ipChange.ipc$dispatch("913712055", new Object[]{this});
        } else if (isLoaded()) {
            return this.implement.getEnv();
        } else {
            return null;
        }
    }

    /**
     * Zero when there is no implement; otherwise the implement chain's estimate.
     */
    public int getEstimateSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-320958769")) {
            return ((Integer) ipChange.ipc$dispatch("-320958769", new Object[]{this})).intValue();
        }
        if (this.implement == null) {
            return 0;
        }
        return this.implement.getEstimateSize();
    }

    /**
     * Base answer is false. Subclasses that override this are what make isLoaded and
     * getActuallyVersion succeed.
     */
    protected boolean checkImplement() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1477330008") ? ((Boolean) ipChange.ipc$dispatch("1477330008", new Object[]{this})).booleanValue() : false;
    }
}
