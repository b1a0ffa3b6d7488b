/*
 * Embeds a CameraX preview in a WindVane page and answers the page's capture action with a
 * cropped, scaled image as base64. generateView creates the PreviewView and asks the env adapter
 * for permissions; once they are granted, initCamera waits for the ProcessCameraProvider and binds
 * preview, capture and analysis use cases sized to the embed. A capture call parses a CaptureBean,
 * saves a photo to a file, rotates it by its stored orientation, maps the dp rectangle from
 * preview coordinates onto the photo, then scales, encodes and deletes it. The isTaking flag lets
 * one capture run at a time; calls made meanwhile return true with no callback.
 */
package me.ele.econtainerx.layer.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.taobao.windvane.embed.BaseEmbedView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import me.ele.econtainerx.layer.EContainerXLayer;
import me.ele.econtainerx.layer.adapter.IEnvAdapter;
import me.ele.econtainerx.layer.util.DimenUtil;
import me.ele.econtainerx.layer.util.ImageFileUtils;
import me.ele.econtainerx.layer.util.ImageUtils;
import me.ele.econtainerx.layer.util.LayerLog;
import me.ele.econtainerx.layer.util.SdkVersionUtils;

public class WebCameraEmbedView extends BaseEmbedView {
    /**
     * When the hook supports a method's key, the call is dispatched to it and the body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "Layer:WebCamera";
    public static final String TYPE = "nps_camera";
    /**
     * Flash codes mapped by setFlashMode onto ImageCapture's modes: 33 to auto (0), 34 to on (1),
     * 35 to off (2).
     */
    private static final int TYPE_FLASH_AUTO = 33;
    private static final int TYPE_FLASH_OFF = 35;
    private static final int TYPE_FLASH_ON = 34;
    private PreviewView mCameraPreviewView;
    private ProcessCameraProvider mCameraProvider;
    private ImageCapture mImageCapture;
    private Context realContext;
    /**
     * 1 is CameraSelector.LENS_FACING_BACK, so the rear camera is required.
     */
    private int lensFacing = 1;
    /**
     * Starts at 35 (flash off), and nothing in this class changes it.
     */
    private int type_flash = 35;
    /**
     * Set when a capture starts; cleared by the save callback, by the error callback, and by
     * execute's catch block.
     */
    private boolean isTaking = false;

    @Override
    protected View generateView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1298881017")) {
            return (View) ipChange.ipc$dispatch("1298881017", new Object[]{this, context});
        }
        LayerLog.logI(TAG, "WebCameraEmbedView create, tag:" + getViewType());
        // Kept for later use as the main executor's context and for the file paths, since the
        // capture callbacks have no context of their own.
        this.realContext = context;
        this.mCameraPreviewView = new PreviewView(context);
        try {
            getPermission(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this.mCameraPreviewView;
    }

    private String[] needPermissions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-635664256")) {
            return (String[]) ipChange.ipc$dispatch("-635664256", new Object[]{this});
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            return new String[]{"android.permission.CAMERA"};
        }
    }

    private void getPermission(final Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1732641106")) {
            ipChange.ipc$dispatch("-1732641106", new Object[]{this, context});
            return;
        }
        IEnvAdapter adapter = EContainerXLayer.getInstance().getEnvAdapter();
        // Without an env adapter no permission is requested and initCamera never runs, which
        // leaves the preview empty.
        if (adapter != null) {
            adapter.runWithPermission(context, needPermissions(), new IEnvAdapter.PermissionActivityCallBack() {
                private transient IpChange $ipChange;

                @Override
                public void onPermissionCallBack(List<String> grantedList, List<String> deniedList, boolean granted) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-695619257")) {
                        ipChange.ipc$dispatch("-695619257", new Object[]{this, grantedList, deniedList, Boolean.valueOf(granted)});
                    } else if (granted) {
                        WebCameraEmbedView.this.initCamera(context);
                    } else {
                        Toast.makeText(context, "拍照需要您授予相机权限！", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void initCamera(final Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1422418926")) {
            ipChange.ipc$dispatch("-1422418926", new Object[]{this, context});
            return;
        }
        // The listener runs on the main thread through the main executor, where CameraX binding
        // has to happen, once the provider future completes.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1409989470")) {
                    ipChange.ipc$dispatch("-1409989470", new Object[]{this});
                    return;
                }
                try {
                    WebCameraEmbedView.this.mCameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                    WebCameraEmbedView.this.bindCameraUseCases(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(context));
    }

    private void bindCameraUseCases(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2052491237")) {
            ipChange.ipc$dispatch("-2052491237", new Object[]{this, context});
        } else {
            bindCameraImageUseCases(context);
        }
    }

    private void bindCameraImageUseCases(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "559541054")) {
            ipChange.ipc$dispatch("559541054", new Object[]{this, context});
            return;
        }
        try {
            // Preview, capture and analysis all target the same size and rotation, so their frames
            // line up with one another.
            Size resolution = getResolution();
            // getDisplay() is null until the preview is attached to a display, so the default
            // display's rotation is used then.
            Display display = this.mCameraPreviewView.getDisplay();
            int rotation = display != null ? display.getRotation()
                    : ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            CameraSelector selector = new CameraSelector.Builder().requireLensFacing(this.lensFacing).build();
            Preview preview = new Preview.Builder().setTargetResolution(resolution).setTargetRotation(rotation).build();
            // Capture mode 1 is CameraX's minimize-latency mode.
            this.mImageCapture = new ImageCapture.Builder().setCaptureMode(1).setTargetResolution(resolution).setTargetRotation(rotation).build();
            ImageAnalysis analysis = new ImageAnalysis.Builder().setTargetResolution(resolution).setTargetRotation(rotation).build();
            // Clears anything this provider had bound before, so the use cases are not bound twice
            // when this runs again.
            this.mCameraProvider.unbindAll();
            // The context has to be a LifecycleOwner; otherwise the cast throws, the catch below
            // prints it, and no camera starts. Binding to that owner lets CameraX open and close
            // the camera with its lifecycle.
            this.mCameraProvider.bindToLifecycle((LifecycleOwner) context, selector, preview, this.mImageCapture, analysis);
            // Attached after binding, so preview frames are drawn into the embedded PreviewView.
            preview.setSurfaceProvider(this.mCameraPreviewView.getSurfaceProvider());
            // Applied here because mImageCapture has only just been created.
            setFlashMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Size getResolution() {
        IpChange ipChange = $ipChange;
        // Takes the embed's width and height from the page; for example, a 300 by 400 embed asks
        // for 300x400, and CameraX then picks the closest size it supports.
        return AndroidInstantRuntime.support(ipChange, "1717905184") ? (Size) ipChange.ipc$dispatch("1717905184", new Object[]{this}) : new Size(this.params.mWidth, this.params.mHeight);
    }

    private void setFlashMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1516029530")) {
            ipChange.ipc$dispatch("1516029530", new Object[]{this});
        } else if (this.mImageCapture != null) {
            switch (this.type_flash) {
                case TYPE_FLASH_AUTO:
                    this.mImageCapture.setFlashMode(0);
                    return;
                case TYPE_FLASH_ON:
                    this.mImageCapture.setFlashMode(1);
                    return;
                case TYPE_FLASH_OFF:
                    this.mImageCapture.setFlashMode(2);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1137711743")) {
            return ((Boolean) ipChange.ipc$dispatch("1137711743", new Object[]{this, action, params, callback})).booleanValue();
        } else if ("capture".equals(action)) {
            try {
                LayerLog.logI(TAG, "capture call, params:" + params);
                capture(params, callback);
            } catch (Throwable e) {
                // A failure raised synchronously, for example bad JSON or capture called before
                // the camera is bound, clears the busy flag so later captures are not blocked, and
                // then reports an error.
                this.isTaking = false;
                e.printStackTrace();
                callback.error();
            }
            return true;
        } else {
            return super.execute(action, params, callback);
        }
    }

    private void capture(String params, final WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768363008")) {
            ipChange.ipc$dispatch("768363008", new Object[]{this, params, callback});
        } else if (!this.isTaking) {
            this.isTaking = true;
            // Fields missing from the JSON stay 0; a zero width or height later makes createBitmap
            // throw, which ends in callback.error.
            final CaptureBean captureBean = (CaptureBean) new Gson().fromJson(params, CaptureBean.class);
            final File outFile = createImageFile();
            // Both callbacks run on the main thread because the main executor is passed here.
            this.mImageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(outFile).build(), ContextCompat.getMainExecutor(this.realContext), new ImageCapture.OnImageSavedCallback() {
                private transient IpChange $ipChange;

                @Override
                public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "397077988")) {
                        ipChange.ipc$dispatch("397077988", new Object[]{this, outputFileResults});
                        return;
                    }
                    Uri savedUri = outputFileResults.getSavedUri();
                    // When CameraX reports no saved URI, the output file's own URI is used
                    // instead.
                    if (savedUri == null) {
                        savedUri = Uri.fromFile(outFile);
                    }
                    if (savedUri != null) {
                        try {
                            // The Orientation entry is used as degrees; for example, 90 turns a
                            // 4000x3000 photo into 3000x4000 so that it matches a portrait
                            // preview. If the entry is missing, unboxing it throws, and the catch
                            // reports an error.
                            int orientation = (Integer) ImageUtils.readPictureInfo(WebCameraEmbedView.this.realContext, savedUri.getPath()).get("Orientation");
                            Bitmap decoded = BitmapFactory.decodeFile(savedUri.getPath());
                            Matrix matrix = new Matrix();
                            matrix.postRotate((float) orientation);
                            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                            // ratio between the photo and the on-screen preview
                            float scaleX = ((float) rotated.getWidth()) / ((float) WebCameraEmbedView.this.mCameraPreviewView.getMeasuredWidth());
                            float scaleY = ((float) rotated.getHeight()) / ((float) WebCameraEmbedView.this.mCameraPreviewView.getMeasuredHeight());
                            // Example: a photo 3000 px wide shown in a preview measured at 1000 px
                            // gives scaleX 3, so an origin_x of 10 dp, which dp2px turns into 30
                            // px at a factor of 3, becomes cropX 90 in the photo.
                            int cropX = (int) (((float) DimenUtil.dp2px(captureBean.originX)) * scaleX);
                            int cropY = (int) (((float) DimenUtil.dp2px(captureBean.originY)) * scaleY);
                            int cropWidth = (int) (((float) DimenUtil.dp2px(captureBean.width)) * scaleX);
                            int cropHeight = (int) (((float) DimenUtil.dp2px(captureBean.height)) * scaleY);
                            // The width and height are clipped so the crop stops at the photo's
                            // edge: with a 3000 px wide photo, cropX 2800 and cropWidth 300 give a
                            // width of 200. A negative origin, or an origin past the edge, still
                            // makes createBitmap throw, and the catch reports an error.
                            Bitmap cropped = Bitmap.createBitmap(rotated, cropX, cropY, cropX + cropWidth > rotated.getWidth() ? rotated.getWidth() - cropX : cropWidth, cropY + cropHeight > rotated.getHeight() ? rotated.getHeight() - cropY : cropHeight);
                            Matrix scaleMatrix = new Matrix();
                            // Quality also shrinks the crop: 0.5 halves each side.
                            scaleMatrix.postScale(captureBean.quality, captureBean.quality);
                            Bitmap scaled = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), scaleMatrix, true);
                            // The same fraction becomes the compression level: 0.8 is passed to
                            // bitmaptoString as 80.
                            String base64 = ImageUtils.bitmaptoString(scaled, (int) (captureBean.quality * 100.0f));
                            WVResult wvResult = new WVResult();
                            // The page reads the image from the base64 key of the result data.
                            wvResult.addData("base64", base64);
                            callback.success(wvResult);
                            LayerLog.logD(WebCameraEmbedView.TAG, "capture result:" + wvResult.toJsonString());
                            // The intermediate bitmaps are recycled only after the result has been
                            // sent.
                            decoded.recycle();
                            rotated.recycle();
                            cropped.recycle();
                        } catch (Throwable e) {
                            callback.error();
                            LayerLog.logE(WebCameraEmbedView.TAG, "capture error:", e);
                        }
                    }
                    // The photo file is deleted whether or not processing succeeded, and the busy
                    // flag is then cleared so the next capture can start.
                    outFile.delete();
                    WebCameraEmbedView.this.isTaking = false;
                }

                @Override
                public void onError(ImageCaptureException imageCaptureException) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1060300260")) {
                        ipChange.ipc$dispatch("-1060300260", new Object[]{this, imageCaptureException});
                        return;
                    }
                    // Reports the failure and frees the flag; there is no file to delete on this
                    // path.
                    callback.error();
                    WebCameraEmbedView.this.isTaking = false;
                    LayerLog.logE(WebCameraEmbedView.TAG, "capture error:", imageCaptureException);
                }
            });
        }
    }

    private File createImageFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1158855049")) {
            return (File) ipChange.ipc$dispatch("1158855049", new Object[]{this});
        } else if (SdkVersionUtils.checkedAndroid_Q()) {
            String diskCacheDir = getDiskCacheDir(this.realContext);
            File file = new File(diskCacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            return new File(file, getCreateFileName("IMG_") + ".jpeg");
        } else {
            // Otherwise ImageFileUtils.createCameraFile chooses the location, using the same file
            // name and the .jpeg suffix.
            return ImageFileUtils.createCameraFile(this.realContext, 1, getCreateFileName("IMG_") + ".jpeg", ".jpeg", "");
        }
    }

    private String getDiskCacheDir(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1658289479")) {
            return (String) ipChange.ipc$dispatch("-1658289479", new Object[]{this, context});
        }
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When external storage is unavailable, an empty path is returned, so createImageFile
        // builds the file from an empty parent path.
        return externalFilesDir == null ? "" : externalFilesDir.getPath();
    }

    private String getCreateFileName(String prefix) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1958633456")) {
            return (String) ipChange.ipc$dispatch("1958633456", new Object[]{this, prefix});
        }
        // The prefix is followed by year, month, day, hour, minute, second and milliseconds as 17
        // digits, using the default locale and time zone.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected String getViewType() {
        IpChange ipChange = $ipChange;
        // Reports nps_camera, the name WindVane registers this class under; AlasCameraEmbedView
        // overrides it.
        return AndroidInstantRuntime.support(ipChange, "1536261686") ? (String) ipChange.ipc$dispatch("1536261686", new Object[]{this}) : "nps_camera";
    }
}
