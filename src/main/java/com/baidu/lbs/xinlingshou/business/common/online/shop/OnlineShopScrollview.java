/*
 * Builds a pull-to-refresh scroll view that shows a list of feed entries as stacked child views
 * and passes taps on them to one registered listener. refreshData hands the loading flag to the
 * parent class and then rebuilds the feed container from scratch. Each entry's view gets a click
 * handler that carries the entry's position and URL.
 */
package com.baidu.lbs.xinlingshou.business.common.online.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OnlineShopFeedMo;
import com.baidu.lbs.xinlingshou.widget.ComLoadingScrollViewPull;

import java.util.List;

public class OnlineShopScrollview extends ComLoadingScrollViewPull {

    private Context context;
    private LinearLayout feedContainer;
    private OnFeedClickListener onFeedClickListener;

    public OnlineShopScrollview(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public OnlineShopScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    /**
     * Inflates the layout without a parent and sets it as the content. feedContainer must be
     * looked up here because refreshFeedList writes into it on every refresh.
     */
    private void init() {
        View rootView = inflate(context, R.layout.online_shop_scrollview, null);
        feedContainer = rootView.findViewById(R.id.feed_container);
        this.setContentView(rootView);
    }

    public void refreshData(boolean loadingComplete, List<OnlineShopFeedMo.FeedListInfo> feedListInfos) {
        super.refresh(loadingComplete);
        this.refreshFeedList(feedListInfos);
    }

    public void setOnFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.onFeedClickListener = onFeedClickListener;
    }

    private void refreshFeedList(final List<OnlineShopFeedMo.FeedListInfo> feedListInfos) {
        // Clearing first means each call replaces the list rather than adding to it, so a null or
        // empty list leaves the container empty.
        feedContainer.removeAllViews();
        if (feedListInfos == null || feedListInfos.size() == 0) {
            return;
        }

        for (int index = 0; index < feedListInfos.size(); index++) {
            OnlineShopFeedMo.FeedListInfo feedListInfo = feedListInfos.get(index);
            OnlineShopFeedView feedView = new OnlineShopFeedView(context);
            // The number shown is one-based, while the click handler keeps the zero-based index.
            // For example, the entry at index 0 displays 1 but reports 0 when tapped.
            int evaluteId = index + 1;
            feedView.refresh(evaluteId, feedListInfo.status, feedListInfo.tips);
            feedView.setOnClickListener(new FeedViewClickListener(index, feedListInfo.url));
            // Setting a click listener on an Android view makes it clickable, so this explicit
            // call after it decides the outcome. Only status 1 stays clickable, and any other
            // status turns clicks off even though a handler is attached.
            if (feedListInfo.status == 1) {
                feedView.setClickable(true);
            } else {
                feedView.setClickable(false);
            }
            feedContainer.addView(feedView);
        }
    }

    private class FeedViewClickListener implements View.OnClickListener {

        private String url;
        private int index;

        public FeedViewClickListener(int index, String url) {
            this.url = url;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Reports the zero-based position and URL that were captured when the view was built.
            onFeedClickListener.onFeedClickListenr(index, url);
        }
    }

    public interface OnFeedClickListener {
        void onFeedClickListenr(int index, String url);
    }
}
