package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.cameraView;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.AspectRatio;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview of the picture-taking pages, over the platform camera (android.hardware.Camera).
 * start() opens the back camera and shows its preview, stop() releases it (each reported to the
 * callbacks); takePicture() hands the callbacks the camera's JPEG. Without a back camera, opening
 * fails as Camera.open does.
 */
public class CameraView extends FrameLayout {

    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_RED_EYE};

    private final List<Callback> callbacks = new ArrayList<>();
    private final SurfaceView preview;
    private Camera camera;
    private AspectRatio aspectRatio = Constants.DEFAULT_ASPECT_RATIO;
    private int flash = Constants.FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                showPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        });
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Opens the first back camera; with none, Camera.open(-1) fails as the platform does. */
    public void start() {
        if (camera != null) {
            return;
        }
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
            }
        }
        camera = Camera.open(id);
        camera.setDisplayOrientation(info.orientation);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(info.orientation);
        camera.setParameters(parameters);
        applyAspectRatio();
        applyFlash();
        showPreview();
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public void setAspectRatio(AspectRatio ratio) {
        if (ratio != null) {
            aspectRatio = ratio;
            if (camera != null) {
                camera.stopPreview();
            }
            applyAspectRatio();
            showPreview();
        }
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /** One of the Constants.FLASH_ modes; a mode the camera lacks is left off. */
    public void setFlash(int flash) {
        this.flash = flash;
        applyFlash();
    }

    public int getFlash() {
        return flash;
    }

    /** Takes a picture when the camera is open; the preview goes on afterwards. */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                if (camera == taken) {
                    taken.startPreview();
                }
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }

    private void showPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    /** Picks the largest picture and preview sizes of the chosen ratio, where the camera has them. */
    private void applyAspectRatio() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size picture = largest(parameters.getSupportedPictureSizes());
        Camera.Size shown = largest(parameters.getSupportedPreviewSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        if (shown != null) {
            parameters.setPreviewSize(shown.width, shown.height);
        }
        camera.setParameters(parameters);
    }

    private Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size found = null;
        for (Camera.Size size : sizes == null ? new ArrayList<Camera.Size>() : sizes) {
            if (size.width * aspectRatio.getY() == size.height * aspectRatio.getX()
                    && (found == null || size.width > found.width)) {
                found = size;
            }
        }
        return found;
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && flash >= 0 && flash < FLASH_MODES.length && modes.contains(FLASH_MODES[flash])) {
            parameters.setFlashMode(FLASH_MODES[flash]);
            camera.setParameters(parameters);
        }
    }

    /** What the camera reports. */
    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
