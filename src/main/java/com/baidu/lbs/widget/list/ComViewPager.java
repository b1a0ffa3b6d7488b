/*
 * Tabbed pager that styles the inherited tab strip at construction and calls setScrollble(false)
 * to stop swipe paging. refreshTitleBarCount then sets the badge count on one tab's view.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.baidu.lbs.uilib.widget.ViewRedDot;
import com.baidu.lbs.uilib.widget.pager.BaseViewPager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;

public class ComViewPager extends BaseViewPager {

	private Context mContext;

	public ComViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        init();
    }

	public ComViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	private void init(){
		// 1.ui数据适配
		getmPagerTabs().setIndicatorColor(Color.rgb(0,122,255));
    	// The indicator is 2dp converted to pixels for this screen. The underline height is 0 and
    	// the divider colour has zero alpha, so neither shows.
    	getmPagerTabs().setIndicatorHeight(Util.dip2px(mContext,2));
    	getmPagerTabs().setUnderlineColor(Color.rgb(195,196,200));
    	getmPagerTabs().setUnderlineHeight(0);
    	getmPagerTabs().setDividerColor(0x00FFFFFF);
    	getmPagerTabs().setTextColorN(Color.rgb(51, 51, 51));
    	getmPagerTabs().setTextColorS(Color.rgb(0, 122, 255));
    	getmPagerTabs().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    	getmPagerTabs().setTextSize(mContext.getResources().getDimensionPixelSize(2131296589));
    	getmPagerTabs().setTabPaddingTB(mContext.getResources().getDimensionPixelSize(2131296590));
    	getmPagerTabs().setTabPaddingLR(mContext.getResources().getDimensionPixelSize(2131296588));
    	getmPagerTabs().setBackgroundResource(R.color.white);
    	// 2.禁止滑动
		setScrollble(false);
	}
	
	/**
	 * 刷新indexTab对应的角标
	 * @param tabIndex
	 * @param data
	 */
	public void refreshTitleBarCount(int tabIndex, int data){
		// tabIndex must name an existing tab whose view is a ViewRedDot. An out-of-range index
		// gives null from getChildAt and fails on setData, and any other view type fails the cast.
		ViewRedDot viewRedDot = (ViewRedDot)mPagerTabs.tabsContainer.getChildAt(tabIndex);
		viewRedDot.setData(data);
	}
}
