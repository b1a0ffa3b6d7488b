/*
 * Hands out one ReactNativeHost per bundle name. A host is built on first request from a
 * BundleManifestModel and then served from a cache of weak references, so it is rebuilt on a later
 * request once it has been collected. Each host loads its JS from
 * react-native-bundles/<bundle>/<version>/android/android.bundle.js under the app's files dir and
 * runs it on Hermes. It takes its packages from RnConfigs, and it enables developer support only
 * in DEBUG builds, for the bundle named in shared preferences. The manifest a host was created
 * from is kept strongly in a second map. Both maps live in a lazily created singleton shared by
 * every caller of getInstance.
 */
package com.valravel.ebai.reactnative.container;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.utils.ReportLogUtil;
import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;
import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactNativeHostManager {

    /**
     * When this hook is set and supports a method's key, that method forwards its arguments to it
     * and returns its result instead of running its own body. Every method of this class except
     * the constructor checks it first.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The instance is created when Holder is first touched, which is the first getInstance call,
     * and class initialization runs only once.
     */
    static class Holder {
        static final ReactNativeHostManager instance = new ReactNativeHostManager();
    }

    /**
     * 按bundle名以弱引用缓存的ReactNativeHost
     */
    private HashMap<String, WeakReference<ReactNativeHost>> mRNHostMap = new HashMap<>();
    /**
     * Holds the manifest each host was created from, keyed by bundle name. Entries are held
     * strongly, so they outlive collected hosts. An entry is replaced only when getReactNativeHost
     * creates a new host for the same name.
     */
    private HashMap<String, BundleManifestModel> mRNHostBundleMap = new HashMap<>();

    private ReactNativeHostManager() {
    }

    public static ReactNativeHostManager getInstance() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-584714741")) {
            return (ReactNativeHostManager) ipChange.ipc$dispatch("-584714741", new Object[0]);
        }
        return Holder.instance;
    }

    /**
     * Returns the reachable cached host for the model's bundle name, or else builds one, records
     * it with its model and reports the bundle. The cache is keyed by name only. A model for the
     * same bundle with a newer version therefore gets the older-version host until that host is
     * collected. Returns null for a null model or for an empty name or version.
     */
    public ReactNativeHost getReactNativeHost(BundleManifestModel bundleManifestModel) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "715713909")) {
            return (ReactNativeHost) ipChange.ipc$dispatch("715713909", new Object[]{this, bundleManifestModel});
        } else if (bundleManifestModel == null) {
            return null;
        } else {
            String bundle = bundleManifestModel.bundleName;
            String version = bundleManifestModel.version;
            if (TextUtils.isEmpty(bundle) || TextUtils.isEmpty(version)) {
                return null;
            }
            WeakReference<ReactNativeHost> weakReference = this.mRNHostMap.get(bundle);
            // An entry whose referent has been collected counts as a miss and leads to a rebuild.
            ReactNativeHost cachedHost = weakReference != null ? weakReference.get() : null;
            if (cachedHost != null) {
                return cachedHost;
            }
            log("createReactNativeHost by:" + bundleManifestModel);
            ReactNativeHost reactNativeHost = createReactNativeHost(bundle, version);
            // Overwrites any entry whose host was collected. The report below runs only on
            // creation, so cache hits are never reported.
            this.mRNHostMap.put(bundle, new WeakReference(reactNativeHost));
            this.mRNHostBundleMap.put(bundle, bundleManifestModel);
            HashMap<String, String> reportInfo = new HashMap<>();
            reportInfo.put("version", version);
            reportInfo.put("bundle", bundle);
            ReportLogUtil.reportBundleInfo(bundleManifestModel.getContent(), reportInfo);
            return reactNativeHost;
        }
    }

    /**
     * Lookup only; it never creates a host. Returns null for an empty name, an unknown name or a
     * collected host.
     */
    public ReactNativeHost getReactNativeHost(String bundleName) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1507611444")) {
            return (ReactNativeHost) ipChange.ipc$dispatch("-1507611444", new Object[]{this, bundleName});
        } else if (TextUtils.isEmpty(bundleName) || this.mRNHostMap.get(bundleName) == null) {
            return null;
        } else {
            return this.mRNHostMap.get(bundleName).get();
        }
    }

    /**
     * Builds a new map of the hosts that are still reachable, so changing it does not touch the
     * cache. Entries for collected hosts are skipped but stay in mRNHostMap.
     */
    public Map<String, ReactNativeHost> getRNHosts() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "978590144")) {
            return (Map) ipChange.ipc$dispatch("978590144", new Object[]{this});
        }
        Map<String, ReactNativeHost> hosts = new HashMap<>();
        for (Map.Entry<String, WeakReference<ReactNativeHost>> entry : this.mRNHostMap.entrySet()) {
            if (!(entry.getValue() == null || entry.getValue().get() == null)) {
                hosts.put(entry.getKey(), entry.getValue().get());
            }
        }
        return hosts;
    }

    /**
     * Returns the live internal map, not a copy. It also still lists bundles whose hosts have been
     * collected.
     */
    public Map<String, BundleManifestModel> getRNHostBundleMap() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "2013623993")) {
            return (Map) ipChange.ipc$dispatch("2013623993", new Object[]{this});
        }
        return this.mRNHostBundleMap;
    }

    /**
     * Captures bundleName and version, so each host stays fixed to one bundle version for its
     * whole life. RnConfigs.mApplication must already be set here and when the bundle path is
     * resolved. The overrides below are read by ReactNativeHost when it builds its instance
     * manager.
     */
    private ReactNativeHost createReactNativeHost(final String bundleName, final String version) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-348273382")) {
            return (ReactNativeHost) ipChange.ipc$dispatch("-348273382", new Object[]{this, bundleName, version});
        }
        return new ReactNativeHost(RnConfigs.mApplication) {
            private transient /* synthetic */ IpChange $ipChange;

            @Override
            public boolean getUseDeveloperSupport() {
                IpChange ipChange = $ipChange;
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-73657275")) {
                    return ((Boolean) ipChange.ipc$dispatch("-73657275", new Object[]{this})).booleanValue();
                }
                // Takes a fresh preference read on every call. For example, if the stored name is
                // A, then of the hosts for A and B only A gets developer support, and only when
                // DEBUG is on. An unset value matches no host, because hosts are never created
                // with an empty name.
                return RnConfigs.DEBUG && TextUtils.equals(ReactNativeHostManager.this.getDebuggableBundle(), bundleName);
            }

            @Override
            protected List<ReactPackage> getPackages() {
                IpChange ipChange = $ipChange;
                if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-2069608841")) {
                    // The provider receives this host, so it can build packages per host.
                    return RnConfigs.mReactPackageProvider.getReactPackages(this);
                }
                return (List) ipChange.ipc$dispatch("-2069608841", new Object[]{this});
            }

            @Override
            protected String getJSBundleFile() {
                IpChange ipChange = $ipChange;
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "366292490")) {
                    return (String) ipChange.ipc$dispatch("366292490", new Object[]{this});
                }
                // The entry file starts with a slash and is appended to the bundle directory as a
                // string. For bundle shop and version 1.2 this gives
                // files/react-native-bundles/shop/1.2/android/android.bundle.js. The result is
                // null when any level is missing.
                String bundlePath = ReactNativeHostManager.this.getBundlePath(bundleName, "/" + version + "/android/android.bundle.js");
                ReactNativeHostManager.this.log("new bundleFile:" + bundlePath);
                if (!TextUtils.isEmpty(bundlePath)) {
                    return bundlePath;
                }
                return null;
            }

            @Override
            protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
                IpChange ipChange = $ipChange;
                if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "488857669")) {
                    // A new Hermes executor factory is created each time the host asks for one.
                    return new HermesExecutorFactory();
                }
                return (JavaScriptExecutorFactory) ipChange.ipc$dispatch("488857669", new Object[]{this});
            }

            @Override
            public String toString() {
                IpChange ipChange = $ipChange;
                if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-260558507")) {
                    // Produces bundle:version, for example shop:1.2.
                    return bundleName + ":" + version;
                }
                return (String) ipChange.ipc$dispatch("-260558507", new Object[]{this});
            }

            @Override
            protected String getJSMainModuleName() {
                IpChange ipChange = $ipChange;
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1181221604")) {
                    return (String) ipChange.ipc$dispatch("-1181221604", new Object[]{this});
                }
                // Main module name handed to the instance manager builder.
                return "index";
            }

            @Override
            public boolean getShouldRequireActivity() {
                IpChange ipChange = $ipChange;
                if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1302313712")) {
                    return ((Boolean) ipChange.ipc$dispatch("-1302313712", new Object[]{this})).booleanValue();
                }
                // Passes false to the builder's require-activity setting.
                return false;
            }
        };
    }

    /**
     * Reads the bundle name that gets developer support and logs it on every read.
     */
    private String getDebuggableBundle() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1756462016")) {
            return (String) ipChange.ipc$dispatch("-1756462016", new Object[]{this});
        }
        String debuggableBundleKey = SharePreferenceUtils.getInstance().getString("debug_bundle_name");
        log("debuggableBundleKey:" + debuggableBundleKey);
        return debuggableBundleKey;
    }

    /**
     * Checks the root directory, then the bundle directory, then the file, and returns null at the
     * first one missing. The version directory is never checked on its own; a missing one simply
     * makes the final file check fail.
     */
    private String getBundlePath(String bundleName, String entryFile) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "117571139")) {
            return (String) ipChange.ipc$dispatch("117571139", new Object[]{this, bundleName, entryFile});
        }
        File rootDir = new File(RnConfigs.mApplication.getFilesDir(), "react-native-bundles");
        if (!rootDir.exists()) {
            return null;
        }
        File mBundleDir = new File(rootDir, bundleName);
        if (!mBundleDir.exists()) {
            return null;
        }
        File jsFile = new File(mBundleDir.getAbsolutePath() + entryFile);
        if (jsFile.exists()) {
            return jsFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * DEBUG builds write to logcat only. Other builds write to mLogToFile when it is set and
     * otherwise drop the message.
     */
    private void log(String text) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1562150156")) {
            ipChange.ipc$dispatch("1562150156", new Object[]{this, text});
        } else if (RnConfigs.DEBUG) {
            Log.d("RNContainer_host", text);
        } else if (RnConfigs.mLogToFile != null) {
            RnConfigs.mLogToFile.logd("ReactNativeContainer", "RNContainer_host", text);
        }
    }
}
