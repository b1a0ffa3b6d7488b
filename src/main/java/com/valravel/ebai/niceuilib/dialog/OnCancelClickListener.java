/*
 * Called by the default cancel button after the dialog is dismissed.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.View;

public interface OnCancelClickListener{
    public abstract void onCancelClick(NiceDialog dialog ,View view);
}
