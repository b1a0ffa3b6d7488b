package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

/** The camera label: offers the camera or the album for a new logo. */
class CameraClickListener implements View.OnClickListener {
    private final ViewLogoContainer container;

    CameraClickListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        ViewLogoContainer.showPickDialog(container);
    }
}
