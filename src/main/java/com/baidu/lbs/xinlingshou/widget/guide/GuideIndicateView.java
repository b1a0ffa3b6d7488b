package com.baidu.lbs.xinlingshou.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;

/**
 * A row of dots under the guide pages, one a page; the dot of the page shown is marked.
 */
public class GuideIndicateView extends LinearLayout {

    private int mCurIndex;

    public GuideIndicateView(Context context) {
        this(context, null);
    }

    public GuideIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicateCount(int count) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        setCurIndex(mCurIndex < count ? mCurIndex : 0);
    }

    public void setCurIndex(int index) {
        mCurIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index
                    ? R.drawable.icon_indicator_select : R.drawable.icon_indicator_unselect);
        }
    }

    public int getCurIndex() {
        return mCurIndex;
    }
}
