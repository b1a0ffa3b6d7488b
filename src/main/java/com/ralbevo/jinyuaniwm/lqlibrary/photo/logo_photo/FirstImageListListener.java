package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.List;

/** The first logo of a read-only container: shows the logos large, from the first. */
class FirstImageListListener implements View.OnClickListener {
    private final ViewLogoContainer container;
    private final List<PhotoInfo2> images;

    FirstImageListListener(ViewLogoContainer container, List<PhotoInfo2> images) {
        this.container = container;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        ViewLogoContainer.showImageDialog(container, images, 0);
    }
}
