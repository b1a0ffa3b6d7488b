/*
 * Plain data for one tab: its label, its top icon resource and the count shown on it.
 */
package com.baidu.lbs.xinlingshou.pager;

public class TitleItem {
    public String title;
    public int iconResid;
    public int count;
}
