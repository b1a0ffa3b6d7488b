/*
 * Page indicator for the picture guide: a row of 7dp dots, one per page, and a button that
 * replaces the dots on the last page. As a ViewPager.OnPageChangeListener it passes each newly
 * selected page to setSelected, and it ignores scroll progress. setCount must be given the page
 * count first, because setSelected treats the last dot's index as the final page.
 * setOnBtnClickListener supplies the action for the last-page button.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PicGuideIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private LinearLayout mIndicatorContainer;
    private Button mIndicatorBtn;

    public PicGuideIndicator(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PicGuideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PicGuideIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view and sets both child fields, which every other method
     * uses. The constructors assign mContext before calling this, because inflate needs it.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9073, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9073, new Class[0], void.class);
            return;
        }
        View view = inflate(mContext, R.layout.pic_guide_indicator, this);
        mIndicatorContainer = (LinearLayout) view.findViewById(R.id.container_indicator);
        mIndicatorBtn = (Button) view.findViewById(R.id.btn_indicator);

    }

    public void setOnBtnClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 9074,
                new Class[]{View.OnClickListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 9074,
                    new Class[]{View.OnClickListener.class}, void.class);
            return;
        }

        mIndicatorBtn.setOnClickListener(listener);
    }

    public void setCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 9075,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 9075,
                    new Class[]{int.class}, void.class);
            return;
        }

        // Clearing first means a repeated call replaces the dots instead of adding more.
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(mContext);
            view.setImageResource(R.drawable.banner_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(mContext, 7.0F),
                    Util.dip2px(mContext, 7.0F));
            // Margins are 10dp left, 20dp top, 20dp right and 0 bottom, converted with
            // DensityUtils, while the dot size above uses Util.dip2px.
            params.setMargins(DensityUtils.dp2px(mContext, 10f), DensityUtils.dp2px(mContext, 20f), DensityUtils.dp2px(mContext, 20f), 0);
            view.setLayoutParams(params);
            mIndicatorContainer.addView(view);
        }
        // Starts on the first page. With count 1, index 0 is also the last, so the button shows at
        // once. With count 0, no index matches -1, the loop does nothing, and an empty dot row is
        // shown.
        setSelected(0);
    }

    public void setSelected(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9076,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9076,
                    new Class[]{int.class}, void.class);
            return;
        }

        final int count = mIndicatorContainer.getChildCount();
        // Example with four dots: index 3 shows the button and hides the dots; index 1 marks dot 1
        // selected and clears the rest. On the last page the dots keep their old states until a
        // later non-last index resets them all.
        if (index == count - 1) {
            Util.showView(mIndicatorBtn);
            Util.hideView(mIndicatorContainer);
        } else {
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    mIndicatorContainer.getChildAt(i).setSelected(true);
                } else {
                    mIndicatorContainer.getChildAt(i).setSelected(false);
                }
            }
            Util.hideView(mIndicatorBtn);
            Util.showView(mIndicatorContainer);
        }
    }

    /**
     * Scroll progress and scroll state are not used; only onPageSelected drives the indicator.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9077,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9077,
                    new Class[]{int.class}, void.class);
            return;
        }

        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
