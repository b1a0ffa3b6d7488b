package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

/** The done button of the title bar: hands the picked pictures back, like the confirm button. */
class ThumbnailDoneListener extends ConfirmClickListener {
    ThumbnailDoneListener(ActivityPhotoThumbnail activity) {
        super(activity);
    }
}
