/*
 * A horizontal LinearLayout whose width can be forced from a dp value. setWidth turns that value
 * into a pixel width and sets a flag. From then on, onMeasure measures at exactly that width
 * whenever the parent offers an AT_MOST width.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.location.DimenUtil;

public class PercentLinearLayout extends LinearLayout {
    private static transient IpChange $ipChange;
    private int padding;
    private int mVoiceWidth = 0;
    /**
     * Stays false until the first setWidth call, so until then measuring is unchanged.
     */
    private boolean mIsPercentSet = false;

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.padding = 56;
        // The dip2px result replaces the 56 assigned above.
        this.padding = DimenUtil.dip2px(28.0f);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public PercentLinearLayout(Context context) {
        this(context, null);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1414695361")) {
            ipChange.ipc$dispatch("1414695361", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
        } else if (this.mIsPercentSet && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.mVoiceWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setWidth(int width) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1169059773")) {
            ipChange.ipc$dispatch("1169059773", new Object[]{this, width});
        } else if (this.mVoiceWidth != width) {
            this.mIsPercentSet = true;
            // Example: at a density of 2, setWidth(200) gives 400 - 56 = 344 px.
            this.mVoiceWidth = DimenUtil.dip2px(width) - this.padding;
            requestLayout();
        }
    }
}
