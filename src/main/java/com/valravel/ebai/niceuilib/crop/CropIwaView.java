package com.valravel.ebai.niceuilib.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a picture filling the view and crops what it shows: the largest centred area with the
 * view's shape, optionally masked, written where the save config says, and announced through
 * CropIwaResultReceiver.
 */
public class CropIwaView extends ImageView {
    private Uri imageUri;
    private CropIwaShapeMask shapeMask;

    public CropIwaView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageUri(Uri uri) {
        this.imageUri = uri;
        setImageBitmap(load(getContext(), uri));
    }

    public void setShapeMask(CropIwaShapeMask shapeMask) {
        this.shapeMask = shapeMask;
    }

    public void crop(final CropIwaSaveConfig config) {
        final Context context = getContext().getApplicationContext();
        final Uri source = imageUri;
        final int viewW = getWidth();
        final int viewH = getHeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = load(context, source);
                    if (bitmap == null) {
                        throw new IOException("cannot read " + source);
                    }
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    Bitmap cropped = bitmap;
                    if (viewW > 0 && viewH > 0) {
                        int cropW = w;
                        int cropH = h;
                        if ((long) w * viewH > (long) h * viewW) {
                            cropW = Math.max(1, (int) ((long) h * viewW / viewH));
                        } else {
                            cropH = Math.max(1, (int) ((long) w * viewH / viewW));
                        }
                        cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
                    }
                    if (shapeMask != null) {
                        cropped = shapeMask.applyMaskTo(cropped);
                    }
                    try (OutputStream out = context.getContentResolver().openOutputStream(config.getDstUri())) {
                        if (out == null || !cropped.compress(config.getCompressFormat(), config.getQuality(), out)) {
                            throw new IOException("cannot write " + config.getDstUri());
                        }
                    }
                    CropIwaResultReceiver.onCropCompleted(context, config.getDstUri());
                } catch (IOException | RuntimeException e) {
                    CropIwaResultReceiver.onCropFailed(context, e);
                }
            }
        }).start();
    }

    private static Bitmap load(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
