/*
 * Provides one process-wide instance, created lazily by getInstance with double-checked locking
 * over the volatile instance field. Each method except the private constructor first asks
 * AndroidInstantRuntime whether its id is supported for $ipChange. If so, it forwards this and its
 * arguments to ipc$dispatch and returns the cast result. Otherwise the local bodies return null or
 * false, or do nothing. The one exception is getPackageInfoFromDisk, which delegates to
 * getContentFromDisk(String). No state is kept beyond the singleton reference, so call order only
 * matters for whatever the dispatched bodies do.
 */
package com.taobao.pha.core.rescache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.rescache.disk.IDiskCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Implementing Handler.Callback lets this instance be handed to an android.os.Handler, which then
 * offers each Message to handleMessage first.
 */
public class PackageCache implements Handler.Callback {
  /**
   * Private so that getInstance is the only way to obtain an instance.
   */
  private PackageCache() {
  }

  public static PackageCache getInstance() {
    if (AndroidInstantRuntime.support($ipChange, "2023776427")) {
      // Static method, so the dispatch array is empty rather than carrying this.
      return (PackageCache) $ipChange.ipc$dispatch("2023776427", new Object[0]);
    }

    // The first, unsynchronized check skips the class lock once the instance exists. The second
    // check, under the lock, stops two threads that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (PackageCache.class) {
        if (instance == null) {
          instance = new PackageCache();
        }
      }
    }
    return instance;
  }

  String getPackageInfoFromDisk(String path) {
    if (AndroidInstantRuntime.support($ipChange, "-1839009336")) {
      return (String) $ipChange.ipc$dispatch("-1839009336", new Object[]{this, path});
    }

    // Delegates to the String overload, so both methods give the same answer for the same
    // argument.
    return getContentFromDisk(path);
  }

  private String getPageFromMemCache(String path) {
    if (AndroidInstantRuntime.support($ipChange, "-1190671708")) {
      return (String) $ipChange.ipc$dispatch("-1190671708", new Object[]{this, path});
    }

    return null;
  }

  /**
   * Same dispatch hook as in Package: a supported id makes the method forward its arguments to
   * ipc$dispatch instead of running its own body.
   */
  private static transient IpChange $ipChange;

  private void clearMemCache() {
    if (AndroidInstantRuntime.support($ipChange, "-1366228600")) {
      $ipChange.ipc$dispatch("-1366228600", new Object[]{this});
      return;
    }

  }

  private void putInfoToMemCache(final Package.Info info) {
    if (AndroidInstantRuntime.support($ipChange, "-2047352723")) {
      $ipChange.ipc$dispatch("-2047352723", new Object[]{this, info});
      return;
    }

  }

  private void putObjectToDiskCache(final String key, Object value) {
    if (AndroidInstantRuntime.support($ipChange, "283027229")) {
      $ipChange.ipc$dispatch("283027229", new Object[]{this, key, value});
      return;
    }

  }

  private void initDiskCache() {
    if (AndroidInstantRuntime.support($ipChange, "780526413")) {
      $ipChange.ipc$dispatch("780526413", new Object[]{this});
      return;
    }

  }

  private boolean hasComboKey(String key) {
    if (AndroidInstantRuntime.support($ipChange, "-1396824628")) {
      // The Object from ipc$dispatch is unboxed by this cast, so a null dispatch result would
      // throw NullPointerException here.
      return (boolean) $ipChange.ipc$dispatch("-1396824628", new Object[]{this, key});
    }

    return false;
  }

  private IDiskCache getDiskCache() {
    if (AndroidInstantRuntime.support($ipChange, "-989209623")) {
      return (IDiskCache) $ipChange.ipc$dispatch("-989209623", new Object[]{this});
    }

    return null;
  }

  public void cacheComboKey(String key) {
    if (AndroidInstantRuntime.support($ipChange, "1998526574")) {
      $ipChange.ipc$dispatch("1998526574", new Object[]{this, key});
      return;
    }

  }

  public void cacheResource(Package pkg) {
    if (AndroidInstantRuntime.support($ipChange, "348819238")) {
      $ipChange.ipc$dispatch("348819238", new Object[]{this, pkg});
      return;
    }

  }

  public void destroy() {
    if (AndroidInstantRuntime.support($ipChange, "-1231374499")) {
      $ipChange.ipc$dispatch("-1231374499", new Object[]{this});
      return;
    }

  }

  /**
   * Overload taking a single key; the four-argument overload below has its own dispatch id, so
   * each is forwarded separately.
   */
  InputStream getComboResFromMemCache(final String md5key) {
    if (AndroidInstantRuntime.support($ipChange, "795449541")) {
      return (InputStream) $ipChange.ipc$dispatch("795449541", new Object[]{this, md5key});
    }

    return null;
  }

  /**
   * Takes merged content, a combo id, a dependency array and a referer instead of one key; all
   * four go into the dispatch array in that order after this.
   */
  InputStream getComboResFromMemCache(final String mergedContent, final String comboId,
                                      final String[] deps, final String referer) {
    if (AndroidInstantRuntime.support($ipChange, "-378267872")) {
      return (InputStream) $ipChange.ipc$dispatch("-378267872", new Object[]{this, mergedContent, comboId, deps, referer});
    }

    return null;
  }

  /**
   * Takes a list of keys and yields a ByteArrayOutputStream, unlike the String overload below,
   * which takes one string and yields a String.
   */
  ByteArrayOutputStream getContentFromDisk(List<String> bytesKeyList) {
    if (AndroidInstantRuntime.support($ipChange, "-2013610955")) {
      return (ByteArrayOutputStream) $ipChange.ipc$dispatch("-2013610955", new Object[]{this, bytesKeyList});
    }

    return null;
  }

  public String getContentFromDisk(String mergedContent) {
    if (AndroidInstantRuntime.support($ipChange, "1797888365")) {
      return (String) $ipChange.ipc$dispatch("1797888365", new Object[]{this, mergedContent});
    }

    return null;
  }

  Object getObjectFromDisk(final String key) {
    if (AndroidInstantRuntime.support($ipChange, "1988790509")) {
      return $ipChange.ipc$dispatch("1988790509", new Object[]{this, key});
    }

    return null;
  }

  public Package.Info getPackageInfoFromMemCache(final String path) {
    if (AndroidInstantRuntime.support($ipChange, "-1763156681")) {
      return (Package.Info) $ipChange.ipc$dispatch("-1763156681", new Object[]{this, path});
    }

    return null;
  }

  public String getPageFromDisk(String path) {
    if (AndroidInstantRuntime.support($ipChange, "-446615893")) {
      return (String) $ipChange.ipc$dispatch("-446615893", new Object[]{this, path});
    }

    return null;
  }

  /**
   * Under the Handler.Callback contract, returning false lets the Handler go on to its own
   * handleMessage for the same message.
   */
  @Override
  public boolean handleMessage(Message msg) {
    if (AndroidInstantRuntime.support($ipChange, "1680727119")) {
      return (boolean) $ipChange.ipc$dispatch("1680727119", new Object[]{this, msg});
    }

    return false;
  }

  public void init(Context context) {
    if (AndroidInstantRuntime.support($ipChange, "922340261")) {
      $ipChange.ipc$dispatch("922340261", new Object[]{this, context});
      return;
    }

  }

  public void putCache(final Package.Info info) {
    if (AndroidInstantRuntime.support($ipChange, "-1091819329")) {
      $ipChange.ipc$dispatch("-1091819329", new Object[]{this, info});
      return;
    }

  }

  public void putContentToDiskCache(String cacheKey, String jsContent) {
    if (AndroidInstantRuntime.support($ipChange, "-1104049973")) {
      $ipChange.ipc$dispatch("-1104049973", new Object[]{this, cacheKey, jsContent});
      return;
    }

  }

  /**
   * Byte-array counterpart of the String overload above; the two are told apart by parameter type
   * and by dispatch id.
   */
  public void putContentToDiskCache(String cacheKey, byte[] contentBytes) {
    if (AndroidInstantRuntime.support($ipChange, "-1711606328")) {
      $ipChange.ipc$dispatch("-1711606328", new Object[]{this, cacheKey, contentBytes});
      return;
    }

  }

  public void putPackageInfoToMemoryCache(final Package.Info info) {
    if (AndroidInstantRuntime.support($ipChange, "-254177527")) {
      $ipChange.ipc$dispatch("-254177527", new Object[]{this, info});
      return;
    }

  }

  public void removeComboKey(final String key) {
    if (AndroidInstantRuntime.support($ipChange, "1872456360")) {
      $ipChange.ipc$dispatch("1872456360", new Object[]{this, key});
      return;
    }

  }

  void removeJsServiceModsMap(final String key) {
    if (AndroidInstantRuntime.support($ipChange, "2077548602")) {
      $ipChange.ipc$dispatch("2077548602", new Object[]{this, key});
      return;
    }

  }

  public void removeOneItemFromDisk(String key) {
    if (AndroidInstantRuntime.support($ipChange, "144393381")) {
      $ipChange.ipc$dispatch("144393381", new Object[]{this, key});
      return;
    }

  }

  /**
   * Volatile is required by the double-checked locking in getInstance. It makes a thread that
   * reads a non-null reference also see the fully constructed object.
   */
  private static volatile PackageCache instance;
}
