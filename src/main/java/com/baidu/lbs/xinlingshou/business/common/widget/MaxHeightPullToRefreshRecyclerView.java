/*
 * A PullToRefreshRecyclerView with an optional height cap, read from the maxHeight attribute of
 * the MaxHeightRecyclerView styleable. onMeasure swaps the parent's height spec for an AT_MOST
 * spec of that size.
 */
package com.baidu.lbs.xinlingshou.business.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

public class MaxHeightPullToRefreshRecyclerView extends PullToRefreshRecyclerView {
    /**
     * 最大高度
     */
    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and the height is not capped.
     */
    public MaxHeightPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public MaxHeightPullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension may also return the negative match_parent or wrap_content constants.
        // These fail the positive test in onMeasure and leave the cap off.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(maxHeight > 0){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
