/*
 * Describes a fragment to open in a container and creates it. The builder collects a bundle name,
 * manifest, page name, initial arguments, fragment extras and a Fragment class. build() first lets
 * the registry's container picker see the builder, then copies the fields into a params object and
 * runs the manifest through the registry's transform. toFragment() instantiates the class
 * reflectively and gives it toBundle() as its arguments, which is the parent's bundle with the
 * fragment extras merged on top. The manifest can be set directly or found by a registry lookup on
 * the bundle name.
 */
package com.valravel.ebai.rnrouter.params;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.rnrouter.manifest.IContainerPicker;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;
import com.valravel.ebai.rnrouter.util.AndroidBundle;

public class FragmentContainerParams extends RallaLorContainerParams implements IBundleSource {
    /**
     * When AndroidInstantRuntime.support reports that this holder handles a method's key, that
     * method hands its whole call to ipc$dispatch and skips its own body; otherwise the body below
     * runs.
     */
    private static transient IpChange $ipChange;

    /**
     * Fragment class that toFragment() instantiates; while it is null, toFragment() returns null.
     */
    private Class<? extends Fragment> targetContainerClass;

    /**
     * Extra arguments merged into the fragment's bundle after the parent's keys; it is the
     * builder's own Bundle object, not a copy.
     */
    private Bundle fragmentExtras;

    /**
     * The only way to obtain a Builder, since its constructor is private.
     */
    public static Builder newBuilder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369633572")) {
            return (Builder) ipChange.ipc$dispatch("1369633572", new Object[0]);
        }
        return new Builder();
    }

    @Override
    public Bundle toBundle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1570254079")) {
            return (Bundle) ipChange.ipc$dispatch("1570254079", new Object[]{this});
        }
        // Extras are merged after the parent's keys, so a duplicate key wins: an extra stored
        // under "manifest" replaces the manifest the parent wrote.
        Bundle bundle = super.toBundle();
        if (fragmentExtras != null) {
            bundle.putAll(fragmentExtras);
        }
        return bundle;
    }

    public <T extends Fragment> T toFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "618723841")) {
            return (T) ipChange.ipc$dispatch("618723841", new Object[]{this});
        }
        // Without a target class there is nothing to instantiate, so the method falls through to
        // null.
        if (targetContainerClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any exception here or
                // from toBundle() is printed and the method returns null instead of throwing.
                Fragment fragment = targetContainerClass.newInstance();
                // Arguments are set before the fragment is returned, so it carries the full merged
                // bundle.
                fragment.setArguments(toBundle());
                //noinspection unchecked
                return (T) fragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1561690900")) {
            return (String) ipChange.ipc$dispatch("1561690900", new Object[]{this});
        }
        // targetContainerClass is not part of this text.
        return "FragmentContainerParams{" + "fragmentExtras=" + fragmentExtras + ", bundleName='" + bundleName + '\'' + ", manifest='" + manifest + '\'' + ", pageName='" + pageName + '\'' + ", initialArgs=" + initialArgs + '}';
    }

    /**
     * Mutable collector in which the last call to each setter wins; manifest can be set directly
     * or by a registry lookup in withBundleName.
     */
    public static final class Builder {
        private static transient IpChange $ipChange;

        private Class<? extends Fragment> targetContainerClass;

        private String bundleName;
        private String manifest;
        private String pageName;

        /**
         * Both Bundles are created once per builder and handed to the built params by reference,
         * so calls made after build() also change params that were already built.
         */
        private Bundle initialArgs = new Bundle();

        private final Bundle fragmentExtras = new Bundle();

        private Builder() {
        }

        public Builder withBundleName(String bundleName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1454380329")) {
                return (Builder) ipChange.ipc$dispatch("1454380329", new Object[]{this, bundleName});
            }
            this.bundleName = bundleName;
            // The lookup only replaces manifest when it returns a non-empty value, so order
            // matters: withManifest("a") then withBundleName("b") keeps "a" only if nothing is
            // registered for "b", while the reverse order always ends with "a".
            String tmpManifest = ManifestRegistry.get().getManifest(this.bundleName);
            if (!TextUtils.isEmpty(tmpManifest)) {
                this.manifest = tmpManifest;
            }
            return this;
        }

        public Builder withPageName(String pageName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "691713526")) {
                return (Builder) ipChange.ipc$dispatch("691713526", new Object[]{this, pageName});
            }
            this.pageName = pageName;
            return this;
        }

        public Builder withManifest(String manifest) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-753928405")) {
                return (Builder) ipChange.ipc$dispatch("-753928405", new Object[]{this, manifest});
            }
            this.manifest = manifest;
            return this;
        }

        public Builder withInitialArgs(Bundle args) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-259160933")) {
                return (Builder) ipChange.ipc$dispatch("-259160933", new Object[]{this, args});
            }
            // A null bundle is ignored; otherwise its entries are merged in, overwriting any key
            // already present.
            if (args != null) {
                initialArgs.putAll(args);
            }
            return this;
        }

        public Builder withInitialArg(String key, Object value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1118660462")) {
                return (Builder) ipChange.ipc$dispatch("-1118660462", new Object[]{this, key, value});
            }
            // Writes into the same initialArgs bundle that withInitialArgs merges into, so the two
            // can be mixed and the later write to a key wins.
            AndroidBundle.fillInBundle(initialArgs, key, value);
            return this;
        }

        public Builder withTargetContainerClass(Class<? extends Fragment> fragmentClass) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1769590633")) {
                return (Builder) ipChange.ipc$dispatch("-1769590633", new Object[]{this, fragmentClass});
            }
            this.targetContainerClass = fragmentClass;
            return this;
        }

        public Builder withFragmentExtra(String key, Object value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1532891340")) {
                return (Builder) ipChange.ipc$dispatch("1532891340", new Object[]{this, key, value});
            }
            // Goes into fragmentExtras, which toBundle() merges last, not into initialArgs.
            AndroidBundle.fillInBundle(fragmentExtras, key, value);
            return this;
        }

        public Builder withFragmentExtras(Bundle bundle) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1007374123")) {
                return (Builder) ipChange.ipc$dispatch("-1007374123", new Object[]{this, bundle});
            }
            if (bundle != null) {
                fragmentExtras.putAll(bundle);
            }
            return this;
        }

        /**
         * Readable by the container picker that build() passes this builder to.
         */
        public String getBundleName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1151530118")) {
                return (String) ipChange.ipc$dispatch("-1151530118", new Object[]{this});
            }
            return bundleName;
        }

        public String getPageName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-462078201")) {
                return (String) ipChange.ipc$dispatch("-462078201", new Object[]{this});
            }
            return pageName;
        }

        public String getManifest() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-591843588")) {
                return (String) ipChange.ipc$dispatch("-591843588", new Object[]{this});
            }
            return manifest;
        }

        public FragmentContainerParams build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-271134563")) {
                return (FragmentContainerParams) ipChange.ipc$dispatch("-271134563", new Object[]{this});
            }
            // The picker runs before any field is copied, so whatever it changes on this builder
            // through its public methods ends up in the result; with no picker registered the step
            // is skipped.
            IContainerPicker containerPicker = ManifestRegistry.get().getContainerPicker();
            if (containerPicker != null) {
                containerPicker.onPickFragmentContainer(this);
            }
            FragmentContainerParams params = new FragmentContainerParams();
            params.pageName = this.pageName;
            params.initialArgs = this.initialArgs;
            params.bundleName = this.bundleName;
            params.targetContainerClass = this.targetContainerClass;
            params.fragmentExtras = fragmentExtras;
            // Only the manifest is transformed, and only at build time, so the registry sees the
            // final value after any picker change.
            params.manifest = ManifestRegistry.get().transformManifest(this.manifest);
            return params;
        }

        public Class<? extends Fragment> getTargetContainerClass() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "77133304")) {
                return (Class<? extends Fragment>) ipChange.ipc$dispatch("77133304", new Object[]{this});
            }
            return targetContainerClass;
        }
    }
}
