package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.content.Intent;
import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;

/** An album of the logo album list: opens its pictures under the album's name. */
class ItemClickListener implements OnItemClickListener {
    private final ActivityPhotoClassifyForLogo activity;

    ItemClickListener(ActivityPhotoClassifyForLogo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BqAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, ActivityPhotoThumbnailForLogo.class);
        intent.putExtra("imageListPosition", position);
        intent.putExtra("chooseImageNum", activity.chooseImageNum);
        intent.putExtra("data_view_for_request_code", activity.requestCode);
        intent.putExtra("data_view_is_for_ALRM", activity.imageBuckets.get(position).getBucketName());
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
