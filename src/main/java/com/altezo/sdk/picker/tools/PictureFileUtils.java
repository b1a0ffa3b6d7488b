package com.altezo.sdk.picker.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.altezo.sdk.picker.config.PictureMimeType;

import java.io.File;

/**
 * Files of the picker: where a camera shot goes and the address a path is opened by.
 */
public class PictureFileUtils {

    /**
     * The file for a camera shot: in outPutCameraPath, else in the app's own pictures or movies
     * folder, named fileName or after the time.
     */
    public static File createCameraFile(Context context, int chooseMode, String fileName, String format, String outPutCameraPath) {
        File folder = !TextUtils.isEmpty(outPutCameraPath) ? new File(outPutCameraPath)
                : context.getExternalFilesDir(chooseMode == PictureMimeType.ofVideo() ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        return new File(folder, TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + format : fileName);
    }

    /**
     * A file's address that another app (the camera) may write to, through the app's file provider.
     */
    public static Uri parUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".photo.fileprovider", file);
    }

    /**
     * A content address as it is, a file path as a file address.
     */
    public static Uri parUri(String path) {
        return PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
