/*
 * Holds the options used to set up an instance: feature flags, render type and mode, handlers,
 * listeners, APM data, engine parameters and a list of flag strings for the unicorn render path.
 * Most members are getter and setter pairs with no checks, and setters store the given reference
 * rather than a copy. Defaults come from field initializers and the constructor: batch layout
 * forced on, opaque, precise expose, inspector edit allowed, surface render mode and unspecified
 * render type. The nested types carry widget and embed parameters, and AppContext can turn its
 * fields into a map.
 */
package com.taobao.android.weex_framework;

import android.text.TextUtils;

import com.taobao.android.weex.config.IWeexComputeScreenAdapter;
import com.taobao.android.weex_framework.performance.IApmGenerator;
import com.taobao.android.weex_framework.pool.thread.IMUSHandler;
import com.taobao.android.weex_framework.ui.ISplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化MUSInstance的参数.
 */
@Deprecated
public class MUSInstanceConfig {
  public static final int UNICORN_TRACE_METHODS_COUNT = 9;

  public static void preloadClass() {
  }

  /**
   * value() returns the code given to the constructor, not the ordinal, so reordering constants
   * keeps each code fixed.
   */
  public static enum MUSRenderType {
    /// 未指定
    MUSRenderTypeUnspecific(0),

    /// 平台定制方案
    MUSRenderTypePlatform(1),

    /// 独角兽方案
    MUSRenderTypeUnicorn(2);

    private int value;

    private MUSRenderType(int val) {
      value = val;
    }

    public int value() {
      return value;
    }

    public static void preloadClass() {
    }
  }

  public enum RenderMode {
    surface,
    texture,
    image,
    offscreen;

    public static void preloadClass() {
    }
  }

  /**
   * setPlatformViewRenderingMode encodes these by ordinal: TextureDisplay is 0, HybridComposition
   * 1, PunchingDisplay 2, so reordering them changes the emitted flag.
   */
  public enum PlatformViewMode {
    TextureDisplay,
    HybridComposition,
    PunchingDisplay
  }

  private boolean mUseScriptOnly;
  private boolean mUseDomAPI;
  private boolean mUseXRAPI;
  private boolean mIsForceLayoutInBatch;
  /**
   * Boxed Float stays null until setRpxPerFrame is called, so getRpxPerFrame can return null and
   * callers must check before unboxing.
   */
  private Float mRpxPerFrame;
  private boolean mIncremental;
  private String mDebugIdentity;
  private String mBundleUrl;

  public IWeexComputeScreenAdapter getComputeScreenAdapter() {
    return computeScreenAdapter;
  }

  public void setComputeScreenAdapter(IWeexComputeScreenAdapter computeScreenAdapter) {
    this.computeScreenAdapter = computeScreenAdapter;
  }

  /**
   * Null until setComputeScreenAdapter is called.
   */
  private IWeexComputeScreenAdapter computeScreenAdapter;

  public IMUSHandler getWorkHandler() {
    return workHandler;
  }

  public void setWorkHandler(IMUSHandler workHandler) {
    this.workHandler = workHandler;
  }

  private IMUSHandler workHandler;

  public boolean isPreInit() {
    return isPreInit;
  }

  public void setPreInit(boolean preInit) {
    isPreInit = preInit;
  }

  private boolean isPreInit;

  private boolean mRecycleWhenDetached;
  private boolean mOpaque = true; // default
  private ISplashView mSplashView;
  private WidgetConfig.MainContext mWidgetMainConfig;
  private WidgetConfig.AppContext mWidgetAppConfig;

  public boolean useDomAPI() {
    return mUseDomAPI;
  }

  public boolean useXRAPI() {
    return mUseXRAPI;
  }

  public boolean isUseScriptOnly() {
    return mUseScriptOnly;
  }

  public void setUseScriptOnly(boolean mUseScriptOnly) {
    this.mUseScriptOnly = mUseScriptOnly;
  }
  public void setForceLayoutInBatch(boolean mIsForceLayoutInBatch) {
    this.mIsForceLayoutInBatch = mIsForceLayoutInBatch;
  }
  public boolean isForceLayoutInBatch() {
    return mIsForceLayoutInBatch;
  }

  public void setUseDomAPI(boolean mUseDomAPI) {
    this.mUseDomAPI = mUseDomAPI;
  }

  public void setUseXRAPI(boolean mUseXRAPI){
    this.mUseXRAPI = mUseXRAPI;
  }

  public void setOpaque(boolean mOpaque) {
    this.mOpaque = mOpaque;
  }

  /**
   * deprecated, does nothing.
   */
  @Deprecated
  public void setForceNewWXF(boolean forceNewWXF) {
  }

  /**
   * @deprecated always returns true.
   */
  @Deprecated
  public Boolean isForceNewWXF() {
    return true;
  }

  public void setIsABTestWMCore(boolean isABTestWMCore) {}

  public boolean isOpaque() {
    return mOpaque;
  }

  public MUSRenderType getMusRenderType() {
    return mMusRenderType;
  }

  public void setMusRenderType(MUSRenderType mMusRenderType) {
    this.mMusRenderType = mMusRenderType;
  }

  /**
   * Defaults to unspecified until setMusRenderType is called.
   */
  private MUSRenderType mMusRenderType = MUSRenderType.MUSRenderTypeUnspecific;

  public Map<String, Boolean> getWidgetOrangeConfig() {
    return widgetOrangeConfig;
  }

  public void setWidgetOrangeConfig(Map<String, Boolean> widgetOrangeConfig) {
    this.widgetOrangeConfig = widgetOrangeConfig;
  }

  private Map<String, Boolean> widgetOrangeConfig;

  public RenderMode getRenderMode() {
    return mRenderMode;
  }

  public void setRenderMode(RenderMode mRenderMode) {
    this.mRenderMode = mRenderMode;
  }

  /**
   * Defaults to surface.
   */
  private RenderMode mRenderMode = RenderMode.surface;

  public ISplashView getSplashView() {
    return mSplashView;
  }

  public void setSplashView(ISplashView mSplashView) {
    this.mSplashView = mSplashView;
  }

  public boolean isIncremental() {
    return mIncremental;
  }

  public void setRecycledWhenDetached(boolean mRecycleWhenDetached) {
    this.mRecycleWhenDetached = mRecycleWhenDetached;
  }

  /**
   * The float is autoboxed, so after this call getRpxPerFrame no longer returns null.
   */
  public void setRpxPerFrame(float rpxPerFrame) {
    mRpxPerFrame = rpxPerFrame;
  }

  public void setPreciseExpose(boolean mPreciseExpose) {
    this.mPreciseExpose = mPreciseExpose;
  }

  public void setOnCreateViewListener(IMUSOnCreateViewListener onCreateViewListener) {
    this.onCreateViewListener = onCreateViewListener;
  }

  public IMUSOnCreateViewListener getOnCreateViewListener() {
    return onCreateViewListener;
  }

  public boolean isPreciseExpose() {
    return mPreciseExpose;
  }

  public Float getRpxPerFrame() {
    return mRpxPerFrame;
  }

  public boolean isRecycledWhenDetached() {
    return mRecycleWhenDetached;
  }

  /**
   * Batch layout is forced on by default; script-only false matches the field's implicit default.
   */
  public MUSInstanceConfig() {
    mIsForceLayoutInBatch = true;
    mUseScriptOnly = false;
  }

  /**
   * Returns this so calls can be chained, unlike the other setters, which return void.
   */
  public MUSInstanceConfig setIncremental(boolean incremental) {
    mIncremental = incremental;
    return this;
  }

  public String getDebugIdentity() {
    return mDebugIdentity;
  }

  public void setDebugIdentity(String debugIdentity) {
    this.mDebugIdentity = debugIdentity;
  }

  public IApmGenerator getApmGenerater() {
    return apmGenerater;
  }

  public void setApmGenerater(IApmGenerator apmGenerater) {
    this.apmGenerater = apmGenerater;
  }

  private IApmGenerator apmGenerater;

  public Map<String, Long> getApmStandardMap() {
    return apmStandardMap;
  }

  public void setApmStandardMap(Map<String, Long> apmStandardMap) {
    this.apmStandardMap = apmStandardMap;
  }

  /**
   * Starts as an empty map, so the getter is non-null unless the setter is given null; the setter
   * replaces the map rather than merging into it.
   */
  private Map<String, Long> apmStandardMap = new HashMap<>();

  public String getBundleUrl() {
    return mBundleUrl;
  }

  public void setBundleUrl(String bundleUrl) {
    this.mBundleUrl = bundleUrl;
  }

  public boolean getAllowInspectorEdit() {
    return allowInspectorEdit;
  }

  public void setAllowInspectorEdit(boolean allowInspectorEdit) {
    this.allowInspectorEdit = allowInspectorEdit;
  }

  private boolean allowInspectorEdit = true;

  /**
   * Returns the live list, so changes made through it change this config.
   */
  public List<String> getUnicornConfigs() {
    return mUnicornConfigs;
  }

  public void addUnicornConfig(String config) {
    // Appends at the end; duplicates are kept.
    mUnicornConfigs.add(config);
  }

  public void addUnicornConfig(int index, String config) {
    // Accepts 0 through size inclusive, so index equal to size appends; anything else is dropped
    // silently instead of throwing. With two entries, index 2 appends and index 3 is ignored.
    if (index <= mUnicornConfigs.size() && index >= 0) {
      mUnicornConfigs.add(index, config);
    }
  }

  /**
   * Set PlatformView RenderingMode.
   *
   * @param mode platform view rendering mode.
   */
  public void setPlatformViewRenderingMode(PlatformViewMode mode) {
    // Appends a new entry on each call, so setting the mode twice leaves two flags. For
    // HybridComposition the entry is "--platform-view-mode=1". A null mode throws
    // NullPointerException from ordinal().
    mUnicornConfigs.add("--platform-view-mode=" + mode.ordinal());
  }

  @Deprecated
  public void setUnicornTraceMethods(long[] methodIds) {
  }

  /**
   * Flag strings from addUnicornConfig and setPlatformViewRenderingMode share this list in
   * insertion order.
   */
  private ArrayList<String> mUnicornConfigs = new ArrayList<>();
  private IMUSOnCreateViewListener onCreateViewListener;
  private boolean mPreciseExpose = true; // default 精确曝光

  /**
   * 获取Widget Config 的选项.
   *
   * @return WidgetConfig 的Main选项
   */
  public WidgetConfig.MainContext getWidgetMainConfig() {
    return mWidgetMainConfig;
  }

  /**
   * 设置Widget Config 的选项.
   *
   * @param widgetMainConfig WidgetConfig 的Main选项
   */
  public void setWidgetMainConfig(WidgetConfig.MainContext widgetMainConfig) {
    this.mWidgetMainConfig = widgetMainConfig;
  }

  /**
   * 获取Widget App Config 的选项.
   *
   * @return WidgetConfig 的App选项
   */
  public WidgetConfig.AppContext getWidgetAppConfig() {
    return mWidgetAppConfig;
  }

  /**
   * 设置Widget App Config 的选项.
   *
   * @param widgetAppConfig WidgetConfig 的App选项
   */
  public void setWidgetAppConfig(WidgetConfig.AppContext widgetAppConfig) {
    this.mWidgetAppConfig = widgetAppConfig;
  }

  public HashMap<String, String> getEngineParamMap() {
    return engineParamMap;
  }

  public void setEngineParamMap(HashMap<String, String> engineParamMap) {
    this.engineParamMap = engineParamMap;
  }

  /**
   * Starts empty; the setter swaps in the caller's map as is.
   */
  private HashMap<String, String> engineParamMap = new HashMap<>();

  /**
   * Plain holders with public fields and no checks; callers fill them in directly.
   */
  public static class WidgetConfig {
    public static class MainContext {
      public HashMap<String, String> envOptions;
    }

    public static class AppContext {
      public int contextId;
      /**
       * Zero until set; toMap leaves out this field and workHandler.
       */
      public long parentNativePtr = 0;
      public HashMap<String, String> options;
      public String initJsonData;
      public IMUSHandler workHandler;

      /**
       * contextId is always put, boxed as Integer. options goes in only when non-null and
       * non-empty, and initJsonData only when TextUtils.isEmpty is false, so null or zero-length
       * strings are left out. Example: contextId 5, empty options and initJsonData "{}" give a map
       * with just contextId=5 and initJsonData="{}".
       */
      public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contextId", contextId);
        if (options != null && !options.isEmpty()) {
          map.put("options", options);
        }
        if (!TextUtils.isEmpty(initJsonData)) {
          map.put("initJsonData", initJsonData);
        }
        return map;
      }
    }
  }

  /** 内嵌参数 */
  public static class EmbedConfig {
    /**
     * Public fields with Java defaults (zero or null) until the caller sets them.
     */
    public int mainInstanceId;
    public int embedNodeId;
    public double width;
    public double height;
    public IMUSHandler workHandler;
  }

  public EmbedConfig getEmbedConfig() {
    return mEmbedConfig;
  }

  public void setEmbedConfig(EmbedConfig embedConfig) {
    mEmbedConfig = embedConfig;
  }

  /**
   * Null until setEmbedConfig is called.
   */
  private EmbedConfig mEmbedConfig;
}
