package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

/** The confirm button at the bottom: the same as the one in the title bar. */
class ConfirmButtonListener extends ConfirmClickListener {
    ConfirmButtonListener(ActivityPhotoThumbnailForLogo activity) {
        super(activity);
    }
}
