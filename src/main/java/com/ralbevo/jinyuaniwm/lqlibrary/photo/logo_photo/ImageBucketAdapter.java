package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.PhotoClassifyAdapter;

/** The logo picker's album list; the same rows as the photo picker's. */
class ImageBucketAdapter extends PhotoClassifyAdapter {
}
