package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

/** The back icon of the large-logo dialog: closes it. */
class CloseImageClickListener implements View.OnClickListener {
    private final ViewLogoContainer container;

    CloseImageClickListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.photoDialog != null) {
            container.photoDialog.dismiss();
        }
    }
}
