/*
 * Draws one numbered step of a vertical progress list: a number badge, a tip text, and arrows
 * above and below. refresh sets the number and tip, styles all four views by status, and then
 * hides the arrow at the list's first or last position. Both constructors store the context before
 * init, because init inflates the layout into this LinearLayout and binds the four views.
 */
package com.baidu.lbs.xinlingshou.onlineshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class OnlineShopFeedView extends LinearLayout {
	
	/**
	 * Position of a step in the list; only TOP and BOTTOM change arrow visibility.
	 */
	public enum SORT{
		TOP,
		MIDDLE,
		BOTTOM
	}
	
    private Context context;
	private TextView numberTv, tipsTv;
	private ImageView topIv, bottomIv;
	
	public OnlineShopFeedView(Context context) {
	    super(context);
	    this.context = context;
	    init();
	}
	public OnlineShopFeedView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	    init();
	}
	private void init(){
		View view = inflate(context, R.layout.component_online_shop_feed_view, this);
		numberTv = (TextView) view.findViewById(R.id.online_feed_number);
		topIv = (ImageView) view.findViewById(R.id.online_feed_top);
		bottomIv = (ImageView) view.findViewById(R.id.online_feed_bottom);
		tipsTv = (TextView) view.findViewById(R.id.online_feed_tips);
	}
	
	/**
	 * curIndex is the 1-based step number shown in the badge and also selects the position, so an
	 * index of 1 shows "1" and hides the upper arrow.
	 */
	public void refresh(int curIndex , int status, String tips){
		setText(curIndex, tips);
		setState(status);
		setSort(curIndex);
	}
	
	private void setText(int curIndex, String tips){
		numberTv.setText(String.valueOf(curIndex));
		tipsTv.setText(tips);
	}
	/**
	 * Each of 0, 1 and 2 restyles all four views, while any other status leaves the previous
	 * styling untouched. Status 1 pairs an orange upper arrow with a gray lower one, status 2
	 * makes both orange, and status 0 makes both gray.
	 */
	private void setState(int status){
		switch (status) {
		case 0:// 未完成
			numberTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.component_online_feed_gray_circle));
			numberTv.setTextColor(getResources().getColor(R.color.third_gray));
			tipsTv.setBackgroundDrawable(null);
			tipsTv.setTextColor(getResources().getColor(R.color.third_gray));
			topIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_gray_top));
			bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_gray_top));
			break;
		case 1:// 进行中
			numberTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.component_online_feed_orange_circle));
			numberTv.setTextColor(getResources().getColor(R.color.brand_orange));
			tipsTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.component_online_feed_tips_bg));
			tipsTv.setTextColor(getResources().getColor(R.color.white));
			topIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_orange_top));
			bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_gray_top));
			break;
		case 2:// 已完成
			numberTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.component_online_feed_orange_full_circle));
			numberTv.setTextColor(getResources().getColor(R.color.white));
			tipsTv.setBackgroundDrawable(null);
			tipsTv.setTextColor(getResources().getColor(R.color.brand_third_orange));
			topIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_orange_top));
			bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.component_online_feed_arrow_orange_top));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Assumes a four-step list: 1 maps to TOP, 4 maps to BOTTOM, and every other value, including
	 * 0, 5 or a negative number, maps to MIDDLE.
	 */
	private SORT getSort(int curIndex){
		SORT sort = SORT.MIDDLE;
		switch (curIndex) {
		case 1:
			sort = SORT.TOP;
			break;
		case 4:
			sort = SORT.BOTTOM;
			break;
		default:
			break;	
		}
		return sort;
	}
	
	/**
	 * MIDDLE changes neither arrow, so both keep whatever visibility they already have. For
	 * example, index 4 shows the upper arrow and hides the lower one.
	 */
	private void setSort(int curIndex){
		switch (getSort(curIndex)) {
		case TOP:
			topIv.setVisibility(View.INVISIBLE);
			bottomIv.setVisibility(View.VISIBLE);
			break;
		case BOTTOM:
			topIv.setVisibility(View.VISIBLE);
			bottomIv.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	
}
