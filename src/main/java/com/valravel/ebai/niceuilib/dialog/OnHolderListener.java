/*
 * Item-click callback from a HolderAdapter, which NiceDialog relays to OnItemClickListener.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.View;

public interface OnHolderListener {
    public void onItemClick(Object obj, View view, int position);
}
