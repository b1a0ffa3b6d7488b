/*
 * Looks up the manifest for a named React Native bundle. It prefers the one PreloadBundleManager
 * persisted and otherwise falls back to the manifest InitAndUpdateEmbeddedBundlesTask recorded
 * while copying assets. A lazily created singleton caches persisted lookups per name, and a lookup
 * may start a background check so the persisted store catches up with the requested manifest URL.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;

import java.util.HashMap;
import java.util.Map;

public class EmbeddedBundleManifestManager {
    private static transient IpChange $ipChange;
    /**
     * Keyed by bundle name. A name with no persisted manifest is stored with a null value, so
     * containsKey stays true and this instance does not read the store again for it.
     */
    private Map<String, SavedManifestsModel.ExtBundleManifestModel> manifestCache = new HashMap<>();

    static class InnerHolder {
        private static final EmbeddedBundleManifestManager instance = new EmbeddedBundleManifestManager();

        InnerHolder() {
        }
    }

    private EmbeddedBundleManifestManager() {
    }

    public static EmbeddedBundleManifestManager getInstance() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-655410896")) {
            return InnerHolder.instance;
        }
        return (EmbeddedBundleManifestManager) ipChange.ipc$dispatch("-655410896", new Object[0]);
    }

    public BundleManifestModel getManifestModel(String manifestUrl, String bundleName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1768321258")) {
            return (BundleManifestModel) ipChange.ipc$dispatch("1768321258", new Object[]{this, manifestUrl, bundleName});
        }
        if (!this.manifestCache.containsKey(bundleName)) {
            this.manifestCache.put(bundleName, PreloadBundleManager.getInstance().getSavedManifest(bundleName));
        }
        SavedManifestsModel.ExtBundleManifestModel extModel = this.manifestCache.get(bundleName);
        if (extModel != null) {
            // A persisted entry from another URL is still returned right away. The check only
            // updates the persisted store, not this cache.
            if (!TextUtils.equals(extModel.manifestUrl, manifestUrl)) {
                PreloadBundleManager.getInstance().checkAndUpdateBundle(manifestUrl);
            }
            return extModel;
        }
        // Blocks until the asset copy has finished, so the embedded map is complete before it is
        // read.
        InitAndUpdateEmbeddedBundlesTask.checkInitState();
        BundleManifestModel model = InitAndUpdateEmbeddedBundlesTask.getBundleManifest(bundleName);
        if (PreloadBundleManager.getInstance().getSavedManifest(bundleName) == null) {
            PreloadBundleManager.getInstance().checkAndUpdateBundle(manifestUrl);
        }
        return model;
    }
}
