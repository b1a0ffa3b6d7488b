/*
 * Draws a horizontal row of circular page-indicator dots, with the dot at the selected index
 * painted in the selected color and the rest in the unselected color. Configuration goes through
 * chainable setters that only store values; setSelected is the one mutator that requests a redraw.
 * sizeForPageSize computes the width and height such a row needs from the page count and a scale.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.lorrezo.android.mist.flex.node.FlexDimension;

public class PagingControlView extends View {

    public static final int DOT_SIZE_DP = 10;
    public static final int DOT_MARGIN_DP = 4;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mPageSize;
    protected int mSelected = 0;
    protected float mScale;
    protected float mDotSize;
    protected float mDotMargin;
    protected int pageControlColor = Integer.MAX_VALUE;
    protected int pageControlSelectedColor = 0xffffffff;

    public PagingControlView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE the 1dp stroke straddles the circle edge, so each dot draws about
        // half a dp wider on every side than its radius.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics()));
    }

    public void setSelected(int selected) {
        // Invalidates only on an actual change, avoiding redundant redraws when the same page is
        // reported again.
        if (mSelected != selected) {
            mSelected = selected;
            invalidate();
        }
    }

    public static FlexDimension[] sizeForPageSize(int pageSize, float scale) {
        float dotSize = scale * DOT_SIZE_DP;
        float margin = scale * DOT_MARGIN_DP;
        // Dots plus the gaps between them: 3 pages at scale 1 give 3*10 + 2*4 = 38 wide and 10
        // high; the max guard keeps 0 pages at width 0 rather than minus one margin.
        float size = pageSize * dotSize + Math.max(0, pageSize - 1) * margin;
        return new FlexDimension[] {new FlexDimension(size, 1), new FlexDimension(dotSize, 1)};
    }

    /**
     * These setters do not invalidate, so a view already drawn shows new values only on its next
     * redraw.
     */
    public PagingControlView setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
        return this;
    }

    public PagingControlView setScale(float mScale) {
        this.mScale = mScale;
        return this;
    }

    public PagingControlView setDotSize(float mDotSize) {
        this.mDotSize = mDotSize;
        return this;
    }

    public PagingControlView setDotMargin(float mDotMargin) {
        this.mDotMargin = mDotMargin;
        return this;
    }

    public PagingControlView setSelectColor(int color) {
        this.pageControlSelectedColor = color;
        return this;
    }

    public PagingControlView setUnSelectColor(int color) {
        this.pageControlColor = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int index = 0;index < mPageSize ; index ++) {
            if (mSelected == index) {
                mPaint.setColor(pageControlSelectedColor);
            } else {
                mPaint.setColor(pageControlColor);
            }
            // Dots use mDotSize and mDotMargin as set, not the scaled constants. Each dot is a
            // filled circle of diameter mDotSize, centred vertically at mDotSize / 2.
            float left =  index * (mDotSize + mDotMargin);
            canvas.drawCircle(left + mDotSize / 2.0f, mDotSize / 2.0f, mDotSize / 2.0f, mPaint);
        }
    }
}
