/*
 * Bundles the handlers the SDK needs (logging, monitoring, resource removal, prefetch headers) and
 * chooses a network handler for each request. A Builder collects the handlers, and build() wraps
 * that same Builder without copying it. Every getter then reads the Builder's fields at call time,
 * so a handler left unset comes back as null. To pick a network handler, a non-prefetch request
 * always gets the default sync handler. A prefetch request gets the XCDN handler only if the
 * resource has a URL, the SDK holds a context, the XCDN switch is on and the resource passes
 * XCDN's legality check; otherwise it falls back to the default.
 */
package me.ele.pkg_sdk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.IThreadHandler;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.IMonitorHandler;
import me.ele.pkg_sdk.network.AbsNetworkSyncHander;
import me.ele.pkg_sdk.network.INetworkHandler;
import me.ele.pkg_sdk.network.xcdn.XcdnNetworkHandler;
import me.ele.pkg_sdk.storage.IStorage;
import me.ele.pkg_sdk.storage.IStorageHandler;

public class PkgAdapter {
    /**
     * When $ipChange holds a replacement for a method's key, each method forwards its arguments
     * there and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * A reference, not a copy: calling Builder setters after build() changes what this adapter
     * returns.
     */
    final Builder builder;

    private PkgAdapter(Builder builder) {
        this.builder = builder;
    }

    public ILogHandler getLogHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1333611565")) {
            return (ILogHandler) ipChange.ipc$dispatch("1333611565", new Object[]{this});
        }
        return builder.logHandler;
    }

    public IMonitorHandler getMonitorHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1386099522")) {
            return (IMonitorHandler) ipChange.ipc$dispatch("1386099522", new Object[]{this});
        }
        return builder.monitorHandler;
    }

    public IResHandler getResHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1429916243")) {
            return (IResHandler) ipChange.ipc$dispatch("-1429916243", new Object[]{this});
        }
        return builder.resHandler;
    }

    public IStorageHandler getStorageHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1420702367")) {
            return (IStorageHandler) ipChange.ipc$dispatch("-1420702367", new Object[]{this});
        }
        // A new handler object is built on each call, and its storageInstance returns null for any
        // storage name.
        return new IStorageHandler() {
            private transient /* synthetic */ IpChange $ipChange;
            @Override
            public IStorage storageInstance(String storage) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1111637495")) {
                    return (IStorage) ipChange.ipc$dispatch("1111637495", new Object[]{this, storage});
                }
                return null;
            }
        };
    }

    public Map<String, String> getEnvOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1349790019")) {
            return (Map<String, String>) ipChange.ipc$dispatch("1349790019", new Object[]{this});
        }
        // A new, empty, mutable map on each call, so changes a caller makes to it are not seen by
        // later calls.
        return new HashMap<>();
    }

    public Map<String, String> getDataPrefetchBaseHeader(JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2113158715")) {
            return (Map<String, String>) ipChange.ipc$dispatch("-2113158715", new Object[]{this, jsonObject});
        }
        // Without a prefetch handler, the caller gets an empty header map instead of null.
        if (builder.prefetchDataHandler == null) {
            return new HashMap<>();
        }
        return builder.prefetchDataHandler.getBaseHeader(jsonObject);
    }

    public AbsNetworkSyncHander getNetworkHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1031662256")) {
            return (AbsNetworkSyncHander) ipChange.ipc$dispatch("1031662256", new Object[]{this});
        }
        // The default sync handler is the fallback for every path that does not end in XCDN.
        return AbsNetworkSyncHander.DefaultNetworkSyncHandler.instance();
    }

    public INetworkHandler getPrefetchNetworkHandler(PrefetchResources.Resource resource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500165398")) {
            return (INetworkHandler) ipChange.ipc$dispatch("1500165398", new Object[]{this, resource});
        }
        // A null resource skips the XCDN checks and gets the default handler.
        if (resource == null) {
            return getNetworkHandler();
        }
        final XcdnNetworkHandler xcdn = getXcdnNetworkHandler(resource.url, resource.md5);
        // Example: a resource with an empty URL makes getXcdnNetworkHandler return null at its
        // first check, so the default handler is used.
        return xcdn == null ? getNetworkHandler() : xcdn;
    }

    /**
     * Returns null instead of throwing whenever a check fails, and callers treat null as a request
     * for the default handler.
     */
    public XcdnNetworkHandler getXcdnNetworkHandler(final String url, final String md5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1356811849")) {
            return (XcdnNetworkHandler) ipChange.ipc$dispatch("1356811849", new Object[]{this, url, md5});
        }
        // 1. res must not empty,
        if (TextUtils.isEmpty(url)) return null;
        // 2. check if dependency ready.
        final Context context = PkgSDK.context();
        // Null until PkgSDK.setup or setupForTest has stored a context, so XCDN is never chosen
        // before then.
        if (context == null) return null;
        // 3. check if xcdn enabled
        if (!TempSwitches.enableXCDN()) return null;
        // 4. check if res legal for xcdn.
        if (!XcdnNetworkHandler.resLegal(url, md5)) return null;
        // Returns the shared XCDN handler for this context; PkgSDK.setup creates it up front when
        // the switch is on.
        return XcdnNetworkHandler.instance(context);
    }

    public INetworkHandler getNetworkHandler(final boolean postFetch, final PrefetchResources.Resource resource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511360955")) {
            return (INetworkHandler) ipChange.ipc$dispatch("511360955", new Object[]{this, Boolean.valueOf(postFetch), resource});
        }
        // Only prefetch requests ever consider XCDN; all others go straight to the default
        // handler.
        if (!postFetch) {
            return getNetworkHandler();
        }
        return getPrefetchNetworkHandler(resource);
    }

    /**
     * Each call starts a fresh Builder with every handler unset.
     */
    public static Builder builder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2067323903")) {
            return (Builder) ipChange.ipc$dispatch("-2067323903", new Object[0]);
        }
        return new Builder();
    }

    public IThreadHandler getThreadHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1521290149")) {
            return (IThreadHandler) ipChange.ipc$dispatch("-1521290149", new Object[]{this});
        }
        // Always null, so callers must cope with having no thread handler from this adapter.
        return null;
    }

    public static class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        /**
         * Each of these four handlers stays null unless its setter is called, and the matching
         * adapter getter then returns that null; the prefetch headers alone fall back to an empty
         * map.
         */
        IMonitorHandler monitorHandler;

        IResHandler resHandler;

        ILogHandler logHandler;

        IPrefetchDataHandler prefetchDataHandler;

        public Builder logHandler(ILogHandler logHandler) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1206387599")) {
                return (Builder) ipChange.ipc$dispatch("1206387599", new Object[]{this, logHandler});
            }
            this.logHandler = logHandler;
            // Returns this Builder so setters can be chained; the same holds for the setters
            // below.
            return this;
        }

        public Builder monitorHandler(IMonitorHandler monitorHandler) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "509496848")) {
                return (Builder) ipChange.ipc$dispatch("509496848", new Object[]{this, monitorHandler});
            }
            this.monitorHandler = monitorHandler;
            return this;
        }

        public Builder resHandler(IResHandler resHandler) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "998458439")) {
                return (Builder) ipChange.ipc$dispatch("998458439", new Object[]{this, resHandler});
            }
            this.resHandler = resHandler;
            return this;
        }

        public Builder dataPrefetch(IPrefetchDataHandler prefetchDataHandler) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2113010917")) {
                return (Builder) ipChange.ipc$dispatch("-2113010917", new Object[]{this, prefetchDataHandler});
            }
            this.prefetchDataHandler = prefetchDataHandler;
            return this;
        }

        public PkgAdapter build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-436529316")) {
                return (PkgAdapter) ipChange.ipc$dispatch("-436529316", new Object[]{this});
            }
            // Passes this Builder itself to the adapter, so the same Builder should not be reused
            // to configure a second adapter.
            return new PkgAdapter(this);
        }
    }
}
