/*
 * Holds the identifiers and per-page flags of one tracked page, serialized under the JSON names
 * given by the Gson annotations. Each page carries two id chains, pageId with prePageId and
 * newPageId with newPrePageId, each linking a page to the one seen before it. pageConfig is a
 * free-form key/value map for lifecycle flags, and putPageConfigData and getPageConfigData filter
 * empty keys and null values around it. Every accessor first checks the runtime patch hook and,
 * when a patch is registered for its key, forwards the call there instead of running its body.
 */
package me.ele.coffee.log.behavior;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BehaviorData implements Serializable {

    /**
     * Runtime patch hook shared by all methods of the class; when support reports no patch for a
     * method's key, that method runs its own body.
     */
    private static transient IpChange $ipChange;

    @SerializedName(value = "pageId")
    private String pageId;

    @SerializedName("prePageId")
    private String prePageId;

    @SerializedName("newPageId")
    private String newPageId;

    @SerializedName("newPrePageId")
    private String newPrePageId;

    @SerializedName("pageName")
    private String pageName;

    /**
     * Starts as an empty map, so lookups on a fresh object do not meet a null map; no setter in
     * this class replaces it.
     */
    @SerializedName("pageConfig")
    private Map<String, Object> pageConfig = new HashMap<>();

    /**
     * Page id handed in from a web page; BehaviorLink.createPageData reads it as the next page's
     * newPrePageId and then clears it to an empty string.
     */
    @SerializedName("h5pageId")
    private String h5pageId;

    public String getPageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-967866360")) {
            return (String) ipChange.ipc$dispatch("-967866360", new Object[]{this});
        }
        return pageId;
    }

    public void setPageId(String pageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1334178090")) {
            ipChange.ipc$dispatch("-1334178090", new Object[]{this, pageId});
            return;
        }
        this.pageId = pageId;
    }

    public String getPrePageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1854301755")) {
            return (String) ipChange.ipc$dispatch("-1854301755", new Object[]{this});
        }
        return prePageId;
    }

    public void setPrePageId(String prePageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "680982865")) {
            ipChange.ipc$dispatch("680982865", new Object[]{this, prePageId});
            return;
        }
        this.prePageId = prePageId;
    }

    /**
     * Returns the live map rather than a copy, so entries a caller adds go straight into this
     * page's config.
     */
    public Map<String, Object> getPageConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1908689530")) {
            return (Map) ipChange.ipc$dispatch("-1908689530", new Object[]{this});
        }
        return pageConfig;
    }


    public String getPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1959214328")) {
            return (String) ipChange.ipc$dispatch("1959214328", new Object[]{this});
        }
        return pageName;
    }

    public void setPageName(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "723774182")) {
            ipChange.ipc$dispatch("723774182", new Object[]{this, pageName});
            return;
        }
        this.pageName = pageName;
    }

    public String getNewPageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "200253058")) {
            return (String) ipChange.ipc$dispatch("200253058", new Object[]{this});
        }
        return newPageId;
    }

    public void setNewPageId(String newPageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-52327372")) {
            ipChange.ipc$dispatch("-52327372", new Object[]{this, newPageId});
            return;
        }
        this.newPageId = newPageId;
    }

    public String getNewPrePageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233752309")) {
            return (String) ipChange.ipc$dispatch("-233752309", new Object[]{this});
        }
        return newPrePageId;
    }

    public void setNewPrePageId(String newPrePageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1741494067")) {
            ipChange.ipc$dispatch("1741494067", new Object[]{this, newPrePageId});
            return;
        }
        this.newPrePageId = newPrePageId;
    }

    public String getH5pageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-507970091")) {
            return (String) ipChange.ipc$dispatch("-507970091", new Object[]{this});
        }
        return h5pageId;
    }

    public void setH5pageId(String h5pageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550468521")) {
            ipChange.ipc$dispatch("1550468521", new Object[]{this, h5pageId});
            return;
        }
        this.h5pageId = h5pageId;
    }

    /**
     * Drops the pair when the key is null or empty or the data is null; an existing key is
     * overwritten, e.g. putting isNew false after true leaves false.
     */
    public void putPageConfigData(String key, Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "970340500")) {
            ipChange.ipc$dispatch("970340500", new Object[]{this, key, data});
        } else if (!TextUtils.isEmpty(key) && data != null) {
            pageConfig.put(key, data);
        }
    }

    public Object getPageConfigData(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1089334849")) {
            return ipChange.ipc$dispatch("1089334849", new Object[]{this, key});
        } else if (!TextUtils.isEmpty(key) && pageConfig.size() > 0) {
            return pageConfig.get(key);
        } else {
            return null;
        }
    }
}
