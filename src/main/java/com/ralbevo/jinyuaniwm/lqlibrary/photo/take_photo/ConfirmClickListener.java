package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

/** The confirm button of an album's pictures: hands the picked pictures back under "imagelist". */
class ConfirmClickListener implements View.OnClickListener {
    private final ActivityPhotoThumbnail activity;

    ConfirmClickListener(ActivityPhotoThumbnail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imagelist", new Gson().toJson(activity.selectedItems));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
