/*
 * Base for React Native hosts that differ only in where they load the JavaScript bundle from. The
 * constructor stores a bundle name and a version, and subclasses use them in getJSBundleFile to
 * find the bundle on disk. The base fixes the rest of the setup: the autolinked packages plus the
 * app's own package, the Hermes executor, "index" as the main module, and developer support turned
 * off. getDebuggableBundle reads a bundle key from the settings store and logs it through the
 * shared log helper.
 */
package com.baidu.lbs.xinlingshou.gloable.rnhost;

import android.app.Application;

import com.baidu.lbs.xinlingshou.rn.modules.AppReactPackage;
import com.valravel.ebai.data.SettingsManager;
import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.taobao.tao.log.TLog;

import java.util.List;

public abstract class BaseReactNativeHost extends ReactNativeHost {
    public String bundleName;
    public String version;

    public BaseReactNativeHost(Application application, String bundleName, String version) {
        super(application);
        this.bundleName = bundleName;
        this.version = version;
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        return super.createReactInstanceManager();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // PackageList returns the autolinked packages, and the app's own package is appended after
        // them in the same list.
        List<ReactPackage> packages = new PackageList(this).getPackages();
        packages.add(new AppReactPackage());

        return packages;
    }

    @Override
    protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        // Every bundle loaded by these hosts runs on Hermes rather than the default JavaScript
        // engine.
        return new HermesExecutorFactory();
    }

    /*根据debug选择打开的bundle，做namkey*/
    protected String getDebuggableBundle() {
        // The stored value is logged and returned unchanged, so an unset key reaches the caller as
        // whatever the settings store yields.
        String debuggableBundleKey = SettingsManager.getInstance().getString("debug_bundle_name");
        log("debuggableBundleKey:" + debuggableBundleKey);
        return debuggableBundleKey;
    }

    protected void log(String msg) {
        TLog.logd("multi_rn_bundle", "rnBundle_host", msg);
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // With developer support off, the instance manager loads the bundle from getJSBundleFile
        // rather than from a packager server.
        return false;
    }
}
