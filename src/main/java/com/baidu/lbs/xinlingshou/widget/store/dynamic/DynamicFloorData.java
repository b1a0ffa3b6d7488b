/*
 * Holds the page name and key used when reporting tracking events.
 */
package com.baidu.lbs.xinlingshou.widget.store.dynamic;

public class DynamicFloorData {

    public String spmPageName;

    public String spmPageKey;
}
