/*
 * Callback for the rise icon of a ViewRightItem, passed the item's current status value.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;

public interface ViewRightItem$ItemRiseClickListener {
    public abstract void onItemClick(int status);
}
