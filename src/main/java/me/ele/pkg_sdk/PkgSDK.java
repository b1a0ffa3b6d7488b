/*
 * Holds the single process-wide SDK state: the application context, the PkgAdapter and an optional
 * config provider, all exposed through static accessors. setup stores them once, marks the SDK
 * initialized and then starts the XCDN handler when its switch is on, manifest prefetching and the
 * ACCS sync listener, in that order. setupForTest stores the same state without those side
 * effects. Accessors can be called before setup; context() and adapter() then return null.
 */
package me.ele.pkg_sdk;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.client.GlobalClientInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.pkg_sdk.adapter.PkgAdapter;
import me.ele.pkg_sdk.config.IConfigProvider;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.network.xcdn.XcdnNetworkHandler;
import me.ele.pkg_sdk.resplatform.accs.AccsSyncListener;
import me.ele.pkg_sdk.utils.LogUtils;

public class PkgSDK {
    /**
     * When $ipChange holds a replacement for a method's key, each method forwards its arguments
     * there and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * May stay null; configProvider() substitutes the default provider in that case.
     */
    public volatile IConfigProvider mConfigProvider;
    public static final String BUILD_VERSION = "1.0";

    private static final String logTag = "PkgSDK";
    private volatile Context appContext;
    private volatile PkgAdapter pkgAdapter;

    /**
     * Guards against a second setup; it is set only after the three fields above have been
     * assigned.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public static PkgSDK instance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2051220537")) {
            return (PkgSDK) ipChange.ipc$dispatch("-2051220537", new Object[0]);
        }
        // The instance is created when SingleHolder is first loaded, so the first call to
        // instance() builds it and later calls return the same object.
        return SingleHolder.instance;
    }

    public static PkgAdapter adapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "714965808")) {
            return (PkgAdapter) ipChange.ipc$dispatch("714965808", new Object[0]);
        }
        if (!isInitialized()) {
            // Only a warning: the adapter, which may still be null, is returned anyway.
            Log.w(logTag, "Don't visit adapter before initialized.");
        }
        return instance().pkgAdapter;
    }

    public static IConfigProvider configProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1014937688")) {
            return (IConfigProvider) ipChange.ipc$dispatch("-1014937688", new Object[0]);
        }
        final IConfigProvider ret = instance().mConfigProvider;
        // Falls back to the shared default provider whenever none was passed to setup.
        return ret != null ? ret : IConfigProvider.DefaultConfigProvider.getInstance();
    }

    public static void setup(Context context, PkgAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1889779318")) {
            ipChange.ipc$dispatch("-1889779318", new Object[]{context, adapter});
            return;
        }
        setup(context, adapter, null);
    }

    public static void setup(Context context, PkgAdapter adapter, IConfigProvider configProvider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1847848312")) {
            ipChange.ipc$dispatch("1847848312", new Object[]{context, adapter, configProvider});
            return;
        }
        // A repeated call logs an error and returns, so the first context, adapter and provider
        // are kept and the side effects below run only once.
        if (isInitialized()) {
            Log.e(logTag, "PkgSDK setup multi times, skipped.");
            return;
        }
        final PkgSDK pkg = instance();
        pkg.appContext = context;
        pkg.pkgAdapter = adapter;
        pkg.mConfigProvider = configProvider;
        // Marked initialized before the XCDN, manifest and ACCS steps below, so code they trigger
        // sees the context and adapter already in place.
        pkg.initialized.set(true);

        if (TempSwitches.enableXCDN()) {
            // Creates the XCDN handler up front from the stored context; PkgAdapter returns it
            // later only if the same switch is still on.
            XcdnNetworkHandler.instance(context);
        }

        ManifestManager.instance().manifestPrefetchSetup();

        // Registers the sync listener with ACCS under the "eleme-rsc-push" service key.
        GlobalClientInfo.getInstance(context).registerListener("eleme-rsc-push", new AccsSyncListener());

        LogUtils.logi(logTag, "PkgSDK setup");
    }

    public static void setupForTest(Context context, PkgAdapter adapter, IConfigProvider configProvider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "904890897")) {
            ipChange.ipc$dispatch("904890897", new Object[]{context, adapter, configProvider});
            return;
        }
        // Unlike setup there is no repeat check, so each call overwrites the stored state; none of
        // the network, manifest or listener steps run.
        final PkgSDK pkg = instance();
        pkg.appContext = context;
        pkg.pkgAdapter = adapter;
        pkg.mConfigProvider = configProvider;
        pkg.initialized.set(true);
    }

    public static boolean isInitialized() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2073354683")) {
            return ((Boolean) ipChange.ipc$dispatch("2073354683", new Object[0])).booleanValue();
        }
        return instance().initialized.get();
    }

    public static Context context() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2079241430")) {
            return (Context) ipChange.ipc$dispatch("-2079241430", new Object[0]);
        }
        // Null until setup or setupForTest has run; PkgAdapter.getXcdnNetworkHandler relies on
        // this to skip XCDN.
        return instance().appContext;
    }

    private PkgSDK() {
    }

    private static final class SingleHolder {
        private static final PkgSDK instance = new PkgSDK();
    }
}
