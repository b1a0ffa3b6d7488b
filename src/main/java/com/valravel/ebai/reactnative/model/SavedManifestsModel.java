/*
 * Serializable cache of manifests keyed by string, where each entry extends the manifest with the
 * URL its information is stored at.
 */
package com.valravel.ebai.reactnative.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 客户端缓存的 bundleManifest 信息
 *
 */
public class SavedManifestsModel implements Serializable{

    /**
     * 缓存的 bundleManifest 信息
     */
    public HashMap<String,ExtBundleManifestModel> manifestsMap;

    public static class ExtBundleManifestModel extends BundleManifestModel {
        /**
         * 存放当前 bundle 信息的 url 地址
         */
        public String manifestUrl;

        /**
         * Overwrites all six inherited fields from model and shares its prefetch JsonObject by
         * reference; manifestUrl is left unchanged.
         */
        public void copyField(BundleManifestModel model){
            this.version = model.version;
            this.bundleName = model.bundleName;
            this.bundleUrl = model.bundleUrl;
            this.bundleMd5 = model.bundleMd5;
            this.minAppVersion = model.minAppVersion;
            this.prefetch = model.prefetch;
        }
    }
}
