/*
 * Full-screen preview of an image file whose path arrives in the FILE_PATH extra, letting the user
 * confirm or discard it. The image is decoded downsampled on a background thread and the bitmap is
 * posted to the main thread. The confirm button stays disabled until that post lands. Confirming
 * returns the path plus the original pixel width and height recorded during decoding, while undo
 * returns RESULT_CANCELED with no data.
 */
package me.ele.im.uikit.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.im.uikit.R;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.SystemUIUtils;

public class PreviewActivity extends AppCompatActivity {

    private ImageView preview;
    private View confirmBtn;

    /**
     * Written on the decode thread in calculateInSampleSize and read on the UI thread by the
     * confirm handler, hence volatile. They hold the full file size, not the sampled bitmap size.
     */
    private volatile int imageWidth;
    private volatile int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUIUtils.enableFullscreen(getWindow());
        SystemUIUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        this.setContentView(R.layout.im_activity_preview);

        preview = (ImageView) this.findViewById(R.id.preview);

        final String path = this.getIntent().getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH");

        this.findViewById(R.id.btn_undo).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        confirmBtn = this.findViewById(R.id.btn_done);
        // Kept disabled until a bitmap is shown, so the width and height sent back are always
        // recorded; if decoding fails it stays disabled and only undo leaves.
        confirmBtn.setEnabled(false);
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("me.ele.im.camera.EXTRA.FILE_PATH", path);
                intent.putExtra("me.ele.im.camera.EXTRA.FILE_WIDTH", imageWidth);
                intent.putExtra("me.ele.im.camera.EXTRA.FILE_HEIGHT", imageHeight);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        this.loadAndPreview(path);
    }

    private void loadAndPreview(final String path){
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // The weak reference lets the activity be collected if it is destroyed before decoding
        // finishes, in which case the posted task does nothing.
        final WeakReference<PreviewActivity> activityRef = new WeakReference<>(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final Bitmap bitmap = decodeSampledBitmap(path);
                    // A null bitmap from an unreadable file leaves the preview empty and confirm
                    // disabled.
                    if (null == bitmap){
                        return;
                    }
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PreviewActivity activity = activityRef.get();
                            if(null != activity && !activity.isFinishing()){
                                activity.preview.setImageBitmap(bitmap);
                                activity.confirmBtn.setEnabled(true);
                            }
                        }
                    });
                }catch (Exception ex){
                }
            }
        });
        // Shutdown right after execute still lets the queued decode run, then the single worker
        // thread ends.
        executor.shutdown();
    }

    private Bitmap decodeSampledBitmap(String path){
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }catch (Exception ex){
            return null;
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options){
        this.imageWidth = options.outWidth;
        this.imageHeight = options.outHeight;
        // Adding 0.5 before rounding makes each factor at least 1 for any positive size. Example:
        // a 4000x3000 image gives round(4.41)=4 and round(3.43)=3, so the sample size is 4.
        int inSampleSize = Math.round(this.imageWidth / 1024f + 0.5f);
        int inSampleSize2 = Math.round(this.imageHeight / 1024f + 0.5f);
        return Math.max(inSampleSize, inSampleSize2);
    }

}
