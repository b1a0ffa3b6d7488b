package com.valravel.ebai.niceuilib.photo.take_photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store, grouped into albums (buckets). Albums and
 * pictures come in a fixed order (by album name, then oldest picture first), so two reads list
 * them alike and a position found in one means the same album in the other.
 */
public class AlbumHelper {
    private ContentResolver mResolver;
    private List<ImageBucket> mBuckets;

    public void init(Context context) {
        mResolver = context.getContentResolver();
    }

    /** The albums with their pictures; read once and kept unless refresh is asked for. */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (mBuckets == null || refresh) {
            mBuckets = readBuckets();
        }
        return mBuckets;
    }

    private List<ImageBucket> readBuckets() {
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String order = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media._ID + " ASC";
        try (Cursor cursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, order)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                String name = cursor.getString(2);
                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.setBucketName(name);
                    bucket.setImageList(new ArrayList<ImageItem>());
                    buckets.put(name, bucket);
                }
                bucket.getImageList().add(new ImageItem(id, path, false));
                bucket.setCount(bucket.getImageList().size());
            }
        } catch (SecurityException e) {
            // without the storage permission there are no albums to show
        }
        return new ArrayList<>(buckets.values());
    }
}
