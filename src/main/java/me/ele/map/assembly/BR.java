/*
 * Assigns the integer ids that data binding uses for variable names.
 */
package me.ele.map.assembly;

public class BR {
  public static final int _all = 0;

  public static final int content = 1;
}
