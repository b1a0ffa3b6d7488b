package com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;

/** The close icon of the picture dialog: dismisses the dialog. */
class DismissClickListener implements View.OnClickListener {
    private final CustomDialog2 dialog;

    DismissClickListener(ScaleImageDialog owner, CustomDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
