/*
 * Callbacks the adapter raises for a tap on the add entry or for a delete on a product entry.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

public interface AdapterShopWindowConfigure$onOptionListener {
    void onAdd();

    void onDeleted(int position);
}
