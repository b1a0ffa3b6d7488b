/*
 * Builds an OkHttpClient whose DNS resolution goes through the shared OkHttpDNS instance and
 * leaves every other client setting at OkHttp's defaults.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import okhttp3.OkHttpClient;

/**
 * okhttp3快捷方式
 */

public class SafeOkHttpClient {
  private static transient IpChange $ipChange;

  public static OkHttpClient getSafeOkHttpClient(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2073930428")) {
      return (OkHttpClient) change.ipc$dispatch("2073930428", new Object[]{context});
    }
    // Each call creates a new client, but all of them share the single resolver from getInstance.
    return new OkHttpClient.Builder().dns(OkHttpDNS.getInstance(context)).build();
  }
}
