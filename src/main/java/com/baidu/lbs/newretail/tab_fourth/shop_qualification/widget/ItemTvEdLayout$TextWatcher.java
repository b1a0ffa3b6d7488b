/*
 * Receives the ItemTvEdLayout and its edit field's text after each watched text change.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.text.Editable;
import android.view.View;

public interface ItemTvEdLayout$TextWatcher {
    void itemAfterTextChanged(View view, Editable editable);
}
