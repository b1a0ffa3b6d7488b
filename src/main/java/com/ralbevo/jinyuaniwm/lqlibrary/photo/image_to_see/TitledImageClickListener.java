package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

import java.util.List;

/** The picture of a titled cell: opens the pictures large at this one. */
class TitledImageClickListener implements View.OnClickListener {
    private final ViewImageItemWithTitle title;
    private final List<PhotoInfo2> items;
    private final int index;

    TitledImageClickListener(ViewImageItemWithTitle title, List<PhotoInfo2> items, int index) {
        this.title = title;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ViewImageItemWithTitle.showImageDialog(title, items, index);
    }
}
