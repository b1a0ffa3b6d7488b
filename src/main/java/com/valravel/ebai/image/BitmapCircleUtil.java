/*
 * Produces a copy of a bitmap whose chosen corners are rounded with one fixed radius while its
 * other corners stay square. circleCrop creates a transparent ARGB_8888 bitmap of the same size
 * and puts the source in a BitmapShader on an anti-aliased Paint. drawRoundRect then picks one
 * draw routine by the corner type. Each routine covers the area with rectangles and quarter-circle
 * pie wedges painted through the shader, so source pixels appear only inside that outline and
 * everything else stays transparent. Radius and corner type are set once per instance.
 */
package com.valravel.ebai.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BitmapCircleUtil {
    /**
     * When this IpChange is set and reports support for a method's key, each method here forwards
     * its arguments to it and returns without running its own body; otherwise the body runs as
     * written.
     */
    private static transient IpChange $ipChange;
    /**
     * Corner radius in pixels, fixed at construction; it is both the inset of the straight pieces
     * and the radius passed to Canvas.drawRoundRect.
     */
    private int mRadius;
    /**
     * Twice the radius: the side of the square box that each quarter-circle corner is drawn in.
     */
    private int mDiameter;
    private CornerType mCornerType = CornerType.ALL;

    /**
     * The type must not be null, because drawRoundRect switches on it. The pieces line up only
     * when the diameter fits inside the bitmap's width and height.
     */
    public BitmapCircleUtil(int radius, CornerType type) {
        mCornerType = type;
        mRadius = radius;
        mDiameter = mRadius * 2;
    }

    /**
     * Example for a 100x60 bitmap with radius 10: the first rect fills 0..100 by 0..50, and the
     * second fills the strip 10..90 by 50..60 between the corners. The wedges sit in boxes
     * (0,40,20,60) and (80,40,100,60). Android measures angles clockwise from three o'clock, so 90
     * to 180 is the lower-left quadrant and 0 to 90 is the lower-right.
     */
    private void drawBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1542543174")) {
            ipChange.ipc$dispatch("-1542543174", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, 0, width, height - mRadius), paint);
        canvas.drawRect(new RectF(mRadius, height - mRadius, width - mRadius, height), paint);

        // useCenter true draws a pie wedge out to the box centre, so each wedge meets both
        // rectangles without a gap.
        canvas.drawArc(new RectF(0, height - mDiameter, mDiameter, height), 90, 90, true, paint);
        canvas.drawArc(new RectF(width - mDiameter, height - mDiameter, width, height), 0, 90, true, paint);
    }

    /**
     * Same as the bottom case, except that the lower strip runs to the right edge, so only the
     * lower-left corner is rounded.
     */
    private void drawLeftBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1140808543")) {
            ipChange.ipc$dispatch("-1140808543", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, 0, width, height - mRadius), paint);
        canvas.drawRect(new RectF(mRadius, height - mRadius, width, height), paint);

        canvas.drawArc(new RectF(0, height - mDiameter, mDiameter, height), 90, 90, true,
                paint);
    }

    /**
     * The first rect covers everything right of the radius, and the narrow left strip fills the
     * gap between the two wedges: 180 to 270 is upper-left and 90 to 180 is lower-left.
     */
    private void drawLeftCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1365174826")) {
            ipChange.ipc$dispatch("-1365174826", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(mRadius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, mRadius, mRadius, height - mRadius), paint);

        canvas.drawArc(new RectF(0, 0, mDiameter, mDiameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, height - mDiameter, mDiameter, height), 90, 90, true, paint);
    }

    /**
     * The left strip runs down to the bottom edge, so only the upper-left corner is cut by the 180
     * to 270 wedge.
     */
    private void drawLeftTopCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-438584685")) {
            ipChange.ipc$dispatch("-438584685", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(mRadius, 0, width, height), paint);
        canvas.drawRect(new RectF(0, mRadius, mRadius, height), paint);

        canvas.drawArc(new RectF(0, 0, mDiameter, mDiameter), 180, 90, true, paint);
    }

    /**
     * The bottom strip stops one radius short of the right edge, where the 0 to 90 wedge rounds
     * the lower-right corner.
     */
    private void drawRightBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1860257068")) {
            ipChange.ipc$dispatch("1860257068", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, 0, width, height - mRadius), paint);
        canvas.drawRect(new RectF(0, height - mRadius, width - mRadius, height), paint);

        canvas.drawArc(new RectF(width - mDiameter, height - mDiameter, width, height), 0, 90,
                true, paint);
    }

    /**
     * Mirror of the left case: the right strip sits between a 270 to 360 wedge at the upper right
     * and a 0 to 90 wedge at the lower right.
     */
    private void drawRightCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1014741665")) {
            ipChange.ipc$dispatch("1014741665", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, 0, width - mRadius, height), paint);
        canvas.drawRect(new RectF(width - mRadius, mRadius, width, height - mRadius), paint);

        canvas.drawArc(new RectF(width - mDiameter, 0, width, mDiameter), 270, 90, true, paint);
        canvas.drawArc(new RectF(width - mDiameter, height - mDiameter, width, height), 0, 90,
                true, paint);
    }

    /**
     * The right strip runs down to the bottom edge, so only the upper-right corner gets a wedge.
     */
    private void drawRightTopCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1666523672")) {
            ipChange.ipc$dispatch("-1666523672", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, 0, width - mRadius, height), paint);
        canvas.drawRect(new RectF(width - mRadius, mRadius, width, height), paint);

        canvas.drawArc(new RectF(width - mDiameter, 0, width, mDiameter), 270, 90, true, paint);
    }

    /**
     * Each named corner type has its own routine; ALL reaches the default branch, because it is
     * the only enum value without a case.
     */
    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "178396066")) {
            ipChange.ipc$dispatch("178396066", new Object[]{this, canvas, paint, width, height});
            return;
        }
        switch (mCornerType) {
            case LEFT: {
                drawLeftCorner(canvas, paint, width, height);
                break;
            }
            case BOTTOM: {
                drawBottomCorner(canvas, paint, width, height);
                break;
            }
            case RIGHT: {
                drawRightCorner(canvas, paint, width, height);
                break;
            }
            case TOP: {
                drawTopCorner(canvas, paint, width, height);
                break;
            }
            case LEFT_TOP: {
                drawLeftTopCorner(canvas, paint, width, height);
                break;
            }
            case LEFT_BOTTOM: {
                drawLeftBottomCorner(canvas, paint, width, height);
                break;
            }
            case RIGHT_TOP: {
                drawRightTopCorner(canvas, paint, width, height);
                break;
            }
            case RIGHT_BOTTOM: {
                drawRightBottomCorner(canvas, paint, width, height);
                break;
            }
            default: {
                // Canvas.drawRoundRect uses the same radius on both axes, rounding all four
                // corners at once.
                canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
                break;
            }
        }
    }

    /**
     * Mirror of the bottom case: the body starts one radius down, and the top strip between the
     * two upper wedges fills the gap.
     */
    private void drawTopCorner(Canvas canvas, Paint paint, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1573071590")) {
            ipChange.ipc$dispatch("-1573071590", new Object[]{this, canvas, paint, width, height});
            return;
        }
        canvas.drawRect(new RectF(0, mRadius, width, height), paint);
        canvas.drawRect(new RectF(mRadius, 0, width - mRadius, mRadius), paint);

        canvas.drawArc(new RectF(0, 0, mDiameter, mDiameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(width - mDiameter, 0, width, mDiameter), 270, 90, true, paint);
    }

    /**
     * Returns null for a null source; otherwise it returns a new bitmap and leaves the source
     * untouched. The shader has no matrix, so each drawn pixel takes the source pixel at the same
     * position.
     */
    public Bitmap circleCrop(Bitmap source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1111827896")) {
            return (Bitmap) ipChange.ipc$dispatch("-1111827896", new Object[]{this, source});
        } else if (source == null) {
            return null;
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            // ARGB_8888 keeps an alpha channel, so the area outside the drawn shapes stays
            // transparent in the result.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // Anti-aliasing smooths the curved edges of the arcs.
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
            drawRoundRect(canvas, paint, width, height);
            return result;
        }
    }

    /**
     * 圆角的方位
     */
    public enum CornerType {
        ALL,//默认所有的角都是圆角
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, LEFT, RIGHT, BOTTOM, TOP
    }

}
