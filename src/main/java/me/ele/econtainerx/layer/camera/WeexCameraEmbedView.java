/*
 * Embeds a CameraX preview in a Weex page and exposes a script-callable capture that returns a
 * cropped, scaled photo as base64. The constructor asks the host environment adapter for
 * permissions. Once they are granted, the camera provider is fetched asynchronously and preview,
 * capture and analysis use cases are bound on the main thread, with the context as lifecycle
 * owner. The width and height attributes set the target resolution, which is read only when use
 * cases are bound. Captures are serialized through the isTaking flag, which each completion or
 * failure path clears.
 */
package me.ele.econtainerx.layer.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.platform.JSMethod;

import io.unicorn.plugin.platform.WeexPlatformView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import me.ele.econtainerx.layer.EContainerXLayer;
import me.ele.econtainerx.layer.adapter.IEnvAdapter;
import me.ele.econtainerx.layer.util.DimenUtil;
import me.ele.econtainerx.layer.util.ImageFileUtils;
import me.ele.econtainerx.layer.util.ImageUtils;
import me.ele.econtainerx.layer.util.LayerLog;
import me.ele.econtainerx.layer.util.SdkVersionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeexCameraEmbedView extends WeexPlatformView {

    public static final String TYPE = "alsccamera";

    public static final String ALAS_TYPE = "nps_camera";

    private static final String TAG = "Layer:WeexCamera";

    /**
     * Local flash codes that setFlashMode maps onto ImageCapture flash modes; type_flash starts at
     * TYPE_FLASH_OFF.
     */
    private static final int TYPE_FLASH_AUTO = 33;
    private static final int TYPE_FLASH_ON = 34;
    private static final int TYPE_FLASH_OFF =35;


    /**
     * Kept for later use as the capture callback executor's context and for reading EXIF data and
     * creating the output file.
     */
    private Context realContext;

    private PreviewView mCameraPreviewView;
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private int type_flash = TYPE_FLASH_OFF;
    /**
     * Set when a capture starts and cleared in onImageSaved, onError, or the bridge method's catch
     * block; while it is true, further capture calls return without invoking their callback.
     */
    private boolean isTaking = false;
    /**
     * Stays null until both width and height attributes parse to positive values; until then
     * getResolution falls back to the screen size.
     */
    private Size resolutionSize = null;

    /**
     * Null until binding succeeds; a capture before that throws inside takePicture, and the public
     * capture method turns this into an error callback and clears isTaking.
     */
    private ImageCapture mImageCapture;

    private ProcessCameraProvider mCameraProvider;

    /**
     * The preview view is created before the permission check, so getView returns a view even when
     * permission is denied or initialisation throws.
     */
    public WeexCameraEmbedView(Context context, int viewId) {
        super(context,viewId);
        LayerLog.logI(TAG, "WeexCameraEmbedView create, tag:" + TYPE);
        realContext = context;
        mCameraPreviewView = new PreviewView(context);
        try {
            checkPermissionAndInit(context);
        } catch ( Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        super.onUpdateAttrs(attrs);

        // getSafeInt yields -1 for missing or unparsable values, so both must be valid, e.g. width
        // "720" with no height leaves the previous resolutionSize unchanged.
        int width = getSafeInt(attrs, "width");
        int height = getSafeInt(attrs, "height");
        if (width > 0 && height > 0) {
            resolutionSize = new Size(width, height);
        }
    }

    @Override
    public View getView() {
        return mCameraPreviewView;
    }

    /**
     * API 27 and below also request external storage write permission; newer versions request only
     * the camera.
     */
    private String[] needPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA};
        }
    }

    /**
     * With no environment adapter nothing is requested and the camera is never initialised; if any
     * permission is refused, a toast is shown instead of binding.
     */
    private void checkPermissionAndInit(final Context context) {
        final IEnvAdapter adapter = EContainerXLayer.getInstance().getEnvAdapter();
        if (adapter != null) {
            adapter.runWithPermission(context, needPermissions(), new IEnvAdapter.PermissionActivityCallBack() {
                @Override
                public void onPermissionCallBack(List<String> goodPermissionList,
                                                 List<String> badPermissionList, boolean isAllGoodPermission) {
                    if (isAllGoodPermission) {
                        initCamera(context);
                    } else {
                        Toast.makeText(context, "拍照需要您授予相机权限！", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * The listener runs on the main executor, so provider retrieval and binding happen on the UI
     * thread; exceptions from either are only printed.
     */
    private void initCamera(final Context context) {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    mCameraProvider = cameraProviderFuture.get();
                    bindCameraUseCases(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Declare and bind preview, capture and analysis use cases
     */
    private void bindCameraUseCases(Context context) {
        bindCameraImageUseCases(context);
    }

    private Size getResolution() {
        return resolutionSize == null ? new Size(DimenUtil.getScreenWidth(), DimenUtil.getScreenHeight()) : resolutionSize;
    }

    private void bindCameraImageUseCases(Context context) {
        try {
            Size resolution = getResolution();
            // getDisplay is null until the view is attached, so the default display's rotation is
            // used then.
            Display display = mCameraPreviewView.getDisplay();
            int rotation = display != null ? display.getRotation()
                    : ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(lensFacing)
                    .build();

            Preview preview = new Preview.Builder()
                    .setTargetResolution(resolution)
                    .setTargetRotation(rotation)
                    .build();


            mImageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetResolution(resolution)
                    .setTargetRotation(rotation)
                    .build();

            ImageAnalysis imageAnalyzer = new ImageAnalysis.Builder()
                    .setTargetResolution(resolution)
                    .setTargetRotation(rotation)
                    .build();

            // Earlier use cases are unbound first, so a repeated bind does not conflict with ones
            // still attached. The cast requires the context to be a LifecycleOwner; otherwise the
            // ClassCastException is caught below and nothing is bound.
            mCameraProvider.unbindAll();
            mCameraProvider.bindToLifecycle(
                    (LifecycleOwner) context, cameraSelector, preview, mImageCapture, imageAnalyzer);

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(mCameraPreviewView.getSurfaceProvider());
            // Applied after each bind, because the freshly built ImageCapture starts with the
            // builder's default flash mode.
            setFlashMode();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Does nothing before the capture use case exists; an unrecognised type_flash value leaves the
     * mode unchanged.
     */
    private void setFlashMode() {
        if (mImageCapture == null) {
            return;
        }
        switch (type_flash) {
            case TYPE_FLASH_AUTO:
                mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                break;
            case TYPE_FLASH_ON:
                mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                break;
            case TYPE_FLASH_OFF:
                mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                break;
        }
    }

    /**
     * Script entry point: the parameters are re-serialised to a string for Gson, and any
     * throwable, including one raised before the picture is taken, clears isTaking and reports
     * code "-1".
     */
    @JSMethod(alias = "capture")
    public void capture(JSONObject jsonObject, MUSCallback musCallback) {
        try {
            LayerLog.logI(TAG, "capture call, params:" + jsonObject.toString());
            capture(jsonObject.toString(), musCallback);
        } catch (Throwable e) {
            isTaking = false;
            e.printStackTrace();
            try {
                JSONObject data = new JSONObject();
                data.put("code", "-1");
                data.put("msg", "拍照异常");
                musCallback.invoke(data.toString());
            } catch (Throwable ignore) {
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void capture(String params, final MUSCallback musCallback) {
        // A call made while a capture is in flight is dropped silently, with no callback.
        if (isTaking) {
            return;
        }
        isTaking = true;

        // CaptureBean supplies originX, originY, width and height in dp, relative to the preview,
        // and quality as a fractional factor.
        final CaptureBean captureBean = new Gson().fromJson(params, CaptureBean.class);
        final File mOutMediaFile = createImageFile();
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(mOutMediaFile).build();
        mImageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(realContext), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // CameraX may report no saved Uri for file-based output, so the Uri of the file we
                // created is used instead.
                Uri savedUri = outputFileResults.getSavedUri();
                if (savedUri == null) {
                    savedUri = Uri.fromFile(mOutMediaFile);
                }
                if (savedUri != null) {
                    try {
                        // The Orientation entry is used as a rotation in degrees, so the decoded
                        // bitmap becomes upright before cropping.
                        int orientation = (Integer) ImageUtils.readPictureInfo(realContext, savedUri.getPath()).get("Orientation");
                        //相机拍照图
                        Bitmap cameraBitmap = BitmapFactory.decodeFile(savedUri.getPath());
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        Bitmap rotateCameraBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0, cameraBitmap.getWidth(), cameraBitmap.getHeight(), matrix, true);

                        // Maps preview coordinates to photo pixels per axis. For example, with a
                        // rotated photo 3000 px wide and a preview measured at 1000 px, the scale
                        // is 3; if dp2px turns originX 10 into 30 px, the crop starts at x 90.
                        float scalePhoto2Screen = rotateCameraBitmap.getWidth() / (float)mCameraPreviewView.getMeasuredWidth();
                        float scaleH = rotateCameraBitmap.getHeight() / (float)mCameraPreviewView.getMeasuredHeight();

                        int javaPx_X = (int) (DimenUtil.dp2px(captureBean.originX) * scalePhoto2Screen);
                        int javaPx_Y = (int) (DimenUtil.dp2px(captureBean.originY) * scaleH);
                        int px_Width = (int) (DimenUtil.dp2px(captureBean.width)  * scalePhoto2Screen);
                        int px_Height = (int) (DimenUtil.dp2px(captureBean.height) * scaleH);

                        // Width and height are clamped to what remains inside the bitmap, e.g. for
                        // a bitmap 3000 wide with x 2800 and a requested width of 400, the crop
                        // width becomes 200.
                        Bitmap cropBitmap = Bitmap.createBitmap(rotateCameraBitmap, javaPx_X,
                                javaPx_Y,
                                (javaPx_X + px_Width) > rotateCameraBitmap.getWidth() ? rotateCameraBitmap.getWidth()-javaPx_X : px_Width,
                                (javaPx_Y + px_Height) > rotateCameraBitmap.getHeight() ? rotateCameraBitmap.getHeight()-javaPx_Y : px_Height);

                        // quality serves as both a scale factor and a compression percentage: 0.5
                        // halves each dimension and passes 50 to bitmaptoString.
                        Matrix matrixResult = new Matrix();
                        matrixResult.postScale(captureBean.quality, captureBean.quality);

                        Bitmap resultBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, cropBitmap.getWidth(), cropBitmap.getHeight(), matrixResult, true);
                        String base64 = ImageUtils.bitmaptoString(resultBitmap, (int) (100 * captureBean.quality));

                        // A successful result carries only the base64 key, with no code field.
                        JSONObject data = new JSONObject();
                        data.put("base64", base64);
                        musCallback.invoke(data.toString());
                        LayerLog.logD(TAG, "capture result:" + data.toString());
                        cameraBitmap.recycle();
                        rotateCameraBitmap.recycle();
                        cropBitmap.recycle();
                    } catch (Throwable e) {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", "-1");
                            data.put("msg", "拍照异常");
                            musCallback.invoke(data.toString());
                            LayerLog.logE(TAG, "capture error:", e);
                        } catch (JSONException ignore) {
                        }
                    }
                }
                // The temporary file is deleted whether processing succeeded or failed, then
                // isTaking is cleared so the next capture can run.
                mOutMediaFile.delete();
                isTaking = false;
            }

            @Override
            public void onError(@NonNull ImageCaptureException e) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("code", "-1");
                    data.put("msg", "拍照异常");
                    musCallback.invoke(data.toString());
                    LayerLog.logE(TAG, "capture error:", e);
                } catch (JSONException ignore) {
                }
                // Cleared after the error callback so a later capture call is accepted.
                isTaking = false;
            }
        });

    }

    private File createImageFile() {
        // On Android Q and later the file goes into the app's external pictures directory, which
        // is created if missing; the name is IMG_ plus a millisecond timestamp with a .jpeg
        // extension.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            String dirPath = getDiskCacheDir(realContext);
            File folder = new File(dirPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String fileName = getCreateFileName("IMG_") + ".jpeg";
            return new File(folder, fileName);
        } else {
            String fileName = getCreateFileName("IMG_") + ".jpeg";
            return ImageFileUtils.createCameraFile(realContext, 1, fileName, ".jpeg", "");
        }
    }

    /**
     * Returns -1 when the map is null, the key is absent or null, or parsing throws; overflow also
     * lands here, e.g. "99999999999" gives -1.
     */
    private int getSafeInt(Map<String, String> attrs, String key) {
        int safeInt = -1;
        if (attrs == null) {
            return safeInt;
        }
        try {
            if (attrs.containsKey(key)) {
                String safeValue = attrs.get(key);
                if (safeValue != null) {
                    //做溢出处理
                    safeInt = Integer.parseInt(safeValue);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return safeInt;
    }

    private String getDiskCacheDir(Context context) {
        // getExternalFilesDir returns null when that storage is unavailable; this is mapped to an
        // empty path instead of propagating null.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return externalFilesDir == null ? "" : externalFilesDir.getPath();
    }

    private String getCreateFileName(String prefix) {
        // The pattern runs from year to millisecond, e.g. IMG_ followed by 17 digits, formatted
        // with the default locale.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis());
    }

}
