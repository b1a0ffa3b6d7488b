package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

/** The picture of a cell: opens the row's pictures large at this one. */
class EntryImageClickListener implements View.OnClickListener {
    private final ViewImageItem item;
    private final GalleryEntry entry;

    EntryImageClickListener(ViewImageItem item, GalleryEntry entry) {
        this.item = item;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        ViewImageItem.showImageDialog(item, entry.getConfig().getList(), entry.getConfig().getPosition());
    }
}
