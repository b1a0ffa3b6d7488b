package com.altezo.sdk.picker.tools;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * New entries in the media store for a camera shot (Android 10 and later).
 */
public class MediaUtils {

    public static Uri createImageUri(Context context, String fileName, String format) {
        return insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName, format);
    }

    public static Uri createVideoUri(Context context, String fileName, String format) {
        return insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileName, format);
    }

    private static Uri insert(Context context, Uri table, String fileName, String format) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + format : fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(format.substring(format.lastIndexOf('.') + 1)));
        return context.getContentResolver().insert(table, values);
    }
}
