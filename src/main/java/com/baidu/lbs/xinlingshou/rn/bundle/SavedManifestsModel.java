/*
 * Keeps saved manifests in a map of ExtBundleManifestModel entries, each adding the manifestUrl it
 * was fetched from. copyField copies the six manifest fields from a plain model and leaves
 * manifestUrl untouched, so that field must be set separately.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.HashMap;

public class SavedManifestsModel implements Serializable {
    public HashMap<String, ExtBundleManifestModel> manifestsMap;

    public static class ExtBundleManifestModel extends BundleManifestModel {

        private static transient IpChange $ipChange;
        public String manifestUrl;

        public void copyField(BundleManifestModel model) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1759482109")) {
                ipChange.ipc$dispatch("1759482109",new Object[]{this, model});
                return;
            }
            // References are copied, so prefetch becomes the same Map instance as in the source
            // model.
            this.version = model.version;
            this.bundleName = model.bundleName;
            this.bundleUrl = model.bundleUrl;
            this.bundleMd5 = model.bundleMd5;
            this.minAppVersion = model.minAppVersion;
            this.prefetch = model.prefetch;
        }
    }
}
