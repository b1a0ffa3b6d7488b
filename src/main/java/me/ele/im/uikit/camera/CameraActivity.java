/*
 * Runs a full-screen photo capture screen. Once the camera permission is held, onResume calls
 * cameraView.a(), and each picture passed to the callback is written to a JPEG file on a one-off
 * background thread. The saved path then goes to PreviewActivity for a result. Only a RESULT_OK
 * from that preview is passed on, with its Intent, as this activity's own result before it
 * finishes. onPause calls cameraView.b() when cameraView.c() is true, pairing it with the call
 * made in onResume.
 */
package me.ele.im.uikit.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.cameraview.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.im.uikit.R;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.internal.Utils;

public class CameraActivity extends AppCompatActivity {

    /**
     * Key under which the saved JPEG's absolute path is put into the Intent sent to
     * PreviewActivity.
     */
    public static final String EXTRA_FILE_PATH = "me.ele.im.camera.EXTRA.FILE_PATH";
    public static final String EXTRA_FILE_WIDTH = "me.ele.im.camera.EXTRA.FILE_WIDTH";
    public static final String EXTRA_FILE_HEIGHT = "me.ele.im.camera.EXTRA.FILE_HEIGHT";

    /**
     * Request code for PreviewActivity; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_PREVIEW = 1;
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 17;

    private CameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUIUtils.enableFullscreen(getWindow());
        SystemUIUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        setContentView(R.layout.im_activity_camera);

        cameraView = (CameraView) findViewById(R.id.camera);
        // The callback hands the picture bytes to saveAndPreview, which moves the file write off
        // the calling thread.
        cameraView.a(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                saveAndPreview(data);
            }
        });

        View shutterButton = findViewById(R.id.btn_capture);
        // Debouncing listener; cameraView.d() is called only while cameraView.c() returns true.
        shutterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (cameraView.c()) {
                    cameraView.d();
                }
            }
        });

        View flashButton = findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                int flash = cameraView.getFlash();
                // Toggle between flash modes 0 and 3
                switch (flash) {
                    case 0:
                        cameraView.setFlash(3);
                        v.setActivated(true);
                        break;

                    case 3:
                        cameraView.setFlash(0);
                        v.setActivated(false);
                        break;
                }
            }
        });

        // Does nothing when permission is already held; otherwise the system prompt is shown and
        // onResume handles starting the view.
        requestCameraPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, including the one after the permission prompt closes,
        // so a grant needs no separate handling.
        if (isPermissionGranted()) {
            // Any exception from cameraView.a() counts as the camera being unavailable: a toast is
            // shown and the screen closes.
            try {
                cameraView.a();
            } catch (Exception e) {
                Toast.makeText(this, "相机暂不可用", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void requestCameraPermission() {
        if (isPermissionGranted()) {
            return;
        }

        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // A denial only shows a toast and leaves the screen open without calling
            // cameraView.a(). The length check covers an empty grantResults array, which the
            // system can deliver when the request is interrupted.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您拒绝了相机权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean isPermissionGranted() {
        // Below Android 6.0 (API 23) permissions are granted at install time, so no runtime check
        // applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPause() {
        // Same guard as the shutter button, and it runs before the superclass pause.
        if (cameraView.c()) {
            cameraView.b();
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PREVIEW:
                // A cancelled or failed preview leaves this screen open so another picture can be
                // taken.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void preview(String filePath) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void saveAndPreview(final byte[] data) {
        // The weak reference keeps the background task from holding the activity alive. Both the
        // worker and the main-thread step check it again and drop the result if the activity is
        // gone or finishing.
        final WeakReference<CameraActivity> activityRef = new WeakReference<>(this);
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // A new single-thread executor is made for each picture. Calling shutdown right after
        // execute still lets the queued task run to the end, and then lets the thread exit.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                    final File file = save(data, activityRef);
                    // The preview or the toast must run on the main thread, so the outcome is
                    // posted through the main-looper Handler.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CameraActivity activity = activityRef.get();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }

                            // A null file means the write failed or the activity was already going
                            // away.
                            if (file != null) {
                                activity.preview(file.getAbsolutePath());
                            } else {
                                Toast.makeText(activity, "存储照片失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }
        });
        threadPool.shutdown();
    }

    /**
     * Returns null when the activity is gone or finishing, when Utils.createFile returns null, or
     * when opening or writing the stream throws; otherwise returns the written file.
     */
    private static File save(byte[] data, WeakReference<? extends Activity> activityRef) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        File file = Utils.createFile(activity, "JPEG", ".jpg");
        if (file == null) {
            return null;
        }

        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            stream.write(data, 0, data.length);
            stream.flush();
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on every path, including the return inside the catch. A failure
            // while closing is only printed and does not change the returned value.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }
}
