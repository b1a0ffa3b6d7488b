/*
 * Draws a page indicator: a row of small round dots, with the selected page drawn as a wider pill
 * of the same height. setScale converts dp constants to pixels for drawing, and onDraw lays the
 * items out from those pixel sizes. The static sizeByPageCount reports the row's width and height
 * for layout.
 */
package com.lorrezo.android.mist.backingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.paging.PagingControlView;

public class DashDotPageControlView extends PagingControlView {
    private static final float DOT_SIZE_DP = 3.0f;
    private static final float SELECTED_SIZE_DP = 7.0f;
    private static final float SPACING_DP = 5.0f;
    private static transient IpChange $ipChange;
    private float dotSize;
    private float selectedSize;
    private float spacing;

    /**
     * Paint is set up before setScale so the sizes exist before any draw. Until setScale runs, all
     * three sizes are zero.
     */
    public DashDotPageControlView(Context context) {
        super(context);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
        setScale(1.0f);
    }

    @Override
    public PagingControlView setScale(float scale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1919928735")) {
            return (PagingControlView) ipChange.ipc$dispatch("-1919928735", new Object[]{this, Float.valueOf(scale)});
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each dp constant becomes pixels for the
        // display density and is then multiplied by scale.
        this.spacing = TypedValue.applyDimension(1, SPACING_DP, displayMetrics) * scale;
        this.dotSize = TypedValue.applyDimension(1, DOT_SIZE_DP, displayMetrics) * scale;
        this.selectedSize = TypedValue.applyDimension(1, SELECTED_SIZE_DP, displayMetrics) * scale;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1147156500")) {
            ipChange.ipc$dispatch("1147156500", new Object[]{this, canvas});
            return;
        }
        // Half the pill width, used both to offset the first centre so the pill fits at x = 0 and
        // as the pill's half-extent.
        float r = this.selectedSize / 2.0f;
        for (int i = 0; i < this.mPageSize; i++) {
            // Centres advance by one dot plus one spacing. At density 1 and scale 1 (dot 3,
            // spacing 5, r 3.5) the centres are 3.5, 11.5 and 19.5. A selected middle item spans 8
            // to 15, and its neighbours' dots span 2 to 5 and 18 to 21.
            float cx = (((float) i) * (this.dotSize + this.spacing)) + r;
            if (this.mSelected == i) {
                this.mPaint.setColor(this.pageControlSelectedColor);
                // The eight-argument drawRoundRect exists only from API 21. Older devices get a
                // square-cornered rectangle of the same bounds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    float f = this.dotSize;
                    canvas.drawRoundRect(cx - r, 0.0f, cx + r, f, f / 2.0f, f / 2.0f, this.mPaint);
                } else {
                    canvas.drawRect(cx - r, 0.0f, r + cx, this.dotSize, this.mPaint);
                }
            } else {
                this.mPaint.setColor(this.pageControlColor);
                // Unselected dots sit centred in a band one dot tall, matching the pill's height
                // from 0 to dotSize.
                canvas.drawCircle(cx, this.dotSize / 2.0f, this.dotSize / 2.0f, this.mPaint);
            }
        }
    }

    /**
     * Multiplies the dp constants by scale only, without display-density conversion. It returns
     * width first and height (one dot) second.
     */
    public static FlexDimension[] sizeByPageCount(int pageCount, float scale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-100351929")) {
            return (FlexDimension[]) ipChange.ipc$dispatch("-100351929", new Object[]{Integer.valueOf(pageCount), Float.valueOf(scale)});
        }
        float w = 0.0f;
        float spacing2 = SPACING_DP * scale;
        float dot = DOT_SIZE_DP * scale;
        float selected = SELECTED_SIZE_DP * scale;
        // With scale 1, three pages give 7 + (5 + 3) * 2 = 23. One page gives 7, and zero or a
        // negative count gives width 0.
        if (pageCount > 1) {
            w = selected + ((spacing2 + dot) * ((float) (pageCount - 1)));
        } else if (pageCount == 1) {
            w = selected;
        }
        return new FlexDimension[]{new FlexDimension(w, 1), new FlexDimension(dot, 1)};
    }
}
