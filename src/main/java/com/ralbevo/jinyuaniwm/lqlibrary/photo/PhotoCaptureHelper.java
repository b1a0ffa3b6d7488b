package com.ralbevo.jinyuaniwm.lqlibrary.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.PhotoStorage;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.ManagerTakePhoto;

import java.io.File;

/**
 * Takes a photo with the camera app into the storage's file (the ui library's camera helper), and
 * turns a photo upright by its EXIF orientation.
 */
public class PhotoCaptureHelper {
    private final ManagerTakePhoto camera;
    private File photoFile;

    public PhotoCaptureHelper(Context context, Activity activity, PhotoStorage storage) {
        photoFile = storage.getPhotoFile();
        camera = new ManagerTakePhoto(context, activity, photoFile);
    }

    /** Opens the camera; the activity gets the result under requestCode. */
    public void takePhoto(int requestCode) {
        camera.capture(requestCode);
    }

    /** The file the camera writes to, whether or not it has written it yet. */
    public File getPhotoFile() {
        return photoFile;
    }

    /** The file of a photo under way, as kept across a restart of the activity. */
    public void restorePhotoFile(File file) {
        if (file != null) {
            photoFile = file;
            camera.setPhoto(file);
        }
    }

    /** The clockwise turn (0, 90, 180 or 270) that shows the picture at path upright. */
    public static int readPictureDegree(String path) {
        return ImageUtils.readPictureDegree(path);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        return ImageUtils.rotaingImageView(degree, bitmap);
    }
}
