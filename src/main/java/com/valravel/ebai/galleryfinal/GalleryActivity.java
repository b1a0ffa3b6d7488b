package com.valravel.ebai.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one GalleryFinal request: asks the system album or camera for pictures, copies them into the
 * edit cache folder, crops them when the request says so, and hands them back.
 */
public class GalleryActivity extends Activity {
    static final String EXTRA_MODE = "gallery_mode";
    static final String EXTRA_PHOTO_PATH = "gallery_photo_path";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, GalleryFinal.MODE_SINGLE);
        if (savedInstanceState != null) {
            return;
        }
        if (mode == GalleryFinal.MODE_CROP) {
            List<PhotoInfo> photos = new ArrayList<>();
            photos.add(info(new File(getIntent().getStringExtra(EXTRA_PHOTO_PATH)), 0));
            finishWith(photos, true);
            return;
        }
        Intent intent;
        int request;
        if (mode == GalleryFinal.MODE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            request = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == GalleryFinal.MODE_MUTI);
            request = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliver(null, mode == GalleryFinal.MODE_CAMERA ? "没有可用的相机" : "没有可用的相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            // Backing out of the album or camera ends the request without an answer.
            finish();
            return;
        }
        final FunctionConfig config = GalleryFinal.getFunctionConfig();
        final CoreConfig core = GalleryFinal.getCoreConfig();
        final PerfWatcher watcher = core == null ? null : core.getPerfWatcher();
        final List<Uri> uris = new ArrayList<>();
        final Bitmap thumbnail = requestCode == REQUEST_CAMERA ? (Bitmap) data.getParcelableExtra("data") : null;
        ClipData clip = data.getClipData();
        if (clip != null) {
            int max = config != null && config.isMutiSelect() ? config.getMaxSize() : 1;
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        watch(watcher, "PRE_THREAD");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                watch(watcher, "PRE_LOAD");
                final List<PhotoInfo> photos = new ArrayList<>();
                String error = null;
                try {
                    File folder = cacheFolder();
                    if (thumbnail != null) {
                        File file = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg");
                        try (OutputStream out = new FileOutputStream(file)) {
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        photos.add(info(file, 0));
                    }
                    for (int i = 0; i < uris.size(); i++) {
                        File file = new File(folder, "photo_" + System.currentTimeMillis() + "_" + i + ".jpg");
                        try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        photos.add(info(file, i));
                    }
                } catch (IOException e) {
                    error = "图片读取失败";
                }
                watch(watcher, "POST_LOAD");
                final String failure = error == null && photos.isEmpty() ? "没有选择图片" : error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        watch(watcher, "POST_THREAD");
                        if (failure != null) {
                            GalleryFinal.deliver(null, failure);
                            finish();
                        } else {
                            finishWith(photos, config != null && config.isCrop() && config.isForceCrop() && photos.size() == 1);
                        }
                    }
                });
            }
        }).start();
    }

    private void finishWith(List<PhotoInfo> photos, boolean crop) {
        if (crop) {
            try {
                PhotoInfo cropped = crop(photos.get(0), GalleryFinal.getFunctionConfig(), cacheFolder());
                photos.set(0, cropped);
            } catch (IOException e) {
                GalleryFinal.deliver(null, "裁剪失败");
                finish();
                return;
            }
        }
        GalleryFinal.deliver(photos, null);
        finish();
    }

    private File cacheFolder() throws IOException {
        CoreConfig core = GalleryFinal.getCoreConfig();
        File folder = core != null ? core.getEditPhotoCacheFolder() : getCacheDir();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no folder " + folder);
        }
        return folder;
    }

    private static void watch(PerfWatcher watcher, String step) {
        if (watcher != null) {
            watcher.watchStep(step, SystemClock.uptimeMillis());
        }
    }

    static PhotoInfo info(File file, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        PhotoInfo info = new PhotoInfo();
        info.setPhotoId(id);
        info.setPhotoPath(file.getAbsolutePath());
        info.setWidth(options.outWidth);
        info.setHeight(options.outHeight);
        return info;
    }

    /**
     * Cuts the middle of the picture to the configured shape (square, or cropWidth:cropHeight) and
     * scales it to the configured size; the result is a new file in the folder.
     */
    static PhotoInfo crop(PhotoInfo photo, FunctionConfig config, File folder) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(photo.getPhotoPath());
        if (source == null) {
            throw new IOException("not a picture: " + photo.getPhotoPath());
        }
        int targetW = config == null ? 0 : config.getCropWidth();
        int targetH = config == null ? 0 : config.getCropHeight();
        if (config != null && config.isCropSquare()) {
            targetW = targetH = Math.max(targetW, targetH);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = h;
        if (targetW > 0 && targetH > 0) {
            if ((long) w * targetH > (long) h * targetW) {
                cropW = (int) ((long) h * targetW / targetH);
            } else {
                cropH = (int) ((long) w * targetH / targetW);
            }
        } else if (config != null && config.isCropSquare()) {
            cropW = cropH = Math.min(w, h);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        Bitmap result = targetW > 0 && targetH > 0 ? Bitmap.createScaledBitmap(cut, targetW, targetH, true) : cut;
        File file = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return info(file, photo.getPhotoId());
    }
}
