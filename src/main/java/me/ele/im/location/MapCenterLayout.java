/*
 * Lays out a map area with a marker pinned over its center. The whole layout is measured taller by
 * increaseValue and laid out shifted up by the same amount. The first four children are then
 * placed by hand relative to the vertical middle: child 0 is pinned at the shifted top-left, child
 * 1 is centered on the middle point, child 2 sits with its bottom edge on the middle line, and
 * child 3 sits directly above child 2. A 1dp divider line is drawn along the bottom edge after the
 * children.
 */
package me.ele.im.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

public class MapCenterLayout extends AspectRatioRelativeLayout {

    /**
     * Extra height in pixels, added in onMeasure and subtracted from the top in onLayout; at
     * density 2 it is 216 + 1 = 217.
     */
    int increaseValue = dip2px(getContext(), 108) + 1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.im_color_ddd));

        paint.setStrokeWidth(dip2px(getContext(), 1));
    }

    public MapCenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapCenterLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Adds increaseValue straight to the packed measure spec, enlarging the size it carries by
        // that many pixels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + increaseValue);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int compactT = t - increaseValue;
        super.onLayout(changed, l, compactT, r, b - increaseValue);
        // Manual placement only runs with at least four children; with fewer, the positions from
        // the superclass pass stay.
        if (getChildCount() > 3) {
            View mapLoc = getChildAt(0);
            View mapOval = getChildAt(1);
            View locImg = getChildAt(2);
            View detailView = getChildAt(3);

            int w = getMeasuredWidth();
            int h = getMeasuredHeight();

            int wLoc = locImg.getMeasuredWidth();
            int hLoc = locImg.getMeasuredHeight();
            int lLoc = (w - wLoc) / 2;
            // With h = 800 and hLoc = 60, the image's top is 340 below compactT, so its bottom
            // edge lands on the middle line at 400.
            int tLoc = h / 2 + compactT - hLoc;

            int wDetail = detailView.getMeasuredWidth();
            int hDetail = detailView.getMeasuredHeight();
            int lDetail = (w - wDetail) / 2;

            int wOval = mapOval.getMeasuredWidth();
            int hOval = mapOval.getMeasuredHeight();
            int lOval = (w - wOval) / 2;
            int tOval = (h - hOval) / 2 + compactT;

            mapLoc.layout(l, compactT, l + mapLoc.getMeasuredWidth(), compactT + mapLoc.getMeasuredHeight());
            locImg.layout(lLoc, tLoc, lLoc + wLoc, tLoc + hLoc);
            // The detail view's bottom equals the marker image's top, so it stacks right above the
            // marker.
            detailView.layout(lDetail, h / 2 + compactT - hDetail - hLoc, lDetail + wDetail, h / 2 + compactT - hLoc);
            mapOval.layout(lOval, tOval, lOval + wOval, tOval + hOval);

        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the line sits over the children, at y equal to the
        // measured height.
        canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel; for example,
        // 1dp at density 2.75 gives 3.25 and then 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
