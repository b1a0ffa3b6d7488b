package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

/** The back icon of an album's pictures in the logo picker. */
class ActivityCloseListener implements View.OnClickListener {
    private final ActivityPhotoThumbnailForLogo activity;

    ActivityCloseListener(ActivityPhotoThumbnailForLogo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
