package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.List;

/** The first logo of an editable container: shows it large, or offers a new one when there is none. */
class FirstImageClickListener implements View.OnClickListener {
    private final ViewLogoContainer container;
    private final List<PhotoInfo2> images;

    FirstImageClickListener(ViewLogoContainer container, List<PhotoInfo2> images) {
        this.container = container;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        if (images != null && images.size() > 0) {
            ViewLogoContainer.showImageDialog(container, images, 0);
        } else {
            ViewLogoContainer.showPickDialog(container);
        }
    }
}
