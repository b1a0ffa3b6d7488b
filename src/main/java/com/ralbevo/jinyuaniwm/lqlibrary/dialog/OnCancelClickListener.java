package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.view.View;

/** Told when the dialog's cancel button is pressed, after the dialog is dismissed. */
public interface OnCancelClickListener {
    void onCancelClick(CustomDialog2 dialog, View v);
}
