package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.content.Context;

import com.valravel.ebai.util.AppEnvUtils;

import java.io.File;

/** Where the camera writes the photo being taken: the app's photo file. */
public class PhotoStorage {
    private final File photoFile;

    private PhotoStorage(File photoFile) {
        this.photoFile = photoFile;
    }

    public static PhotoStorage getStorage(Context context) {
        return new PhotoStorage(AppEnvUtils.getPhotoFolder());
    }

    public static PhotoStorage from(Context context) {
        return getStorage(context);
    }

    public File getPhotoFile() {
        return photoFile;
    }
}
