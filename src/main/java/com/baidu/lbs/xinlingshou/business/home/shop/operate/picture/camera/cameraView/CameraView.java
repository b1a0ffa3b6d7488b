// Stands in for the camera preview widget (a device): it opens and closes with the page and takes as its picture what the view shows.
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.cameraView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.AspectRatio;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.Constants;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview of the picture-taking pages. start() opens the camera and stop() closes it (each
 * reported to the callbacks); takePicture() hands the callbacks a JPEG of the preview, in the
 * chosen aspect ratio.
 */
public class CameraView extends FrameLayout {

    private final List<Callback> callbacks = new ArrayList<>();
    private AspectRatio aspectRatio = Constants.DEFAULT_ASPECT_RATIO;
    private int flash = Constants.FLASH_OFF;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        if (opened) {
            return;
        }
        opened = true;
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setAspectRatio(AspectRatio ratio) {
        if (ratio != null) {
            aspectRatio = ratio;
        }
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /** One of the Constants.FLASH_ modes. */
    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    /** Takes a picture when the camera is open. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        int width = Math.max(getWidth(), aspectRatio.getX());
        int height = Math.max(1, width * aspectRatio.getY() / aspectRatio.getX());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        byte[] data = out.toByteArray();
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onPictureTaken(this, data);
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
