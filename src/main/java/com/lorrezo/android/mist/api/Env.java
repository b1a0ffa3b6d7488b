/*
 * Holds per-use configuration and callbacks for template rendering, and as a HashMap it can also
 * carry arbitrary key/value entries. Bind, click and URL events are forwarded to optional
 * listeners and are dropped or answered false when no listener is set. It lazily creates the
 * module registry, only accepts display info that is ready, and keeps recent Performance records
 * keyed by token in a small map that is emptied once it fills. Every method first asks
 * AndroidInstantRuntime whether a replacement is registered under its key; if so, the call goes to
 * $ipChange.ipc$dispatch with the receiver and arguments, and that result replaces the body's.
 */
package com.lorrezo.android.mist.api;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.module.ModuleRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Env extends HashMap {
    /**
     * Shared by all instances; while it is null or support() reports no entry for a method's key,
     * the method body below runs as written.
     */
    private static transient IpChange $ipChange;
    public String bizCode;
    public boolean isAppX = false;
    public boolean isFlutter = false;
    public String bundleName;
    public TemplateActionListener templateActionListener;
    public OnAttrBindListener onAttrBindListener;
    private ModuleRegistry moduleRegistry;
    private DisplayInfo displayInfo;
    private Performance latestPerformance;
    public String packageName;
    private Map<String, PropertyHandler> extraPropertyHandlers = new HashMap<>();
    /**
     * Bounded to five entries by setPerformance, which clears the whole map rather than evicting
     * the oldest entry.
     */
    final ConcurrentHashMap<Long, Performance> mPerformanceQueue = new ConcurrentHashMap<>();

    /**
     * Created on the first read and reused afterwards; setting null through setModuleRegistry
     * makes the next read create a fresh, empty registry.
     */
    public ModuleRegistry getModuleRegistry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368012155")) {
            return (ModuleRegistry) ipChange.ipc$dispatch("-1368012155", new Object[]{this});
        } else if (this.moduleRegistry == null) {
            this.moduleRegistry = new ModuleRegistry();
            return this.moduleRegistry;
        } else {
            return this.moduleRegistry;
        }
    }

    public void setModuleRegistry(ModuleRegistry moduleRegistry) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2118960979")) {
            this.moduleRegistry = moduleRegistry;
        } else {
            ipChange.ipc$dispatch("-2118960979", new Object[]{this, moduleRegistry});
        }
    }

    /**
     * Precondition: a null or not-yet-ready DisplayInfo is rejected with IllegalArgumentException,
     * so the stored value is never replaced by one that is unusable.
     */
    public void setDisplayInfo(DisplayInfo displayInfo) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "16150857")) {
            if (displayInfo == null || !displayInfo.isReady()) {
                throw new IllegalArgumentException("DisplayInfo is not ready!");
            }
            this.displayInfo = displayInfo;
        } else {
            ipChange.ipc$dispatch("16150857", new Object[]{this, displayInfo});
        }
    }

    /**
     * Readiness is checked again on every read, so this returns null both before any set and if
     * the stored info is no longer ready.
     */
    public DisplayInfo getDisplayInfo() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-268415085")) {
            return (this.displayInfo == null || !this.displayInfo.isReady()) ? null : this.displayInfo;
        }
        return (DisplayInfo) ipChange.ipc$dispatch("-268415085", new Object[]{this});
    }

    public void onBind(String viewTree, ViewDelegate view, Map<String, Object> data, Map env) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-988619532")) {
            if (this.onAttrBindListener != null) {
                this.onAttrBindListener.onBind(viewTree, view, data, env);
            }
        } else {
            ipChange.ipc$dispatch("-988619532", new Object[]{this, viewTree, view, data, env});
        }
    }

    public void onClick(ViewDelegate view, Map<String, Object> data, Map env) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "736991651")) {
            if (this.templateActionListener != null) {
                this.templateActionListener.onClick(view, data, env);
            }
        } else {
            ipChange.ipc$dispatch("736991651", new Object[]{this, view, data, env});
        }
    }

    /**
     * The view argument is not passed to the listener; without a listener the URL is reported as
     * not handled.
     */
    public boolean onExecuteUrl(ViewDelegate view, String url, Map env) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1805415548")) {
            return this.templateActionListener != null && this.templateActionListener.onExecuteUrl(url, env);
        }
        return ((Boolean) ipChange.ipc$dispatch("-1805415548", new Object[]{this, view, url, env})).booleanValue();
    }

    /**
     * HashMap.clone copies the entries and fields shallowly, so the clone shares the listeners,
     * registry, extraPropertyHandlers map and mPerformanceQueue map with the original.
     */
    @Override
    public Env clone() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-13782085") ? (Env) super.clone() : (Env) ipChange.ipc$dispatch("-13782085", new Object[]{this});
    }

    public Class<? extends ItemController> getItemControllerClass() {
        IpChange ipChange = $ipChange;
        // Without a dispatch this is always the base ItemController class.
        return !AndroidInstantRuntime.support(ipChange, "1633924139") ? ItemController.class : (Class) ipChange.ipc$dispatch("1633924139", new Object[]{this});
    }

    public PropertyHandler getExtraPropertyHandler(String tag) {
        IpChange ipChange = $ipChange;
        // Returns null for an unknown tag; putExtraPropertyHandler with an existing tag replaces
        // the earlier handler.
        return !AndroidInstantRuntime.support(ipChange, "-600936353") ? this.extraPropertyHandlers.get(tag) : (PropertyHandler) ipChange.ipc$dispatch("-600936353", new Object[]{this, tag});
    }

    public void putExtraPropertyHandler(String tag, PropertyHandler handler) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "406027736")) {
            this.extraPropertyHandlers.put(tag, handler);
        } else {
            ipChange.ipc$dispatch("406027736", new Object[]{this, tag, handler});
        }
    }

    /**
     * Records a performance object so getPerformance can find it by token.
     */
    public void setPerformance(Performance performance) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "294116681")) {
            // Same token as the latest record: the existing record's counters are reset and the
            // passed object is discarded, e.g. latest token 7 and new Performance(7) gives
            // latest.init() with the queue unchanged.
            if (performance != null && this.latestPerformance != null && performance.token == this.latestPerformance.token) {
                this.latestPerformance.init();
                return;
            }
            this.latestPerformance = performance;
            // Null clears only the latest record; entries already in the queue stay retrievable.
            if (performance == null) {
                return;
            }
            // With five entries queued, adding a sixth first empties the map, leaving only the new
            // record.
            if (this.mPerformanceQueue.size() >= 5) {
                this.mPerformanceQueue.clear();
            }
            this.mPerformanceQueue.put(Long.valueOf(performance.token), performance);
            return;
        }
        ipChange.ipc$dispatch("294116681", new Object[]{this, performance});
    }

    public Performance getPerformance(long token) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1774486729")) {
            // The latest record is checked first; otherwise the queue answers, returning null for
            // tokens that were never stored or were cleared out.
            return (this.latestPerformance == null || this.latestPerformance.token != token) ? this.mPerformanceQueue.get(Long.valueOf(token)) : this.latestPerformance;
        }
        return (Performance) ipChange.ipc$dispatch("1774486729", new Object[]{this, Long.valueOf(token)});
    }

    /**
     * Without a dispatch, no attribute is filtered.
     */
    @Deprecated
    public boolean filterExtraAttribute(String attribute) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1861379109") ? false : ((Boolean) ipChange.ipc$dispatch("-1861379109", new Object[]{this, attribute})).booleanValue();
    }

    public boolean extraOnDisplay() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1003297726") ? false : ((Boolean) ipChange.ipc$dispatch("-1003297726", new Object[]{this})).booleanValue();
    }

    public boolean rasterizeCheck(String rasterize) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1732042642") ? false : ((Boolean) ipChange.ipc$dispatch("-1732042642", new Object[]{this, rasterize})).booleanValue();
    }

    public interface OnAttrBindListener {
        void onBind(String packageName, ViewDelegate viewDelegate, Map<String, Object> attributes, Map extras);
    }

    /**
     * Only onClick and onExecuteUrl are called from this class; the attach and tap callbacks are
     * invoked elsewhere.
     */
    public interface TemplateActionListener {
        void onAttach(MistContext mistContext, View view, Map<String, Object> attributes, Map extras);

        void onAttachOnce(MistContext mistContext, View view, Map<String, Object> attributes, Map extras);

        void onClick(ViewDelegate viewDelegate, Map<String, Object> attributes, Map extras);

        boolean onExecuteUrl(String url, Map extras);

        void onTap(MistContext mistContext, View view, Map<String, Object> attributes, Map extras);
    }
}
