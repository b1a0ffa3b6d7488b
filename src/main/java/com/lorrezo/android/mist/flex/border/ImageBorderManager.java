/*
 * Rounds an image's corners in one of two ways: painting its bitmap through a shader along the
 * border outline, or clipping the canvas to that outline. updateDrawable picks the mode: with
 * corner radii and a BitmapDrawable it builds the shader paint, turns clipping off and returns
 * true, so the caller should paint with drawBitmap; otherwise it turns clipping on and returns
 * false. shouldClipPath sets the mode directly, and applyClipF clips only while it is on.
 */
package com.lorrezo.android.mist.flex.border;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorrezo.android.mist.flex.node.image.ShaderMatrix;

/**
 * <p>Support perform rounded corner clip for both {@link Bitmap} and {@link BitmapShader}</p>
 */
public class ImageBorderManager extends NoClipBorderManger {

    /**
     * Holds the BitmapShader; null until the first updateDrawable that returns true, so drawBitmap
     * needs that call first.
     */
    private Paint shaderPaint;
    private boolean clipEnabled = true;

    public boolean updateDrawable(Drawable drawable, ShaderMatrix shaderMatrix) {
        if (radii != null && drawable instanceof BitmapDrawable) {
            this.initPaint();
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            // CLAMP stretches the bitmap's edge pixels beyond its size instead of tiling it; the
            // local matrix transforms the bitmap into drawing coordinates.
            BitmapShader bitmapShader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(shaderMatrix);
            this.shaderPaint.setShader(bitmapShader);
            this.clipEnabled = false;
            return true;
        }
        this.clipEnabled = true;
        return false;
    }

    public void shouldClipPath(boolean enable) {
        this.clipEnabled = enable;
    }


    @Override
    public Integer applyClipF(Canvas canvas, RectF bounds) {
        // Returning null means no canvas.save() happened, so callers must not restore.
        if (!this.clipEnabled) {
            // shouldn't clip if update through update drawable.
            return null;
        } else {
            return superApplyClipF(canvas, bounds);
        }
    }

    public void drawBitmap(Canvas canvas) {
        this.path.reset();
        // Starts from the rect last stored in the shared bounds field, pulled in by half the
        // border width, and uses drawRadii so the image edge matches the stroked border.
        RectF bound = getDrawBounds(canvas, bounds, true);
        if (radii != null) {
            path.addRoundRect(bound, this.drawRadii, Path.Direction.CW);
        } else {
            path.addRect(bound, Path.Direction.CW);
        }
        this.prepareCanvas(canvas);
        canvas.drawPath(path, this.shaderPaint);
    }

    private void initPaint() {
        if (this.shaderPaint == null) {
            this.shaderPaint = new Paint();
            shaderPaint.setFlags(shaderPaint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
