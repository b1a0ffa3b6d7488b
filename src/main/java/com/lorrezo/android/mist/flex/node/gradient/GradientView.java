/*
 * Hosts a gradient as a view. mount records the clip count, the bounds and the background.
 * setShader builds or reuses a LinearGradientDrawable from that state, so it must run after mount.
 * draw paints the gradient between the border manager's clip and border passes.
 */
package com.lorrezo.android.mist.flex.node.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.lorrezo.android.mist.flex.node.image.MistImageView;

/**
 *
 * Image view that draws a linear gradient
 */
public class GradientView extends MistImageView {

    private RectF bounds;
    private Integer clipSaveCount = null;
    private Drawable backgroundDrawable = null;
    private LinearGradientDrawable gradientDrawable;

    public GradientView(Context context) {
        super(context);
    }

    public void mount(Integer clipSaveCount, RectF bounds, Drawable backgroundDrawable) {
        this.clipSaveCount = clipSaveCount;
        this.bounds = bounds;
        this.backgroundDrawable = backgroundDrawable;
        // Moves the rect to the origin in place, so the caller's RectF becomes view-local; for
        // example, left 10, top 20 and 100 wide becomes 0,0 to 100.
        bounds.offset(-bounds.left, -bounds.top);
    }

    public void setShader(Shader shader) {
        if (gradientDrawable == null) {
            gradientDrawable = new LinearGradientDrawable();
        }
        //clear border
        gradientDrawable.clearBorder();
        // Clipping is forced on here, while the node's drawable path uses the node's own clip
        // flag.
        gradientDrawable.setClip(true);
        gradientDrawable.mount(clipSaveCount, bounds, backgroundDrawable);
        gradientDrawable.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        Integer clipCount = mBorderManager.applyClip(canvas);
        gradientDrawable.draw(canvas);
        // A null count means there is no save to undo. The border is drawn after the restore, so
        // the clip does not cut it.
        if (clipCount != null) {
            canvas.restoreToCount(clipCount);
        }
        mBorderManager.applyDraw(canvas);
    }

    //---------------- rewrite setBackground
    /**
     *
     * the background is handed to the gradient drawable, so it is ignored here
     */
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

}
