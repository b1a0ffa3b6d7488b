package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.view.View;

/** The back icon of the logo album list. */
class BackClickListener implements View.OnClickListener {
    private final ActivityPhotoClassifyForLogo activity;

    BackClickListener(ActivityPhotoClassifyForLogo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
