package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;

/** The back icon of the titled large-picture dialog: closes it. */
class TitleDialogBackListener implements View.OnClickListener {
    private final ViewImageItemWithTitle title;

    TitleDialogBackListener(ViewImageItemWithTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (title.dialog != null) {
            title.dialog.dismiss();
        }
    }
}
