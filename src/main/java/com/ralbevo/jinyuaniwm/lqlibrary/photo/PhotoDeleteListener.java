package com.ralbevo.jinyuaniwm.lqlibrary.photo;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

/** Told when the user removes a photo from a ViewPhotoCombination. */
public interface PhotoDeleteListener {
    void onDelete(ImageItem2 item);
}
