/*
 * Holds one static debug-log method taking a tag, a format and varargs; its arguments reach only
 * the IpChange dispatcher, and only when AndroidInstantRuntime reports support.
 */
package com.valravel.ebai.rnrouter.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LogUtils {
  private static transient IpChange $ipChange;

  /** Does nothing unless replaced by a hot patch. */
  public static void d(String tag, String format, Object... args) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1462714271")) {
      change.ipc$dispatch("1462714271", new Object[]{tag, format, args});
    }
  }
}
