/*
 * A pull-to-refresh scroll view that lists feed steps as OnlineShopFeedView rows and reports taps
 * on them. refreshData passes the success flag to the base class and then rebuilds every row from
 * the given list. Each row gets its own FeedViewClickListener, which forwards the row's position
 * and url to the listener set through setOnFeedClickListener.
 */
package com.baidu.lbs.xinlingshou.onlineshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.OnlineShopFeed.FeedListInfo;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class OnlineShopScrollview extends ComLoadingScrollViewPull{
	
	public interface OnFeedClickListener{
		void onFeedClickListenr(int curIndex, String url);
	}
	
	public class FeedViewClickListener implements OnClickListener{

		private String url;
		
		private int index;
		
		final OnlineShopScrollview scrollview;
		
		public FeedViewClickListener(OnlineShopScrollview scrollview, int index, String url) {
			this.scrollview = scrollview;
			this.url = url;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// There is no null check here, so setOnFeedClickListener must be called before a
			// clickable row is tapped.
			scrollview.onFeedClickListener.onFeedClickListenr(index, url);
		}
		
	}

    private Context context;
	private LinearLayout feedContainer;
	OnFeedClickListener onFeedClickListener;
	
	public OnlineShopScrollview(Context context) {
        super(context);
        this.context = context;
        init();
    }
	
	public OnlineShopScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
	
	private void init(){
		// The layout is inflated without a parent and then handed to the base class's
		// setContentView.
		View view = inflate(context,R.layout.component_online_shop_scrollview,null);
		feedContainer = (LinearLayout) view.findViewById(R.id.online_feed_list_container);
		setContentView(view);
	}

	public  void refreshData(boolean isSuccess, List<FeedListInfo> info){
		super.refresh(isSuccess);
		refreshFeedList(info);
	}
	
	public void setOnFeedClickListener(OnFeedClickListener onFeedClickListener){
		this.onFeedClickListener = onFeedClickListener;
	}

	private void refreshFeedList(List<FeedListInfo> feedListInfos){
		
		// The container is cleared before the empty check, so a null or empty list leaves no rows.
		feedContainer.removeAllViews();
		
		if (feedListInfos == null || feedListInfos.size() == 0) return;
		for (int i = 0; i < feedListInfos.size(); i++) {
			FeedListInfo info = feedListInfos.get(i);
			OnlineShopFeedView view = new OnlineShopFeedView(context);
			// The row shows i+1 (1-based) while the click listener receives i, so the third row
			// displays 3 but reports index 2.
			view.refresh(i+1, info.status, info.tips);
			view.setOnClickListener(new FeedViewClickListener(this, i, info.url));
			// setOnClickListener already marks the view clickable, so this must run after it; only
			// in-progress rows (status 1) stay tappable.
			if (info.status == 1) {
				view.setClickable(true);
			}else {
				view.setClickable(false);
			}
			feedContainer.addView(view);
		}
		
	}
}
