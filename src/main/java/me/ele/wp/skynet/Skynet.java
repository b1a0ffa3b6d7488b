/*
 * Exposes the debug switch that makes each sent network report also get logged.
 */
package me.ele.wp.skynet;

import me.ele.wp.skynet.eventhook.DelegateListener;

public class Skynet {

  public static void setDebug(boolean open) {
    DelegateListener.DEBUG = open;
  }

}
