/*
 * Callback a mode row uses to report that a tap turned its check on.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

public interface ViewShopWindowAiOrPerson$onCheckedChangedListener {
    void onChecked(boolean checked);
}
