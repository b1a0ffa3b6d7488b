package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnDismissListener;

/** Forgets the titled large-picture dialog once it is gone, so the next one is built anew. */
class TitleDialogDismissListener implements OnDismissListener {
    private final ViewImageItemWithTitle title;

    TitleDialogDismissListener(ViewImageItemWithTitle title) {
        this.title = title;
    }

    @Override
    public void onDismiss(CustomDialog2 dialog) {
        ViewImageItemWithTitle.clearDialog(title);
    }
}
