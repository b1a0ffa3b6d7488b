/*
 * Draws and clips view borders on an Android Canvas from four per-side widths and colors plus
 * optional corner radii. setBorder stores widths and colors and picks a dash effect, and
 * setRoundedRadius stores radii and derives stroke radii from the width stored by setBorder, so
 * setBorder must come first. applyClipF clips the canvas to the rounded outline and hands back the
 * save count. applyDraw paints the border in one of three ways: a single stroked path when every
 * side has the same width and drawn color, filled side quads for square corners, or quads clipped
 * to a rounded ring. The paint, path and bounds fields are reused scratch objects, so each call
 * overwrites what the previous one left there.
 */
package com.lorrezo.android.mist.flex.border;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

public class BorderManager implements IBorderProvider {

    /**
     * All-ones start value for the AND in isUniform and mergeColors; NO_BITS is the zero start
     * value for their OR, and mergeColors also returns NO_BITS to mean there is no single shared
     * color.
     */
    private static final int MASK_ALL = 0xffffffff;

    private static final int NO_BITS = 0;

    /**
     * Width used when a forced border has none: three density units rounded up, e.g. density 2.75
     * gives ceil(8.25) = 9 px.
     */
    private static final int DEFAULT_BORDER_WIDTH = (int) Math.ceil(FlexParseUtil.getDensity() * 3);
    /**
     * Clears no paint flags and sets anti-aliasing and bitmap filtering; prepareCanvas installs it
     * on the canvas when corners are rounded.
     */
    public static final PaintFlagsDrawFilter sAntiAliasFlags =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Reused by every draw; setBorder sets its path effect, and applyDraw and its helpers change
     * its color, style and stroke width in place.
     */
    protected Paint paint = new Paint();
    /**
     * Scratch path that applyClipF, applyDraw and the subclass's drawBitmap each reset before
     * rebuilding.
     */
    protected Path path = new Path();
    /**
     * Per-side colors in the same order as width: left, top, right, bottom. setBorder keeps the
     * caller's array itself unless it swaps in a default.
     */
    protected int[] color;
    /**
     * Per-side widths in px; null or fewer than four entries makes applyDraw draw nothing.
     */
    protected int[] width;
    /**
     * Corner radii as eight values in the x/y-pair layout Path.addRoundRect takes; null means
     * square corners and makes applyClipF skip clipping.
     */
    protected float[] radii;
    /**
     * radii pulled in by half the stroke width for the single-stroke draw; the same array as radii
     * when no uniform positive width was set.
     */
    protected float[] drawRadii;

    /**
     * Scratch rect returned by getBounds and getDrawBounds; callers receive this same instance,
     * which the next call overwrites.
     */
    protected RectF bounds = new RectF();

    private Path wedgePath; // Used to draw a border as a filled path

    // These variables are only used if the border is rounded.
    private RectF innerBounds;// inner rect of border
    /**
     * Box of the rounded outer edge, set equal to the draw bound.
     */
    private RectF outerBounds;
    private Path innerPath; // inner rect of border
    private Path outerPath; // outer rect of border

    /**
     * Points where each corner's inner curve meets the line from the outer to the inner rect
     * corner; drawRoundedBorder splits adjacent side colors along lines to them.
     */
    private PointF cornerTopLeft;
    private PointF cornerBottomLeft;
    private PointF cornerTopRight;
    private PointF cornerBottomRight;

    @Override
    public void setBorder(int[] widths, int[] colors, boolean colorSet, BorderStyle borderStyle,
                          boolean forceDrawBound) {
        this.width = widths;
        this.color = colors;
        paint.setAntiAlias(true);
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        // Forcing makes a border show without data: a zero uniform width becomes
        // DEFAULT_BORDER_WIDTH and a missing color becomes opaque black, but a null style still
        // zeroes all widths.
        if (forceDrawBound) {
            if (this.isUniform(widths) && widths[0] <= 0) {
                // default border width.
                this.width = new int[]{DEFAULT_BORDER_WIDTH, DEFAULT_BORDER_WIDTH, DEFAULT_BORDER_WIDTH, DEFAULT_BORDER_WIDTH};
            }
            if (!colorSet) {
                // default black border color.
                this.color = new int[]{0xff000000, 0xff000000, 0xff000000, 0xff000000};
            }
            if (borderStyle == null) {
                // not draw border if no valid border style.
                this.width = new int[]{0, 0, 0, 0};
                paint.setPathEffect(null);
            } else if (this.isUniform(widths) && widths[0] > 0) {
                // The dash choice reads the caller's widths, not this.width, so a width that was
                // just defaulted reaches the else branch and gets no effect.
                paint.setPathEffect(borderStyle.getPathEffect(widths[0]));
            } else {
                paint.setPathEffect(null);
            }
        } else if (borderStyle != null && this.isUniform(widths) && widths[0] > 0) {
            // A dash effect is set only for one positive width shared by all sides, the case
            // applyDraw draws as one stroke; its other paths clear the effect while drawing.
            paint.setPathEffect(borderStyle.getPathEffect(widths[0]));
        } else {
            paint.setPathEffect(null);
        }
    }

    @Override
    public void setRoundedRadius(float[] radius) {
        this.radii = radius;
        // Reads this.width, so setBorder must run first; a later setBorder does not recompute
        // drawRadii.
        if (this.width != null && this.isUniform(this.width) && this.width[0] > 0 && radius != null) {
            // modify draw radius
            float borderWidthRadius = (float) Math.ceil(this.width[0] / 2.0f);
            // Sized for the eight addRoundRect values, so radius may hold at most eight.
            this.drawRadii = new float[8];
            for (int i = 0, size = radius.length; i < size; i++) {
                this.drawRadii[i] = radius[i] - borderWidthRadius;
            }
        } else {
            this.drawRadii = radius;
        }
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void clearBorder() {
        // After this, applyDraw returns at once and applyClipF returns null; the paint's path
        // effect stays as last set.
        this.width = null;
        this.color = null;
        this.radii = null;
        this.drawRadii = null;
    }

    public Integer applyClip(Canvas canvas) {
        return applyClipF(canvas, null);
    }

    /**
     * Copies the integer Rect into the shared bounds field and clips to that.
     */
    public Integer applyClip(Canvas canvas, Rect bounds) {
        this.bounds.set(bounds);
        return applyClipF(canvas, this.bounds);
    }

    /**
     * Returns the canvas.save() count for the caller to pass to restoreToCount; null means nothing
     * was saved, so there is nothing to restore. The clip uses radii, not drawRadii, so it follows
     * the outer edge.
     */
    public Integer applyClipF(Canvas canvas, RectF bounds) {
        if (this.radii == null) {
            // skip if no radius.
            return null;
        }
        RectF absBounds = getBounds(canvas, bounds);
        this.path.reset();
        this.path.addRoundRect(absBounds, radii, Path.Direction.CW);
        this.prepareCanvas(canvas);
        Integer ret = canvas.save();
        canvas.clipPath(this.path);
        return ret;
    }

    public void applyDraw(Canvas canvas) {
        this.applyDraw(canvas, null);
    }

    public void applyDraw(Canvas canvas, RectF bounds) {
        if (this.width == null || this.width.length < 4 || this.color == null || this.color.length < 4) {
            // valid border must contains at least 4 dimension data.
            return;
        }

        if (this.isUniform(this.width) && this.width[0] <= 0) {
            // do not draw border if border width <=0
            return;
        }
        this.path.reset();
        this.prepareCanvas(canvas);
        // Gives the one color shared by all sides wider than zero, or NO_BITS when they differ, so
        // a uniform width with mixed colors falls through to the per-side branch.
        int color = this.mergeColors(this.width[0], this.width[1], this.width[2], this.width[3], this.color[0], this.color[1],
                this.color[2], this.color[3]);
        if (this.isUniform(this.width) && this.width[0] > 0 && color != NO_BITS) {
            this.paint.setColor(color);
            this.paint.setStyle(Paint.Style.STROKE);
            // The stroke straddles the path, so getDrawBounds is asked to pull the rect in by
            // about half the width.
            this.paint.setStrokeWidth(this.width[0]);
            RectF bound = getDrawBounds(canvas, bounds, true);
            // A failure while building the path is only logged; drawPath still runs with whatever
            // the path holds.
            try {
                if (radii != null) {
                    path.addRoundRect(bound, this.drawRadii, Path.Direction.CW);
                } else {
                    path.addRect(bound, Path.Direction.CW);
                }
            } catch (Throwable t) {
                KbdLog.e("error occur while update Path.", t);
            }
            canvas.drawPath(path, paint);
        } else {
            // No inset here: the side shapes are filled inside the bound rather than stroked
            // across it.
            RectF bound = getDrawBounds(canvas, bounds, false);
            // Dashes would cut the filled side shapes, so the effect is cleared for this draw and
            // put back after it.
            PathEffect prevEffect = paint.getPathEffect();
            paint.setPathEffect(null);
            if (radii != null) {
                drawRoundedBorder(canvas, bound);
            } else {
                drawSolidBorder(canvas, bound);
            }
            paint.setPathEffect(prevEffect);
        }
    }

    /**
     * Without explicit bounds it falls back to the canvas's current clip bounds, which reflect any
     * clip already applied.
     */
    protected RectF getBounds(Canvas canvas, RectF bounds) {
        if (bounds != null) {
            this.bounds.set(bounds);
        } else {
            this.bounds.set(canvas.getClipBounds());
        }
        return this.bounds;
    }

    /**
     * compensate pulls all four edges in by round(width[0] / 2 - 0.5): width 1 gives 0, width 3
     * gives 1, width 4 gives round(1.5) = 2. Only width[0] is read, matching the uniform stroke
     * that asks for it. The result is written into the shared bounds field, which the bounds
     * argument may itself be.
     */
    protected RectF getDrawBounds(Canvas canvas, RectF bounds, boolean compensate) {
        float compensateX = 0;
        if (width != null && compensate) {
            compensateX = Math.round(width[0] / 2.0 - 0.5);
        }
        if (bounds != null) {
            this.bounds.set(bounds.left + compensateX, bounds.top + compensateX, bounds.right - compensateX, bounds.bottom - compensateX);
        } else {
            final Rect clipBounds = canvas.getClipBounds();
            this.bounds.set(
                    clipBounds.left + compensateX,
                    clipBounds.top + compensateX,
                    clipBounds.right - compensateX,
                    clipBounds.bottom - compensateX);
        }
        return this.bounds;
    }

    private RectF getRectBounds(Canvas canvas, Rect bounds) {
        if (bounds != null) {
            this.bounds.set(bounds);
        } else {
            this.bounds.set(canvas.getClipBounds());
        }
        return this.bounds;
    }

    /**
     * Below Lollipop the canvas is left as it is; from Lollipop on, rounded corners get the
     * anti-alias and bitmap-filter draw filter set on the canvas.
     */
    protected void prepareCanvas(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (radii != null) {
            canvas.setDrawFilter(sAntiAliasFlags);
        }
    }

    private void drawSolidBorder(Canvas canvas, RectF bound) {
        // This is a simple border. Just draw rectangles for each.
        int borderLeft = this.width[0];
        int borderTop = this.width[1];
        int borderRight = this.width[2];
        int borderBottom = this.width[3];
        if (borderLeft <= 0 && borderRight <= 0 && borderTop <= 0 && borderBottom <= 0) {
            return;
        }

        int leftColor = this.color[0];
        int topColor = this.color[1];
        int rightColor = this.color[2];
        int bottomColor = this.color[3];

        float left = bound.left;
        float top = bound.top;

        final int colorRect = mergeColors(borderLeft, borderTop, borderRight, borderBottom, leftColor, topColor, rightColor, bottomColor);

        if (colorRect != NO_BITS) {

            // Fast path. If all the borders are drawn in the same color, then we can just draw a rect.
            if (Color.alpha(colorRect) != 0) {

                // Right
                float right = bound.right;

                // Bottom
                float bottom = bound.bottom;

                // Reached only when the shared color has nonzero alpha. The four rects form a
                // pinwheel with no overlap, each side owning one corner, so a translucent color is
                // not blended twice at a corner.
                paint.setColor(colorRect);

                if (borderLeft > 0) {
                    // The int casts truncate inner edges to whole pixels, e.g. left 10.5 with
                    // width 3 ends at 13.
                    canvas.drawRect(left, top, (int) (left + borderLeft), bottom - borderBottom, paint);
                }

                if (borderTop > 0) {
                    canvas.drawRect(left + borderLeft, top, right, (int) (top + borderTop), paint);
                }

                if (borderRight > 0) {
                    canvas.drawRect((int) (right - borderRight), top + borderTop, right, bottom, paint);
                }

                if (borderBottom > 0) {
                    canvas.drawRect(left, (int) (bottom - borderBottom), right - borderRight, bottom, paint);
                }
            }
        } else {
            // Disable anti-aliasing while drawing the four sides.
            paint.setAntiAlias(false);
            Paint.Style prevStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);

            // Slow path, draw all four sides.
            final float w = bound.width();
            final float h = bound.height();

            // Each side is a trapezoid from its outer edge to the inner corners, so neighbors meet
            // on the diagonal: with left 2 and top 4 the top-left split runs from (left, top) to
            // (left + 2, top + 4).
            float left_x0 = left;
            float left_y0 = top;

            float left_x1 = left + w;
            float left_y1 = top + h;

            if (borderLeft > 0) {
                // left edge
                left_x1 = left_x0 + borderLeft;
                left_y1 = top + h;
                drawQuad(canvas, leftColor, left_x0, left_y0, left_x1, left_y0 + borderTop, left_x1, left_y1 - borderBottom, left_x0, left_y1);
            }

            // The left_ values are scratch; each branch sets what it reads or uses start values no
            // earlier branch changed, so any mix of sides can be skipped.
            if (borderTop > 0) {
                // top edge
                left_y0 = top + borderTop;
                left_x1 = left + w;
                drawQuad(canvas, topColor, left, top, left + borderLeft, left_y0, left_x1 - borderRight, left_y0, left_x1, top);
            }

            if (borderRight > 0) {
                // right edge
                left_x1 = left + w;
                left_y1 = top + h;
                left_x0 = left_x1 - borderRight;
                drawQuad(canvas, rightColor, left_x1, top, left_x1, left_y1, left_x0, left_y1 - borderBottom, left_x0, top + borderTop);
            }

            if (borderBottom > 0) {
                // bottom edge
                left_y1 = top + h;
                left_x0 = left;
                left_x1 = left + w;
                left_y0 = left_y1 - borderBottom;
                drawQuad(canvas, bottomColor, left_x0, left_y1, left_x1, left_y1, left_x1 - borderRight, left_y0, left + borderLeft, left_y0);
            }

            // Restore
            paint.setAntiAlias(true);
            paint.setStyle(prevStyle);
        }
    }

    /**
     * Fills the closed four-point outline in color, reusing one lazily made path; color 0, which
     * is fully transparent, draws nothing.
     */
    private void drawQuad(
            Canvas canvas,
            int color,
            float x0,
            float y0,
            float x1,
            float y1,
            float x2,
            float y2,
            float x3,
            float y3
    ) {
        if (color == NO_BITS) {
            return;
        }

        if (wedgePath == null) {
            wedgePath = new Path();
        }
        paint.setColor(color);

        wedgePath.reset();
        wedgePath.moveTo(x0, y0);
        wedgePath.lineTo(x1, y1);
        wedgePath.lineTo(x2, y2);
        wedgePath.lineTo(x3, y3);
        wedgePath.lineTo(x0, y0);
        canvas.drawPath(wedgePath, paint);
    }

    /**
     * Only the x entry of each radii pair is used, one circular radius per corner (top-left,
     * top-right, bottom-right, bottom-left), rounded to whole pixels.
     */
    private void drawRoundedBorder(Canvas canvas, RectF bound) {
        // This RectF holds the four side widths, not coordinates: left, top, right, bottom.
        RectF border = new RectF(this.width[0], this.width[1], this.width[2], this.width[3]);
        int[] zeroCorners = new int[]{0, 0, 0, 0};
        if (this.radii != null) {
            // Reads at most four pairs, so a short radii array leaves the rest square: radii {7.6,
            // 7.6} gives {8, 0, 0, 0}.
            final int size = Math.min(zeroCorners.length, this.radii.length / 2);
            for (int i = 0; i < size; ++i) {
                zeroCorners[i] = Math.round(this.radii[i * 2]);
            }
        }
        computeRoundedPaths(bound, border, zeroCorners);

        // The save and restore keep the two clips from outlasting this draw.
        canvas.save();

        if (border.top > 0 || border.bottom > 0 || border.left > 0 || border.right > 0) {
            paint.setStyle(Paint.Style.FILL);
            // Clipping to the outer rounded shape minus the inner one leaves only the ring; the
            // quads below reach past it and are trimmed to it.
            canvas.clipPath(outerPath, android.graphics.Region.Op.INTERSECT);
            canvas.clipPath(innerPath, android.graphics.Region.Op.DIFFERENCE);

            int leftColor = this.color[0], topColor = this.color[1], rightColor = this.color[2], bottomColor = this.color[3];

            float left = outerBounds.left;
            float right = outerBounds.right;

            float top = outerBounds.top;
            float bottom = outerBounds.bottom;

            if (border.left > 0) {
                // Each side's quad joins its two outer corners to the two corner points, so
                // adjacent colors meet on the line from an outer corner to its point on the inner
                // curve.
                drawQuad(canvas, leftColor, left, top, cornerTopLeft.x, cornerTopLeft.y, this.cornerBottomLeft.x, this.cornerBottomLeft.y, left, bottom);
            }
            if (border.top > 0) {
                drawQuad(canvas, topColor, left, top, cornerTopLeft.x, cornerTopLeft.y, this.cornerTopRight.x, this.cornerTopRight.y, right, top);
            }
            if (border.right > 0) {
                drawQuad(canvas, rightColor, right, top, this.cornerTopRight.x, this.cornerTopRight.y, this.cornerBottomRight.x, this.cornerBottomRight.y,
                        right, bottom);
            }
            if (border.bottom > 0) {
                drawQuad(canvas, bottomColor, left, bottom, this.cornerBottomLeft.x, this.cornerBottomLeft.y, this.cornerBottomRight.x, this.cornerBottomRight.y,
                        right, bottom);
            }
        }

        canvas.restore();
    }

    /**
     * Precomputes paths for rounded corner borders.
     */
    private void computeRoundedPaths(RectF bound, RectF border, int[] zeroCorners) {
        if (this.innerPath == null) {
            this.innerPath = new Path();
        }

        if (this.outerPath == null) {
            this.outerPath = new Path();
        }

        if (this.innerBounds == null) {
            this.innerBounds = new RectF();
        }
        if (this.outerBounds == null) {
            this.outerBounds = new RectF();
        }

        innerPath.reset();
        outerPath.reset();

        innerBounds.set(bound);
        outerBounds.set(bound);

        // The inner rect is the bound pulled in by each side's own width; it is the hole cut from
        // the ring.
        innerBounds.top += border.top;
        innerBounds.bottom -= border.bottom;
        innerBounds.left += border.left;
        innerBounds.right -= border.right;

        // Each corner has one circular outer radius; the inner curve subtracts the two adjacent
        // widths separately, floored at 0, so unequal widths give an elliptical inner corner:
        // radius 10 with left 2 and top 4 gives 8 by 6.
        float x0 = zeroCorners[0], y0 = zeroCorners[0]; // Top-left
        float x1 = zeroCorners[1], y1 = zeroCorners[1]; // Top-right
        float x2 = zeroCorners[2], y2 = zeroCorners[2]; // Bottom-right
        float x3 = zeroCorners[3], y3 = zeroCorners[3]; // Bottom-left

        // Deflate the inner border.
        float ix0 = Math.max(x0 - border.left, 0), iy0 = Math.max(y0 - border.top, 0); // Top-left
        float ix1 = Math.max(x1 - border.right, 0), iy1 = Math.max(y1 - border.top, 0); // Top-right
        float ix2 = Math.max(x2 - border.right, 0), iy2 = Math.max(y2 - border.bottom, 0); // Bottom-right
        float ix3 = Math.max(x3 - border.left, 0), iy3 = Math.max(y3 - border.bottom, 0); // Bottom-left

        // Both paths are rebuilt on every draw; the Path, RectF and PointF fields are allocated
        // only once.
        innerPath.addRoundRect(innerBounds, new float[]{ix0, iy0, ix1, iy1, ix2, iy2, ix3, iy3}, Path.Direction.CW);
        outerPath.addRoundRect(outerBounds, new float[]{x0, y0, x1, y1, x2, y2, x3, y3}, Path.Direction.CW);

        // Top left corner
        if (cornerTopLeft == null) {
            cornerTopLeft = new PointF();
        }


        // Starts at the inner rect corner, which stays when no intersection is found; a zero inner
        // radius, for example, makes the divisors zero and the result NaN.
        cornerTopLeft.x = innerBounds.left;
        cornerTopLeft.y = innerBounds.top;
        // The box starting at the inner corner and spanning twice each inner radius bounds that
        // corner's inner curve.
        computeCornerPoint(
                innerBounds.left,
                innerBounds.top,
                innerBounds.left + ix0 * 2,
                innerBounds.top + iy0 * 2,
                outerBounds.left,
                outerBounds.top,
                innerBounds.left,
                innerBounds.top,
                cornerTopLeft
        );

        // Bottom left corner
        if (cornerBottomLeft == null) {
            cornerBottomLeft = new PointF();
        }

        cornerBottomLeft.x = innerBounds.left;
        cornerBottomLeft.y = innerBounds.bottom;
        computeCornerPoint(
                innerBounds.left,
                innerBounds.bottom - iy3 * 2,
                innerBounds.left + ix3 * 2,
                innerBounds.bottom,
                outerBounds.left,
                outerBounds.bottom,
                innerBounds.left,
                innerBounds.bottom,
                cornerBottomLeft
        );

        // Top right corner
        if (cornerTopRight == null) {
            cornerTopRight = new PointF();
        }

        cornerTopRight.x = innerBounds.right;
        cornerTopRight.y = innerBounds.top;
        computeCornerPoint(
                innerBounds.right - ix1 * 2,
                innerBounds.top,
                innerBounds.right,
                innerBounds.top + iy1 * 2,
                outerBounds.right,
                outerBounds.top,
                innerBounds.right,
                innerBounds.top,
                cornerTopRight
        );

        // Bottom right corner
        if (cornerBottomRight == null) {
            cornerBottomRight = new PointF();
        }

        cornerBottomRight.x = innerBounds.right;
        cornerBottomRight.y = innerBounds.bottom;
        computeCornerPoint(
                innerBounds.right - ix2 * 2,
                innerBounds.bottom - iy2 * 2,
                innerBounds.right,
                innerBounds.bottom,
                outerBounds.right,
                outerBounds.bottom,
                innerBounds.right,
                innerBounds.bottom,
                cornerBottomRight
        );
    }

    /**
     * Intersects the line through (x3, y3) and (x4, y4) with the ellipse whose bounding box
     * is spanned by (x1, y1) and (x2, y2). The coordinates are shifted so that the ellipse
     * is centered at the origin; the intersection with the smaller x is taken.
     * res is left unchanged if no intersection can be computed.
     *
     * @param x1  first corner x of the ellipse bounding box
     * @param y1  first corner y of the ellipse bounding box
     * @param x2  opposite corner x of the ellipse bounding box
     * @param y2  opposite corner y of the ellipse bounding box
     * @param x3  outer corner x of the border
     * @param y3  outer corner y of the border
     * @param x4  inner corner x of the border
     * @param y4  inner corner y of the border
     * @param res receives the intersection point
     */
    private void computeCornerPoint(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, PointF res) {
        // Center of the ellipse; the math below works relative to it.
        double offsetX1 = (x1 + x2) / 2;
        double offsetY1 = (y1 + y2) / 2;

        double offsetX2 = x3 - offsetX1;
        double offsetY2 = y3 - offsetY1;

        double houShuR = Math.abs((x2 - x1)) / 2;
        double shuR = Math.abs((y2 - y1)) / 2;

        // Slope of the line through the two border corners, (y4 - y3) / (x4 - x3) once the offsets
        // cancel; equal x values divide by zero.
        double k1 = (y4 - offsetY1 - offsetY2) / (x4 - offsetX1 - offsetX2);
        // Intercept of that line in the centered frame, so it reads y = k1 * x + bb1.
        double bb1 = -offsetX2 * k1 + offsetY2;

        // Putting the line into x²/houShuR² + y²/shuR² = 1 gives a·x² + 2·b1·x + c = 0, solved
        // below by the quadratic formula with the minus root.
        double a = shuR * shuR + houShuR * houShuR * k1 * k1;
        double b = 2 * houShuR * houShuR * bb1 * k1;
        double b1 = b / 2;
        double c = houShuR * houShuR * (bb1 * bb1 - shuR * shuR);

        // Example: outer corner (0, 0), inner corner (2, 2), inner radius 8: center (10, 10), k1 =
        // 1, bb1 = 0, a = 128, c = -4096, so x = -sqrt(32) ≈ -5.66 and the point is about (4.34,
        // 4.34), the 45-degree spot on the arc.
        double x = -b1 / a - Math.sqrt(-c / a + Math.pow(b1 / a, 2));
        double y = k1 * x + bb1 + offsetY1;
        x += offsetX1;
        if (!Double.isNaN(x) && !Double.isNaN(y)) {
            res.x = (float) x;
            res.y = (float) y;
        }
    }

    /**
     * ANDs and ORs the colors of the sides wider than zero; the two match only when those colors
     * are all equal, and that color is returned. Differing colors, no side wider than zero (AND
     * stays all ones, OR stays 0) or a shared color of 0 all give NO_BITS. The result does not
     * depend on which side is which, only on each width being paired with its own color.
     */
    private int mergeColors(int top, int right, int bottom, int left,
                            int topColor, int rightColor, int bottomColor, int leftColor) {
        int color = (top > 0 ? topColor : MASK_ALL) &
                (right > 0 ? rightColor : MASK_ALL) &
                (bottom > 0 ? bottomColor : MASK_ALL) &
                (left > 0 ? leftColor : MASK_ALL);

        if (color != (((top > 0 ? topColor : NO_BITS) |
                (right > 0 ? rightColor : NO_BITS) |
                (bottom > 0 ? bottomColor : NO_BITS) |
                (left > 0 ? leftColor : NO_BITS)))) {
            return NO_BITS;
        }
        return color;
    }

    /**
     * The AND equals the OR only when all entries are equal: {3, 3, 3, 3} gives 3 and 3, {1, 2, 1,
     * 2} gives 0 and 3. An empty array gives all ones against 0, so false; a null array throws.
     */
    private boolean isUniform(int[] array) {
        int allBits = MASK_ALL;
        int anyBits = NO_BITS;
        for (int i : array) {
            allBits = allBits & i;
            anyBits = anyBits | i;
        }
        return allBits == anyBits;
    }

}
