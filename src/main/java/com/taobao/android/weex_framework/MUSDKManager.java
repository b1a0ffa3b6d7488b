/*
 * Keeps one process-wide MUSDKManager that tracks live MUSInstance objects by id and holds the
 * pluggable adapters and media resolvers the framework reads at run time. MUSInstance objects
 * enter the registry through registerInstance and leave through unregisterInstance. queryInstance
 * and getAllInstance read the registry through weak references, so a collected instance simply
 * stops being returned. applyConfig copies most adapters and flags from an MUSInitConfig in one
 * pass; the bridge, debug, watch, video and audio slots are filled only through their own setters.
 * Each public method first consults the static IpChange hook and, when it claims the method's key,
 * routes the call through ipc$dispatch instead of running the local body.
 */
package com.taobao.android.weex_framework;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.alimuise.MUSHttpAdapterFactory;
import com.taobao.android.weex.util.WeexUtils;
import com.taobao.android.weex_framework.adapter.IMUSApmAdapter;
import com.taobao.android.weex_framework.adapter.IMUSFontAdapter;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.adapter.IMUSImageAdapter;
import com.taobao.android.weex_framework.adapter.IMUSWeexWatchAdapter;
import com.taobao.android.weex_framework.adapter.IModuleBridgeAdapter;
import com.taobao.android.weex_framework.adapter.IWMDebugAdapter;
import com.taobao.android.weex_framework.adapter.IWXNavigationAdapter;
import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;
import com.taobao.android.weex_framework.adapter.IWeexApplicationAdapter;
import com.taobao.android.weex_framework.adapter.IWeexConfigAdapter;
import com.taobao.android.weex_framework.adapter.impl.OrangeConfigAdapter;
import com.taobao.android.weex_framework.module.builtin.storage.DefaultWXStorage;
import com.taobao.android.weex_framework.module.builtin.storage.IMUSStorageAdapter;
import com.taobao.android.weex_framework.performance.IApmGenerator;
import com.taobao.android.weex_framework.util.MUSLog;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MUSDKManager {
    /**
     * Static hook checked at the top of every method; when AndroidInstantRuntime.support returns
     * true for a method's key, the arguments are boxed into an Object array (this first for
     * instance methods) and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Static, so it is shared by the whole process; it stays 0 until applyConfig copies a level
     * from the init config, and getDeviceLevel only reads it.
     */
    private static volatile int deviceLevel;
    /**
     * Defaults to true before any config is applied; applyConfig overwrites it, and
     * isEnableRenderNode combines it with MUSEnvironment.sTarget30 instead of returning it
     * directly.
     */
    private static boolean sEnableRenderNode = true;
    /**
     * The adapter fields are volatile so a value written by a setter on one thread is seen by
     * getters on other threads without locking; none of them are guarded beyond that.
     */
    private volatile IMUSActivityNav activityNav;
    private volatile IMUSApmAdapter apmAdapter;
    private volatile IModuleBridgeAdapter bridgeAdapter;
    /**
     * Unlike the adapter fields this flag is not volatile; it is written only by applyConfig and
     * read by isDebug.
     */
    private boolean debug;
    private volatile IWMDebugAdapter debugAdapter;
    private volatile IWeex2ExceptionAdapter exceptionAdapter;
    private volatile IMUSFontAdapter fontAdapter;
    private volatile IMUSHttpAdapter httpAdapter;
    private volatile IMUSImageAdapter imgLoadAdapter;
    /**
     * Keyed by MUSInstance.getInstanceId(); values are weak so the registry alone never keeps an
     * instance alive, but an entry whose referent was collected stays in the map until
     * unregisterInstance removes its id.
     */
    private Map<Integer, WeakReference<MUSInstance>> id2InstanceRef = new ConcurrentHashMap();
    private volatile IMUSStorageAdapter storageAdapter;
    private volatile IApmGenerator weex2ApmGenerator;
    private volatile IWeexApplicationAdapter weexApplicationAdapter;
    private volatile IWeexConfigAdapter weexConfigAdapter;
    private volatile IMUSWeexWatchAdapter weexWatchAdapter;
    private volatile IWeexAudioResolver wxAudioResolver;
    private volatile IWXNavigationAdapter wxNavigationAdapter;
    private volatile IWeexVideoResolver wxVideoResolver;

    /**
     * Lazy holder: the JVM initializes this nested class, and so builds INS, once and only on the
     * first getInstance call, which gives a thread-safe singleton without synchronization.
     */
    private static final class Holder {
        private static final MUSDKManager INS = new MUSDKManager();

        private Holder() {
        }
    }

    /**
     * Returns the same Holder.INS on every call unless the hook takes the call.
     */
    public static MUSDKManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-595389316")) {
            return (MUSDKManager) ipChange.ipc$dispatch("-595389316", new Object[0]);
        }
        return Holder.INS;
    }

    /**
     * Private so Holder.INS is the only instance this class creates.
     */
    private MUSDKManager() {
    }

    /**
     * A null instance is ignored; registering a second instance with an id already present
     * replaces the earlier weak reference, so only the newest one stays reachable by that id.
     */
    public void registerInstance(MUSInstance instance) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "222477352")) {
            ipChange.ipc$dispatch("222477352", new Object[]{this, instance});
        } else if (instance != null) {
            this.id2InstanceRef.put(Integer.valueOf(instance.getInstanceId()), new WeakReference(instance));
        }
    }

    /**
     * Builds a fresh LinkedList on each call, skipping references that were cleared; for example,
     * three entries of which one was collected give a list of two. Stale entries are not removed
     * here, and the ConcurrentHashMap view is weakly consistent, so instances registered or
     * removed during the loop may or may not appear.
     */
    public List<MUSInstance> getAllInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1110178522")) {
            return (List) ipChange.ipc$dispatch("1110178522", new Object[]{this});
        }
        // Iterating values() needs no lock and does not throw ConcurrentModificationException when
        // the map changes concurrently.
        Collection<WeakReference<MUSInstance>> collection = this.id2InstanceRef.values();
        LinkedList<MUSInstance> instances = new LinkedList<>();
        for (WeakReference<MUSInstance> weakReference : collection) {
            MUSInstance instance = weakReference.get();
            if (instance != null) {
                instances.add(instance);
            }
        }
        return instances;
    }

    /**
     * Removing an id that was never registered, or was already removed, leaves the map unchanged.
     */
    public void unregisterInstance(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568163623")) {
            ipChange.ipc$dispatch("568163623", new Object[]{this, Integer.valueOf(id)});
            return;
        }
        this.id2InstanceRef.remove(Integer.valueOf(id));
    }

    /**
     * Returns null in two cases: the id has no entry, or the entry exists but its instance has
     * already been garbage collected.
     */
    public MUSInstance queryInstance(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325001616")) {
            return (MUSInstance) ipChange.ipc$dispatch("-1325001616", new Object[]{this, Integer.valueOf(id)});
        }
        WeakReference<MUSInstance> weakReference = this.id2InstanceRef.get(Integer.valueOf(id));
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Package-private entry point for SDK start-up; a null config leaves every field untouched.
     * Apart from the image adapter, each setter is called with whatever the config returns, so a
     * null getter result clears an adapter set earlier through its setter.
     */
    void applyConfig(Application application, MUSInitConfig sdkInitConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-409309618")) {
            ipChange.ipc$dispatch("-409309618", new Object[]{this, application, sdkInitConfig});
        } else if (sdkInitConfig != null) {
            // An image adapter set through setImgLoadAdapter before this runs is kept, so the
            // config's adapter only fills an empty slot.
            if (this.imgLoadAdapter == null) {
                setImgLoadAdapter(sdkInitConfig.getImageAdapter());
            }
            // A null http adapter here is not an error: getHttpAdapter builds a default one on
            // first read.
            setHttpAdapter(sdkInitConfig.getHttpAdapter());
            setFontAdapter(sdkInitConfig.getFontAdapter());
            setActivityNav(sdkInitConfig.getActivityNav());
            IMUSStorageAdapter storageAdapter = sdkInitConfig.getStorageAdapter();
            // The storage slot is never left null by this method; without a configured adapter a
            // DefaultWXStorage bound to the given Application is used.
            if (storageAdapter == null) {
                storageAdapter = new DefaultWXStorage(application);
            }
            setStorageAdapter(storageAdapter);
            setExceptionAdapter(sdkInitConfig.getExceptionAdapter());
            setWeex2ApmGenerator(sdkInitConfig.getWeex2ApmAdapter());
            setApmAdapter(sdkInitConfig.getApmAdapter());
            setWxNavigationAdapter(sdkInitConfig.getWxNavigationAdapter());
            setWeexApplicationAdapter(sdkInitConfig.getWeexApplicationAdapter());
            // A null config adapter likewise falls back later, when getWeexConfigAdapter tries to
            // create an OrangeConfigAdapter.
            setWeexConfigAdapter(sdkInitConfig.getWeexConfigAdapter());
            this.debug = sdkInitConfig.isDebug();
            sEnableRenderNode = sdkInitConfig.isEnableRenderNode();
            // Log output follows MUSEnvironment.isDebuggable(), not the config's isDebug flag
            // stored two lines above, so the two can differ.
            MUSLog.setOpen(MUSEnvironment.isDebuggable());
            deviceLevel = sdkInitConfig.getDeviceLevel();
        }
    }

    /**
     * True only when the configured flag is on and MUSEnvironment.sTarget30 is false; with the
     * config enabling render nodes but sTarget30 set, the result is false.
     */
    public static boolean isEnableRenderNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143456276")) {
            return ((Boolean) ipChange.ipc$dispatch("-1143456276", new Object[0])).booleanValue();
        }
        return sEnableRenderNode && !MUSEnvironment.sTarget30;
    }

    /**
     * Null until applyConfig or setStorageAdapter runs; after applyConfig with a non-null config
     * it is never null.
     */
    public IMUSStorageAdapter getStorageAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1005412167")) {
            return (IMUSStorageAdapter) ipChange.ipc$dispatch("1005412167", new Object[]{this});
        }
        return this.storageAdapter;
    }

    public IMUSApmAdapter getApmAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1065360672")) {
            return (IMUSApmAdapter) ipChange.ipc$dispatch("1065360672", new Object[]{this});
        }
        return this.apmAdapter;
    }

    public IMUSFontAdapter getFontAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1269556174")) {
            return (IMUSFontAdapter) ipChange.ipc$dispatch("-1269556174", new Object[]{this});
        }
        return this.fontAdapter;
    }

    public void setStorageAdapter(IMUSStorageAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-320660451")) {
            ipChange.ipc$dispatch("-320660451", new Object[]{this, adapter});
            return;
        }
        this.storageAdapter = adapter;
    }

    public void setApmAdapter(IMUSApmAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-673137750")) {
            ipChange.ipc$dispatch("-673137750", new Object[]{this, adapter});
            return;
        }
        this.apmAdapter = adapter;
    }

    public void setExceptionAdapter(IWeex2ExceptionAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-322987834")) {
            ipChange.ipc$dispatch("-322987834", new Object[]{this, adapter});
            return;
        }
        this.exceptionAdapter = adapter;
    }

    /**
     * Calling this before applyConfig makes the value stick, because applyConfig only fills the
     * image slot when it is empty.
     */
    public void setImgLoadAdapter(IMUSImageAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1655562286")) {
            ipChange.ipc$dispatch("-1655562286", new Object[]{this, adapter});
            return;
        }
        this.imgLoadAdapter = adapter;
    }

    public IMUSImageAdapter getImgLoadAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1324775278")) {
            return (IMUSImageAdapter) ipChange.ipc$dispatch("-1324775278", new Object[]{this});
        }
        return this.imgLoadAdapter;
    }

    /**
     * Falls back lazily: if no adapter is stored, one is built by
     * MUSHttpAdapterFactory.createHttpAdapter(true) and kept for later calls. The null check and
     * the assignment are separate steps, so callers arriving together while the field is null can
     * each build an adapter, and the last write is the one kept.
     */
    public IMUSHttpAdapter getHttpAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "423739172")) {
            return (IMUSHttpAdapter) ipChange.ipc$dispatch("423739172", new Object[]{this});
        }
        if (this.httpAdapter == null) {
            this.httpAdapter = MUSHttpAdapterFactory.createHttpAdapter(true);
        }
        return this.httpAdapter;
    }

    public IMUSActivityNav getActivityNav() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "405156426")) {
            return (IMUSActivityNav) ipChange.ipc$dispatch("405156426", new Object[]{this});
        }
        return this.activityNav;
    }

    public IWeex2ExceptionAdapter getExceptionAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1795967878")) {
            return (IWeex2ExceptionAdapter) ipChange.ipc$dispatch("-1795967878", new Object[]{this});
        }
        return this.exceptionAdapter;
    }

    public void setActivityNav(IMUSActivityNav activityNav) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1677688016")) {
            ipChange.ipc$dispatch("1677688016", new Object[]{this, activityNav});
            return;
        }
        this.activityNav = activityNav;
    }

    /**
     * Passing null here does not disable HTTP, because the next getHttpAdapter call creates a
     * default adapter.
     */
    public void setHttpAdapter(IMUSHttpAdapter httpAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "372600176")) {
            ipChange.ipc$dispatch("372600176", new Object[]{this, httpAdapter});
            return;
        }
        this.httpAdapter = httpAdapter;
    }

    public void setFontAdapter(IMUSFontAdapter fontAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1178705168")) {
            ipChange.ipc$dispatch("1178705168", new Object[]{this, fontAdapter});
            return;
        }
        this.fontAdapter = fontAdapter;
    }

    /**
     * Reflects only the flag copied from the init config; it is false until applyConfig runs.
     */
    public boolean isDebug() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1574979048")) {
            return ((Boolean) ipChange.ipc$dispatch("-1574979048", new Object[]{this})).booleanValue();
        }
        return this.debug;
    }

    /**
     * applyConfig never writes this slot, so it is null unless setBridgeAdapter was called.
     */
    public IModuleBridgeAdapter getBridgeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1437156485")) {
            return (IModuleBridgeAdapter) ipChange.ipc$dispatch("-1437156485", new Object[]{this});
        }
        return this.bridgeAdapter;
    }

    public void setBridgeAdapter(IModuleBridgeAdapter bridgeAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-404226869")) {
            ipChange.ipc$dispatch("-404226869", new Object[]{this, bridgeAdapter});
            return;
        }
        this.bridgeAdapter = bridgeAdapter;
    }

    /**
     * Like the bridge adapter, this is filled only through setDebugAdapter and is null otherwise.
     */
    public IWMDebugAdapter getDebugAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1112811933")) {
            return (IWMDebugAdapter) ipChange.ipc$dispatch("1112811933", new Object[]{this});
        }
        return this.debugAdapter;
    }

    public void setDebugAdapter(IWMDebugAdapter debugAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "894370947")) {
            ipChange.ipc$dispatch("894370947", new Object[]{this, debugAdapter});
            return;
        }
        this.debugAdapter = debugAdapter;
    }

    /**
     * Set only through setWeexWatchAdapter; applyConfig does not touch it.
     */
    public IMUSWeexWatchAdapter getWeexWatchAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1967738848")) {
            return (IMUSWeexWatchAdapter) ipChange.ipc$dispatch("-1967738848", new Object[]{this});
        }
        return this.weexWatchAdapter;
    }

    public void setWeexWatchAdapter(IMUSWeexWatchAdapter weexWatchAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1474104502")) {
            ipChange.ipc$dispatch("-1474104502", new Object[]{this, weexWatchAdapter});
            return;
        }
        this.weexWatchAdapter = weexWatchAdapter;
    }

    public IWeexApplicationAdapter getWeexApplicationAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "415826091")) {
            return (IWeexApplicationAdapter) ipChange.ipc$dispatch("415826091", new Object[]{this});
        }
        return this.weexApplicationAdapter;
    }

    public void setWeexApplicationAdapter(IWeexApplicationAdapter weexApplicationAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "714831641")) {
            ipChange.ipc$dispatch("714831641", new Object[]{this, weexApplicationAdapter});
            return;
        }
        this.weexApplicationAdapter = weexApplicationAdapter;
    }

    /**
     * Filled by applyConfig from the config's getWeex2ApmAdapter, or by the setter below.
     */
    public IApmGenerator getWeex2ApmGenerator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-146347509")) {
            return (IApmGenerator) ipChange.ipc$dispatch("-146347509", new Object[]{this});
        }
        return this.weex2ApmGenerator;
    }

    public void setWeex2ApmGenerator(IApmGenerator weex2ApmGenerator) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "149178421")) {
            ipChange.ipc$dispatch("149178421", new Object[]{this, weex2ApmGenerator});
            return;
        }
        this.weex2ApmGenerator = weex2ApmGenerator;
    }

    public IWXNavigationAdapter getWxNavigationAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "774906319")) {
            return (IWXNavigationAdapter) ipChange.ipc$dispatch("774906319", new Object[]{this});
        }
        return this.wxNavigationAdapter;
    }

    public void setWxNavigationAdapter(IWXNavigationAdapter wxNavigationAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1921404617")) {
            ipChange.ipc$dispatch("-1921404617", new Object[]{this, wxNavigationAdapter});
            return;
        }
        this.wxNavigationAdapter = wxNavigationAdapter;
    }

    /**
     * The video and audio resolvers have no config entry and no default, so they stay null until
     * their setters are called.
     */
    public IWeexVideoResolver getWxVideoResolver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "102398479")) {
            return (IWeexVideoResolver) ipChange.ipc$dispatch("102398479", new Object[]{this});
        }
        return this.wxVideoResolver;
    }

    public void setWxVideoResolver(IWeexVideoResolver wxVideoResolver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-147028885")) {
            ipChange.ipc$dispatch("-147028885", new Object[]{this, wxVideoResolver});
            return;
        }
        this.wxVideoResolver = wxVideoResolver;
    }

    public IWeexAudioResolver getWxAudioResolver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "852834415")) {
            return (IWeexAudioResolver) ipChange.ipc$dispatch("852834415", new Object[]{this});
        }
        return this.wxAudioResolver;
    }

    public void setWxAudioResolver(IWeexAudioResolver wxAudioResolver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2064327221")) {
            ipChange.ipc$dispatch("2064327221", new Object[]{this, wxAudioResolver});
            return;
        }
        this.wxAudioResolver = wxAudioResolver;
    }

    /**
     * Falls back lazily to a new OrangeConfigAdapter when none is stored. Catching Throwable also
     * covers Errors raised while the class loads or is constructed; in that case WeexUtils.ASSERT
     * is called with false, the field stays null, and a later call tries construction again.
     */
    public IWeexConfigAdapter getWeexConfigAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1482958801")) {
            return (IWeexConfigAdapter) ipChange.ipc$dispatch("-1482958801", new Object[]{this});
        }
        if (this.weexConfigAdapter == null) {
            try {
                this.weexConfigAdapter = new OrangeConfigAdapter();
            } catch (Throwable e) {
                WeexUtils.ASSERT(false, "Must be setting weex config adapter or use orange");
            }
        }
        return this.weexConfigAdapter;
    }

    public void setWeexConfigAdapter(IWeexConfigAdapter weexConfigAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1868649523")) {
            ipChange.ipc$dispatch("1868649523", new Object[]{this, weexConfigAdapter});
            return;
        }
        this.weexConfigAdapter = weexConfigAdapter;
    }

    /**
     * An instance method that reads the static field, so every caller sees the same level
     * whichever reference it holds.
     */
    public int getDeviceLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1298972856")) {
            return ((Integer) ipChange.ipc$dispatch("-1298972856", new Object[]{this})).intValue();
        }
        return deviceLevel;
    }

    /**
     * A constant true with no backing field, whatever setUseThreadPool was given.
     */
    public boolean isUseThreadPool() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1105728002")) {
            return ((Boolean) ipChange.ipc$dispatch("-1105728002", new Object[]{this})).booleanValue();
        }
        return true;
    }

    // The thread pool is always used; the value passed here is ignored.
    public void setUseThreadPool(boolean useThreadPool) {
        // Only the hook can act on this call; with no hook the method returns without changing any
        // state.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-94474766")) {
            ipChange.ipc$dispatch("-94474766", new Object[]{this, Boolean.valueOf(useThreadPool)});
        }
    }
}
