package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

/** The action icon of a picture cell: tells the cell's listener. */
class ResourceActionListener implements View.OnClickListener {
    private final ViewImageItem item;

    ResourceActionListener(ViewImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.listener != null) {
            item.listener.onClickCustomItem();
        }
    }
}
