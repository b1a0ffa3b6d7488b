/*
 * Builds translate or scale-and-translate matrices that place a drawable inside a box, either by a
 * fixed set of gravity codes or by an ImageView scale type. The box's left and top are added as an
 * offset. Each create method returns null where it builds no matrix, and round keeps the offsets
 * on whole pixels by rounding half away from zero.
 */
package com.lorrezo.android.mist.flex.node.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ShaderMatrix extends Matrix {

    /**
     * global $ipChange
     */
    private static transient IpChange $ipChange;

    private ShaderMatrix() {

    }

    /**
     * padding must be non-null for every listed code. Half the intrinsic size uses integer
     * division. Example for 4096 with h 50, a 20x10 drawable and padding left 4, top 4: translate
     * (4, 25 - 5 + 4) = (4, 24). Unlisted codes return null.
     */
    public static ShaderMatrix create(Drawable drawable, float w, float h, int gravity, RectF padding) {

        if (AndroidInstantRuntime.support($ipChange, "-326301296")) {
            return (ShaderMatrix) $ipChange.ipc$dispatch("-326301296",new Object[]{drawable, w, h, gravity, padding});
        }

        if (drawable == null) {
            return null;
        }

        ShaderMatrix matrix = new ShaderMatrix();
        // gravity codes: each case places the drawable at one edge/center combination
        switch (gravity) {
            case 4096:
                // left, vertically centered
                matrix.setTranslate(0 + padding.left, h / 2 - drawable.getIntrinsicHeight() / 2 + padding.top);
                break;
            case 4113:
                // left, bottom
                matrix.setTranslate(0 + padding.left, h - drawable.getIntrinsicHeight() + padding.top);
                break;
            case 16:
                // horizontally centered, top
                matrix.setTranslate(w / 2 - drawable.getIntrinsicWidth() / 2 + padding.left, 0 + padding.top);
                break;
            case 17:
                // horizontally centered, bottom
                matrix.setTranslate(w / 2 - drawable.getIntrinsicWidth() / 2 + padding.left, h - drawable.getIntrinsicHeight() + padding.top);
                break;
            case 4368:
                // right, top
                matrix.setTranslate(w - drawable.getIntrinsicWidth() + padding.left, 0 + padding.top);
                break;
            case 4352:
                // right, vertically centered
                matrix.setTranslate(w - drawable.getIntrinsicWidth() + padding.left, h / 2 - drawable.getIntrinsicHeight() / 2 + padding.top);
                break;
            case 4369:
                // right, bottom
                matrix.setTranslate(w - drawable.getIntrinsicWidth() + padding.left, h - drawable.getIntrinsicHeight() + padding.top);
                break;
            default:
                matrix = null;
                break;
        }
        return matrix;
    }

    public static ShaderMatrix create(Drawable drawable, ImageView.ScaleType scaleType, RectF padding) {
        if (AndroidInstantRuntime.support($ipChange, "335495277")) {
            return (ShaderMatrix) $ipChange.ipc$dispatch("335495277",new Object[]{drawable, scaleType, padding});
        }

        // The target box is the padding rectangle itself, so padding is read before any null check
        // and must not be null.
        float w = padding.width();
        float h = padding.height();
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (drawable == null) {
            return null;
        }

        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }

        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();

        // The bitmap's pixel size is preferred; intrinsic size is used only when the
        // BitmapDrawable has no bitmap.
        int sw = 0;
        int ss = 0;
        if (bm == null) {
            sw = drawable.getIntrinsicWidth();
            ss = drawable.getIntrinsicHeight();
        } else {
            sw = bm.getWidth();
            ss = bm.getHeight();
        }
        // No matrix for an empty source, for FIT_XY or MATRIX, or, just below, when the source
        // already matches the box exactly.
        if (sw <= 0 || ss <= 0 || ImageView.ScaleType.FIT_XY == scaleType || ImageView.ScaleType.MATRIX == scaleType) {
            return null;
        }
        if (Float.compare(w, sw) == 0 && Float.compare(h, ss) == 0) {
            // 不需要缩放
            return null;
        }
        ShaderMatrix matrix = new ShaderMatrix();
        if (ImageView.ScaleType.CENTER == scaleType) {
            // Example: a 60x40 bitmap in a 100x100 box stays at scale 1 with translate (20, 30)
            // plus the padding origin.
            matrix.setTranslate(round((w - sw) * 0.5f) + padding.left, round((h - ss) * 0.5f) + padding.top);
        } else if (ImageView.ScaleType.CENTER_CROP == scaleType) {
            float scale;
            float dx = 0, dy = 0;
            // Cross-multiplied aspect check: a relatively wider source is scaled to the box height
            // and cropped left and right. Example: 200x100 into 100x100 gives 20000 > 10000, scale
            // 1, dx -50.
            if (sw * h > w * ss) {
                scale = (float) h / (float) ss;
                dx = (w - sw * scale) * 0.5f;
            } else {
                scale = (float) w / (float) sw;
                dy = (h - ss * scale) * 0.5f;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(round(dx) + padding.left, round(dy) + padding.top);
        } else if (ImageView.ScaleType.CENTER_INSIDE == scaleType) {
            float scale;
            float dx;
            float dy;

            // Shrinks only when the source overflows. Example: 400x200 into 100x100 gives scale
            // min(0.25, 0.5) = 0.25, dx 0, dy 25.
            if (sw <= w && ss <= h) {
                scale = 1.0f;
            } else {
                scale = Math.min((float) w / (float) sw, (float) h / (float) ss);
            }

            dx = round((w - sw * scale) * 0.5f);
            dy = round((h - ss * scale) * 0.5f);
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx + padding.left, dy + padding.top);
        } else {
            // Reached by FIT_START, FIT_CENTER and FIT_END, so a null scaleType, turned into
            // FIT_CENTER above, also yields null.
            return null;
        }
        return matrix;

    }

    /**
     * Maps the four FIT_ scale types to Matrix.ScaleToFit; any other type throws
     * IllegalArgumentException.
     */
    private static Matrix.ScaleToFit toScaleToFit(ImageView.ScaleType scaleType) {
        if (AndroidInstantRuntime.support($ipChange, "1243133903")) {
            return (Matrix.ScaleToFit) $ipChange.ipc$dispatch("1243133903",new Object[]{scaleType});
        }

        switch (scaleType) {
            case FIT_XY:
                return Matrix.ScaleToFit.FILL;
            case FIT_START:
                return Matrix.ScaleToFit.START;
            case FIT_CENTER:
                return Matrix.ScaleToFit.CENTER;
            case FIT_END:
                return Matrix.ScaleToFit.END;
            default:
                throw new IllegalArgumentException("Only FIT_... values allowed");
        }
    }

    /**
     * Example: 2.5 gives 3 and -2.5 gives -3; 0 takes the second branch and still gives 0.
     */
    static int round(float value) {
        if (AndroidInstantRuntime.support($ipChange, "-341172795")) {
            return ((Integer) $ipChange.ipc$dispatch("-341172795",new Object[]{value})).intValue();
        }

        if (value > 0) {
            return (int) (value + 0.5);
        } else {
            return (int) (value - 0.5);
        }
    }

}
