/*
 * Connects the HttpDNS wrapper to OkHttp as its Dns implementation. lookup asks the wrapper for
 * every address of a host and unwraps each ElemeInetAddress to its InetAddress. It falls back to
 * Dns.SYSTEM when the wrapper is null, returns a null list, or throws UnknownHostException.
 * getInstance lazily builds one shared instance whose log messages go to android.util.Log. The
 * constructor is also public, so callers can make other instances around their own wrapper.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.internal.DNSLog;

import okhttp3.Dns;

/**
 * 封装httpdns
 */

public class OkHttpDNS implements Dns {
  private static transient IpChange $ipChange;

  private HttpDnsServiceWrapper httpDnsService;
  private static String logTag = "OkHttpDNS";

  public OkHttpDNS(HttpDnsServiceWrapper httpDnsService) {
    this.httpDnsService = httpDnsService;
  }

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile OkHttpDNS instance;

  /**
   * Only the first call's context is used. Later calls return the same instance and ignore their
   * argument.
   */
  public static OkHttpDNS getInstance(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1552763857")) {
      return (OkHttpDNS) change.ipc$dispatch("1552763857", new Object[]{context});
    }

    if (instance == null) {
      synchronized (OkHttpDNS.class) {
        if (instance == null) {
          instance = new OkHttpDNS(new HttpDnsServiceWrapper.Builder(context).setLogEnable(true).setLogger(new IDNSLogger() {
            private transient IpChange $ipChange;

            @Override
            public void log(String message) {
              IpChange change = $ipChange;
              if (AndroidInstantRuntime.support(change, "-1634788416")) {
                change.ipc$dispatch("-1634788416", new Object[]{this, message});
                return;
              }
              Log.d(logTag, message);
            }
          })
                  .build());
        }
      }
    }
    return instance;
  }

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1650031322")) {
      return (List<InetAddress>) change.ipc$dispatch("1650031322", new Object[]{this, hostname});
    }

    DNSLog.logD(logTag, "host:" + hostname + ",resolve begin");
    if (httpDnsService != null) {
      try {
        List<InetAddress> addressList = new ArrayList<>();
        List<ElemeInetAddress> elemrAddressList = httpDnsService.lookupIps(hostname);
        // Only null triggers the fallback. An empty list skips the loop and is returned to OkHttp
        // as it is.
        if (elemrAddressList == null) {
          DNSLog.logD(logTag, "host:" + hostname + ",resolve end,service find null ,so degrade to system");
          List<InetAddress> lookup = SYSTEM.lookup(hostname);

          return lookup;
        }
        for (ElemeInetAddress elemeInetAddress : elemrAddressList) {
          // Keeps the wrapper's order, so OkHttp tries the addresses in the order the selector
          // chose.
          addressList.add(elemeInetAddress.getInetAddress());
          DNSLog.logD(logTag, "host:" + hostname + ",find address:" + elemeInetAddress.toString());
        }
        DNSLog.logD(logTag, "host:" + hostname + ",resolve end,service success," + addressList.toString());
        return addressList;

      } catch (UnknownHostException uhe) {
        // After an UnknownHostException from the wrapper path, control falls through to the system
        // lookup below. Other exceptions propagate to OkHttp.
        uhe.printStackTrace();
      }
    }
    // Also reached when httpDnsService is null. If the system lookup fails, its
    // UnknownHostException goes to the caller.
    return SYSTEM.lookup(hostname);
  }
}
