/*
 * Keeps a persisted record of downloaded bundle manifests, keyed by bundle name, and starts checks
 * through DownloadBundleManager to refresh it. The record is one Gson-serialized
 * SavedManifestsModel stored under the bundle_manifest settings key. Each successful download
 * reads the record, replaces one entry and writes it back. preloadManifests re-checks every URL in
 * the record, while getSavedManifest parses the stored value afresh on each call.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.google.gson.Gson;
import com.taobao.tao.log.TLog;

import java.util.HashMap;

public class PreloadBundleManager {
    private static transient IpChange $ipChange;
    /**
     * Shared with the anonymous download callback through PreloadBundleManager.this.
     */
    private Gson gson;
    private final String logTag;

    static class InnerHolder {
        private static final PreloadBundleManager instance = new PreloadBundleManager();

        InnerHolder() {
        }
    }

    private PreloadBundleManager() {
        this.logTag = "rnBundle_preload";
        this.gson = new Gson();
    }

    public static PreloadBundleManager getInstance() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "27063916")) {
            return InnerHolder.instance;
        }
        return (PreloadBundleManager) ipChange.ipc$dispatch("27063916", new Object[0]);
    }

    public void checkAndUpdateBundle(final String manifestUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648502343")) {
            ipChange.ipc$dispatch("648502343", new Object[]{this, manifestUrl});
        } else if (!DownloadBundleManager.getInstance().getBundleResMap().containsKey(manifestUrl)) {
            DownloadBundleManager.getInstance().checkBundleReady(manifestUrl, new DownloadBundleCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onDownloadSuccess(BundleManifestModel manifest) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1623612549")) {
                        ipChange.ipc$dispatch("1623612549", new Object[]{this, manifest});
                        return;
                    }
                    // A null manifest writes nothing, but the state entry is still cleared below.
                    if (manifest != null) {
                        SavedManifestsModel manifestsModel = null;
                        // Read-modify-write of the whole record. Entries for other bundles are
                        // kept, and an entry with the same bundleName is replaced, so only the
                        // latest URL per bundle survives.
                        String manifestJson = SettingsManager.getInstance().getString("bundle_manifest");
                        if (!TextUtils.isEmpty(manifestJson)) {
                            manifestsModel = PreloadBundleManager.this.gson.fromJson(manifestJson, SavedManifestsModel.class);
                        }
                        if (manifestsModel == null) {
                            manifestsModel = new SavedManifestsModel();
                        }
                        if (manifestsModel.manifestsMap == null) {
                            manifestsModel.manifestsMap = new HashMap();
                        }
                        SavedManifestsModel.ExtBundleManifestModel extModel = new SavedManifestsModel.ExtBundleManifestModel();
                        extModel.copyField(manifest);
                        // The URL is stored with the manifest so EmbeddedBundleManifestManager can
                        // compare it and preloadManifests can check it again.
                        extModel.manifestUrl = manifestUrl;
                        manifestsModel.manifestsMap.put(manifest.bundleName, extModel);
                        SettingsManager.getInstance().putString("bundle_manifest", PreloadBundleManager.this.gson.toJson(manifestsModel));
                    }
                    // Clearing the state on both success and failure lets a later call for the
                    // same URL start a new check.
                    DownloadBundleManager.getInstance().removeBundleResState(manifestUrl);
                }

                @Override
                public void onDownloadFailed(int reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "883406109")) {
                        ipChange.ipc$dispatch("883406109", new Object[]{this, Integer.valueOf(reason)});
                        return;
                    }
                    DownloadBundleManager.getInstance().removeBundleResState(manifestUrl);
                }
            });
        }
    }

    public SavedManifestsModel getSavedManifest() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "377120236")) {
            return (SavedManifestsModel) ipChange.ipc$dispatch("377120236", new Object[]{this});
        }
        // An empty or absent stored value yields null rather than an empty model.
        String manifestJson = SettingsManager.getInstance().getString("bundle_manifest");
        log("sp bundle manifests: " + manifestJson);
        if (!TextUtils.isEmpty(manifestJson)) {
            return this.gson.fromJson(manifestJson, SavedManifestsModel.class);
        }
        return null;
    }

    public SavedManifestsModel.ExtBundleManifestModel getSavedManifest(String bundleName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "125721113")) {
            return (SavedManifestsModel.ExtBundleManifestModel) ipChange.ipc$dispatch("125721113", new Object[]{this, bundleName});
        }
        SavedManifestsModel manifestsModel = getSavedManifest();
        if (manifestsModel != null) {
            return manifestsModel.manifestsMap.get(bundleName);
        }
        return null;
    }

    public void preloadManifests() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2143589628")) {
            ipChange.ipc$dispatch("2143589628", new Object[]{this});
            return;
        }
        // Each stored entry triggers a check of its own URL; checkAndUpdateBundle skips any URL
        // that already has download state.
        SavedManifestsModel manifestsModel = getSavedManifest();
        if (manifestsModel != null && manifestsModel.manifestsMap != null) {
            for (SavedManifestsModel.ExtBundleManifestModel bundleManifestModel : manifestsModel.manifestsMap.values()) {
                if (bundleManifestModel != null) {
                    checkAndUpdateBundle(bundleManifestModel.manifestUrl);
                }
            }
        }
    }

    private void log(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-427119879")) {
            ipChange.ipc$dispatch("-427119879", new Object[]{this, log});
            return;
        }
        // Passes the tag as a literal rather than reading the logTag field, which holds the same
        // text.
        TLog.logd("multi_rn_bundle", "rnBundle_preload", log);
    }
}
