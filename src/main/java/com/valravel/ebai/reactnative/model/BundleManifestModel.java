/*
 * Holds one bundle's manifest as parsed by Gson, mapping JSON keys such as "android" and
 * "android-md5" onto the bundle URL and checksum fields, and gives views of it for logging and
 * reporting.
 */
package com.valravel.ebai.reactnative.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class BundleManifestModel implements Serializable{

    @SerializedName("bundle")
    public String bundleName;
    public String version;

    @SerializedName("android")
    public String bundleUrl;

    @SerializedName("android-md5")
    public String bundleMd5;

    public String minAppVersion;

    @SerializedName("prefetch")
    public JsonObject prefetch;

    @Override
    public String toString(){
        return "{ bundleName:"+bundleName+", version:"+version+", bundleUrl:"+bundleUrl+", bundleMd5:"
                +bundleMd5+", minAppVersion:"+minAppVersion+" }";
    }

    /**
     * Builds a new map on each call with four keys; minAppVersion and prefetch are left out, and
     * null fields are stored as null values.
     */
    public HashMap<String, Object> getContent() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("version", version);
        hashMap.put("bundle", bundleName);
        hashMap.put("bundleUrl", bundleUrl);
        hashMap.put("bundleMd5", bundleMd5);
        return hashMap;
    }
}
