/*
 * Receives list item clicks along with the owning NiceDialog; the dialog is not dismissed.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(NiceDialog dialog, Object item, View view, int position);

}
