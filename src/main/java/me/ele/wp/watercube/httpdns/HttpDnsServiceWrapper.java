/*
 * Public entry point that builds a ModeSelector from the Builder's settings and passes every
 * lookup and error report on to it. Construction loads the selector's config once, and only then
 * attaches a listener to the Builder's IRemoteConfig so that each later change reloads the
 * selector. Builder gathers options in public fields with chainable setters, and build passes the
 * whole Builder through the private constructor to ModeSelector. The static DEBUG flag is shared
 * by all instances, and setDEBUG also copies it into DNSLog.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.internal.DNSLog;
import me.ele.wp.watercube.httpdns.internal.DefaultConfig;
import me.ele.wp.watercube.httpdns.internal.IDNS;
import me.ele.wp.watercube.httpdns.internal.TimeUtil;
import me.ele.wp.watercube.httpdns.strategy.ModeSelector;

/**
 * httpsDNS封装类
 */

public class HttpDnsServiceWrapper implements IDNS {
  /**
   * When AndroidInstantRuntime.support accepts this IpChange for a method's id, that method passes
   * its receiver and arguments to ipc$dispatch and returns that result, skipping its own body.
   */
  private static transient IpChange $ipChange;
  /**
   * Set once in the constructor. Every lookup and addError uses it without a null check.
   */
  private ModeSelector modeSelector;

  /**
   * 调试开关
   */
  public static boolean DEBUG = false;

  /**
   * Writes both static flags with no synchronization. The change applies to all wrappers and to
   * every DNSLog user at once.
   */
  public static void setDEBUG(boolean debug) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-716379646")) {
      change.ipc$dispatch("-716379646", new Object[]{debug});
      return;
    }
    DEBUG = debug;
    DNSLog.DEBUG = debug;
  }

  private HttpDnsServiceWrapper(Builder builder) {
    // The nanoTime reading is used only for the timing log at the end of the constructor.
    long beginMill = System.nanoTime();
    IRemoteConfig remoteConfig = builder.config;
    IRemoteConfig.IConfigChangedListener configChangedListener = new IRemoteConfig.IConfigChangedListener() {
      private transient IpChange $ipChange;

      @Override
      public void onChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-648778113")) {
          change.ipc$dispatch("-648778113", new Object[]{this});
          return;
        }
        // The listener object is created before modeSelector is assigned, so this check stops a
        // callback that arrives too early from throwing.
        if (modeSelector == null) {
          return;
        }
        modeSelector.loadConfig();
      }
    };
    modeSelector = new ModeSelector(builder);
    // This first load must happen before the listener is registered on the next line, so that any
    // change notification reloads a selector that is already configured.
    modeSelector.loadConfig(); //等配置加载ready再初始化
    // Builder defaults config to DefaultConfig. If setConfig(null) was called, this call throws
    // NullPointerException.
    remoteConfig.setIConfigChangedListener(configChangedListener);
    // TimeUtil turns the elapsed nanoseconds into milliseconds for the message.
    DNSLog.logD("HttpDnsServiceWrapper", "constructor consume" + TimeUtil.nanosecondToMills(System.nanoTime() - beginMill) + "ms");
  }


  @Override
  public ElemeInetAddress lookupIp(String host) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "628766992")) {
      return (ElemeInetAddress) change.ipc$dispatch("628766992", new Object[]{this, host});
    }

    // Returns whatever the selector returns, null included.
    return modeSelector.lookupIp(host);
  }

  @Override
  public ElemeInetAddress lookupIpV6(String host) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "466643696")) {
      return (ElemeInetAddress) change.ipc$dispatch("466643696", new Object[]{this, host});
    }
    // Sends the call down the selector's IPv6 path. The Builder the selector received carries the
    // enableHttpDNSIpV6 flag.
    return modeSelector.lookupIpV6(host);
  }

  @Override
  public List<ElemeInetAddress> lookupIps(String host) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1658846856")) {
      return (List<ElemeInetAddress>) change.ipc$dispatch("1658846856", new Object[]{this, host});
    }
    // The selector's list comes back unchanged. OkHttpDNS takes a null result as the signal to
    // fall back to the system resolver.
    return modeSelector.lookupIps(host);
  }

  /**
   * 记录解析错误，当前统一按证书错误处理
   *
   * @param domain
   * @param code
   * @param errorType
   */
  public void addError(String domain, String code, ErrorType errorType) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49023283")) {
      change.ipc$dispatch("49023283", new Object[]{this, domain, code, errorType});
      return;
    }
    // The domain, code and errorType arguments are not passed on. Each call adds one certificate
    // error to the selector, whatever the arguments are.
    modeSelector.addCertificateError();
  }

  /**
   * 错误类型
   */
  public enum ErrorType {
    /**
     * ERR_CERTIFICATE is the only constant, which fits addError treating every error the same way.
     */
    ERR_CERTIFICATE("certificate");

    String name;

    ErrorType(String name) {
      this.name = name;
    }
  }

  /**
   * Options are public fields, so callers can also set them directly. Each setter only assigns its
   * value and returns this for chaining. Nothing is validated, and lists are stored by reference.
   */
  public static class Builder {
    private static transient IpChange $ipChange;
    /**
     * Because of this default, the constructor has a config to attach its listener to unless
     * setConfig(null) is called.
     */
    public IRemoteConfig config = new DefaultConfig();
    public Context context;

    /**
     * null means no list was supplied. The Builder does not put an empty list in its place.
     */
    public ArrayList<String> preloadList = null;
    public boolean preResolveAfterNetworkChanged = true;
    public ArrayList<String> filterList = null;
    public boolean expiredIPEnabled = true;
    public boolean cacheIPEnable = true;
    /**
     * Stored as given, with no range check.
     */
    public int timeoutInterval = 15000;
    public boolean httpsRequestEnabled = false;
    public ArrayList<IPProbeItem> ipProbeList = null;
    public boolean enableHttpDNSIpV6 = false;
    public boolean logEnable = false;
    public IDNSLogger logger;
    //方案开关
    public boolean enableHttpNDSModel = true;
    public boolean enableLocalDNSModel = true;


    /**
     * Context is the only value the constructor asks for. Every other field keeps the default
     * above until a setter or direct assignment changes it.
     */
    public Builder(Context context) {
      this.context = context;
    }

    //httpdns 模式启用开关
    public Builder setEnableHttpNDSModel(boolean enableHttpNDSModel) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "2041010025")) {
        return (Builder) change.ipc$dispatch("2041010025", new Object[]{this, enableHttpNDSModel});
      }
      this.enableHttpNDSModel = enableHttpNDSModel;
      return this;
    }

    //localdns 模式启用开关
    public Builder setEnableLocalDNSModel(boolean enableLocalDNSModel) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "85939688")) {
        return (Builder) change.ipc$dispatch("85939688", new Object[]{this, enableLocalDNSModel});
      }
      this.enableLocalDNSModel = enableLocalDNSModel;
      return this;
    }

    public Builder setConfig(IRemoteConfig config) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1099496881")) {
        return (Builder) change.ipc$dispatch("-1099496881", new Object[]{this, config});
      }

      this.config = config;
      return this;
    }


    public Builder setContext(Context context) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1836942723")) {
        return (Builder) change.ipc$dispatch("1836942723", new Object[]{this, context});
      }
      this.context = context;
      return this;
    }

    public Builder setPreloadList(ArrayList<String> preloadList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "441453693")) {
        return (Builder) change.ipc$dispatch("441453693", new Object[]{this, preloadList});
      }
      this.preloadList = preloadList;
      return this;
    }

    public Builder setPreResolveAfterNetworkChanged(boolean preResolveAfterNetworkChanged) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1631455431")) {
        return (Builder) change.ipc$dispatch("-1631455431", new Object[]{this, preResolveAfterNetworkChanged});
      }
      this.preResolveAfterNetworkChanged = preResolveAfterNetworkChanged;
      return this;
    }

    public Builder setFilterList(ArrayList<String> filterList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1004892478")) {
        return (Builder) change.ipc$dispatch("1004892478", new Object[]{this, filterList});
      }
      this.filterList = filterList;
      return this;
    }

    public Builder setExpiredIPEnabled(boolean expiredIPEnabled) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "193265223")) {
        return (Builder) change.ipc$dispatch("193265223", new Object[]{this, expiredIPEnabled});
      }
      this.expiredIPEnabled = expiredIPEnabled;
      return this;
    }

    public Builder setCacheIPEnable(boolean cacheIPEnable) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1192201196")) {
        return (Builder) change.ipc$dispatch("1192201196", new Object[]{this, cacheIPEnable});
      }
      this.cacheIPEnable = cacheIPEnable;
      return this;
    }

    public Builder setTimeoutInterval(int timeoutInterval) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1421809067")) {
        return (Builder) change.ipc$dispatch("-1421809067", new Object[]{this, timeoutInterval});
      }
      this.timeoutInterval = timeoutInterval;
      return this;
    }

    public Builder setHttpsRequestEnabled(boolean httpsRequestEnabled) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1553974435")) {
        return (Builder) change.ipc$dispatch("-1553974435", new Object[]{this, httpsRequestEnabled});
      }
      this.httpsRequestEnabled = httpsRequestEnabled;
      return this;
    }

    public Builder setIpProbeList(ArrayList<IPProbeItem> ipProbeList) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1285719747")) {
        return (Builder) change.ipc$dispatch("-1285719747", new Object[]{this, ipProbeList});
      }
      this.ipProbeList = ipProbeList;
      return this;
    }

    public Builder setEnableHttpDNSIpV6(boolean enableHttpDNSIpV6) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "353130309")) {
        return (Builder) change.ipc$dispatch("353130309", new Object[]{this, enableHttpDNSIpV6});
      }
      this.enableHttpDNSIpV6 = enableHttpDNSIpV6;
      return this;
    }

    public Builder setLogger(IDNSLogger logger) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "966684006")) {
        return (Builder) change.ipc$dispatch("966684006", new Object[]{this, logger});
      }
      this.logger = logger;
      return this;
    }


    public Builder setLogEnable(boolean logEnable) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "1647021319")) {
        return (Builder) change.ipc$dispatch("1647021319", new Object[]{this, logEnable});
      }
      this.logEnable = logEnable;
      return this;
    }

    /**
     * Each call creates a new wrapper and a new ModeSelector from the current field values. All
     * wrappers built from one Builder share its config object.
     */
    public HttpDnsServiceWrapper build() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "2136878433")) {
        return (HttpDnsServiceWrapper) change.ipc$dispatch("2136878433", new Object[]{this});
      }
      return new HttpDnsServiceWrapper(this);
    }
  }
}
