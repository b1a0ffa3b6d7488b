package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.app.Activity;
import android.view.View;

import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;

/**
 * The album option of the pick dialog: picks a logo from the album; the screen (an activity) gets
 * the pictures under "imagelist" with the container's photo mode as request code.
 */
class AlbumOptionListener implements View.OnClickListener {
    private final ViewLogoContainer container;

    AlbumOptionListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.pickDialog.dismiss();
        ManageGetPhotoFromCameraOrAlbum.toAlbumForLogo((Activity) container.context, container.photoMode);
    }
}
