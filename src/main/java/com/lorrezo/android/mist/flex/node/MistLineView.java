/*
 * Draws a single solid or dashed line along the middle of the view's longer side, with a stroke as
 * thick as the shorter side.
 */
package com.lorrezo.android.mist.flex.node;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class MistLineView extends View {


    //画笔
    private Paint paint = null;

    private Path path = null;


    public int color = Color.TRANSPARENT;
    public float dashLength = 0;
    public float spaceLength = 0;


    public MistLineView(Context context) {
        super(context);
    }

    public MistLineView(Context context, int color, float dashLength, float spaceLength) {
        super(context);
        this.updateAttributes(color, dashLength, spaceLength);
    }

    /**
     * Must run before the first draw, because onDraw uses paint and path and only this method
     * creates them; the one-argument constructor leaves them null. A dash pattern is set only when
     * both lengths are positive.
     */
    public void updateAttributes(int color, float dashLength, float spaceLength) {
        this.color = color;
        this.dashLength = dashLength;
        this.spaceLength = spaceLength;
        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        if (dashLength > 0 && spaceLength > 0) {
            paint.setPathEffect(new DashPathEffect(new float[]{dashLength, spaceLength}, 0));
        }
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A square view counts as horizontal. Example: a 200 by 4 view gets stroke 4 and a
        // horizontal line at y 2.
        boolean isVertical = this.getHeight() > this.getWidth();
        int strokeWidth = isVertical ? this.getWidth() : this.getHeight();

        paint.setStrokeWidth(strokeWidth);
        path.reset();
        if (isVertical) {
            // getWidth() / 2 is integer division, so an odd width of 5 centers the line at 2.
            path.moveTo(this.getWidth() / 2, 0);
            path.lineTo(this.getWidth() / 2, this.getHeight());
        } else {
            path.moveTo(0, this.getHeight() / 2);
            path.lineTo(this.getWidth(), this.getHeight() / 2);
        }
        canvas.drawPath(path, paint);
    }
}
