/*
 * Supplies OkHttp with host-name resolution backed by an HttpDnsServiceWrapper, and falls back to
 * the platform resolver Dns.SYSTEM when the service is absent, returns null or throws
 * UnknownHostException. getInstance lazily builds one shared instance whose service logs through
 * both Logger and TLog. lookup converts the service's ElemeInetAddress results into plain
 * InetAddress objects.
 */
package com.valravel.ebai.net.dns;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.ebai.logger.Logger;
import me.ele.wp.watercube.httpdns.ElemeInetAddress;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.wp.watercube.httpdns.IDNSLogger;

import okhttp3.Dns;

/**
 * HttpDNS implementation.
 */
public class EBOkHttpDNS implements Dns {

  private transient static IpChange $ipChange;

  /**
   * volatile so the double-checked creation in getInstance publishes a fully constructed object to
   * other threads.
   */
  private static volatile EBOkHttpDNS instance;
  private HttpDnsServiceWrapper dnsService;

  public EBOkHttpDNS(HttpDnsServiceWrapper dnsService) {
    this.dnsService = dnsService;
  }

  /**
   * Only the call that creates the instance uses its context; later calls return the existing
   * object and ignore their argument.
   */
  public static EBOkHttpDNS getInstance(Context context) {
    // When AndroidInstantRuntime.support reports a handler for this key, the call is handed to
    // $ipChange and the body below is skipped; the same guard opens log and lookup.
    if (AndroidInstantRuntime.support($ipChange, "-990379015")) {
      return (EBOkHttpDNS) $ipChange.ipc$dispatch("-990379015", new Object[]{context});
    }
    if (instance == null) {
      synchronized (EBOkHttpDNS.class) {
        if (instance == null) {
          instance = new EBOkHttpDNS(
              new HttpDnsServiceWrapper.Builder(context)
                  .setLogEnable(true)
                  .setLogger(new IDNSLogger() {
                    private transient IpChange $ipChange;

                    @Override
                    public void log(String message) {
                      if (AndroidInstantRuntime.support($ipChange, "-1385999809")) {
                        $ipChange.ipc$dispatch("-1385999809", new Object[]{this, message});
                        return;
                      }
                      Logger.i("EBOkHttpDNS", message);
                      AdapterForTLog.logi("EBOkHttpDNS", message);
                    }
                  })
                  .build());
        }
      }
    }
    return instance;
  }

  @Override
  public List<InetAddress> lookup(String host) throws UnknownHostException {
    if (AndroidInstantRuntime.support($ipChange, "575066969")) {
      return (List<InetAddress>) $ipChange.ipc$dispatch("575066969", new Object[]{this, host});
    }
    if (dnsService != null) {
      try {
        List<InetAddress> inetAddresses = new ArrayList<InetAddress>();
        List<ElemeInetAddress> elemeInetAddresses = dnsService.lookupIps(host);
        // A null result sends the host to system DNS, but an empty list does not: it yields an
        // empty result with no fallback.
        if (elemeInetAddresses == null) {
          return Dns.SYSTEM.lookup(host);
        }

        for (ElemeInetAddress inetAddress : elemeInetAddresses) {
          inetAddresses.add(inetAddress.getInetAddress());
        }
        return inetAddresses;
      } catch (UnknownHostException e) {
        e.printStackTrace();
      }
    }
    return Dns.SYSTEM.lookup(host);
  }
}
