/*
 * Called by the default OK button; the dialog stays open unless the listener dismisses it.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.View;

public interface OnOkClickListener{
    public abstract void onOkClick( NiceDialog dialog,View view);
}
