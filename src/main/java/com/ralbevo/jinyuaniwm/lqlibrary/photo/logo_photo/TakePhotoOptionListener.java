package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.app.Activity;
import android.view.View;

import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;

/**
 * The camera option of the pick dialog: takes a logo with the camera; the screen (an activity) gets
 * the pictures under "imagelist" with the container's photo mode as request code.
 */
class TakePhotoOptionListener implements View.OnClickListener {
    private final ViewLogoContainer container;

    TakePhotoOptionListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.pickDialog.dismiss();
        ManageGetPhotoFromCameraOrAlbum.toCameraForLogo((Activity) container.context, container.photoMode);
    }
}
