package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a JSON list of picture paths. */
class ImageListTypeToken extends TypeToken<List<String>> {
    ImageListTypeToken(ActivityBufferPhoto activity) {
    }
}
