/*
 * Shows the banner position as text such as "2/5", with the current page number drawn in a
 * separate colour. setData stores the page total and shows page 1. switchToPosition rewrites the
 * text for a new zero-based position and records it in mCurrentPos. Both build the coloured span
 * with ViewUtils.getTextColorSpan.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

public class BannerNumIndicatorBar extends AppCompatTextView {
    private static transient /* synthetic */ IpChange $ipChange;
    private int mCurrentPos = 0;
    /**
     * Page total used as the denominator of the text. It is 0 until setData receives at least one
     * page.
     */
    private int mPointNum = 0;

    public BannerNumIndicatorBar(Context context) {
        super(context);
        init();
    }

    public BannerNumIndicatorBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BannerNumIndicatorBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1203036639")) {
            ipChange.ipc$dispatch("1203036639", new Object[]{this});
            return;
        }
        // setBackground needs API 16, so on older versions the view keeps its default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(R.drawable.shape_banner_num_indicator));
        }
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The horizontal padding is 5dp converted to pixels, while the vertical padding of 4 is
        // passed as raw pixels.
        int dip2px = DisplayUtils.dip2px(5.0f);
        setPadding(dip2px, 4, dip2px, 4);
        setTextColor(getResources().getColor(R.color.font_color_main_m));
        setTextSize(DisplayUtils.px2dip(20.0f));
    }

    public int getPointNum() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "472536034")) {
            return ((Integer) ipChange.ipc$dispatch("472536034", new Object[]{this})).intValue();
        }
        return this.mPointNum;
    }

    public void setPointNum(int pointNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1620469760")) {
            ipChange.ipc$dispatch("-1620469760", new Object[]{this, Integer.valueOf(pointNum)});
        } else {
            this.mPointNum = pointNum;
        }
    }

    public void setData(int pointNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "597829588")) {
            ipChange.ipc$dispatch("597829588", new Object[]{this, Integer.valueOf(pointNum)});
            return;
        }
        // For a pointNum below 1 the total resets to 0, but the text shown by the last call stays
        // on screen.
        this.mPointNum = 0;
        if (pointNum >= 1) {
            this.mPointNum = pointNum;
            this.mCurrentPos = 0;
            // With mCurrentPos 0 and pointNum 5 the text is "1/5". The span runs from 0 to the
            // length of "1", so only the leading 1 is coloured.
            setText(ViewUtils.getTextColorSpan((this.mCurrentPos + 1) + "/" + this.mPointNum, ViewUtils.getColor(getContext(), R.color.blue_2C96EF), 0, ("" + (this.mCurrentPos + 1)).length()));
        }
    }

    public void switchToPosition(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1628230132")) {
            ipChange.ipc$dispatch("-1628230132", new Object[]{this, Integer.valueOf(position)});
        } else if (this.mCurrentPos == position) {
        } else {
            // Position 11 with a total of 20 shows "12/20", and the span covers the two characters
            // of "12". The position is not checked against mPointNum.
            setText(ViewUtils.getTextColorSpan((position + 1) + "/" + this.mPointNum, ViewUtils.getColor(getContext(), R.color.blue_2C96EF), 0, ("" + (position + 1)).length()));
            this.mCurrentPos = position;
        }
    }
}
