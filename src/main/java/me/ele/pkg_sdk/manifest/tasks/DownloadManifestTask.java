/*
 * Loads a manifest by a blocking download through ManifestManager into the given cache directory,
 * then wraps the outcome in a ManifestResult.
 */
package me.ele.pkg_sdk.manifest.tasks;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.manifest.ManifestResult;

/**
 * Manifest 远端下载任务
 */
public class DownloadManifestTask extends ManifestTask {
    private transient static IpChange $ipChange;

    private final String cacheDir;

    public DownloadManifestTask(String manifestUrl, String cacheDir) {
        super(manifestUrl);
        this.cacheDir = cacheDir;
    }

    @Override
    protected ManifestResult loadManifestInner() {
        if (AndroidInstantRuntime.support($ipChange, "1922448758")) {
            return (ManifestResult) $ipChange.ipc$dispatch("1922448758", new Object[]{this});
        }
        // Runs on the calling thread and blocks until the download finishes;
        // ManifestTask.loadManifest calls this at most once per successful load.
        ManifestManager.DownloadCacheResult downloadCacheResult = ManifestManager.instance().syncDownloadAndCacheManifest(manifestUrl, this.cacheDir);
        // localExists is set from whether a model came back, so a failed download reports false
        // together with its errorCode.
        return new ManifestResult(downloadCacheResult.manifestModel != null, downloadCacheResult.manifestModel, Long.valueOf(downloadCacheResult.downloadTimestamp), downloadCacheResult.errorCode);
    }
}
