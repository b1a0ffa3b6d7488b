package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;

/** The cancel button of the pick dialog: closes it. */
class CancelOptionListener implements OnCancelClickListener {
    private final ViewLogoContainer container;

    CancelOptionListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onCancelClick(CustomDialog2 dialog, View v) {
        dialog.dismiss();
    }
}
