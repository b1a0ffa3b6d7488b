package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

/** The back icon of the large-picture dialog: closes it. */
class ImageDialogBackListener implements View.OnClickListener {
    private final ViewImageItem item;

    ImageDialogBackListener(ViewImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.dialog != null) {
            item.dialog.dismiss();
        }
    }
}
