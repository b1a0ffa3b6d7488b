package me.ele.econtainerx.layer.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where a taken picture is written before Android 10: the camera folder of shared storage, or the
 * app's own pictures folder when shared storage isn't there.
 */
public class ImageFileUtils {
    /** The type of a picture file. */
    public static final int TYPE_IMAGE = 1;

    /**
     * A new file for the camera: named fileName, or by the time with the suffix when fileName is
     * empty; in outputPath when one is given.
     */
    public static File createCameraFile(Context context, int type, String fileName, String suffix, String outputPath) {
        File dir;
        if (!TextUtils.isEmpty(outputPath)) {
            dir = new File(outputPath);
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "pictures");
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = TextUtils.isEmpty(fileName) ? (type == TYPE_IMAGE ? "IMG_" : "FILE_") + System.currentTimeMillis() + suffix : fileName;
        return new File(dir, name);
    }
}
