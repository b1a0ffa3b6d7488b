/*
 * Defines the environment codes and a volatile status field. The debug check and the environment
 * getter and setter are native, so they work only after the static block has loaded the native
 * library.
 */
package me.ele.quicksparrow;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

public class SPConfig {
  public static final String TAG = "__BING__";

  public static final int PRODUCTION = 0;
  public static final int PRE = 1;
  public static final int ALPHA = 2;

  /**
   * Starts at PRODUCTION. Being volatile, a write on one thread is visible to readers on other
   * threads.
   */
  private static volatile int status = PRODUCTION;

  static {
    MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
  }

  public static native boolean isDebug();

  public static native void setEnv(int env);

  public static native int getEnv();
}
