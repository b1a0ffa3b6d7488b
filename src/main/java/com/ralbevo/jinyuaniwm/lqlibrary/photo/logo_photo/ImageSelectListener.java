package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.widget.Toast;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItemAdapter;

/** A picture of the logo picker's grid: picks or drops it, up to the number that may be picked. */
class ImageSelectListener implements ImageItemAdapter.OnImageSelectListener {
    private final ActivityPhotoThumbnailForLogo activity;

    ImageSelectListener(ActivityPhotoThumbnailForLogo activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelect(int position, ImageItem item) {
        if (item.isSelect()) {
            activity.selectedItems.remove(item);
            activity.adapter.setSelected(item, false);
        } else if (activity.selectedItems.size() >= activity.maxCount) {
            Toast.makeText(activity, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            activity.selectedItems.add(item);
            activity.adapter.setSelected(item, true);
        }
        activity.updateConfirmButton();
    }
}
