/*
 * RelativeLayout that forces one dimension from the other using an aspectRatio attribute read as a
 * string from XML. A wrap_content width is derived from a match_parent or fixed height; otherwise
 * the height is derived from the width. A missing or unparsable value turns the feature off.
 */
package me.ele.im.location;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;

public class AspectRatioRelativeLayout extends RelativeLayout {
    /**
     * Width divided by height; -1 means disabled.
     */
    private float aspectRatio;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }
    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        try{
            String swidth = ta.getString(R.styleable.AspectRatioRelativeLayout_aspectRatio);
            // A missing attribute gives a null string, whose parse throws NullPointerException and
            // is caught below like any bad number.
            aspectRatio = Float.parseFloat(swidth);
        }catch(Exception e){
            // missing or invalid ratio disables it
            aspectRatio = -1.0F;
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            LayoutParams lp = (LayoutParams)getLayoutParams();
            // A negative width other than MATCH_PARENT is wrap_content.
            if (lp.width != LayoutParams.MATCH_PARENT && lp.width < 0){
                // wrap_content width: derive width from height
                if (lp.height == LayoutParams.MATCH_PARENT || lp.height >= 0) {
                    // Ratio 1.5, height 200, vertical padding 20, horizontal padding 10 gives
                    // width (int)(1.5 * 180) + 10 = 280, exactly.
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(aspectRatio * (getDefaultSize(0, heightMeasureSpec) - getVerticalPadding())) + getHorizontalPadding(), MeasureSpec.EXACTLY);
                }
            }else{
                // Width 300, horizontal padding 20, ratio 2 gives height 140 plus the vertical
                // padding, exactly.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((getDefaultSize(0, widthMeasureSpec) - getHorizontalPadding()) / aspectRatio) + getVerticalPadding(), MeasureSpec.EXACTLY);
            }
        }

        // The adjusted specs are passed on so children are laid out inside the forced size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getHorizontalPadding() {
        return getPaddingLeft() + getPaddingRight();
    }

    private int getVerticalPadding() {
        return getPaddingTop() + getPaddingBottom();
    }

}
