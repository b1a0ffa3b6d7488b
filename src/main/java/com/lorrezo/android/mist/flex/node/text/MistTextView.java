/*
 * A TextView that, when handed a pre-rendered text bitmap, draws that bitmap scaled and positioned
 * inside the padded clip area instead of running normal text drawing. Without a usable bitmap it
 * falls back to TextView drawing. Callers feed the bitmap, the measured size array, scale limits,
 * alignment mode and, for baseline alignment, the Layout through the setters before drawing.
 * Borders and rounded corners go to a BorderManager: its clip is applied before the content and
 * its border is drawn after the canvas is restored. The view also keeps a weak link to the display
 * node it is mounted for.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Trace;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;

/**
 * TextView，支持绘制预先生成的文字位图以及圆角、border
 */
public class MistTextView extends TextView implements IBorderProvider, IViewReusable {

    /**
     * AdjustsAligmentNone
     */
    public static final int ADJUSTS_ALIGN_NONE = 0;
    /**
     * AdjustsAligmentBaseline
     */
    public static final int ADJUSTS_ALIGN_BASELINE = 1;
    /**
     * AdjustsAligmentCenter
     */
    public static final int ADJUSTS_ALIGN_CENTER = 2;
    private static final boolean sDebugEnabled = false;
    private static final Paint sDefaultPaint = null;
    /**
     * src is the region of the bitmap that is read and dist is where it lands; both are allocated
     * once and reused on every draw.
     */
    Rect src;
    Rect dist;
    Layout layout;
    /**
     * Index 0 and 1 are width and height and index 2 is a baseline offset, all multiplied by
     * display density in onDraw; a bitmap draw needs 0 and 1, and baseline mode also needs 2.
     */
    float[] measureSize;
    /**
     * Lower bound for shrinking the bitmap to fit the width; 1 means no shrinking.
     */
    float scale = 1;
    boolean enableAdjustsLimit = false;
    /**
     * Expected to be one of the ADJUSTS_ALIGN_* values; anything else draws at the top-left.
     */
    int adjustsAligment = 0;
    private BorderManager borderManager;
    /**
     * Weak so a reused view does not keep its node alive.
     */
    private WeakReference<DisplayNode> mountedNode;
    Bitmap drawTextBitmap;

    /**
     * On API 28 and up fallback line spacing is turned off inside a trace section; any throwable
     * is only logged so construction still completes.
     */
    public MistTextView(Context context) {
        this(context, null, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Trace.beginSection("MistTextView#setFallbackLineSpacing");
                setFallbackLineSpacing(false);
            } catch (Throwable t) {
                KbdLog.e("error occur while invoke setFallbackLineSpacing.", t);
            } finally {
                Trace.endSection();
            }
        }
    }

    protected MistTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.src = new Rect();
        this.dist = new Rect();
        this.borderManager = new BorderManager();
    }

    public void setScale(float scale, boolean enableAdjustsLimit) {
        this.scale = scale;
        this.enableAdjustsLimit = enableAdjustsLimit;
    }

    public void setDrawTextBitmap(Bitmap drawTextBitmap) {
        this.drawTextBitmap = drawTextBitmap;
    }

    public void setMeasureSize(float[] measureSize) {
        this.measureSize = measureSize;
    }

    @Override
    public void setBorder(int[] widths, int[] colors, boolean draw, BorderStyle style, boolean fill) {
        borderManager.setBorder(widths, colors, draw, style, fill);
    }

    @Override
    public void setRoundedRadius(float[] radius) {
        borderManager.setRoundedRadius(radius);
    }

    @Override
    public void clearBorder() {
        borderManager.clearBorder();
    }


    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setAdjustsAligment(int adjustsAligment) {
        this.adjustsAligment = adjustsAligment;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // applyClip returns a save count only when it clipped; it is restored after the content's
        // own save so the saves unwind in order.
        Integer clipSaveCount = borderManager.applyClip(canvas);
        int sc = canvas.save();
        if (drawTextBitmap != null && !drawTextBitmap.isRecycled()) {
            float density = getResources().getDisplayMetrics().density;
            // Example: a measured width of 100 at density 2 gives a 200 px wide source region.
            float width = measureSize[0] * density;
            float height = measureSize[1] * density;
            src.set(0, 0, Math.round(width), Math.round(height));
            // dist starts as the current clip bounds and is inset by the compound padding, keeping
            // the bitmap within the text area.
            canvas.getClipBounds(dist);
            dist.set(dist.left + getCompoundPaddingLeft(), dist.top + getCompoundPaddingTop(),
                    dist.right - getCompoundPaddingRight(), dist.bottom - getCompoundPaddingBottom());
            canvas.clipRect(dist);

            // Shrink-to-fit path: if the padded width is 150 and the measured width 200, wscale is
            // 0.75; with scale 0.8 it is raised to 0.8, so the bitmap draws 160 wide and clipRect
            // cuts the overflow. Otherwise the bitmap's own pixel size is used.
            if (!enableAdjustsLimit && scale < 1) {
                float wscale = dist.width() * 1.0f / width;
                if (wscale < 1) {
                    if (wscale < scale) {
                        wscale = scale;
                    }
                    height = height * wscale;
                    width = width * wscale;
                }
            } else {
                width = drawTextBitmap.getWidth();
                height = drawTextBitmap.getHeight();
            }
            if (adjustsAligment == ADJUSTS_ALIGN_CENTER) {
                // Vertically centred on dist, left edge kept.
                float halfh = height / 2.0f;
                dist.set(dist.left, Math.round(dist.centerY() - halfh),
                        Math.round(dist.left + width), Math.round(dist.centerY() + halfh));
            } else if (adjustsAligment == ADJUSTS_ALIGN_BASELINE) {
                if (enableAdjustsLimit) {
                    // The baseline ratio is mapped onto dist's height and the bitmap's bottom sits
                    // the descent below it; e.g. sizes 20 and 16, dist height 40, density 2 give
                    // baseline 32 and bottom at top + 32 + 8.
                    float tempBaseLine = 1.0f * measureSize[2] / measureSize[1];
                    float baseline = dist.height() * tempBaseLine;
                    dist.set(dist.left, Math.round(dist.top + baseline + (measureSize[1] - measureSize[2]) * density - height),
                            Math.round(dist.left + width), Math.round(dist.top + baseline + (measureSize[1] - measureSize[2]) * density));
                } else {
                    // The first line's baseline-to-bottom ratio of layout shifts the bitmap up so
                    // its baseline meets measureSize[2] × density below the top; layout must be
                    // set for this mode.
                    float tempBaseLine = 1.0f * layout.getLineBaseline(0) / layout.getLineBottom(0);
                    float baseline = measureSize[2] * density;
                    float offsetHeight = tempBaseLine * height;
                    dist.set(dist.left, Math.round(dist.top + baseline - offsetHeight),
                            Math.round(dist.left + width), Math.round(dist.top + baseline - offsetHeight + height));
                }
            } else {
                dist.set(dist.left, dist.top, Math.round(dist.left + width), Math.round(dist.top + height));
            }
            // Anti-aliasing on both the paint and the canvas keeps the scaled bitmap smooth.
            getPaint().setAntiAlias(true);
            canvas.setDrawFilter(BorderManager.sAntiAliasFlags);
            // src is always the measured size, so a bitmap of another size is stretched into dist.
            canvas.drawBitmap(drawTextBitmap, src, dist, getPaint());
        } else {
            super.onDraw(canvas);
        }
        canvas.restoreToCount(sc);
        if (clipSaveCount != null) {
            canvas.restoreToCount(clipSaveCount);
        }

        // Drawn after both restores so the border sits over the content and outside the content
        // clip.
        borderManager.applyDraw(canvas);
    }

    @Override
    public void setMountedNode(DisplayNode node) {
        // Null clears the link instead of wrapping null.
        if (node == null) {
            mountedNode = null;
        } else {
            mountedNode = new WeakReference<>(node);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        return mountedNode != null ? mountedNode.get() : null;
    }
}
