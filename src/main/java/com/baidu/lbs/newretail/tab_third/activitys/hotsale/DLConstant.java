/*
 * Fixed sizes shared by the linked hot-sale lists: one row height and two column widths.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;

public class DLConstant {
    public static final int ITEMHEIGHT = 42;
    public static final int LEFTWIDTH = 174;
    public static final int RIGHTWIDTH = 90;
}
