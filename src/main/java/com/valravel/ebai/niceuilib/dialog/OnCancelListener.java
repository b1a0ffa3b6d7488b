/*
 * Called on cancel from the Dialog, a content touch or the back key.
 */
package com.valravel.ebai.niceuilib.dialog;

public interface OnCancelListener {
    void onCancel(NiceDialog dialog);
}
