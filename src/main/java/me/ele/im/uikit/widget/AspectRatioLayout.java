/*
 * Frame layout that derives one side of its size from the other, using a width-to-height ratio
 * read from XML. A ratio of 0 or below leaves measuring unchanged.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.R;

/**
 * Description: 按长宽比适应的layout
 * <p/>
 */
public class AspectRatioLayout extends FrameLayout {

    private final float aspectRatio;

    public AspectRatioLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.im_AspectRatioLayout);
        // A missing attribute yields 0, which turns the ratio logic off.
        aspectRatio = ta.getFloat(R.styleable.im_AspectRatioLayout_arl_aspect_ratio, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            // If both width and height are WRAP_CONTENT, neither spec is changed.
            ViewGroup.LayoutParams lp = getLayoutParams();
            // width not MATCH_PARENT and width is WRAP_CONTENT
            if (lp.width != LayoutParams.MATCH_PARENT && lp.width < 0) {
                // height is MATCH_PARENT or an exact size
                if (lp.height == LayoutParams.MATCH_PARENT || lp.height >= 0) {
                    // getDefaultSize gives the spec size for EXACTLY and AT_MOST and 0 for
                    // UNSPECIFIED. With ratio 1.5 and height 200 the width becomes exactly 300,
                    // and the int cast drops any fraction.
                    int height = getDefaultSize(0, heightMeasureSpec);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * aspectRatio), MeasureSpec.EXACTLY);
                }
            } else {
                // Width is MATCH_PARENT or a fixed size here, so the height follows from it. Width
                // 300 at ratio 1.5 gives a height of exactly 200.
                int width = getDefaultSize(0, widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
