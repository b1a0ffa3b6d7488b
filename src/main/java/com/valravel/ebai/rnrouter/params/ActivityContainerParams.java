/*
 * Parameters for opening a page in an activity container: the target activity class, context,
 * launch flags, request code and extra Intent values, on top of bundle name, manifest, page name
 * and initial arguments. Instances are made only by the Builder, either empty, from a URL's query
 * parameters, or from an existing instance. build() first lets the registry's container picker
 * adjust the builder, then copies the fields and passes the manifest through the registry
 * transformer. RNRouter reads the getters and toBundle to start the activity.
 */
package com.valravel.ebai.rnrouter.params;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valravel.ebai.rnrouter.manifest.IContainerPicker;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;
import com.valravel.ebai.rnrouter.util.AndroidBundle;

public class ActivityContainerParams extends RallaLorContainerParams implements IBundleSource {

    private Class<? extends Activity> targetContainerClass;

    private Context context;

    private int launchFlags;

    private int requestCode;

    /**
     * These values are merged into the bundle from toBundle, and so into the Intent extras
     * RNRouter builds.
     */
    private Bundle intentExtras;

    public String getBundleName() {
        return bundleName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getManifest() {
        return manifest;
    }

    public Bundle getArgs() {
        return initialArgs;
    }

    public Class<? extends Activity> getTargetContainerClass() {
        return targetContainerClass;
    }

    public Context getContext() {
        return context;
    }

    public int getLaunchFlags() {
        return launchFlags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Bundle getIntentExtras() {
        return intentExtras;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder newBuilder(Context context, String url) {
        return new Builder(context, url);
    }

    /**
     * The copy shares the source's intentExtras Bundle, so extras added through the new builder
     * also appear in the original params.
     */
    public static Builder buildUpon(ActivityContainerParams copyFrom) {
        return new Builder(copyFrom);
    }

    public static final class Builder {
        private Context context;

        private Bundle initialArgs;

        private Class<? extends Activity> targetContainerClass;

        private int launchFlags;

        private int requestCode;

        /**
         * Starts as an empty Bundle so putAll and fillInBundle never see null.
         */
        private Bundle intentExtras = new Bundle();

        private String manifest;

        private String bundleName;

        private String pageName;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Reads query parameters "manifest", "embeddedBundleName", "pageName", "args" (JSON turned
         * into a Bundle), "requestCode" and "useStatusBar"; an exception anywhere is printed and
         * leaves the remaining fields unset.
         */
        private Builder(Context context, String url) {
            this.context = context;
            try {
                Uri uri = Uri.parse(url);
                this.manifest = uri.getQueryParameter("manifest");
                this.bundleName = uri.getQueryParameter("embeddedBundleName");
                this.pageName = uri.getQueryParameter("pageName");

                String argsString = uri.getQueryParameter("args");
                if (!TextUtils.isEmpty(argsString)) {
                    this.initialArgs = AndroidBundle.fromJson(argsString);
                }

                String requestCode = uri.getQueryParameter("requestCode");
                if (!TextUtils.isEmpty(requestCode)) {
                    try {
                        // A non-numeric value leaves requestCode at 0, so RNRouter starts the
                        // activity without asking for a result.
                        this.requestCode = Integer.parseInt(requestCode);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
                String useStatusBar = uri.getQueryParameter("useStatusBar");
                if (!TextUtils.isEmpty(useStatusBar)) {
                    try {
                        // Only "1" or exactly "true" give true, e.g. "TRUE" or "yes" store false.
                        intentExtras.putBoolean("useStatusBar", ("1".equals(useStatusBar) || Boolean.TRUE.toString().equals(useStatusBar)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Builder(ActivityContainerParams copy) {
            context = copy.context;

            manifest = copy.manifest;
            bundleName = copy.bundleName;
            pageName = copy.pageName;

            initialArgs = copy.initialArgs;
            targetContainerClass = copy.targetContainerClass;
            launchFlags = copy.launchFlags;
            requestCode = copy.requestCode;
            // Assigns the same Bundle object rather than a copy.
            intentExtras = copy.intentExtras;
        }

        public Builder withBundleName(String bundleName) {
            this.bundleName = bundleName;
            // The registered manifest replaces the current one only when non-empty, and a later
            // withManifest call overrides it.
            String manifest = ManifestRegistry.get().getManifest(bundleName);
            if (!TextUtils.isEmpty(manifest)) {
                this.manifest = manifest;
            }
            return this;
        }

        public Builder withPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder withManifest(String manifest) {
            this.manifest = manifest;
            return this;
        }

        public Builder withInitialArgs(Bundle initialArgs) {
            this.initialArgs = initialArgs;
            return this;
        }

        public Builder withTargetContainerClass(Class<? extends Activity> targetContainerClass) {
            this.targetContainerClass = targetContainerClass;
            return this;
        }

        public Builder withLaunchFlags(int launchFlags) {
            this.launchFlags = launchFlags;
            return this;
        }

        public Builder withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder withIntentExtras(Bundle intentExtras) {
            // Merges into the existing extras, replacing values with the same key; null is
            // ignored.
            if (intentExtras != null) {
                this.intentExtras.putAll(intentExtras);
            }
            return this;
        }

        public Builder withIntentExtra(String key, Object value) {
            AndroidBundle.fillInBundle(intentExtras, key, value);
            return this;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getPageName() {
            return pageName;
        }

        public String getManifest() {
            return manifest;
        }

        public ActivityContainerParams build() {

            // The picker runs before the fields are copied, so any changes it makes to this
            // builder reach the built params.
            IContainerPicker containerPicker = ManifestRegistry.get().getContainerPicker();
            if (containerPicker != null) {
                containerPicker.onPickActivityContainer(this);
            }
            ActivityContainerParams params = new ActivityContainerParams();
            params.pageName = this.pageName;
            params.bundleName = this.bundleName;
            params.initialArgs = this.initialArgs;
            params.targetContainerClass = this.targetContainerClass;
            params.context = this.context;
            params.launchFlags = this.launchFlags;
            params.requestCode = this.requestCode;
            params.intentExtras = this.intentExtras;
            // The manifest is transformed at every build, so params rebuilt through buildUpon pass
            // their already transformed manifest through the transformer again.
            params.manifest = ManifestRegistry.get().transformManifest(this.manifest);
            return params;
        }

        public Class<? extends Activity> getTargetContainerClass() {
            return targetContainerClass;
        }
    }

    @Override
    public Bundle toBundle() {
        Bundle ret = super.toBundle();
        // Extras are added after the superclass entries, so an extra with the same key replaces
        // the superclass value.
        if (intentExtras != null) {
            ret.putAll(intentExtras);
        }
        return ret;
    }

    @Override
    protected boolean needArgumentCheck() {
        // Requires targetContainerClass to be set; returns false only for that one class name.
        return !"com.baidu.lbs.xinlingshou.rn.DefaultReactNativeActivity".equals(targetContainerClass.getCanonicalName());
    }

    @Override
    public String toString() {
        return "ActivityContainerParams{" +
                "targetContainerClass=" + targetContainerClass +
                ", context=" + context +
                ", launchFlags=" + launchFlags +
                ", requestCode=" + requestCode +
                ", intentExtras=" + intentExtras +
                ", bundleName='" + bundleName + '\'' +
                ", manifest='" + manifest + '\'' +
                ", pageName='" + pageName + '\'' +
                ", initialArgs=" + initialArgs +
                '}';
    }
}
