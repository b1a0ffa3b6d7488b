/*
 * Draws a bitmap scaled into a box whose size comes from the image's aspect ratio and the screen
 * size. It fakes rounded corners by painting the four areas outside quarter-circle arcs in the
 * page background color. The constructor works out the destination rect and builds the mask path
 * once. draw then paints the image and the mask inside a separate layer. The intrinsic size
 * reports the computed box, so a host view sizes itself to it.
 */
package me.ele.im.uikit.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.widget.Util;

public class CornerDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mBitmapPaint = new Paint();
    private final Rect mBitmapSrcRect = new Rect();
    private final Rect mBitmapDstRect = new Rect();
    private final Paint mMaskPaint = new Paint();
    private final Path mMaskPath = new Path();

    public CornerDrawable(Bitmap bitmap, int radius, int width, int height) {
        mBitmap = bitmap;
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setColor(0xffffffff);

        int w = (int) bitmap.getWidth();
        int h = (int) bitmap.getHeight();
        // width and height only supply the aspect ratio; if either is zero, the bitmap's own size
        // is used instead. The final size always comes from the bands below.
        if (width == 0 || height == 0) {
            width = w;
            height = h;
        }
        float aspectRatio = (float) width / height;
        int maxW = Util.getScreenWidth(AppUtils.getContext());
        int maxH = Util.getScreenHeight(AppUtils.getContext());
        // The limits scale with the screen. A width of 750 gives minWidth 180 and maxWidth 400; a
        // height of 1624 gives minHeight 160 and maxHeight 400.
        int minWidth = 90 * maxW / 375;
        int maxWidth = 200 * maxW / 375;
        int minHeight = 80 * maxH / 812;
        int maxHeight = 200 * maxH / 812;
        // With those numbers the ratio limits are 180/400 = 0.45 and 400/160 = 2.5.
        float minAspectRatio = (float) minWidth / maxHeight;
        float maxAspectRatio = (float) maxWidth / minHeight;
        // Four bands. Very tall images pin to minWidth×maxHeight. Portrait keeps maxHeight with
        // width = maxHeight × ratio, e.g. 400 × 0.5 = 200. Landscape keeps maxWidth with height =
        // maxWidth / ratio. Very wide images pin to maxWidth×minHeight.
        if (aspectRatio < minAspectRatio) {
            width = minWidth;
            height = maxHeight;
        } else if (aspectRatio >= minAspectRatio && aspectRatio < 1) {
            width = (int) (maxHeight * aspectRatio);
            height = maxHeight;
        } else if (aspectRatio >= 1 && aspectRatio < maxAspectRatio) {
            width = maxWidth;
            height = (int) (maxWidth / aspectRatio);
        } else {
            width = maxWidth;
            height = minHeight;
        }
        // The whole bitmap is stretched into the destination rect anchored at 0,0. In the two
        // pinned bands the box ratio can differ from the image's, so the image is distorted there.
        mBitmapSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mBitmapDstRect.set(0, 0, width, height);

        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setColor(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg));
        mMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Each corner piece starts on one edge a radius away from the corner, runs to the corner,
        // then along the other edge, and arcs back. This fills the area between the corner and the
        // curve. Top-left sweeps -90 degrees, from the top of the circle to its left side.
        mMaskPath.moveTo(0, radius);
        mMaskPath.lineTo(0, 0);
        mMaskPath.lineTo(radius, 0);
        mMaskPath.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
        mMaskPath.close();
        mMaskPath.moveTo(0, height - radius);
        mMaskPath.lineTo(0, height);
        mMaskPath.lineTo(radius, height);
        mMaskPath.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90);
        mMaskPath.close();
        mMaskPath.moveTo(width, radius);
        mMaskPath.lineTo(width, 0);
        mMaskPath.lineTo(width - radius, 0);
        // The right side of this RectF works out to width.
        mMaskPath.arcTo(new RectF(width - radius * 2, 0, radius * 2 + width - radius * 2, radius * 2), -90, 90);
        mMaskPath.close();

        mMaskPath.moveTo(width - radius, height);
        mMaskPath.lineTo(width, height);
        mMaskPath.lineTo(width, height - radius);
        mMaskPath.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90);
        mMaskPath.close();
    }

    public void draw(final Canvas canvas) {
        // saveLayer with null bounds covers the whole canvas; restore then composites the layer
        // back.
        canvas.saveLayer(null
                , null
                , Canvas.ALL_SAVE_FLAG);
        // A missing or recycled bitmap is replaced by a white rectangle (the paint's 0xffffffff),
        // so the mask still has something to cover.
        if (mBitmap == null || mBitmap.isRecycled()) {
            canvas.drawRect(mBitmapDstRect, mBitmapPaint);
        } else {
            canvas.drawBitmap(mBitmap
                    , mBitmapSrcRect
                    , mBitmapDstRect
                    , mBitmapPaint);
        }
        // The mask is drawn after the image so it covers its square corners. The corners only look
        // rounded when the surface behind matches im_color_ui_page_bg.
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restore();
    }


    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return (PixelFormat.TRANSPARENT);
    }

    /**
     * Both intrinsic sizes come from the band-limited destination rect, not from the raw bitmap.
     */
    public int getIntrinsicHeight() {
        return mBitmapDstRect.height();
    }

    public int getIntrinsicWidth() {
        return mBitmapDstRect.width();
    }
}
