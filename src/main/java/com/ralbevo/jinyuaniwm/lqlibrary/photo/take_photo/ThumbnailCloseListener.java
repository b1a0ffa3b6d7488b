package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.view.View;

/** The close button of an album's pictures. */
class ThumbnailCloseListener implements View.OnClickListener {
    private final ActivityPhotoThumbnail activity;

    ThumbnailCloseListener(ActivityPhotoThumbnail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
