/*
 * Shows a paged banner strip on top of BannerLayout, with its own pager layout, indicator and
 * adapter. updateBannerList passes the list to the adapter, which refreshes the pages and starts
 * auto scroll either right away or once the pager is attached to a window. Each page is an
 * ImageView loaded through PayManager's image service. Tapping a page may open a web page and
 * always sends a tracking event.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.banner.BannerAdapter;
import me.ele.components.banner.BannerCircleIndicator;
import me.ele.components.banner.BannerLayout;
import me.ele.pay.PayManager;
import me.ele.pay.PayTracker;
import me.ele.pay.model.advertising.Banner;
import me.ele.pay.service.PayImageService;

public class BannerView extends BannerLayout {
    private PayBannerAdapter adapter;

    /**
     * The same list reference the adapter holds; hasBanner reads it.
     */
    private List<Banner> banners;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's views as direct children, which
        // getViewPager relies on.
        inflate(getContext(), R.layout.pay_banner_view, this);
        replaceScroller();
    }

    /**
     * Sets the aspect ratio, installs the adapter and binds the indicator to this layout;
     * banner_indicator must be a BannerCircleIndicator or the cast fails.
     */
    private void replaceScroller() {
        setAspectRatio(4);
        adapter = new PayBannerAdapter();
        setAdapter(adapter);

        ((BannerCircleIndicator) findViewById(R.id.banner_indicator)).setBannerLayout(this);
    }

    public boolean hasBanner() {
        return banners != null && banners.size() > 0;
    }

    /**
     * Makes the view visible even for an empty list; hasBanner reports whether the list has
     * entries.
     */
    public void updateBannerList(List<Banner> bannerList) {
        banners = bannerList;
        adapter.notifyDataSetChangaed(banners);
        setVisibility(VISIBLE);
    }

    /**
     * Stops auto scroll as well as hiding; updateBannerList starts it again through the adapter.
     */
    public void hide() {
        stopAutoScroll();
        setVisibility(GONE);
    }

    @Override
    public ViewPager getViewPager() {
        // Only direct children are searched; the first ViewPager wins, and null is returned when
        // there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }

        return null;
    }

    public class PayBannerAdapter extends BannerAdapter {
        private List<Banner> banners;

        private PayBannerAdapter() {
        }

        public void notifyDataSetChangaed(List<me.ele.pay.model.advertising.Banner> banners) {
            this.banners = banners;
            final ViewPager viewPager = BannerView.this.getViewPager();
            // A null window token means the pager is not attached yet, so the refresh and auto
            // scroll wait for attachment.
            if (viewPager == null || viewPager.getWindowToken() == null) {
                viewPager.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        //等到 attach 到 window 之后再刷新数据并开始自动滚动
                        PayBannerAdapter.super.notifyDataSetChanged();

                        BannerView.this.startAutoScroll();

                        // Removing itself makes the deferred refresh run once, not on every later
                        // reattach.
                        viewPager.removeOnAttachStateChangeListener(this);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
            } else {
                super.notifyDataSetChanged();

                BannerView.this.startAutoScroll();
            }

        }

        @Override
        public int getBannerCount() {
            return banners != null ? banners.size() : 0;
        }

        @Override
        public View getBannerView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
            final Banner banner = banners.get(position);
            // convertView is a page built earlier and is taken to be an ImageView; a new one fills
            // the parent and stretches its image with FIT_XY.
            ImageView imageView = (ImageView) convertView;

            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(layoutParams);
            }

            // Without an image service the error is logged and neither image nor placeholder is
            // set.
            if (PayManager.getPayImageService() == null) {
                Log.e("Pay", "image service not init");
            } else {
                PayImageService.ImageStrategy strategy = new PayImageService.ImageStrategy();
                strategy.setPlaceHolder(R.drawable.pay_banner_default);
                PayManager.getPayImageService().setImageUrl(imageView, banner.getImageUrl(), strategy);
            }

            // The listener is set on every bind, so a reused view always refers to the current
            // banner and position.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only direct banners with a non-null URL start the WEB intent action; the
                    // tracking below runs on every tap.
                    if (banner.isDirect()) {
                        if (banner.getDirectUrl() != null) {
                            BannerView.this.getContext().startActivity(new Intent("me.ele.intent.action.WEB")
                                    .putExtra("url", banner.getDirectUrl()));
                        }
                    }

                    Map<String, String> metas = new HashMap<>();
                    metas.put("banner_id", banner.getBannerId());
                    // sort_index is the zero-based page position as text.
                    metas.put("sort_index", String.valueOf(position));
                    PayTracker.trackEvent("101104", metas);
                }
            });
            return imageView;
        }
    }
}
