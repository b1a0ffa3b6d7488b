/*
 * Collects the adapters and switches given to the framework at start-up into one value object,
 * filled in through a fluent Builder got from the static create() and turned into a config by
 * build(). Every method first asks AndroidInstantRuntime.support whether the shared static
 * $ipChange handles that method's string key. If it does, the call goes through ipc$dispatch with
 * the receiver and arguments, and its result is returned cast to the method's type. Otherwise the
 * method's own body runs. After build(), only the device level and the application adapter can
 * still be changed on a config.
 */
package com.taobao.android.weex_framework;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.adapter.IMUSApmAdapter;
import com.taobao.android.weex_framework.adapter.IMUSFontAdapter;
import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;
import com.taobao.android.weex_framework.adapter.IMUSImageAdapter;
import com.taobao.android.weex_framework.adapter.IWXNavigationAdapter;
import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;
import com.taobao.android.weex_framework.adapter.IWeexApplicationAdapter;
import com.taobao.android.weex_framework.adapter.IWeexConfigAdapter;
import com.taobao.android.weex_framework.module.builtin.storage.IMUSStorageAdapter;
import com.taobao.android.weex_framework.performance.IApmGenerator;

/**
 * INIT WEEX
 */
public class MUSInitConfig {
  /**
   * Static and shared by every instance. Each method checks this hook with its own key, and the
   * hook's answer replaces the body entirely, including any field write in a setter.
   */
  private static transient IpChange $ipChange;
  private IMUSImageAdapter imageAdapter;
  private IMUSHttpAdapter httpAdapter;
  private IMUSFontAdapter fontAdapter;
  private IMUSActivityNav activityNav;
  private IMUSStorageAdapter storageAdapter;
  private IWeex2ExceptionAdapter exceptionAdapter;
  private IMUSApmAdapter apmAdapter;
  private boolean debug;
  /**
   * Defaults to true, matching the Builder's default. A config made without calling
   * renderNode(false) therefore reports render nodes as enabled.
   */
  private boolean enableRenderNode = true;
  /**
   * Not carried by the Builder, so build() always leaves it at 0 until setDeviceLevel is called on
   * the finished config.
   */
  private int deviceLevel = 0;
  private IApmGenerator weex2ApmAdapter;
  private IWXNavigationAdapter wxNavigationAdapter;
  private IWeexApplicationAdapter weexApplicationAdapter;
  private IWeexConfigAdapter weexConfigAdapter;

  /**
   * No field backs this answer: without a dispatch hook it is the constant true.
   */
  public boolean isUseThreadPool() {
    IpChange ipChange = $ipChange;
    // The dispatched result comes back as an Object that is cast to Boolean and unboxed. A null
    // result would throw NullPointerException here, which is the standard unboxing behaviour.
    return AndroidInstantRuntime.support(ipChange, "1034424232")
            ? ((Boolean) ipChange.ipc$dispatch("1034424232", new Object[]{this})).booleanValue()
            : true;
  }


  public int getDeviceLevel() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "16990302")
            ? ((Integer) ipChange.ipc$dispatch("16990302", new Object[]{this})).intValue()
            : deviceLevel;
  }

  /**
   * 设置所属业务的设备等级
   * @param deviceLevel 等级
   */
  public void setDeviceLevel(int deviceLevel) {
    IpChange ipChange = $ipChange;
    // The argument is boxed with Integer.valueOf so it fits the Object[] passed to ipc$dispatch.
    if (AndroidInstantRuntime.support(ipChange, "1446762860")) {
      ipChange.ipc$dispatch("1446762860", new Object[]{this, Integer.valueOf(deviceLevel)});
      // Returning here skips the assignment, so on the dispatched path this object's field keeps
      // its previous value.
      return;
    }
    // No range check is done, so any int, including a negative one, is stored as given.
    this.deviceLevel = deviceLevel;
  }

  public IMUSImageAdapter getImageAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1758974294")
            ? (IMUSImageAdapter) ipChange.ipc$dispatch("1758974294", new Object[]{this})
            : imageAdapter;
  }

  public IMUSHttpAdapter getHttpAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-1591863110")
            ? (IMUSHttpAdapter) ipChange.ipc$dispatch("-1591863110", new Object[]{this})
            : httpAdapter;
  }

  public IMUSFontAdapter getFontAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1009808840")
            ? (IMUSFontAdapter) ipChange.ipc$dispatch("1009808840", new Object[]{this})
            : fontAdapter;
  }

  public IMUSActivityNav getActivityNav() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1135116768")
            ? (IMUSActivityNav) ipChange.ipc$dispatch("1135116768", new Object[]{this})
            : activityNav;
  }

  public IMUSApmAdapter getApmAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1286726710")
            ? (IMUSApmAdapter) ipChange.ipc$dispatch("1286726710", new Object[]{this})
            : apmAdapter;
  }

  public IWeex2ExceptionAdapter getExceptionAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-2133304048")
            ? (IWeex2ExceptionAdapter) ipChange.ipc$dispatch("-2133304048", new Object[]{this})
            : exceptionAdapter;
  }

  public IApmGenerator getWeex2ApmAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "68525541")
            ? (IApmGenerator) ipChange.ipc$dispatch("68525541", new Object[]{this})
            : weex2ApmAdapter;
  }

  public boolean isEnableRenderNode() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1637204994")
            ? ((Boolean) ipChange.ipc$dispatch("1637204994", new Object[]{this})).booleanValue()
            : enableRenderNode;
  }

  public boolean isDebug() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-623303230")
            ? ((Boolean) ipChange.ipc$dispatch("-623303230", new Object[]{this})).booleanValue()
            : debug;
  }

  /**
   * Static, so the dispatch array is empty: there is no receiver to pass. Because the Builder
   * constructor is private, code outside this class can only get a Builder through this method.
   */
  public static Builder create() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-862881632")
            ? (Builder) ipChange.ipc$dispatch("-862881632", new Object[0])
            : new Builder();
  }

  public IMUSStorageAdapter getStorageAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-976355471")
            ? (IMUSStorageAdapter) ipChange.ipc$dispatch("-976355471", new Object[]{this})
            : storageAdapter;
  }

  public IWXNavigationAdapter getWxNavigationAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-1092580359")
            ? (IWXNavigationAdapter) ipChange.ipc$dispatch("-1092580359", new Object[]{this})
            : wxNavigationAdapter;
  }

  public IWeexApplicationAdapter getWeexApplicationAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1741136725")
            ? (IWeexApplicationAdapter) ipChange.ipc$dispatch("1741136725", new Object[]{this})
            : weexApplicationAdapter;
  }

  /**
   * One of only two setters on the built config, so this adapter can be swapped after build()
   * without building a new config.
   */
  public void setWeexApplicationAdapter(IWeexApplicationAdapter weexApplicationAdapter) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1150211665")) {
      ipChange.ipc$dispatch("-1150211665", new Object[]{this, weexApplicationAdapter});
      return;
    }
    this.weexApplicationAdapter = weexApplicationAdapter;
  }

  public IWeexConfigAdapter getWeexConfigAdapter() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-493099175")
            ? (IWeexConfigAdapter) ipChange.ipc$dispatch("-493099175", new Object[]{this})
            : weexConfigAdapter;
  }

  /**
   * Mutable staging object for a config. Each setter stores its argument and returns the same
   * Builder so calls can be chained, and build() copies the staged values into a new
   * MUSInitConfig.
   */
  public static class Builder {
    private static transient IpChange $ipChange;
    private IMUSImageAdapter imageAdapter;
    private IMUSHttpAdapter httpAdapter;
    private boolean debug;
    private IMUSActivityNav activityNav;
    private IMUSStorageAdapter storageAdapter;
    private IWeex2ExceptionAdapter exceptionAdapter;
    /**
     * Starts as true, so a caller that never calls renderNode(...) gets render nodes enabled in
     * the built config.
     */
    private boolean enableRenderNode = true;
    private IMUSFontAdapter fontAdapter;
    private IMUSApmAdapter apmAdapter;
    private IApmGenerator weex2ApmAdapter;
    private IWXNavigationAdapter wxNavigationAdapter;
    private IWeexApplicationAdapter weexApplicationAdapter;
    private IWeexConfigAdapter weexConfigAdapter;
    private boolean useWMCore;

    /**
     * Private, which makes create() the only entry point for code outside this class.
     */
    private Builder() {
    }


    //可以不用设置，保持原来的请求逻辑
    public Builder useThreadPool(boolean use) {
      IpChange ipChange = $ipChange;
      // On the non-dispatched path the Builder is returned without the argument being stored
      // anywhere.
      return (Builder) (AndroidInstantRuntime.support(ipChange, "791024668") ? ipChange.ipc$dispatch("791024668", new Object[]{this, Boolean.valueOf(use)}) : this);
    }

    /**
     * Like every setter below, this accepts null and stores it as given. Calling the setter twice
     * keeps only the last value.
     */
    public Builder imageAdapter(IMUSImageAdapter imageAdapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-2064529714")) {
        return (Builder) ipChange.ipc$dispatch("-2064529714", new Object[]{this, imageAdapter});
      }
      this.imageAdapter = imageAdapter;
      return this;
    }

    public Builder fontAdapter(IMUSFontAdapter fontAdapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-822285766")) {
        return (Builder) ipChange.ipc$dispatch("-822285766", new Object[]{this, fontAdapter});
      }
      this.fontAdapter = fontAdapter;
      return this;
    }

    public Builder exceptionAdapter(IWeex2ExceptionAdapter exceptionAdapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1828698736")) {
        return (Builder) ipChange.ipc$dispatch("1828698736", new Object[]{this, exceptionAdapter});
      }
      this.exceptionAdapter = exceptionAdapter;
      return this;
    }

    public Builder httpAdapter(IMUSHttpAdapter httpAdapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-2000414054")) {
        return (Builder) ipChange.ipc$dispatch("-2000414054", new Object[]{this, httpAdapter});
      }
      this.httpAdapter = httpAdapter;
      return this;
    }

    public Builder activityNav(IMUSActivityNav activityNav) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1019095802")) {
        return (Builder) ipChange.ipc$dispatch("1019095802", new Object[]{this, activityNav});
      }
      this.activityNav = activityNav;
      return this;
    }

    public Builder storageAdapter(IMUSStorageAdapter storageAdapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1596998341")) {
        return (Builder) ipChange.ipc$dispatch("1596998341", new Object[]{this, storageAdapter});
      }
      this.storageAdapter = storageAdapter;
      return this;
    }

    public Builder debug(boolean debug) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1926751678")) {
        return (Builder) ipChange.ipc$dispatch("-1926751678", new Object[]{this, Boolean.valueOf(debug)});
      }
      this.debug = debug;
      return this;
    }

    /**
     * The method name differs from the field it sets. The value passed here becomes
     * isEnableRenderNode() on the built config.
     */
    public Builder renderNode(boolean enable) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1000905945")) {
        return (Builder) ipChange.ipc$dispatch("1000905945", new Object[]{this, Boolean.valueOf(enable)});
      }
      this.enableRenderNode = enable;
      return this;
    }

    /**
     * Sets the adapter returned by getApmAdapter(). weex2ApmAdapter(...) fills a separate field of
     * type IApmGenerator.
     */
    public Builder apmAdapter(IMUSApmAdapter adapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-158711020")) {
        return (Builder) ipChange.ipc$dispatch("-158711020", new Object[]{this, adapter});
      }
      this.apmAdapter = adapter;
      return this;
    }

    public Builder weex2ApmAdapter(IApmGenerator adapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1353511003")) {
        return (Builder) ipChange.ipc$dispatch("1353511003", new Object[]{this, adapter});
      }
      this.weex2ApmAdapter = adapter;
      return this;
    }

    /**
     * Despite the method name, this fills wxNavigationAdapter, which getWxNavigationAdapter()
     * returns on the built config.
     */
    public Builder weex2Navigation(IWXNavigationAdapter adapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1289986316")) {
        return (Builder) ipChange.ipc$dispatch("-1289986316", new Object[]{this, adapter});
      }
      this.wxNavigationAdapter = adapter;
      return this;
    }

    /**
     * Sets the initial value only. The built config can replace it later through
     * setWeexApplicationAdapter.
     */
    public Builder weexApplicationAdapter(IWeexApplicationAdapter adapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1287040639")) {
        return (Builder) ipChange.ipc$dispatch("-1287040639", new Object[]{this, adapter});
      }
      this.weexApplicationAdapter = adapter;
      return this;
    }

    public Builder weexConfigAdapter(IWeexConfigAdapter adapter) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1579048795")) {
        return (Builder) ipChange.ipc$dispatch("1579048795", new Object[]{this, adapter});
      }
      this.weexConfigAdapter = adapter;
      return this;
    }

    /**
     * Each call makes a fresh config, so one Builder can produce several configs. A setter called
     * after build() does not affect configs already built.
     */
    public MUSInitConfig build() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-97199072")) {
        return (MUSInitConfig) ipChange.ipc$dispatch("-97199072", new Object[]{this});
      }
      // The nested class can assign the config's private fields directly, which is how a config
      // gets values that have no public setter.
      MUSInitConfig config = new MUSInitConfig();
      // The adapters are copied by reference, so every config built from this Builder shares the
      // same adapter objects. For example, one IMUSHttpAdapter passed once is the same instance in
      // all of them.
      config.imageAdapter = this.imageAdapter;
      config.httpAdapter = this.httpAdapter;
      config.debug = this.debug;
      config.activityNav = this.activityNav;
      config.storageAdapter = this.storageAdapter;
      config.exceptionAdapter = this.exceptionAdapter;
      // Copies the Builder's flag, which is true unless renderNode(false) was called.
      config.enableRenderNode = this.enableRenderNode;
      config.fontAdapter = this.fontAdapter;
      config.apmAdapter = this.apmAdapter;
      config.weex2ApmAdapter = this.weex2ApmAdapter;
      config.wxNavigationAdapter = this.wxNavigationAdapter;
      config.weexApplicationAdapter = this.weexApplicationAdapter;
      config.weexConfigAdapter = this.weexConfigAdapter;
      // deviceLevel is not copied and stays 0 on the returned config until setDeviceLevel is
      // called.
      return config;
    }
  }
}
