package com.valravel.ebai.permission.definitions;

/** Told when the user turns down the dialog that leads to the permission settings. */
public interface OnCanceledListener {
    void onCanceled();
}
