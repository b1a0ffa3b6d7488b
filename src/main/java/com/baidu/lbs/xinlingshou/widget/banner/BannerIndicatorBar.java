/*
 * Draws a row of dot images that marks which banner page is shown. setData rebuilds one ImageView
 * per page, with the first dot selected and enabled. switchToPosition then moves the selected
 * drawable and the enabled flag from the dot at mCurrentPos to the new one. The gap between dots
 * is read only in setData. The drawables are read in both setData and switchToPosition, so
 * setIndicatorRes and setIndicatorMargin take full effect only at the next setData. playSacleAni
 * scales a single dot, but only while mEnablePointAni is set.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;

public class BannerIndicatorBar extends LinearLayout {
    private static final int ANI_TIME = 250;

    private static transient /* synthetic */ IpChange $ipChange;
    private static final float DEFAULT_INIT_IND_SCALE = 0.7f;
    private boolean mEnablePointAni;
    /**
     * Left margin in pixels put before every dot but the first.
     */
    private int mIndicatorMargin;
    /**
     * Number of dots built by the last setData, or 0 when it got fewer than two pages. setPointNum
     * overwrites it without touching the views.
     */
    private int mPointNum;
    /**
     * Index of the child that currently shows the selected drawable.
     */
    private int mCurrentPos = 0;
    private int mSelect_IndicatorRes = R.drawable.icon_indicator_select;
    private int mUnselect_IndicatorRes = R.drawable.icon_indicator_unselect;
    /**
     * Scale that playSacleAni shrinks a dot to, where full size is 1.0.
     */
    private float mUncheckIndiScale = 0.7f;

    public BannerIndicatorBar(Context context) {
        super(context);
        this.mIndicatorMargin = 8;
        this.mEnablePointAni = true;
        this.mPointNum = 0;
        // init runs after these assignments, so its 4dp margin replaces the 8 set just above.
        init();
    }

    public BannerIndicatorBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mIndicatorMargin = 8;
        this.mEnablePointAni = true;
        this.mPointNum = 0;
        init();
    }

    public BannerIndicatorBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mIndicatorMargin = 8;
        this.mEnablePointAni = true;
        this.mPointNum = 0;
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1449567365")) {
            ipChange.ipc$dispatch("-1449567365", new Object[]{this});
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // On a screen where 1dp is 3 px, this gives 6 px of padding at left and right, and 12 px
        // at the bottom, so the dots sit above the bottom edge.
        int dip2px = DisplayUtils.dip2px(2.0f);
        setPadding(dip2px, 0, dip2px, dip2px * 2);
        this.mIndicatorMargin = DisplayUtils.dip2px(4.0f);
    }

    public int getPointNum() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1295192774")) {
            return ((Integer) ipChange.ipc$dispatch("1295192774", new Object[]{this})).intValue();
        }
        return this.mPointNum;
    }

    public void setPointNum(int pointNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1887914596")) {
            ipChange.ipc$dispatch("-1887914596", new Object[]{this, Integer.valueOf(pointNum)});
        } else {
            this.mPointNum = pointNum;
        }
    }

    public void setData(int pointNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1523027088")) {
            ipChange.ipc$dispatch("-1523027088", new Object[]{this, Integer.valueOf(pointNum)});
            return;
        }
        // Old dots are removed first, so repeated calls never stack rows. With a pointNum of 0 or
        // 1 the bar stays empty and mPointNum ends at 0.
        removeAllViews();
        this.mPointNum = 0;
        if (pointNum > 1) {
            this.mPointNum = pointNum;
            for (int index = 0; index < pointNum; index++) {
                // The height is fixed at 10dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(10.0f));
                layoutParams.gravity = Gravity.CENTER;
                ImageView imageView = new ImageView(getContext());
                // For pointNum 3 the dots get left margins of 0, m and m. Only the first one uses
                // the selected drawable.
                if (index == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(this.mIndicatorMargin, 0, 0, 0);
                }
                imageView.setLayoutParams(layoutParams);
                if (index == 0) {
                    imageView.setImageResource(this.mSelect_IndicatorRes);
                } else {
                    imageView.setImageResource(this.mUnselect_IndicatorRes);
                }
                // Every dot starts disabled, and only the first is enabled below. That way the
                // enabled flag and the selected drawable mark the same dot.
                imageView.setEnabled(false);
                addView(imageView);
            }
            this.mCurrentPos = 0;
            View childAt = getChildAt(0);
            if (childAt != null) {
                childAt.setEnabled(true);
            }
        }
    }

    public void setIndicatorRes(int selectRes, int unselectRes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "766806412")) {
            ipChange.ipc$dispatch("766806412", new Object[]{this, Integer.valueOf(selectRes), Integer.valueOf(unselectRes)});
            return;
        }
        this.mSelect_IndicatorRes = selectRes;
        this.mUnselect_IndicatorRes = unselectRes;
    }

    public void setIndicatorMargin(int margin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369614003")) {
            ipChange.ipc$dispatch("1369614003", new Object[]{this, Integer.valueOf(margin)});
        } else {
            this.mIndicatorMargin = margin;
        }
    }

    public void setUncheckIndScale(float scale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-399698899")) {
            ipChange.ipc$dispatch("-399698899", new Object[]{this, Float.valueOf(scale)});
        } else {
            this.mUncheckIndiScale = scale;
        }
    }

    public void switchToPosition(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-419286544")) {
            ipChange.ipc$dispatch("-419286544", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        // A repeated position returns at once, without touching any view.
        if (this.mCurrentPos == position) {
            return;
        }
        // Every dot is disabled here, and only the target is enabled again below.
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setEnabled(false);
        }
        // getChildAt returns null for an index outside 0..childCount-1, so an out-of-range index
        // is skipped instead of throwing. With 3 dots, a current position of 1 and a target of 5,
        // dot 1 gets the unselected image and mCurrentPos stays 1.
        ImageView imageView = (ImageView) getChildAt(this.mCurrentPos);
        if (imageView != null) {
            imageView.setImageResource(this.mUnselect_IndicatorRes);
        }
        ImageView imageView2 = (ImageView) getChildAt(position);
        if (imageView2 != null) {
            imageView2.setEnabled(true);
            this.mCurrentPos = position;
            imageView2.setImageResource(this.mSelect_IndicatorRes);
        }
    }

    public void enablePointSwitchAni(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-639161628")) {
            ipChange.ipc$dispatch("-639161628", new Object[]{this, Boolean.valueOf(enable)});
        } else {
            this.mEnablePointAni = enable;
        }
    }

    // mode 0 shrinks to the unchecked scale, mode 1 grows back to full size
    private void playSacleAni(View view, int mode, int duration) {
        // When a replacement is registered, the call goes to ipc$dispatch. Otherwise nothing is
        // animated unless mEnablePointAni is set.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1910675127")) {
            ipChange.ipc$dispatch("-1910675127", new Object[]{this, view, Integer.valueOf(mode), Integer.valueOf(duration)});
        } else if (this.mEnablePointAni) {
            // Clearing first stops any running scale, so the new one starts from its own from
            // values.
            view.clearAnimation();
            float fromX;
            float toX;
            float fromY;
            float toY;
            if (mode == 0) {
                toX = this.mUncheckIndiScale;
                toY = toX;
                fromX = 1.0f;
                fromY = 1.0f;
            } else if (mode == 1) {
                fromX = this.mUncheckIndiScale;
                fromY = fromX;
                toX = 1.0f;
                toY = 1.0f;
            } else {
                fromX = 0.0f;
                toX = 0.0f;
                fromY = 0.0f;
                toY = 0.0f;
            }
            // Pivot type 1 with 0.5 scales the dot about its own centre. setFillAfter keeps the
            // end scale, so in mode 0 with a scale of 0.7 the dot stays at 70% size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(duration);
            view.startAnimation(scaleAnimation);
        }
    }
}
