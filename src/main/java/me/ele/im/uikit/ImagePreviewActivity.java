/*
 * Shows one image full screen, taking its URL and original width and height from the launching
 * intent. If any of the three is missing or zero, the activity shows a toast and closes. Once the
 * container has been laid out, its size and the image size give a scaled-down quality, which is
 * passed to the image loader. The save button first checks storage read and write permission,
 * asking for it if needed. Then mBitmapLoader fetches the bitmap, which is written on an IO thread
 * and, back on the main thread, registered with the media store and a media scan.
 */
package me.ele.im.uikit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;

import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.camera.ZoomImageView;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.UI;

public class ImagePreviewActivity extends BaseIMActivity {

    /**
     * Intent extra keys used by callers. The URL must be non-empty, and the width and height must
     * be non-zero, since a missing int extra reads as 0.
     */
    public static final String EXTRA_IMAGE_URL = "me.ele.im.PREVIEW.IMAGE_URL";
    public static final String EXTRA_IMAGE_WIDTH = "me.ele.im.PREVIEW.IMAGE_WIDTH";
    public static final String EXTRA_IMAGE_HEIGHT = "me.ele.im.PREVIEW.IMAGE_HEIGHT";

    private RelativeLayout container;
    private ZoomImageView imageView;
    private ImageView ivSave;
    private String url;
    private ProgressBar progressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.im_activity_image_preview);
        container = (RelativeLayout) findViewById(R.id.container);
        imageView = (ZoomImageView) findViewById(R.id.image);
        ivSave = (ImageView) findViewById(R.id.iv_save);
        progressIndicator = (ProgressBar) this.findViewById(R.id.progress_indicator);
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_IMAGE_URL);
        final int width = intent.getIntExtra(EXTRA_IMAGE_WIDTH, 0);
        final int height = intent.getIntExtra(EXTRA_IMAGE_HEIGHT, 0);
        // Any of these three cases is rejected before a posted preview or a click listener is set
        // up, so the early return leaves nothing pending.
        if (TextUtils.isEmpty(url) || width == 0 || height == 0) {
            UI.showToast(this, "无效的图片");
            finish();
            return;
        }
        // Posting defers the preview until after layout. Before layout, getWidth and getHeight
        // return 0, and generateQuality would produce a 0 by 0 quality.
        container.post(new Runnable() {
            @Override
            public void run() {
                preview(url, container.getWidth(), container.getHeight(), width, height);
            }
        });
        // A tap anywhere on the container closes the preview.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a bitmap loader there is no way to get the pixels to save, so the save button is
        // hidden.
        if (mBitmapLoader == null) {
            ivSave.setVisibility(View.GONE);
        }

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks repeat taps while a save is in flight. It is enabled
                // again on permission refusal, in onNext and in onError.
                ivSave.setClickable(false);
                requestPermissions();
            }
        });
    }

    /**
     * It saves only when both read and write are held. Request code 1 must match the check in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        //检测权限
        if (PermissionUtils.isPermissionRead(this) && PermissionUtils.isPermissionWrite(this)) {
            onSaveAfterPermission();
        } else {
            // 申请读写权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
            // This view stays up until onRequestPermissionsResult hides it, whatever the result.
            showPermissionView(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    /**
     * The loader hands the bitmap back through a callback, and saveImage then takes over the
     * progress UI. Exceptions thrown while starting the load are only printed.
     */
    private void onSaveAfterPermission() {
        try {
            if (mBitmapLoader != null) {
                mBitmapLoader.loadBitmap(url, new EIMBitmapCallback() {
                    @Override
                    public void setBitmap(final Bitmap bitmap) {
                        saveImage(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            hidePermissionView();
            if (requestCode == 1) {
                // Both read and write must be held before saving, so a missing write permission is
                // treated as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && PermissionUtils.isPermissionRead(this) && PermissionUtils.isPermissionWrite(this)) {
                    // 申请成功，进行相应操作
                    onSaveAfterPermission();
                } else {
                    // The save button is enabled again so the user can retry after granting
                    // access.
                    ivSave.setClickable(true);
                    UI.showToast(this, "请先开启读写权限");
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap. The view must already be
     * laid out, because Bitmap.createBitmap rejects a width or height of 0.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void saveImage(final Bitmap bitmap) {
        // The progress indicator is hidden again in both onNext and onError.
        progressIndicator.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The file name is the current millisecond count plus ".png", which keeps
                // successive saves from sharing a name.
                String fileName = System.currentTimeMillis() + ".png";
                String sdCardDir = AppUtils.saveImage(bitmap, fileName);
                // AppUtils.saveImage returns the saved path, and an empty result means failure. An
                // empty string is still emitted, so onNext runs and resets the button and progress
                // indicator.
                if (!TextUtils.isEmpty(sdCardDir)) {
                    e.onNext(sdCardDir);
                } else {
                    UI.showToast(ImagePreviewActivity.this, "图片保存失败", 2000L);
                    e.onNext("");

                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                if (!TextUtils.isEmpty(value)) {
                    String fileName;
                    // The title for the media store is the last path segment. For example,
                    // "/sdcard/Pictures/123.png" gives "123.png".
                    String[] split = value.split("/");
                    fileName = split[split.length - 1];
                    try {
                        MediaStore.Images.Media.insertImage(
                                getApplicationContext().getContentResolver(),
                                value, fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A scan broadcast for the file URI asks the media scanner to index the new
                    // file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + value)));
                    UI.showToast(ImagePreviewActivity.this, "图片保存图库成功");

                }
                ivSave.setClickable(true);
                progressIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                UI.showToast(ImagePreviewActivity.this, "图片保存失败");
                ivSave.setClickable(true);
                progressIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        // Any call to getIMServiceDelegate in this activity throws.
        throw new RuntimeException("No IM Service Provided");
    }

    /**
     * The posted runnable can run after a tap has already called finish, so loading is skipped
     * once the activity is finishing.
     */
    private void preview(String url, int containerWidth, int containerHeight, int imageWidth, int imageHeight) {
        if (isFinishing()) {
            return;
        }

        EIMImageLoaderAdapter.Quality quality = generateQuality(containerWidth, containerHeight, imageWidth, imageHeight);
        mImageLoader.loadImage(url, imageView, quality, EIMImageLoaderAdapter.PREVIEW);
    }

    /**
     * When either image side is at least as large as the container, both sides are divided by the
     * larger ratio, which keeps the aspect ratio. For example, container 1080x1920 and image
     * 2160x1440 give ratios 2.0 and 0.75, so scale is 2 and the result is 1080x720. An image of
     * 500x400 in the same container is returned unchanged.
     */
    private static EIMImageLoaderAdapter.Quality generateQuality(int cw, int ch, int iw, int ih) {
        float widthRatio = iw / (float) cw;
        float heightRatio = ih / (float) ch;
        if (widthRatio >= 1.0f || heightRatio >= 1.0f) {
            float scale = Math.max(widthRatio, heightRatio);
            return new EIMImageLoaderAdapter.Quality((int) (iw / scale), (int) (ih / scale));
        } else {
            return new EIMImageLoaderAdapter.Quality(iw, ih);
        }
    }
}
