/*
 * Assembles the guide screen from a pager and a page indicator, both created in code at
 * construction. The indicator is added second, so it is drawn over the pager, centred at the
 * bottom. setGuideItems feeds one list to both: the adapter uses it for pages and the indicator
 * for its count. The pager's page-selected callback keeps the indicator's current index in step
 * with swipes. The experience listener is forwarded to the adapter, which hands it only to pages
 * built after it is set.
 */
package com.baidu.lbs.xinlingshou.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页view
 */

public class GuideView extends RelativeLayout {

    private Context mContext;
    private List<GuideItem> mGuideItems = new ArrayList<>();
    private GuideViewPager mViewPager;
    private GuidePagerAdapter mPagerAdapter;
    private GuideIndicateView mIndicateView;

    public GuideView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 设置引导页数据
     *
     * @param result this params is list
     */
    public void setGuideItems(List<GuideItem> result) {
        // A null list is treated as empty, which clears both the pager and the indicator.
        mGuideItems.clear();
        if (result != null) {
            mGuideItems.addAll(result);
        }
        mPagerAdapter.setData(mGuideItems);
        mIndicateView.setIndicateCount(mGuideItems.size());
    }

    /**
     * 监听体验按钮点击事件
     *
     * @param onClickListener this params is OnClickListener
     */
    public void setOnExperienceClickListener(OnClickListener onClickListener) {
        mPagerAdapter.setOnExperienceClickListener(onClickListener);
    }

    private void init() {
        mViewPager = new GuideViewPager(mContext);
        mPagerAdapter = new GuidePagerAdapter(mContext);
        mViewPager.setAdapter(mPagerAdapter);
        // This field is already assigned here, because field initialisers run before the
        // constructor body that calls init.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        addView(mViewPager);

        mIndicateView = new GuideIndicateView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_interval_75);
        addView(mIndicateView, params);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pager positions map one-to-one to item indices, so the position goes straight to the
            // indicator.
            mIndicateView.setCurIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
