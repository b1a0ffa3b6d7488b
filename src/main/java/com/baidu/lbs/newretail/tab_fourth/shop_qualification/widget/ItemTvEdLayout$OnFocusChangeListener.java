/*
 * Receives the ItemTvEdLayout and its edit field's new focus state on each focus change.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.view.View;

public interface ItemTvEdLayout$OnFocusChangeListener {
    void itemOnFocusChange(View v, boolean b);
}
