package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store, grouped into albums. Albums and pictures come
 * in a fixed order (by album name, then oldest picture first), so a position found in one read
 * means the same album in the next.
 */
public class BucketLoader {
    private ContentResolver resolver;

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    public List<ImageBucket> loadBuckets() {
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String order = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media._ID + " ASC";
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, order)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(2);
                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.setBucketName(name);
                    bucket.setImageList(new ArrayList<ImageItem>());
                    buckets.put(name, bucket);
                }
                bucket.getImageList().add(new ImageItem(cursor.getString(0), cursor.getString(1), false));
                bucket.setCount(bucket.getImageList().size());
            }
        } catch (SecurityException e) {
            // without the storage permission there are no albums to show
        }
        return new ArrayList<>(buckets.values());
    }

    public List<ImageBucket> getImageBuckets() {
        return loadBuckets();
    }
}
