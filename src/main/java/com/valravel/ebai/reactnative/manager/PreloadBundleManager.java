/*
 * Keeps a record of each bundle's latest downloaded manifest in shared preferences under
 * "bundle_manifest", keyed by bundle name, and drives re-checks of those manifests.
 * preloadManifests reads the record and passes each stored manifest URL to checkAndUpdateBundle.
 * That method asks DownloadBundleManager to check the URL; on success it re-reads the record,
 * updates the entry for that bundle and writes the record back as JSON. One Gson instance serves
 * every read and write.
 */
package com.valravel.ebai.reactnative.manager;

import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class PreloadBundleManager {
    private final String logTag = "RNContainer_preload";
    private Gson gson;
    private PreloadBundleManager () {
        gson = new Gson();
    }

    static class InnerHolder {
        private static final PreloadBundleManager instance = new PreloadBundleManager();
    }

    public static PreloadBundleManager getInstance () {
        return InnerHolder.instance;
    }

    /**
     * 检查由该 manifest 引用的 bundle 是否需要更新，如果需要则做更新。
     */
    public void checkAndUpdateBundle (String manifestUrl) {
        // A URL already in the download manager's resource map is skipped, so a second check is
        // not started for it; both callbacks below clear that entry.
        if (DownloadBundleManager.getInstance().getBundleResMap().containsKey(manifestUrl)) {
            return;
        }
        DownloadBundleManager.getInstance().checkBundleReady(manifestUrl, new DownloadBundleCallback() {
            @Override
            public void onDownloadSuccess(BundleManifestModel model) {
                if (model != null) {
                    SavedManifestsModel manifests = null;
                    // The stored record is read again here rather than held in memory, so entries
                    // written by other checks since this one began are kept when it is saved back.
                    String sManifests = SharePreferenceUtils.getInstance().getString("bundle_manifest");
                    if (!TextUtils.isEmpty(sManifests)) {
                        manifests = gson.fromJson(sManifests, SavedManifestsModel.class);
                    }
                    if (manifests == null) {
                        manifests = new SavedManifestsModel();
                    }
                    if (manifests.manifestsMap == null) {
                        manifests.manifestsMap = new HashMap<>();
                    }
                    SavedManifestsModel.ExtBundleManifestModel newManifestModel = new SavedManifestsModel.ExtBundleManifestModel();
                    newManifestModel.copyField(model);
                    newManifestModel.manifestUrl = manifestUrl;
                    // The key is the bundle name, so a newer manifest for the same bundle replaces
                    // the earlier entry even when it came from a different URL.
                    manifests.manifestsMap.put(model.bundleName, newManifestModel);
                    SharePreferenceUtils.getInstance().putString("bundle_manifest", gson.toJson(manifests));
                }
                // The entry is cleared whether or not a model came back, so the same URL can be
                // checked again on a later pass.
                DownloadBundleManager.getInstance().removeBundleResState(manifestUrl);
            }

            @Override
            public void onDownloadFailed(int errorCode) {
                DownloadBundleManager.getInstance().removeBundleResState(manifestUrl);
            }
        });
    }

    /**
     * Returns null when nothing has been stored yet; otherwise it parses a fresh object from the
     * stored JSON on each call, so callers never share the instance.
     */
    public SavedManifestsModel getSavedManifest () {
        String sBundleManifests = SharePreferenceUtils
                .getInstance().getString("bundle_manifest");
        log("sp bundle manifests: " + sBundleManifests);
        if (!TextUtils.isEmpty(sBundleManifests)) {
            return gson.fromJson(sBundleManifests, SavedManifestsModel.class);
        } else {
            return null;
        }
    }

    public SavedManifestsModel.ExtBundleManifestModel getSavedManifest (String bundleName) {
        SavedManifestsModel savedManifestsModel = getSavedManifest();
        if (savedManifestsModel != null) {
            return savedManifestsModel.manifestsMap.get(bundleName);
        } else {
            return null;
        }
    }

    /**
     * 遍历所有清单文件 保证所有清单文件引用的 bundle 是最新版
     */
    public void preloadManifests () {
        SavedManifestsModel savedManifestsModel = getSavedManifest();
        // A missing record or a missing map makes the pass do nothing.
        if (savedManifestsModel != null && savedManifestsModel.manifestsMap != null) {
            for (SavedManifestsModel.ExtBundleManifestModel manifestModel :
                    savedManifestsModel.manifestsMap.values()) {
                if (manifestModel != null) {
                    checkAndUpdateBundle(manifestModel.manifestUrl);
                }
            }
        }
    }

    /**
     * Debug builds write to logcat; other builds write only to the file logger, and only when one
     * is configured.
     */
    private void log (String text) {
        if (RnConfigs.DEBUG) {
            Log.d(logTag, text);
        } else {
            if (RnConfigs.mLogToFile != null) {
                RnConfigs.mLogToFile.logd("ReactNativeContainer", logTag, text);
            }
        }
    }
}
