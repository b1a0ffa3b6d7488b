package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.widget.Toast;

/** A picture of the grid: picks or drops it, up to the number that may be picked. */
class ThumbnailItemClickListener implements ImageItemAdapter.OnImageSelectListener {
    private final ActivityPhotoThumbnail activity;

    ThumbnailItemClickListener(ActivityPhotoThumbnail activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelect(int position, ImageItem item) {
        if (item.isSelect()) {
            activity.selectedItems.remove(item);
            activity.adapter.setSelected(item, false);
        } else if (activity.selectedItems.size() >= activity.maxSelect) {
            Toast.makeText(activity, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            activity.selectedItems.add(item);
            activity.adapter.setSelected(item, true);
        }
        activity.updateConfirmButton();
    }
}
