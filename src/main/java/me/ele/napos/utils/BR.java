/*
 * Integer ids for data-binding properties: _all is 0, content 1.
 */
package me.ele.napos.utils;

public class BR {
    public static final int _all = 0;

    public static final int content = 1;
}
