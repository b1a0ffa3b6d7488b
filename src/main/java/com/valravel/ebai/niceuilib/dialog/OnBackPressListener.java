/*
 * Notified on each back-key release, before any cancel, cancelable or not.
 */
package com.valravel.ebai.niceuilib.dialog;

public interface OnBackPressListener {
    void onBackPressed(NiceDialog dialog);
}
