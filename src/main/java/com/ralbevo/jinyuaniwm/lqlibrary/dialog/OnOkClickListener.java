package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.view.View;

/** Told when the dialog's OK button is pressed; the listener dismisses the dialog when it is done. */
public interface OnOkClickListener {
    void onOkClick(CustomDialog2 dialog, View v);
}
