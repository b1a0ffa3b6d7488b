package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** Told when the dialog goes away, by a button, a touch outside or back. */
public interface OnDismissListener {
    void onDismiss(CustomDialog2 dialog);
}
