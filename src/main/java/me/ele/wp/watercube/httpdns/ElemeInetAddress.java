/*
 * Holds one resolved address for a host, together with a code for where the answer came from:
 * local service, HttpDNS service, local cache or HttpDNS cache. isLocal and isHttpDNS sort the
 * four codes into two families. equals and hashCode compare the host, the address text from
 * PrivacyApi.getHostAddress and the source code, so the same IP found through two sources counts
 * as two different values. Each public method first offers the call to the IpChange in $ipChange
 * and runs its own body only when AndroidInstantRuntime.support declines.
 */
package me.ele.wp.watercube.httpdns;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.InetAddress;

import p.r.o.x.y.PrivacyApi;

/**
 * httpdns lookup ip封装类.
 * 来源类型:
 * 1.本地服务解析
 * 2.本地缓存
 * 3. httpdns服务解析
 * 4. httpdns本地缓存
 */

public class ElemeInetAddress {
  private static transient IpChange $ipChange;

  /**
   * Codes 0 and 2 form the local family and codes 1 and 3 form the HttpDNS family. With any other
   * value, isLocal and isHttpDNS both return false and toString prints an empty source.
   */
  public static final int TYPE_LOCAL_SERVICE = 0;
  public static final int TYPE_HTTPDNS_SERVICE = 1;
  public static final int TYPE_LOCAL_CACHE = 2;
  public static final int TYPE_HTTPDNS_CACHE = 3;

  private InetAddress address;
  private String host;
  private int sourceType;

  /**
   * Stores its arguments without checks. toString copes with a null address, but hashCode and
   * equals call methods on host directly.
   */
  public ElemeInetAddress(int sourceType, InetAddress address, String host) {
    this.sourceType = sourceType;
    this.address = address;
    this.host = host;
  }

  public InetAddress getInetAddress() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "530709746")) {
      return (InetAddress) change.ipc$dispatch("530709746", new Object[]{this});
    }
    return address;
  }

  public boolean isLocal() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1551927761")) {
      return (Boolean) change.ipc$dispatch("1551927761", new Object[]{this});
    }
    return sourceType == TYPE_LOCAL_SERVICE || sourceType == TYPE_LOCAL_CACHE;
  }

  public boolean isHttpDNS() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "269433147")) {
      return (Boolean) change.ipc$dispatch("269433147", new Object[]{this});
    }
    return sourceType == TYPE_HTTPDNS_SERVICE || sourceType == TYPE_HTTPDNS_CACHE;
  }

  public int getSourceType() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1119900362")) {
      return (Integer) change.ipc$dispatch("-1119900362", new Object[]{this});
    }
    return sourceType;
  }

  @Override
  public String toString() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1311419312")) {
      return (String) change.ipc$dispatch("-1311419312", new Object[]{this});
    }
    String type;
    switch (sourceType) {
      case TYPE_LOCAL_SERVICE:
        type = "localService";
        break;
      case TYPE_HTTPDNS_SERVICE:
        type = "HttpDNSService";
        break;
      case TYPE_LOCAL_CACHE:
        type = "localCache";
        break;
      case TYPE_HTTPDNS_CACHE:
        type = "HttpDNSCache";
        break;
      default:
        type = "";
        break;
    }
    // A null address gives an empty ip field and skips the PrivacyApi call. For example, source 1
    // with host a.com prints
    // [watercube_address],[host:a.com],[ip:<address>],[from:HttpDNSService].
    String ip = address != null ? PrivacyApi.getHostAddress(address) : "";
    return "[watercube_address]," + "[host:" + host + "]," + "[ip:" + ip + "]," + "[from:" + type + "]";
  }

  @Override
  public boolean equals(Object o) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "476024957")) {
      return (Boolean) change.ipc$dispatch("476024957", new Object[]{this, o});
    }
    // All three parts must match. The same host and IP, once from the HttpDNS service (1) and once
    // from the HttpDNS cache (3), are not equal.
    if (o instanceof ElemeInetAddress) {
      ElemeInetAddress abc = (ElemeInetAddress) o;
      String otherAddress = PrivacyApi.getHostAddress(abc.getInetAddress());
      return this.host.equals(abc.host) &&
              PrivacyApi.getHostAddress(this.address).equals(otherAddress) &&
              this.sourceType == abc.sourceType;
    } else {
      // This is Object identity. The argument here is not an ElemeInetAddress, or is null, so the
      // result is false.
      return super.equals(o);
    }
  }

  @Override
  public int hashCode() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1416749516")) {
      return (Integer) change.ipc$dispatch("-1416749516", new Object[]{this});
    }
    // Adds up the same three parts that equals compares, so equal objects get equal hashes.
    // Integer overflow simply wraps.
    return PrivacyApi.getHostAddress(address).hashCode() + host.hashCode() + sourceType;
  }
}
