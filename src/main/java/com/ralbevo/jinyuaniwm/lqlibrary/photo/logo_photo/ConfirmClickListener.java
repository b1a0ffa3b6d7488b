package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valravel.ebai.niceuilib.crop.CropRectangleActivity;

import java.io.File;

/**
 * Confirms the picked logo: crops it to the logo's shapes, whose paths come back to the page
 * under request code 1012.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final ActivityPhotoThumbnailForLogo activity;

    ConfirmClickListener(ActivityPhotoThumbnailForLogo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, CropRectangleActivity.class);
        intent.putExtra("imageCameraLogo", Uri.fromFile(new File(activity.selectedItems.get(0).getImagePath())));
        intent.putExtra("data_view_for_request_code", activity.requestCode);
        activity.startActivityForResult(intent, 1012);
    }
}
