/*
 * Holds one bundle manifest entry read through Gson. The JSON keys "bundle", "android" and
 * "android-md5" fill bundleName, bundleUrl and bundleMd5, while minAppVersion and version keep
 * their own names. toString gives a one-line dump of all six fields, and getContent flattens them
 * into a string-keyed map. Each method first asks AndroidInstantRuntime whether a replacement is
 * registered under its id, and if so it returns the ipc$dispatch result instead of running its own
 * body.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleManifestModel implements Serializable {

    /**
     * Class-wide hook read at the start of each method; its presence decides whether the local
     * body runs.
     */
    private static transient IpChange $ipChange;

    @SerializedName("bundle")
    public String bundleName;
    @SerializedName("android")
    public String bundleUrl;
    @SerializedName("android-md5")
    public String bundleMd5;

    public String minAppVersion;

    /**
     * Named groups of prefetch request configurations; Gson leaves this null when the JSON has no
     * "prefetch" key.
     */
    @SerializedName("prefetch")
    public Map<String, List<PrefetchRequestConfig>> prefetch;

    public String version;

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2096353045")) {
            return (String) ipChange.ipc$dispatch("2096353045",new Object[]{this});
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{ bundleName:");
            sb.append(this.bundleName);
            sb.append(", version:");
            sb.append(this.version);
            sb.append(", bundleUrl:");
            sb.append(this.bundleUrl);
            sb.append(", bundleMd5:");
            sb.append(this.bundleMd5);
            sb.append(", minAppVersion:");
            sb.append(this.minAppVersion);
            sb.append(", prefetch:");
            sb.append(this.prefetch);
            sb.append(" }");
            return sb.toString();
        }
    }

    /**
     * Uses the key "bundle" for bundleName, matching the JSON name, but uses "bundleUrl" and
     * "bundleMd5" rather than the JSON names "android" and "android-md5".
     */
    public HashMap<String, Object> getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-115525737")) {
            return (HashMap) ipChange.ipc$dispatch("-115525737",new Object[]{this});
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("version", this.version);
            hashMap.put("bundle", this.bundleName);
            hashMap.put("bundleUrl", this.bundleUrl);
            hashMap.put("bundleMd5", this.bundleMd5);
            hashMap.put("minAppVersion", this.minAppVersion);
            Map<String, List<PrefetchRequestConfig>> map = this.prefetch;
            // Stores the map's toString text rather than the map, so every value here is a String;
            // a null prefetch becomes a null value under the key, not a missing key.
            hashMap.put("prefetch", map != null ? map.toString() : null);
            return hashMap;
        }
    }
}
