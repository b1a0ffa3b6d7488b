package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.content.Intent;
import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;

/** An album of the list: opens its pictures, passing on how many may be picked. */
class ClassifyItemClickListener implements OnItemClickListener {
    private final ActivityPhotoClassify activity;

    ClassifyItemClickListener(ActivityPhotoClassify activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BqAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, ActivityPhotoThumbnail.class);
        intent.putExtra("imageListPosition", position);
        intent.putExtra("chooseImageNum", activity.maxImageNum);
        intent.putExtra("data_view_for_request_code", activity.requestCode);
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
