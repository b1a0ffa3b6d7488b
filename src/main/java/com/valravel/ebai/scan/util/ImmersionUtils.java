/*
 * Supplies the status bar height in pixels, read from the platform's status_bar_height dimen. It
 * also answers whether the current device is on a fixed allow-list of manufacturer/model strings,
 * which the static block fills once.
 */
package com.valravel.ebai.scan.util;

import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashSet;
import java.util.Set;

public class ImmersionUtils {
  private static transient IpChange $ipChange;
  public static final String TAG = "ImmersionUtils";
  public static final String KEY_SUPPORT_IMMERSION = "scan_support_immersion";
  private static Set<String> deviceSet = new HashSet();

  public ImmersionUtils() {
  }

  public static int getStatusBarHeight(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1588894678")) {
      return (Integer) change.ipc$dispatch("1588894678", new Object[]{context});
    } else {
      int result = 0;
      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      // getIdentifier returns 0 when the resource is missing, so the height falls back to 0
      // instead of throwing.
      if (resourceId > 0) {
        result = context.getResources().getDimensionPixelSize(resourceId);
      }

      return result;
    }
  }

  public static boolean isSupportImmersion() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "377858037")) {
      return (Boolean) change.ipc$dispatch("377858037", new Object[0]);
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return false;
    } else {
      // The key must match a list entry exactly, case included; for example, manufacturer "Xiaomi"
      // and model "MIX 2S" give "Xiaomi/MIX 2S".
      String keyString = Build.MANUFACTURER + "/" + Build.MODEL;
      return deviceSet.contains(keyString);
    }
  }

  static {
    deviceSet.add("HUAWEI/CLT-TL01");
    deviceSet.add("HUAWEI/COL-AL10");
    deviceSet.add("Xiaomi/MI 8 SE");
    deviceSet.add("Xiaomi/MIX 2S");
    deviceSet.add("vivo/vivo NEX A");
    deviceSet.add("vivo/vivo Y83");
    deviceSet.add("HUAWEI/KNT-UL10");
  }
}
