/*
 * Reports a version string, a numeric version and a name through native methods. These become
 * callable once the static block has loaded the native library.
 */
package me.ele.quicksparrow;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

public class SPExport {
  static {
    MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
  }

  public static native String getVersion();

  public static native int getVersionNumber();

  public static native String getName();
}
