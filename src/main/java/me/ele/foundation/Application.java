/*
 * Caches facts about the running app in static fields: its context, label, package name, version
 * name and version code. Each value is resolved from the Android PackageManager the first time it
 * is asked for. Every other getter gets its Context through getApplicationContext, so calling
 * setApplicationContext early avoids the reflective lookup. Failed lookups return a default ("",
 * "0.0.0", -1 or Bundle.EMPTY) and are not cached, so a later call tries again. Each method first
 * checks the $ipChange hook; if it supports that method's key, ipc$dispatch answers and the body
 * is skipped.
 */
package me.ele.foundation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class Application {
  /**
   * Hook read at the top of every method in this class; when AndroidInstantRuntime.support accepts
   * it for the method's key, the result of ipc$dispatch is returned instead of running the body.
   */
  private static transient IpChange $ipChange;
  private static Context CONTEXT;
  private static String pkgName;
  private static String verName;
  private static String appName;
  /**
   * Integer.MIN_VALUE marks a code not yet resolved, because -1 is the fallback that
   * getVersionCode returns without caching.
   */
  private static int verCode = Integer.MIN_VALUE;

  /**
   * All members are static, so the private constructor stops instances from being created.
   */
  private Application() {
  }

  public static void setApplicationContext(Context subject) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "76018024")) {
      ipChange.ipc$dispatch("76018024", new Object[] { subject });
      return;
    }

    // Device reads its context through this class too, so the context stored here serves both
    // classes; storing null makes the next getApplicationContext call fall back to reflection.
    CONTEXT = subject;
  }

  public static Context getApplicationContext() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1155518748")) {
      return (android.content.Context) ipChange.ipc$dispatch("-1155518748", new Object[0]);
    }

    if (CONTEXT != null) {
      return CONTEXT;
    }

    // With no stored context, this calls the static ActivityThread.currentApplication through
    // PrivacyApi.invoke, hence the null receiver; a non-null result is cached, and any exception
    // is swallowed so the method returns null.
    try {
      Class contextClass = Class.forName("android.app.ActivityThread");
      Method method = contextClass.getMethod("currentApplication");
      Object o = p.r.o.x.y.PrivacyApi.invoke(method, null, (Object[]) null);
      CONTEXT = (Context) o;
      return CONTEXT;
    } catch (Exception e) {
    }
    return null;
  }

  public static String getAppName() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1644084909")) {
      return (String) ipChange.ipc$dispatch("1644084909", new Object[0]);
    }

    if (appName != null) {
      return appName;
    }

    Context context = getApplicationContext();
    if (context == null) {
      return "";
    } else {
      try {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        if (applicationInfo == null) {
          return "";
        }

        // Only a non-null label is cached; a missing context, package or label returns ""
        // uncached, so the next call looks again.
        String appName = (String) packageManager.getApplicationLabel(applicationInfo);
        if (appName == null) {
          return "";
        }
        Application.appName = appName;
        return appName;
      } catch (PackageManager.NameNotFoundException e) {
        return "";
      }
    }
  }

  public static String getPackageName() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1370202414")) {
      return (String) ipChange.ipc$dispatch("-1370202414", new Object[0]);
    }

    if (pkgName != null) {
      return pkgName;
    }

    Context context = getApplicationContext();
    if (context == null) {
      return "";
    } else {
      // Starts as "" so that a missing package or a null packageName returns an empty string
      // without filling the cache.
      String packageName = "";

      try {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        if (packageInfo != null && packageInfo.packageName != null) {
          pkgName = packageName = packageInfo.packageName;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }

      return packageName;
    }
  }

  public static String getVersionName() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1615318684")) {
      return (String) ipChange.ipc$dispatch("-1615318684", new Object[0]);
    }

    if (verName != null) {
      return verName;
    }

    String versionName = "0.0.0";
    Context context = getApplicationContext();
    if (context == null) {
      return versionName;
    } else {
      try {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        if (packageInfo == null || packageInfo.versionName == null) {
          return versionName;
        }

        // Only a non-null versionName is cached; after NameNotFoundException the "0.0.0" default
        // is returned and the next call retries.
        verName = versionName = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
      }

      return versionName;
    }
  }

  public static int getVersionCode() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-448099315")) {
      return (int) ipChange.ipc$dispatch("-448099315", new Object[0]);
    }

    if (verCode != Integer.MIN_VALUE) {
      return verCode;
    }

    // Returned as -1 when there is no context or any exception occurs during the lookup, and not
    // stored, so verCode keeps its sentinel.
    int versionCode = -1;
    Context context = getApplicationContext();
    if (context != null) {
      PackageManager packageManager = context.getPackageManager();

      try {
        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
        versionCode = info.versionCode;
        verCode = versionCode;
      } catch (Exception e) {}
    }

    return versionCode;
  }

  public static Bundle getMetaData() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-788923872")) {
      return (Bundle) ipChange.ipc$dispatch("-788923872", new Object[0]);
    }

    // Never cached: each call asks PackageManager again with GET_META_DATA, the flag needed for
    // metaData to be filled in. Without a context or package the result is Bundle.EMPTY, while an
    // app with no meta-data entries can get null from ai.metaData.
    Context c = getApplicationContext();
    if (c != null) {
      PackageManager pm = c.getPackageManager();
      try {
        ApplicationInfo ai = pm.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
        return ai.metaData;
      } catch (PackageManager.NameNotFoundException e) {
      }
    }

    return Bundle.EMPTY;
  }
}
