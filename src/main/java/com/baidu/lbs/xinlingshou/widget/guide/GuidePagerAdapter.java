/*
 * Supplies ViewPager pages from its own copy of the guide items. It builds a new GuideItemView for
 * each page the pager asks for and removes it when the pager destroys it. The page view itself is
 * the key object, so isViewFromObject compares by identity.
 */
package com.baidu.lbs.xinlingshou.widget.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<GuideItem> mGuideItems = new ArrayList<>();
    private View.OnClickListener mOnExperienceClickListener;

    public GuidePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list's contents are copied, so later changes to the caller's list do not reach the pager
     * until setData runs again.
     */
    public void setData(List<GuideItem> data) {
        mGuideItems.clear();
        mGuideItems.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The listener is only read in instantiateItem, so only pages built after this call receive
     * it.
     */
    public void setOnExperienceClickListener(View.OnClickListener onExperienceClickListener) {
        mOnExperienceClickListener = onExperienceClickListener;
    }

    @Override
    public int getCount() {
        return mGuideItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideItemView view = null;
        int realCount = mGuideItems.size();
        int realPosition = position % mGuideItems.size();
        if (realPosition < realCount) {
            view = new GuideItemView(mContext);
            view.setGuideItem(mGuideItems.get(position));
            view.setOnExperienceClickListener(mOnExperienceClickListener);
            container.addView(view);
        }
        return view;
    }
}
