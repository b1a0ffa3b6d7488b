package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Raises the card in front while the pager scrolls: with scaling on, the current card grows to
 * 1.1 times its size and the one coming in shrinks back as the offset moves.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private static final float SCALE = 0.1f;
    private final ViewPager mViewPager;
    private final CardPagerAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        View current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + SCALE : 1;
            current.setScaleX(scale);
            current.setScaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!mScalingEnabled) {
            return;
        }
        View current = mAdapter.getCardViewAt(position);
        if (current != null) {
            current.setScaleX(1 + SCALE * (1 - positionOffset));
            current.setScaleY(1 + SCALE * (1 - positionOffset));
        }
        View next = mAdapter.getCardViewAt(position + 1);
        if (next != null) {
            next.setScaleX(1 + SCALE * positionOffset);
            next.setScaleY(1 + SCALE * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
