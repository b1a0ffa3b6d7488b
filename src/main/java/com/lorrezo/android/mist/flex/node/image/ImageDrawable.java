package com.lorrezo.android.mist.flex.node.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.util.ImageLoader;

import java.util.Map;

/**
 * Draws an image node that a container draws as content (no view of its own): the background,
 * then the local placeholder, the downloaded image or, when the download failed, the error image
 * on the error background, fitted to the node's bounds by its scale type.
 */
public class ImageDrawable extends NodeDrawable {

    /** Told how the download of the image ended. */
    public interface ImageLoadFinish {
        /** True when the downloaded image should be shown. */
        boolean onSuccess(String url, Drawable drawable);

        void onFail(String msg);
    }

    /** A local image (placeholder or error image) and the env that resolves it. */
    public static class Image {
        public final Env env;
        public final LocalImageInfo info;

        public Image(Env env, LocalImageInfo info) {
            this.env = env;
            this.info = info;
        }
    }

    private Drawable content;
    private Resources resources;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private int matrixCode;
    private Integer errorBackgroundColor;
    private ImageView.ScaleType errorScaleType;
    private int errorMatrixCode;
    private boolean failed;
    private String url;

    /** Takes the node's bounds and scale type; what an earlier node left is dropped. */
    public void init(RectF bound, int matrixCode, ImageView.ScaleType scaleType, Resources resources) {
        setBounds(bound);
        this.matrixCode = matrixCode;
        this.scaleType = scaleType != null ? scaleType : ImageView.ScaleType.FIT_XY;
        this.resources = resources;
        this.content = null;
        this.failed = false;
        this.url = null;
    }

    public void setErrorBackgroundColor(Integer errorBackgroundColor) {
        this.errorBackgroundColor = errorBackgroundColor;
    }

    public void setErrorContentMode(ImageView.ScaleType scaleType, int matrixCode) {
        this.errorScaleType = scaleType;
        this.errorMatrixCode = matrixCode;
    }

    /**
     * Shows the placeholder at once, then downloads the url; on failure shows the error image.
     */
    public void loadImage(Env env, Resources resources, final String url, final Image image, final Image errorImage,
                          final ImageLoadFinish finish, Map<String, Object> params) {
        this.resources = resources;
        this.url = url;
        Drawable placeholder = localDrawable(image);
        if (placeholder != null) {
            setContent(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadImageInternal(env, resources, null, url, null, new ImageLoader.OnImageDownloadedCallback() {
            @Override
            public boolean onSuccess(String u, Drawable drawable) {
                if (!TextUtils.equals(u, ImageDrawable.this.url)) {
                    return true;
                }
                if (finish == null || finish.onSuccess(u, drawable)) {
                    failed = false;
                    setContent(drawable);
                }
                return true;
            }

            @Override
            public boolean onFailure(String u, String msg, Throwable e) {
                if (!TextUtils.equals(u, ImageDrawable.this.url)) {
                    return true;
                }
                failed = true;
                Drawable error = localDrawable(errorImage);
                if (error != null) {
                    setContent(error);
                } else {
                    invalidateSelf();
                }
                if (finish != null) {
                    finish.onFail(msg);
                }
                return true;
            }
        }, params);
    }

    private Drawable localDrawable(Image image) {
        if (image == null || image.info == null) {
            return null;
        }
        if (image.info.drawable != null) {
            return image.info.drawable;
        }
        if (image.env == null || TextUtils.isEmpty(image.info.resName)) {
            return null;
        }
        return ImageLoader.loadLocalImage(image.env, null, resources, image.info.resName, false, true);
    }

    private void setContent(Drawable drawable) {
        this.content = drawable;
        invalidateSelf();
    }

    public Drawable getContent() {
        return content;
    }

    @Override
    public int getIntrinsicWidth() {
        return content != null ? content.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return content != null ? content.getIntrinsicHeight() : -1;
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (failed && errorBackgroundColor != null) {
            Integer saved = backgroundColor;
            backgroundColor = errorBackgroundColor;
            super.drawBackground(canvas);
            backgroundColor = saved;
        } else {
            super.drawBackground(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = content;
        Rect bounds = getBounds();
        if (d == null || bounds.isEmpty()) {
            return;
        }
        ImageView.ScaleType type = failed && errorScaleType != null ? errorScaleType : scaleType;
        d.setBounds(fit(bounds, d.getIntrinsicWidth(), d.getIntrinsicHeight(), type));
        canvas.save();
        canvas.clipRect(bounds);
        d.draw(canvas);
        canvas.restore();
    }

    /** Where an image of this size goes in the bounds for the scale type. */
    static Rect fit(Rect bounds, int iw, int ih, ImageView.ScaleType type) {
        int bw = bounds.width(), bh = bounds.height();
        if (iw <= 0 || ih <= 0 || type == ImageView.ScaleType.FIT_XY || type == ImageView.ScaleType.MATRIX) {
            return new Rect(bounds);
        }
        float scale;
        switch (type) {
            case CENTER:
                scale = 1f;
                break;
            case CENTER_CROP:
                scale = Math.max((float) bw / iw, (float) bh / ih);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min((float) bw / iw, (float) bh / ih));
                break;
            default:
                scale = Math.min((float) bw / iw, (float) bh / ih);
                break;
        }
        int w = Math.round(iw * scale), h = Math.round(ih * scale);
        int left;
        int top;
        if (type == ImageView.ScaleType.FIT_START) {
            left = bounds.left;
            top = bounds.top;
        } else if (type == ImageView.ScaleType.FIT_END) {
            left = bounds.right - w;
            top = bounds.bottom - h;
        } else {
            left = bounds.left + (bw - w) / 2;
            top = bounds.top + (bh - h) / 2;
        }
        return new Rect(left, top, left + w, top + h);
    }
}
