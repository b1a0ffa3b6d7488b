/*
 * Looks up the manifest URL in the ManifestCacheManager cache and, when valid content is found,
 * parses it into a ManifestModel. No download is made here; each missing piece stays false or null
 * in the returned ManifestResult.
 */
package me.ele.pkg_sdk.manifest.tasks;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pkg_sdk.manifest.ManifestCacheManager;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.manifest.ManifestResult;
import me.ele.pkg_sdk.model.ManifestModel;

/**
 * 尝试从本地缓存里面去加载
 */
public class LocalManifestTask extends ManifestTask {
    private transient static IpChange $ipChange;

    public LocalManifestTask(String manifestUrl) {
        super(manifestUrl);
    }

    @Override
    protected ManifestResult loadManifestInner() {
        if (AndroidInstantRuntime.support($ipChange, "1635840983")) {
            return (ManifestResult) $ipChange.ipc$dispatch("1635840983", new Object[]{this});
        }
        final ManifestCacheManager localCache = ManifestCacheManager.getInstance();
        Long downloadTS = null;
        ManifestModel localManifestModel = null;
        boolean localCacheExists = false;
        // getInstance may return null; the result then reports no cache, no model and no
        // timestamp.
        if (localCache != null) {
            Uri manifestUri = Uri.parse(manifestUrl);
            // Existence and validity are checked separately: an entry can exist while
            // getValidCachedContent returns null, giving localExists true with a null model and
            // timestamp.
            localCacheExists = localCache.isCachedContentExist(manifestUri);
            if (localCacheExists) {
                Pair<String, Long> result = localCache.getValidCachedContent(manifestUri);
                if (result != null) {
                    // Empty content leaves the model null but the timestamp from the pair is still
                    // recorded.
                    if (!TextUtils.isEmpty(result.first)) {
                        localManifestModel = ManifestManager.parseObject(result.first);
                    }
                    downloadTS = result.second;
                }
            }
        }

        return new ManifestResult(localCacheExists, localManifestModel, downloadTS);
    }
}
