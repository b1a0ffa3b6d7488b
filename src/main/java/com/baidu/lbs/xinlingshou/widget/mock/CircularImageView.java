/*
 * Paints the view's drawable as a round image. onDraw turns the drawable into a bitmap, scales it
 * to a square the size of the canvas's shorter side, and fills a circle with it through a
 * BitmapShader. That circle sits over a slightly larger circle drawn with the border paint.
 * canvasSize is shared between drawing and measuring, where an unspecified measure spec falls back
 * to the last drawn size. onDrawme and init hold a separate drawing path, with its own draw filter
 * and a cached clip circle.
 */
package com.baidu.lbs.xinlingshou.widget.mock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Region;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.lbs.xinlingshou.R;

public class CircularImageView extends AppCompatImageView {

    public PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    Path path;
    private Bitmap image;
    private Paint paint = new Paint();
    /**
     * The shorter canvas side from the last onDraw; it is 0 until the first draw, so unspecified
     * measure specs give 0 wide and 2 high.
     */
    private int canvasSize;
    private int borderWidth;
    private Paint paintBorder;
    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.CircularImageView,
                        defStyle, 0);
        // Styled attributes are read by index. The border width defaults to 4 dp rounded to
        // pixels, so density 3 gives 12.5, truncated to 12.
        if (a.getBoolean(0, true)) {
            setBorderWidth(a.getDimensionPixelOffset(2,
                    (int) (4.0f * getContext().getResources()
                            .getDisplayMetrics().density + 0.5f)));
            setBorderColor(a.getColor(1, Color.TRANSPARENT));
        }
        if (a.getBoolean(3, false)) addShadow();
        int paddingRideValue = 50;
        // Runs after the attribute block, so the border always ends white at alpha 50 out of 255,
        // whatever colour was read above.
        setBorderColor(Color.argb(paddingRideValue, 255, 255, 255));
        a.recycle();
    }
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.requestLayout();
        this.invalidate();
    }
    public void setBorderColor(int borderColor) {
        if (paintBorder != null) paintBorder.setColor(borderColor);
        this.invalidate();
    }
    public void init() {
        mPaintFlagsDrawFilter =
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.RED);
        paintBorder.setColor(Color.WHITE);
    }
    public void onDrawme(Canvas canvas) {
        float heightf = getMeasuredHeight() - 3f;
        float widthf = getMeasuredWidth() - 3f;
        // The path is built once and cached, so a later change of measured size does not resize
        // the clip.
        if (path == null) {
            path = new Path();
            // Sizes are reduced by 3 first: a 100 by 100 view gives a centre of 48.5, a clip
            // radius of 51 and a filled circle radius of 50.
            path.addCircle(widthf / 2, heightf / 2, (float) (Math.min((float) ((widthf) / 2.0),
                    (float) ((heightf) / 2.0)) + 2.5f),
                    Direction.CCW);
            path.close();
        }
        canvas.drawCircle(widthf / 2, heightf / 2,
                Math.min((float) ((widthf) / 2.0), (float) ((heightf) / 2.0)) + 1.5f,
                paint);
        // Restoring to the earlier save count keeps the clip and the white fill from affecting any
        // drawing after this method.
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.clipPath(path, Region.Op.REPLACE);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawColor(Color.WHITE);// 背景
        canvas.restoreToCount(saveCount);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // Converted again on every draw; when no bitmap comes back, nothing at all is painted, not
        // even the border.
        image = drawableToBitmap(this.getDrawable());
        if (image != null) {
            canvasSize = canvas.getWidth();
            if (canvas.getHeight() < canvasSize) {
                canvasSize = canvas.getHeight();
            }
            // Scaling to a square stretches images that are not square.
            BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(image, canvasSize,
                    canvasSize, false), TileMode.CLAMP, TileMode.CLAMP);
            paint.setShader(shader);
            int addValue = borderWidth * 2;
            // Integer maths: a 200 by 150 canvas gives canvasSize 150. With borderWidth 6 that
            // gives diff 69, centre 75, border radius 71 and image radius 65, with both circles in
            // the left-hand square.
            int diff = (canvasSize - addValue) / 2;
            canvas.drawCircle(borderWidth + diff, borderWidth + diff,
                    diff + borderWidth - 4f, paintBorder);
            canvas.drawCircle(borderWidth + diff, borderWidth + diff,
                    (canvasSize - addValue) / 2 - 4f, paint);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the full offered size, so wrap_content fills all the space
        // the parent allows.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = canvasSize;
        }
        return result;
    }
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = canvasSize;
        }
        // Height is 2 pixels more than the chosen size, so an exact 200 gives 202.
        return result + 2;
    }
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables skip rasterising and hand back their own bitmap.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rasterised at their intrinsic size, or at the view size when they
        // report none; with no usable size nothing is painted.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap =
                Bitmap.createBitmap(width, height,
                        Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the new bitmap, so the drawable is drawn to fill it exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    // Intentionally does nothing.
    public void addShadow() {
    }
}
