/*
 * Shows one guide page. It inflates the item layout into itself once at construction, and
 * setGuideItem then binds an item's image and shows or hides the button and both gradient overlays
 * together. setOnExperienceClickListener reads the bound item, so it must be called after
 * setGuideItem.
 */
package com.baidu.lbs.xinlingshou.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 引导页view
 */

public class GuideItemView extends FrameLayout {
    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;
    private RelativeLayout mRlGradient;
    private RelativeLayout mRlGradientBottom;
    private GuideItem mGuideItem;

    public GuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public GuideItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 设置guideItem
     *
     * @param guideItem this params is GuideItem
     */
    public void setGuideItem(GuideItem guideItem) {
        mGuideItem = guideItem;
        refresh();
    }

    /**
     * 设置体验按钮点击监听
     *
     * @param onClickListener this params is View.OnClickListener
     */
    public void setOnExperienceClickListener(OnClickListener onClickListener) {
        // The listener goes on this whole view rather than the button text, so a tap anywhere on
        // the page fires it. Pages whose item hides the button get no listener at all.
        if (mGuideItem.isBtnVisible) {
            setOnClickListener(onClickListener);
        }
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.item_guide, this);
        mImageView = view.findViewById(R.id.image);
        mTextView = view.findViewById(R.id.btn);
        mRlGradient = view.findViewById(R.id.rl_gradient);
        mRlGradientBottom = view.findViewById(R.id.rl_gradient_bottom);
    }

    private void refresh() {
        // A null item leaves the previous image and visibility as they were.
        if (mGuideItem == null) return;

        mImageView.setImageResource(mGuideItem.drawableId);
        if (mGuideItem.isBtnVisible) {
            mTextView.setVisibility(VISIBLE);
            mRlGradient.setVisibility(VISIBLE);
            mRlGradientBottom.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout space of these views reserved while they
            // are hidden.
            mTextView.setVisibility(INVISIBLE);
            mRlGradient.setVisibility(INVISIBLE);
            mRlGradientBottom.setVisibility(INVISIBLE);
        }
    }
}
