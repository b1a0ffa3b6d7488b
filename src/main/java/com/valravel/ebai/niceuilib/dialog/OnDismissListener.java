/*
 * Called on each Dialog dismissal, before the dialog leaves the priority list.
 */
package com.valravel.ebai.niceuilib.dialog;

public interface OnDismissListener {
    void onDismiss(NiceDialog dialog);
}
