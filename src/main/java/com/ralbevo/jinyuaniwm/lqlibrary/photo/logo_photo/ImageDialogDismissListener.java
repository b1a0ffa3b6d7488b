package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnDismissListener;

/** Forgets the large-logo dialog once it is gone, so the next one is built around its new views. */
class ImageDialogDismissListener implements OnDismissListener {
    private final ViewLogoContainer container;

    ImageDialogDismissListener(ViewLogoContainer container) {
        this.container = container;
    }

    @Override
    public void onDismiss(CustomDialog2 dialog) {
        ViewLogoContainer.clearPhotoDialog(container);
    }
}
