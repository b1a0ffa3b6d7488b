/*
 * Callback for an item action, carrying the context, adapter position and any extra arguments.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;

import android.content.Context;

public interface BaseRvAdapter$OnItemActionXListener {
    void onClick(Context context, int position, Object... objects);
}
