/*
 * Creates new MediaStore entries for video, audio or image files and builds timestamped default
 * file names for them. getMediaUri picks the external-storage collection for a media type. The two
 * getMediaUri4Item overloads insert a row into that collection and return its content Uri for the
 * caller to write to. getFileName4Type supplies a name that suits the type.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreHelper {

    public enum MediaType {
        VIDEO, AUDIO, IMAGE
    }

    /**
     * The path argument is stored as the display name, not as a location. The result is null when
     * the type has no collection or when the insert returns null.
     */
    public static Uri getMediaUri4Item(
        Context context, String path, MediaType type) {
        Uri uri = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = getMediaUri(type);
        if (contentUri != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
            uri = contentResolver.insert(contentUri, values);
        }
        return uri;
    }

    public static Uri getMediaUri4Item(
        Context context, String path, MediaType type, String dirPath) {
        Uri uri = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = getMediaUri(type);
        if (contentUri != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
            // Only a non-empty directory is recorded as the relative path; a null or empty one
            // adds nothing beyond the display name.
            if (!TextUtils.isEmpty(dirPath)) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath);
            }
            uri = contentResolver.insert(contentUri, values);
        }
        return uri;
    }

    public static Uri getMediaUri(MediaType mediaType) {
        Uri uri = null;
        // From Android 10 (Q) the collection is taken explicitly on the primary external volume;
        // earlier versions use the fixed external content Uri. A null type matches no branch and
        // yields null.
        int sdkInt = Build.VERSION.SDK_INT;
        if (MediaType.VIDEO.equals(mediaType)) {
            uri = sdkInt >= Build.VERSION_CODES.Q ?
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (MediaType.AUDIO.equals(mediaType)) {
            uri = sdkInt >= Build.VERSION_CODES.Q ?
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (MediaType.IMAGE.equals(mediaType)) {
            uri = sdkInt >= Build.VERSION_CODES.Q ?
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return uri;
    }

    /**
     * Each name is a prefix, a local-time stamp in yyyyMMdd_HHmmss form and an extension, for
     * example IMG_ followed by the stamp and .jpeg. Two calls within the same second produce the
     * same name.
     */
    public static String getFileName4Type(MediaType mediaType) {
        String name = "";
        if (MediaType.VIDEO.equals(mediaType)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            name = "VID_" + timeStamp + ".mp4";
        } else if (MediaType.AUDIO.equals(mediaType)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            name = "AUDIO_" + timeStamp + ".mp3";
        } else if (MediaType.IMAGE.equals(mediaType)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            name = "IMG_" + timeStamp + ".jpeg";
        } else {
            name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        }
        return name;
    }
}
