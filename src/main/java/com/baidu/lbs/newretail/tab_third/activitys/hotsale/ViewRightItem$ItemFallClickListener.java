/*
 * Callback for the full icon of a ViewRightItem, passed the item's current status value.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;

public interface ViewRightItem$ItemFallClickListener {
    public abstract void onItemClick(int status);
}
