package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a JSON list of picture paths. */
class ImageListTypeToken extends TypeToken<List<String>> {
    ImageListTypeToken(ActivityPhotoThumbnailForLogo activity) {
    }
}
