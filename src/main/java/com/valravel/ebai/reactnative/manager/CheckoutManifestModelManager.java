/*
 * Caches one manifest per bundle name for the life of the process, choosing between the manifest
 * saved by the preload manager and the one copied from embedded assets. On the first request for a
 * name, a saved manifest is used when present, and an update check is started if its recorded URL
 * differs from the requested one. With no saved manifest it starts an update, waits for the
 * embedded-bundle copy to finish and wraps the embedded manifest. Later calls for that name return
 * the cached entry without touching either manager.
 */
package com.valravel.ebai.reactnative.manager;

import android.text.TextUtils;

import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;

import java.util.HashMap;
import java.util.Map;

public class CheckoutManifestModelManager {

    /**
     * Filled on the first lookup of each bundle name and never cleared.
     */
    private Map<String, SavedManifestsModel.ExtBundleManifestModel> manifestModels = new HashMap<>();

    static class InnerHolder {
        private static final CheckoutManifestModelManager instance = new CheckoutManifestModelManager();
    }

    private CheckoutManifestModelManager() {
    }

    public static CheckoutManifestModelManager getInstance() {
        return CheckoutManifestModelManager.InnerHolder.instance;
    }

    public BundleManifestModel getManifestModel(String manifestUrl, String bundleName) {
        // Keyed by bundle name only, so a later call with a different manifestUrl gets the first
        // cached model and starts no update check.
        if (manifestModels.containsKey(bundleName))
            return manifestModels.get(bundleName);
        BundleManifestModel bundleManifestModel = null;
        SavedManifestsModel.ExtBundleManifestModel extBundleManifestModel = PreloadBundleManager.getInstance().getSavedManifest(bundleName);
        if (extBundleManifestModel != null) {
            // A URL mismatch starts an update, but the older saved manifest is still returned and
            // cached for this process.
            if (!TextUtils.equals(extBundleManifestModel.manifestUrl, manifestUrl)) {
                PreloadBundleManager.getInstance().checkAndUpdateBundle(manifestUrl);
            }
            manifestModels.put(bundleName, extBundleManifestModel);
            bundleManifestModel = extBundleManifestModel;
        } else {
            // no saved manifest: request an update and fall back to the embedded bundle
            PreloadBundleManager.getInstance().checkAndUpdateBundle(manifestUrl);
            // Blocks the calling thread until the background copy of embedded bundles has
            // finished, so the lookup below sees every copied manifest.
            CopyEmbeddedBundlesManager.getInstance().checkInitState();
            // Looked up by asset folder name; null when no embedded bundle of that name was
            // copied.
            BundleManifestModel embeddedManifestModel = CopyEmbeddedBundlesManager.getInstance().getBundleManifest(bundleName);
            // Wrapped in the extended model type so the cache holds a single value type.
            SavedManifestsModel.ExtBundleManifestModel savedManifest = new SavedManifestsModel.ExtBundleManifestModel();
            savedManifest.copyField(embeddedManifestModel);
            manifestModels.put(bundleName, savedManifest);
            bundleManifestModel = savedManifest;
        }
        return bundleManifestModel;
    }
}
