package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.view.View;

/** The close button of the album list. */
class ClassifyCloseListener implements View.OnClickListener {
    private final ActivityPhotoClassify activity;

    ClassifyCloseListener(ActivityPhotoClassify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
