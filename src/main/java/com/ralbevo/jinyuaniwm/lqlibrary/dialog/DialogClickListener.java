package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** Takes both buttons of a CustomDialog2, for screens that answer OK and cancel themselves. */
public interface DialogClickListener extends OnOkClickListener, OnCancelClickListener {
}
