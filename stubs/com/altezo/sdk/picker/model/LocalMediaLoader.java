// Stand-in for the picker kit's media loader: lists the device's pictures and videos through the
// platform media store, newest first, as one folder of all of them followed by one folder per
// album. The size, duration and GIF filters go to the store as query parameters.
package com.altezo.sdk.picker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalMediaLoader {
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private final Context context;

    public LocalMediaLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The folders (empty when there is no media), or null when the media store can't be read. */
    public List<LocalMediaFolder> loadAllMedia(boolean enableGif) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        List<LocalMedia> all = new ArrayList<>();
        Map<Long, LocalMediaFolder> albums = new LinkedHashMap<>();
        try {
            if (config.chooseMode != PictureMimeType.ofVideo()) {
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, enableGif, config, all, albums);
            }
            if (config.chooseMode != PictureMimeType.ofImage()) {
                query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, enableGif, config, all, albums);
            }
        } catch (RuntimeException e) {
            return null;
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (!all.isEmpty()) {
            LocalMediaFolder allFolder = new LocalMediaFolder();
            allFolder.setBucketId(-1);
            allFolder.setOfAllType(config.chooseMode);
            allFolder.setData(all);
            allFolder.setImageNum(all.size());
            allFolder.setFirstImagePath(all.get(0).getPath());
            folders.add(allFolder);
            folders.addAll(albums.values());
        }
        return folders;
    }

    private void query(Uri uri, boolean video, boolean enableGif, PictureSelectionConfig config,
                       List<LocalMedia> all, Map<Long, LocalMediaFolder> albums) {
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + " > ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(config.filterMinFileSize));
        if (config.filterMaxFileSize > 0) {
            selection.append(" AND " + MediaStore.MediaColumns.SIZE + " <= ?");
            args.add(String.valueOf(config.filterMaxFileSize));
        }
        if (video && config.videoMinSecond > 0) {
            selection.append(" AND " + MediaStore.Video.Media.DURATION + " >= ?");
            args.add(String.valueOf(config.videoMinSecond * 1000L));
        }
        if (video && config.videoMaxSecond > 0) {
            selection.append(" AND " + MediaStore.Video.Media.DURATION + " <= ?");
            args.add(String.valueOf(config.videoMaxSecond * 1000L));
        }
        if (!video && !enableGif) {
            selection.append(" AND " + MediaStore.MediaColumns.MIME_TYPE + " != ?");
            args.add(PictureMimeType.ofGIF());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                media.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                media.setPath(path);
                media.setRealPath(path);
                media.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
                media.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)));
                media.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)));
                all.add(media);
                long bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                LocalMediaFolder album = albums.get(bucketId);
                if (album == null) {
                    album = new LocalMediaFolder();
                    album.setBucketId(bucketId);
                    album.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                    album.setFirstImagePath(path);
                    album.setData(new ArrayList<>());
                    albums.put(bucketId, album);
                }
                album.getData().add(media);
                album.setImageNum(album.getData().size());
            }
        }
    }
}
