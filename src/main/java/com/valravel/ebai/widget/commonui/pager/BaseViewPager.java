/*
 * Puts a tab strip and a ScrollViewPager in one RelativeLayout, creating both views in the
 * constructor and placing them by view id. The adapter field stays null until initAdapterAndList
 * runs. That method creates the adapter, binds it and loads the pages. isIconPage is read at both
 * stages and chooses bottom tabs with IconPagerAdapter, or top tabs with TitlePagerAdapter.
 */
package com.valravel.ebai.widget.commonui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

/**
 * 带有tab标签的viewpager
 */
public class BaseViewPager extends RelativeLayout {
    // context
    protected Context mContext;
    // ViewPager tabstip viewpager
    protected NewDotPagerSlidingTabStrip mPagerTabs;
    // ViewPager adapter
    protected TitlePagerAdapter mPagerAdapter;
    // 可控制是否滑动的ViewPager
    protected ScrollViewPager mViewPager;

    public BaseViewPager(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * Gives the list to the adapter first, so the adapter already holds the pages when the tab
     * strip receives the pager.
     */
    private void setList(List<PagerItemModel> mLists) {
        mPagerAdapter.setPageItems(mLists);
        mPagerTabs.setViewPager(mViewPager);
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * The listener is registered on the tab strip, not on mViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPagerTabs.setOnPageChangeListener(listener);
    }

    /**
     * Passing false stops swipes only, and setCurrentItem still changes pages.
     */
    public void setScrollble(boolean isScroll) {
        mViewPager.setScrollble(isScroll);
    }

    /**
     * 获取Tab
     *
     * @return
     */
    public NewDotPagerSlidingTabStrip getmPagerTabs() {
        return mPagerTabs;
    }

    private void init(AttributeSet attrs) {
        // Both children get the same attribute set, so layout XML attributes reach the tab strip
        // and the pager alike.
        mPagerTabs = new NewDotPagerSlidingTabStrip(mContext, attrs);
        // The fixed ids let the pager's ABOVE or BELOW rule refer to the tab strip.
        mPagerTabs.setId(R.id.pager_tab);
        mPagerTabs.setShouldExpand(true);

        mViewPager = new ScrollViewPager(mContext, attrs);
        mViewPager.setId(R.id.pager_view);

        // Icon mode pins the tabs to the bottom, with the pager filling the space above them.
        // Otherwise the tabs sit at the top and the pager goes below.
        if (isIconPage()) {
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tabLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(mPagerTabs, tabLayoutParams);
            RelativeLayout.LayoutParams tabContentParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabContentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tabContentParams.addRule(RelativeLayout.ABOVE, mPagerTabs.getId());
            addView(mViewPager, tabContentParams);
        } else {
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tabLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(mPagerTabs, tabLayoutParams);
            RelativeLayout.LayoutParams tabContentParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabContentParams.addRule(RelativeLayout.BELOW, mPagerTabs.getId());
            addView(mViewPager, tabContentParams);
        }
    }

    /**
     * 设置fragment和list
     *
     * @param fragmentManager
     * @param mObjectList
     */
    public void initAdapterAndList(FragmentManager fragmentManager, List<PagerItemModel> mObjectList) {
        // Each call builds a new adapter, so a second call replaces the pages instead of appending
        // to them.
        if(isIconPage()){
            mPagerAdapter = new IconPagerAdapter(fragmentManager);
        }else{
            mPagerAdapter = new TitlePagerAdapter(fragmentManager);
        }
        mViewPager.setAdapter(mPagerAdapter);
        setList(mObjectList);
    }

    /**
     * 设置是否带图标类型，默认不是带图标类型
     * @return
     */
    public boolean isIconPage(){
        // Subclasses return true for the icon layout. This is called from the constructor, so an
        // override cannot depend on the subclass's own fields.
        return false;
    }

}
