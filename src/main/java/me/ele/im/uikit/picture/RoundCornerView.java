/*
 * Paints the four corners of its bounds in a solid color, leaving a quarter-circle cutout at each,
 * so a view laid beneath appears to have rounded corners. The radius and color come from the
 * cornerRadius and cornerColor attributes, default to 8dp and white, and are fixed once the
 * constructor reads them. onDraw builds one closed path per corner from the current width and
 * height, so the shapes follow any resize.
 */
package me.ele.im.uikit.picture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.utils.Utils;

/**
 * Android view, 实现圆角矩形
 */

public class RoundCornerView extends View {

    private final int mCornerRadius;
    private final Paint paint;

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
            R.styleable.RoundCornerView, 0, 0);
        // Used only when the cornerRadius attribute is absent; it is converted to pixels before
        // use.
        float defaultCornerRadiusDp = 8.0F;
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerView_cornerRadius,
            Utils.dp2px(getContext(), defaultCornerRadiusDp));
        int color = typedArray.getColor(R.styleable.RoundCornerView_cornerColor, Color.WHITE);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Filling each closed path makes every corner a solid wedge, and anti-aliasing smooths its
        // curved edge.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeftTop(canvas);
        drawLeftBottom(canvas);
        drawRightBottom(canvas);
        drawRightTop(canvas);
    }

    /**
     * The path runs from the left edge point to the corner, then to the top edge point. It then
     * follows the circle inscribed in the 2r-by-2r square at the origin, counterclockwise from its
     * top point to its left point, so only the area between the corner and the arc is filled.
     */
    private void drawLeftTop(Canvas canvas) {
        Path rectPath = new Path();
        rectPath.moveTo(0, mCornerRadius);
        rectPath.lineTo(0, 0);
        rectPath.lineTo(mCornerRadius, 0);
        rectPath.arcTo(new RectF(0, 0, mCornerRadius * 2, mCornerRadius * 2), -90, -90);
        rectPath.close();
        canvas.drawPath(rectPath, paint);
    }

    private void drawLeftBottom(Canvas canvas) {
        Path rectPath = new Path();
        // With r = 8 and a height of 50, the arc's oval spans y 34 to 50, and the wedge sits in
        // the bottom 8 pixels.
        rectPath.moveTo(0, getHeight() - mCornerRadius);
        rectPath.lineTo(0, getHeight());
        rectPath.lineTo(mCornerRadius, getHeight());
        rectPath.arcTo(new RectF(0, getHeight() - mCornerRadius * 2, mCornerRadius * 2, getHeight()), 90, 90);
        rectPath.close();
        canvas.drawPath(rectPath, paint);
    }

    private void drawRightBottom(Canvas canvas) {
        Path rectPath = new Path();
        rectPath.moveTo(getWidth() - mCornerRadius, getHeight());
        rectPath.lineTo(getWidth(), getHeight());
        rectPath.lineTo(getWidth(), getHeight() - mCornerRadius);
        rectPath.arcTo(new RectF(getWidth() - mCornerRadius * 2, getHeight() - mCornerRadius * 2,
            getWidth(), getHeight()), 0, 90);
        rectPath.close();
        canvas.drawPath(rectPath, paint);
    }

    private void drawRightTop(Canvas canvas) {
        Path rectPath = new Path();
        rectPath.moveTo(getWidth(), mCornerRadius);
        rectPath.lineTo(getWidth(), 0);
        rectPath.lineTo(getWidth() - mCornerRadius, 0);
        rectPath.arcTo(new RectF(getWidth() - mCornerRadius * 2, 0, getWidth(), mCornerRadius * 2), -90, 90);
        rectPath.close();
        canvas.drawPath(rectPath, paint);
    }
}
