/*
 * TextView that draws its content turned 45 degrees about its centre and sets its own padding from
 * its measured width plus a fixed offset read in init. onMeasure runs the normal TextView measure
 * and then sets the padding; onDraw rotates the canvas before TextView draws.
 */
package com.baidu.lbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TriangleCircleView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mOffset;
    private Context mContext;

    public TriangleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        this.init();
    }

    public TriangleCircleView(Context context) {
        super(context);

        this.mContext = context;
        this.init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7418, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7418, new Class[0], Void.TYPE);
        } else {
            // Offset in pixels, added to the left padding and used as the top padding.
            this.mOffset = this.mContext.getResources().getDimensionPixelSize(2131296371);
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7419, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7419, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Rotation is about the measured centre, e.g. (40, 20) for an 80 by 40 view; View.draw
            // paints the background before onDraw, so only the text content turns.
            canvas.rotate(45.0F, (float)(this.getMeasuredWidth() / 2), (float)(this.getMeasuredHeight() / 2));
            super.onDraw(canvas);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 7420, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 7420, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // For measured width 80 and offset 4 the padding is left 24, top 4, right and bottom
            // 0; it is set after measuring, so it shapes the next layout pass.
            this.setPadding(this.getMeasuredWidth() / 4 + this.mOffset, this.mOffset, 0, 0);
        }
    }
}
