package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.List;

/**
 * The second logo of an editable container: shows it large, or offers a new logo when there is no
 * second one (the view then shows the default logo).
 */
class SecondImageClickListener implements View.OnClickListener {
    private final ViewLogoContainer container;
    private final List<PhotoInfo2> images;

    SecondImageClickListener(ViewLogoContainer container, List<PhotoInfo2> images) {
        this.container = container;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        if (images != null && images.size() > 1) {
            ViewLogoContainer.showImageDialog(container, images, 1);
        } else {
            ViewLogoContainer.showPickDialog(container);
        }
    }
}
