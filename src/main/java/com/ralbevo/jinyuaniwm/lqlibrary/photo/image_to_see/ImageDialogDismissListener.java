package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnDismissListener;

/** Forgets the large-picture dialog once it is gone, so the next one is built around its new views. */
class ImageDialogDismissListener implements OnDismissListener {
    private final ViewImageItem item;

    ImageDialogDismissListener(ViewImageItem item) {
        this.item = item;
    }

    @Override
    public void onDismiss(CustomDialog2 dialog) {
        ViewImageItem.clearDialog(item);
    }
}
