/*
 * Captures a photo through the system camera app and returns the path and size of a downscaled
 * JPEG to the caller. onCreate checks camera permission and opens the camera with an output URI
 * for a fixed file prepared by createImageUri. onActivityResult confirms the file exists and hands
 * its path to saveAndCloseActivity, which decodes, rotates and recompresses the image on a worker
 * executor and then posts back to the main thread, where closeAcitivity sets an OK result with
 * path, width and height. createImageUri must have set mImgFilePath before the camera result
 * arrives.
 */
package me.ele.im.uikit.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.internal.UI;

public class LCameraActivity extends AppCompatActivity {

    /**
     * Hook checked at the start of every method: when AndroidInstantRuntime.support accepts it for
     * the method's id string, the call and its arguments go to ipc$dispatch and the local body is
     * skipped.
     */
    private transient static volatile IpChange $ipChange;

    /**
     * Result extra keys; closeAcitivity writes the same literal strings, so a change to one must
     * be made in both places.
     */
    public static final String EXTRA_FILE_PATH = "me.ele.im.camera.EXTRA.FILE_PATH";
    public static final String EXTRA_FILE_WIDTH = "me.ele.im.camera.EXTRA.FILE_WIDTH";
    public static final String EXTRA_FILE_HEIGHT = "me.ele.im.camera.EXTRA.FILE_HEIGHT";
    /**
     * REQUEST_PREVIEW and REQUEST_PERMISSIONS_CAMERA are compared in the result callbacks;
     * REQUEST_OPEN_CAMERA tags the capture intent started by openCamera.
     */
    private static final int REQUEST_PREVIEW = 1;
    private static final int REQUEST_PERMISSIONS_CAMERA = 17;
    private static final int REQUEST_OPEN_CAMERA = 0x111;

    /**
     * Absolute path of the file the camera writes into; set by createImageUri and read back in
     * onActivityResult.
     */
    private String mImgFilePath;
    /**
     * Original pixel size from the bounds-only decode, before sampling and rotation; written on
     * the save thread and read on the main thread when the result is built, hence volatile.
     */
    private volatile int imageWidth;
    private volatile int imageHeight;
    /**
     * Created on first use by singleThreadExecutor and reused for every later save.
     */
    private Executor threadExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1009874894")) {
            ipChange.ipc$dispatch("-1009874894", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            SystemUIUtils.enableFullscreen(getWindow());
            SystemUIUtils.setStatusBarColor(getWindow(), 0);
            setContentView(R.layout.im_activity_lcamera);
            // Without camera permission the activity finishes at once with no result set, so the
            // caller receives RESULT_CANCELED.
            if (PermissionUtils.isPermissionCamera(this)) {
                openCamera();
            } else {
                finish();
            }
        }
    }

    /**
     * 打开系统相机
     */
    private void openCamera() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2042395790")) {
            ipChange.ipc$dispatch("2042395790", new Object[]{this});
        } else {
            try {
                // If createImageUri returns null the capture is never started; any exception, such
                // as no app handling ACTION_IMAGE_CAPTURE, also finishes the activity.
                Intent intentMediaCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri fileUri = createImageUri();
                if (fileUri != null) {
                    intentMediaCapture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The grant flags let the camera app read and write the content URI used on N
                    // and above; without them the other app could not open a FileProvider URI.
                    intentMediaCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intentMediaCapture, REQUEST_OPEN_CAMERA);
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private Uri createImageUri() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-520278041")) {
            return (Uri) ipChange.ipc$dispatch("-520278041", new Object[]{this});
        } else {
            try {
                Uri imgUri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    File dirFile = this.getExternalFilesDir("im_images");
                    // The file name is fixed, so each capture overwrites the previous one in the
                    // same directory.
                    File imgFile = new File(dirFile, "111.jpg");
                    // mkdir creates only the last path segment; if it fails, the RuntimeException
                    // is caught below and null is returned.
                    if (!dirFile.exists()) {
                        boolean mkdir = dirFile.mkdir();
                        if (!mkdir) {
                            throw new RuntimeException();
                        }
                    }
                    this.mImgFilePath = imgFile.getAbsolutePath();
                    imgUri = Uri.fromFile(imgFile);
                } else {
                    File dirFile = new File(this.getFilesDir(), "im_images");
                    File imgFile = new File(dirFile, "111.jpg");
                    if (!dirFile.exists()) {
                        boolean mkdir = dirFile.mkdir();
                        if (!mkdir) {
                            throw new RuntimeException();
                        }
                    }
                    this.mImgFilePath = imgFile.getAbsolutePath();
                    // The authority is the package name plus .limoo.fileProvider and must match a
                    // provider declared for this app, or getUriForFile throws and null is
                    // returned.
                    imgUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".limoo.fileProvider", imgFile);
                }
                return imgUri;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1790200906")) {
            ipChange.ipc$dispatch("-1790200906", new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
        } else {
            if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
                boolean isPass = true;

                // One denied permission is enough to reject; an empty grantResults array leaves
                // isPass true and the camera opens.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isPass = false;
                        UI.showToast(this, "您拒绝了相机权限");
                        break;
                    }
                }

                if (isPass) {
                    this.openCamera();
                } else {
                    this.finish();
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private Executor singleThreadExecutor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1703783038")) {
            return (Executor) ipChange.ipc$dispatch("1703783038", new Object[]{this});
        } else {
            // Lazy creation runs on the main thread, since its only caller is reached from
            // onActivityResult.
            if (this.threadExecutor == null) {
                this.threadExecutor = ThreadUtils.SingleThreadExecutor(ThreadUtils.newThreadFactory(" save image Thread"));
            }

            return this.threadExecutor;
        }
    }

    private void saveAndCloseActivity(final String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-679258758")) {
            ipChange.ipc$dispatch("-679258758", new Object[]{this, filePath});
        } else {
            // The worker reaches the activity through a WeakReference and checks it before the
            // save and again before delivery, so a finished or collected activity ends the task at
            // either point.
            final WeakReference<LCameraActivity> activityRef = new WeakReference(this);
            final Handler uiHandler = new Handler(Looper.getMainLooper());
            this.singleThreadExecutor().execute(new Runnable() {

                private transient static volatile IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2002048591")) {
                        ipChange.ipc$dispatch("2002048591", new Object[]{this});
                    } else {
                        if (activityRef != null && activityRef.get() != null) {
                            final LCameraActivity activity = (LCameraActivity) activityRef.get();
                            if (activity != null && !activity.isFinishing()) {
                                // Decoding, rotation and compression run here, off the main
                                // thread; the returned file is captured for the posted runnable.
                                final File file = LCameraActivity.this.saveCompressBitmap(filePath, activityRef);
                                // When saving fails, a toast is shown on the main thread and the
                                // activity finishes.

                                uiHandler.post(new Runnable() {

                                    private transient static volatile IpChange $ipChange;

                                    public void run() {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "-2056177444")) {
                                            ipChange.ipc$dispatch("-2056177444", new Object[]{this});
                                        } else {
                                            // Read again on the main thread because the activity
                                            // may have finished while the image was being saved.
                                            LCameraActivity mActivity = (LCameraActivity) activityRef.get();
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                if (file != null) {
                                                    mActivity.closeAcitivity(file.getAbsolutePath());
                                                } else {
                                                    UI.showToast(mActivity, "存储照片失败");
                                                    mActivity.finish();
                                                }

                                            }
                                        }
                                    }
                                });
                            }
                        }

                    }
                }
            });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1256349935")) {
            ipChange.ipc$dispatch("1256349935", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else {
            // An OK result from REQUEST_PREVIEW is passed through and the activity finishes;
            // any other result reopens the camera.
            if (requestCode != REQUEST_PREVIEW) {
                switch(requestCode) {
                    case REQUEST_OPEN_CAMERA:
                        // An OK result does not guarantee the camera wrote the
                        // file, so its existence is checked.
                        if (resultCode == RESULT_OK) {
                            File file = new File(this.mImgFilePath);
                            if (!file.exists()) {
                                this.finish();
                                return;
                            }

                            String filePathTemp = file.getAbsolutePath();
                            if (TextUtils.isEmpty(filePathTemp)) {
                                this.finish();
                                return;
                            }

                            // Saving and setting the result happen asynchronously; the activity
                            // stays open until the posted runnable finishes it.
                            this.saveAndCloseActivity(filePathTemp);
                        } else {
                            this.finish();
                        }
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                }
            } else if (resultCode == RESULT_OK) {
                // The preview's result intent is forwarded unchanged as this activity's result.
                this.setResult(RESULT_OK, data);
                this.finish();
            } else {
                // A non-OK preview result sends the user back to take the photo again.
                this.openCamera();
            }

        }
    }

    private File saveCompressBitmap(String filePath, WeakReference<? extends Activity> activityRef) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784006696")) {
            return (File) ipChange.ipc$dispatch("1784006696", new Object[]{this, filePath, activityRef});
        } else {
            // The angle from CameraUtils.readPictureDegree is read from the untouched camera file
            // and applied after decoding.
            int degree = CameraUtils.readPictureDegree(filePath);
            Bitmap sampledBitmap = this.decodeSampledBitmap(degree, filePath);
            if (sampledBitmap == null) {
                return null;
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80 into memory; the bytes, not the bitmap, go to
                // CameraUtils.save, whose File or null becomes the result and decides between
                // closeAcitivity and the failure toast.
                sampledBitmap.compress(CompressFormat.JPEG, 80, baos);
                return CameraUtils.save(baos.toByteArray(), activityRef);
            }
        }
    }

    public void closeAcitivity(String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-787733909")) {
            ipChange.ipc$dispatch("-787733909", new Object[]{this, filePath});
        } else {
            Intent data = new Intent();
            // Width and height are the original size recorded by calculateInSampleSize, not the
            // size of the sampled and rotated image that was saved.
            data.putExtra("me.ele.im.camera.EXTRA.FILE_PATH", filePath);
            data.putExtra("me.ele.im.camera.EXTRA.FILE_WIDTH", this.imageWidth);
            data.putExtra("me.ele.im.camera.EXTRA.FILE_HEIGHT", this.imageHeight);
            this.setResult(RESULT_OK, data);
            this.finish();
        }
    }

    private Bitmap decodeSampledBitmap(int degree, String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-965000167")) {
            return (Bitmap) ipChange.ipc$dispatch("-965000167", new Object[]{this, Integer.valueOf(degree), filePath});
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass fills only the dimensions into options without allocating pixels;
                // calculateInSampleSize has to run between the two passes, as it also records
                // imageWidth and imageHeight.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                options.inSampleSize = this.calculateInSampleSize(options);
                options.inJustDecodeBounds = false;
                // The second pass decodes at 1/inSampleSize of each side; BitmapFactory rounds a
                // sample size that is not a power of two down to one, so 3 acts as 2.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                return CameraUtils.rotaingImageView(degree, bitmap);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options op) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-531672280")) {
            return (Integer) ipChange.ipc$dispatch("-531672280", new Object[]{this, op});
        } else {
            this.imageWidth = op.outWidth;
            this.imageHeight = op.outHeight;
            // Rounding after adding 0.5 gives floor(size / 1024) + 1 per side: a 4000x3000 photo
            // gives w = round(3.91 + 0.5) = 4 and h = round(2.93 + 0.5) = 3, so 4 and a 1000x750
            // decode; an 800x600 image gives 1 and is decoded at full size.
            int h = Math.round((float)op.outHeight / 1024.0F + 0.5F);
            int w = Math.round((float)op.outWidth / 1024.0F + 0.5F);
            return Math.max(w, h);
        }
    }
}
