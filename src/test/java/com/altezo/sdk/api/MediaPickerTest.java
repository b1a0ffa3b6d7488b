package com.altezo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.altezo.sdk.picker.engine.ImageEngine;
import com.altezo.sdk.picker.listener.OnCallbackListener;
import com.altezo.sdk.picker.thread.PictureThreadUtils;
import com.altezo.sdk.ui.activity.MediaSelectorActivity;
import com.altezo.sdk.video.PlayVideoUtils;
import com.altezo.sdk.video.player.TbVideoPlayerActivity;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The media picker as a caller opens it, over two pictures and a video in the media store; the video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {
    private final List<String> pictures = new ArrayList<>();
    private String video;

    @Before
    public void placeMedia() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreTables());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File camera = new File(app.getFilesDir(), "DCIM/Camera");
        camera.mkdirs();
        for (int color : new int[]{0xFF3F51B5, 0xFF4CAF50}) {
            File file = new File(camera, "IMG_" + pictures.size() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(file.getPath());
            place(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/png");
        }
        File clip = new File(camera, "VID_0.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        video = clip.getPath();
        place(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip, "video/mp4");
    }

    @Test
    public void twoPicturesPickedAreHandedBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaPickerResult> results = new ArrayList<>();
        MediaPicker.with(caller).pickImage().maxCount(2).imageEngine(new FileImageEngine()).callback(new MediaPickerCallback() {
            @Override
            public void onSuccess(MediaPickerResult result) {
                results.add(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }

            @Override
            public void onCancel() {
            }
        }).start();
        Intent started = shadowOf(caller).getNextStartedActivity();
        MediaSelectorActivity picker = Robolectric.buildActivity(MediaSelectorActivity.class, started).setup().get();
        PictureThreadUtils.getSinglePool().submit(() -> { }).get();
        ShadowLooper.idleMainLooper();

        ViewGroup grid = picker.findViewById(R.id.picture_recycler);
        assertEquals(2, grid.getChildCount());
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("已选 2/2 个", ((TextView) picker.findViewById(R.id.tv_selected_count)).getText().toString());
        picker.findViewById(R.id.tv_next_step).performClick();

        assertEquals(1, results.size());
        assertEquals(2, results.get(0).mediaList.size());
        assertEquals(pictures.get(0), results.get(0).mediaList.get(0).localPath);
        assertEquals(pictures.get(1), results.get(0).mediaList.get(1).localPath);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thePlayerOpensWithTheVideo() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayVideoUtils.getInstance().playVideo(caller, video);
        Intent started = shadowOf(caller).getNextStartedActivity();
        TbVideoPlayerActivity player = Robolectric.buildActivity(TbVideoPlayerActivity.class, started).setup().get();

        VideoView screen = (VideoView) ((FrameLayout) player.findViewById(R.id.video_view)).getChildAt(0);
        assertEquals(video, shadowOf(screen).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(screen).getCurrentVideoState());
    }

    private void place(Uri table, File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /** The device's media store: rows kept per table, each answered with the columns asked for. */
    private static final class MediaStoreTables extends ContentProvider {
        private final Map<Uri, List<ContentValues>> tables = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri, table -> new ArrayList<>());
            rows.add(values);
            values.put(MediaStore.MediaColumns._ID, rows.size());
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : tables.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Draws the pictures from their files. */
    private static final class FileImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, Uri uri, int width, int height, OnCallbackListener<Bitmap> call) {
            call.onCall(BitmapFactory.decodeFile(uri.getPath()));
        }

        @Override
        public void loadFolderImage(Context context, Uri uri, ImageView imageView) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }

        @Override
        public void loadAsGifImage(Context context, Uri uri, ImageView imageView) {
            loadFolderImage(context, uri, imageView);
        }
    }
}
