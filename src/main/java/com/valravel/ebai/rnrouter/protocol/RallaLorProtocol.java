/*
 * Builds the route URI for opening a page. The constants name keys used both in the params Bundles
 * and in the URI's query. The builder collects a scheme, authority, bundle name, manifest, page
 * name and an args string. buildUri() looks up a missing manifest through the registry, requires
 * manifest and page name, fills in a default scheme and authority, and appends the values as query
 * parameters.
 */
package com.valravel.ebai.rnrouter.protocol;

import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;

public class RallaLorProtocol {
    private static transient IpChange $ipChange;

    /**
     * EMBEDDED_BUNDLE_NAME and MANIFEST serve both as Bundle keys in RallaLorContainerParams and
     * as query names in buildUri(), so renaming one changes both formats.
     */
    public static final String EMBEDDED_BUNDLE_NAME = "embeddedBundleName";
    public static final String MANIFEST = "manifest";
    public static final String PAGE_NAME = "pageName";
    public static final String PAGE_STYLE = "pageStyle";
    public static final String ARGS = "args";
    public static final String USE_STATUS_BAR = "useStatusBar";
    public static final String MASK_DISMISS = "maskDismiss";
    public static final String REQUEST_CODE = "requestCode";

    public static Builder uriBuilder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1369995176")) {
            return (Builder) ipChange.ipc$dispatch("-1369995176", new Object[0]);
        }
        return new Builder();
    }

    public static final class Builder {
        private static transient IpChange $ipChange;

        private String scheme;
        private String authority;

        private String bundleName;
        private String manifest;
        private String pageName;

        /**
         * Sent as a single query value exactly as given; Uri.Builder percent-encodes it.
         */
        private String args;

        private Builder() {
        }

        public Builder scheme(String scheme) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1695963269")) {
                return (Builder) ipChange.ipc$dispatch("-1695963269", new Object[]{this, scheme});
            }
            this.scheme = scheme;
            return this;
        }

        public Builder authority(String authority) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-519641451")) {
                return (Builder) ipChange.ipc$dispatch("-519641451", new Object[]{this, authority});
            }
            this.authority = authority;
            return this;
        }

        public Builder pageName(String pageName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "908923152")) {
                return (Builder) ipChange.ipc$dispatch("908923152", new Object[]{this, pageName});
            }
            this.pageName = pageName;
            return this;
        }

        public Builder bundleName(String bundleName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-939880701")) {
                return (Builder) ipChange.ipc$dispatch("-939880701", new Object[]{this, bundleName});
            }
            this.bundleName = bundleName;
            // Same rule as the params builder: a non-empty registry result replaces any manifest
            // set earlier, while an empty one keeps it.
            String tmpManifest = ManifestRegistry.get().getManifest(bundleName);
            if (!TextUtils.isEmpty(tmpManifest)) {
                this.manifest = tmpManifest;
            }
            return this;
        }

        public Builder manifest(String manifest) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1935350661")) {
                return (Builder) ipChange.ipc$dispatch("1935350661", new Object[]{this, manifest});
            }
            this.manifest = manifest;
            return this;
        }

        public Builder args(String args) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1639967949")) {
                return (Builder) ipChange.ipc$dispatch("-1639967949", new Object[]{this, args});
            }
            this.args = args;
            return this;
        }

        public Uri buildUri() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "207044972")) {
                return (Uri) ipChange.ipc$dispatch("207044972", new Object[]{this});
            }
            Uri.Builder uriBuilder = new Uri.Builder();
            // A manifest that is still empty here is looked up by bundleName and stored back in
            // the field, so later buildUri() calls on this builder reuse it.
            if (TextUtils.isEmpty(manifest)) {
                manifest = ManifestRegistry.get().getManifest(bundleName);
            }
            // Both checks run before any URI part is set, so an invalid builder throws
            // IllegalArgumentException and produces no URI.
            if (TextUtils.isEmpty(manifest)) {
                throw new IllegalArgumentException("manifest required");
            }
            if (TextUtils.isEmpty(pageName)) {
                throw new IllegalArgumentException("pageName required");
            }
            uriBuilder.scheme(TextUtils.isEmpty(scheme) ? "shopkeeper" : scheme);
            uriBuilder.authority(TextUtils.isEmpty(authority) ? "rn" : authority);
            uriBuilder.appendQueryParameter(MANIFEST, manifest);
            uriBuilder.appendQueryParameter(PAGE_NAME, pageName);
            // Bundle name and args are optional, are left out when empty, and follow the two
            // required parameters.
            if (!TextUtils.isEmpty(bundleName)) {
                uriBuilder.appendQueryParameter(EMBEDDED_BUNDLE_NAME, bundleName);
            }
            if (!TextUtils.isEmpty(args)) {
                uriBuilder.appendQueryParameter(ARGS, args);
            }
            return uriBuilder.build();
        }
    }

}
