package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** Told when the dialog is cancelled by back or a touch outside. */
public interface OnDialogCancelListener {
    void onCancel(CustomDialog2 dialog);
}
