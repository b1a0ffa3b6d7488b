/*
 * Builds a one-line user-agent string from Build fields, the app version, an optional device id,
 * the kernel version and the API level.
 */
package me.ele.eriskconfig;

import android.os.Build;
import android.text.TextUtils;

/**
 * User Agent.
 */

public class UserAgent {

  private UserAgent() {
  }

  public synchronized static String get(String version, String deviceId) {
    StringBuffer ua = new StringBuffer();
    ua.append("Rajax/1 ");
    ua.append(removeSpace(Build.MODEL));
    ua.append("/");
    ua.append(removeSpace(Build.PRODUCT));
    ua.append(" ");
    ua.append("Android/");
    ua.append(removeSpace(Build.VERSION.RELEASE));
    ua.append(" Display/");
    ua.append(removeSpace(android.os.Build.DISPLAY));
    ua.append(" ");
    ua.append("Eleme");
    ua.append("/");
    ua.append(version);
    // The ID segment is added only for a non-null, non-empty device id.
    if (!TextUtils.isEmpty(deviceId)) {
      ua.append(" ID/");
      ua.append(deviceId);
      ua.append(";");
    }
    ua.append(" KERNEL_VERSION:")
        .append(removeSpace(System.getProperty("os.version"))).append(" API_Level:")
        .append(Build.VERSION.SDK_INT);
    return ua.toString().replace("\n", "");
  }

  /**
   * Replaces each run of whitespace with a single underscore. For example, "Pixel 7  Pro" becomes
   * "Pixel_7_Pro".
   */
  private static String removeSpace(String characters) {
    return characters.replaceAll("\\s+", "_");
  }
}
