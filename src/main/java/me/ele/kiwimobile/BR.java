/*
 * Declares the binding variable ids: _all is 0 and content is 1.
 */
package me.ele.kiwimobile;

public class BR {
  public static final int _all = 0;

  public static final int content = 1;
}
