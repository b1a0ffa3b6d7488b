package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** The cancel button's listener under the name some screens use. */
public interface DialogCancelListener extends OnCancelClickListener {
}
