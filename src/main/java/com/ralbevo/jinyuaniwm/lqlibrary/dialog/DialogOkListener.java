package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** The OK button's listener under the name some screens use. */
public interface DialogOkListener extends OnOkClickListener {
}
