/*
 * Shows a paging image carousel of BannerModel.BannerInfo entries with a dot indicator, endless
 * scrolling and timed auto-advance. setData copies the list and sizes the ImageView pool through
 * setImageViewNum and setViews. setViews rebuilds the pager and indicator, installs PageAdapter
 * and ChangePointListener, and starts auto-play; fetchImgAndSetHeight then loads one thumbnail to
 * set the banner height. PageAdapter reports a huge page count and maps each pager position back
 * onto a pooled ImageView and a banner index, while ChangePointListener routes selections into
 * selectPage, which moves the indicator and notifies onPageSelectedListener. Auto-play runs on
 * mAutoPlayHandler and is paused by touch-down and by detaching. Most methods first ask PatchProxy
 * whether a redirect is supported under changeQuickRedirect and, if so, dispatch to it and return
 * without running their own body.
 */
package com.baidu.lbs.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.util.ViewUtils;
import com.baidu.lbs.xinlingshou.widget.banner.BannerIndicatorBar;
import com.baidu.lbs.xinlingshou.widget.banner.BannerViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BaseBanner extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -2 and -1 are the values of ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT;
     * updateBannerView builds the pager and indicator params from them.
     */
    private static final int RWC = -2;
    private static final int RMP = -1;
    protected Context mContext;
    private boolean mCanExpand;
    /**
     * Created once in initViews and added back to the layout by every setViews call.
     */
    BannerViewPager mViewPager;
    /**
     * Pooled page views; for two banners setViews appends one extra view, so the size can exceed
     * mRealCount.
     */
    List<ImageView> mViews;
    BannerImgClickListener mBannerImgClickListener;
    /**
     * The banner's own copy, made by setData; indexed by the positions computed in selectPage and
     * PageAdapter.
     */
    List<BannerModel.BannerInfo> mBanners;
    private int mBanneiHeight;
    private BannerIndicatorBar bannerIndicatorBar;
    /**
     * Size of the list given to setViews, taken before the extra two-banner view is added; at 0 or
     * 1, touch handling and auto-play do nothing.
     */
    int mRealCount = 0;
    /**
     * Pager position set by processAutoPlay; the two-banner mapping measures distance from it.
     */
    int mStartPosition = 0;
    /**
     * True between startAutoPlay and stopAutoPlay; the handler only requeues itself while it is
     * set, and startAutoPlay checks it so a second chain of messages is never queued.
     */
    boolean mIsPlaying = false;
    int mAutoPlayInterval = 5000;
    /**
     * Cleared just before each programmatic setCurrentItem so selectPage reports changedByHand as
     * false; selectPage sets it back to true after reporting.
     */
    boolean mPageChangedByHand = true;
    /**
     * Attempt counter for fetchImgAndSetHeight, reset to 0 by setData and after the last attempt.
     */
    int fetchBannerImgIndex = 0;
    private static final int WHAT_AUTO_PLAY = 1000;
    private onPageSelectedListener mOnPageSelectedListener;
    /**
     * Each message advances one page and queues the next after mAutoPlayInterval (5000 ms by
     * default). The advance is skipped while the pager has no height or the window lacks focus,
     * but the message is still requeued, so play resumes by itself. Messages use what 1000, the
     * value stopAutoPlay removes.
     */
    Handler mAutoPlayHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this,
                    changeQuickRedirect, false, 6596, new Class[]{Message.class},
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this,
                        changeQuickRedirect, false, 6596, new Class[]{Message.class},
                        Void.TYPE);
                return;
            }
            if (mIsPlaying) {
                if (mViewPager.getHeight() > 0 && hasWindowFocus()) {
                    mPageChangedByHand = false;
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mAutoPlayHandler.sendEmptyMessageDelayed(1000, mAutoPlayInterval);
            }
        }
    };

    /**
     * Constructor for code use; canExpand defaults to false.
     */
    public BaseBanner(Context context) {
        this(context, false);
    }

    public BaseBanner(Context context, boolean canExpand) {
        super(context);
        initViews(context, canExpand);
    }

    /**
     * Both inflation constructors also pass canExpand as false.
     */
    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, false);
    }

    /**
     * An empty list hides the banner; otherwise it is made visible, the pool is resized to the
     * banner count and the height fetch restarts at the first banner. The list is copied into a
     * new ArrayList, so later changes to the caller's list don't reach the pager.
     */
    public void setData(List<BannerModel.BannerInfo> banners) {
        if (PatchProxy.isSupport(new Object[]{banners}, this,
                changeQuickRedirect, false, 6602, new Class[]{List.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{banners}, this,
                    changeQuickRedirect, false, 6602, new Class[]{List.class},
                    Void.TYPE);
            return;
        }
        // Clearing the old copy also empties the list any earlier getmBanners caller still holds.
        if (mBanners != null) {
            mBanners.clear();
        }
        mBanners = new ArrayList(banners);

        if (mBanners == null || mBanners.size() == 0) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        setImageViewNum(mBanners.size());
        fetchBannerImgIndex = 0;
        fetchImgAndSetHeight();
    }

    /**
     * Reuses the current pool when its size equals num, blanking each bitmap so stale images
     * aren't shown; otherwise builds num new views. After two banners the pool holds three views,
     * so a later call with 2 builds a fresh list. A negative num gives an empty list.
     */
    public void setImageViewNum(int num) {
        if (PatchProxy.isSupport(new Object[]{num}, this,
                changeQuickRedirect, false, 6603, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{num}, this,
                    changeQuickRedirect, false, 6603, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        if (hasContent(mViews) && mViews.size() == num) {
            for (View view : mViews) {
                if ((view instanceof ImageView)) {
                    ((ImageView) view).setImageBitmap(null);
                }
            }
            setViews(mViews);
        } else {
            List<ImageView> list = new ArrayList();
            if (num >= 0) {
                for (int i = 0; i < num; i++) {
                    list.add(createImgView());
                }
            }
            setViews(list);
        }
    }

    /**
     * Stops auto-play and clears all children first; for a non-empty list it re-adds the pager and
     * a new indicator, sets a new adapter and the dot count, and for more than one view installs
     * the page listener and starts auto-play.
     */
    public void setViews(List<ImageView> views) {
        if (PatchProxy.isSupport(new Object[]{views}, this,
                changeQuickRedirect, false, 6604, new Class[]{List.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this,
                    changeQuickRedirect, false, 6604, new Class[]{List.class},
                    Void.TYPE);
            return;
        }
        stopAutoPlay();
        mViews = views;
        mRealCount = 0;
        removeAllViews();
        if (mViews != null) {
            mRealCount = mViews.size();
        }
        if (mRealCount > 0) {
            updateBannerView(getContext());
            // The extra view means the three pages the pager keeps at a time (current plus one on
            // each side) map to three distinct ImageViews instead of needing one view in two
            // places.
            if (mRealCount == 2) {
                mViews.add(createImgView());
            }
            mViewPager.setAdapter(new PageAdapter(BaseBanner.this));
            updatePointsView();
            if (mRealCount > 1) {
                // Set before processAutoPlay so the jump to mStartPosition is reported through
                // selectPage.
                mViewPager.setOnPageChangeListener(new ChangePointListener(BaseBanner.this));

                processAutoPlay();
            }
        }
    }

    /**
     * Pauses auto-play while a finger is down and resumes it on release or cancel, using
     * MotionEvent action codes 0 (down), 1 (up) and 3 (cancel); move (2) changes nothing. The
     * event always reaches the superclass, so paging by hand still works. With one or no banner
     * nothing is paused or resumed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this,
                changeQuickRedirect, false, 6605, new Class[]{MotionEvent.class},
                Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this,
                    changeQuickRedirect, false, 6605, new Class[]{MotionEvent.class},
                    Boolean.TYPE)).booleanValue();
        }
        if (mRealCount > 1) {
            switch (ev.getAction()) {
                case 0:
                    stopAutoPlay();
                    break;
                case 1:
                case 3:
                    startAutoPlay();
                    break;
                case 2:
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Auto-play is not restarted on reattach here; it starts again on a touch release, a
     * startAutoPlay call or setViews.
     */
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6606, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6606, new Class[0],
                    Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    /**
     * Drops every queued handler message and empties the banner list. With mRealCount at 0,
     * touches and startAutoPlay no longer restart play until setViews runs again.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6607, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6607, new Class[0],
                    Void.TYPE);
            return;
        }
        stopAutoPlay();
        if (mAutoPlayHandler != null) {
            mAutoPlayHandler.removeCallbacksAndMessages(null);
        }
        mRealCount = 0;
        if (mBanners != null) {
            mBanners.clear();
        }
    }

    /**
     * Queues the first advance one interval from now; the guard stops a second call from queueing
     * a parallel chain, and one or no banner never plays.
     */
    public void startAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6608, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6608, new Class[0],
                    Void.TYPE);
            return;
        }
        if ((!mIsPlaying) && (mRealCount > 1)) {
            mIsPlaying = true;
            mAutoPlayHandler.sendEmptyMessageDelayed(1000, mAutoPlayInterval);
        }
    }

    /**
     * Removes any pending advance; clearing the flag lets a later startAutoPlay queue a new chain.
     */
    public void stopAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6609, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6609, new Class[0],
                    Void.TYPE);
            return;
        }
        mIsPlaying = false;
        mAutoPlayHandler.removeMessages(1000);
    }

    public void setItemImgRound(ImageView bannerImg, String img_url) {
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BannerModel.BannerInfo> getmBanners() {
        return mBanners;
    }

    /**
     * True only when the banner list is non-null and non-empty.
     */
    public boolean hasData() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6610, new Class[0],
                Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6610, new Class[0],
                    Boolean.TYPE)).booleanValue();
        }
        return hasContent(mBanners);
    }

    public void setBannerImgClickListener(BannerImgClickListener listener) {
        mBannerImgClickListener = listener;
    }

    public void setOnPageSelectedListener(onPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    /**
     * Only creates the pager; updateBannerView adds it to the layout and creates the indicator bar
     * later.
     */
    private void initViews(Context context, boolean canExpand) {
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(canExpand ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 6611, new Class[]{Context.class, Boolean.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(canExpand ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 6611, new Class[]{Context.class, Boolean.TYPE},
                    Void.TYPE);
            return;
        }
        mContext = context;
        mCanExpand = canExpand;
        mViewPager = new BannerViewPager(context);
        mViewPager.enableAutoFitHeight(false);
    }

    /**
     * Adds the pager at full width and content height, then a new indicator bar anchored bottom
     * right (rules 12 and 11 are RelativeLayout.ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT) with a
     * 10 dp right margin. setViews calls it after removeAllViews, so each call replaces the
     * previous indicator.
     */
    private void updateBannerView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this,
                changeQuickRedirect, false, 6612, new Class[]{Context.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, 6612, new Class[]{Context.class},
                    Void.TYPE);
            return;
        }
        RelativeLayout.LayoutParams lpVP = new RelativeLayout.LayoutParams(RMP,
                RWC);

        addView(mViewPager, lpVP);
        RelativeLayout.LayoutParams lpLL = new RelativeLayout.LayoutParams(RWC,
                RWC);

        lpLL.addRule(12);
        lpLL.addRule(11);
        lpLL.setMargins(0, 0, Utils.dip2px(context, 10.0F), 0);
        bannerIndicatorBar = new BannerIndicatorBar(context);

        addView(bannerIndicatorBar, lpLL);
    }

    /**
     * Makes one page view that fills its page and stretches the image with FIT_XY over a resource
     * background color; any exception makes the result null.
     */
    private ImageView createImgView() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6613, new Class[0],
                android.widget.ImageView.class)) {
            return (ImageView) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6613, new Class[0],
                    android.widget.ImageView.class);
        }
        ImageView imageView = null;
        try {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(getResources().getColor(2131558671));
        } catch (Exception e) {
            e.printStackTrace();
            imageView = null;
        }
        return imageView;
    }

    /**
     * Loads one banner's thumbnail as a bitmap and, on success, sets the banner height from the
     * screen width alone; the bitmap's size is not used. setData starts it once per data change.
     */
    private void fetchImgAndSetHeight() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6614, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6614, new Class[0],
                    Void.TYPE);
            return;
        }
        // Each banner gets up to two tries, cycling by modulo. With 3 banners, indices 0 to 5 are
        // tried before giving up and resetting to 0. An exception thrown while building or
        // starting the request, or a load that fails later, moves on to the next index.
        if (fetchBannerImgIndex > mRealCount * 2 - 1) {
            fetchBannerImgIndex = 0;
            return;
        }
        // The index wraps by the banner count, so the second pass retries the same banners in
        // order.
        String imageUrl = ((BannerModel.BannerInfo) mBanners.get(fetchBannerImgIndex % mBanners.size())).getImg_url();
        try {
            // The thumbnail URL comes from ViewUtils.getThumbnailUrl, with size arguments built
            // from dip2px results plus the fixed values shown.
            Glide.with(getContext()).load(ViewUtils.getThumbnailUrl(Utils.dip2px(getContext(), 6.0F) * 2 + 710,

                    Utils.dip2px(getContext(), 8.0F) + 260,
                    100, "center,center", imageUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this,
                            changeQuickRedirect, false, 6597, new Class[]{Bitmap.class,
                                    GlideAnimation.class},
                            Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this,
                                changeQuickRedirect, false, 6597, new Class[]{Bitmap.class,
                                        GlideAnimation.class},
                                Void.TYPE);
                        return;
                    }
                    resource.getHeight();
                    resource.getWidth();
                    // The height is screen width divided by 3.75: a width of 1080 gives 288, and
                    // 720 gives 192.
                    int targetHeight = (int) (Utils.getScreenWidth(getContext()) / 3.75D);
                    setViewPagerHeight(targetHeight);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    fetchBannerImgIndex += 1;
                    fetchImgAndSetHeight();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fetchBannerImgIndex += 1;
            fetchImgAndSetHeight();
        }
    }

    /**
     * Stores the height in mBanneiHeight, sets it on the pager's params (creating full-width
     * RelativeLayout params if the pager has none), and replaces the banner's own params with
     * full-width LinearLayout params of the same height.
     */
    final void setViewPagerHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{height}, this,
                changeQuickRedirect, false, 6615, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{height}, this,
                    changeQuickRedirect, false, 6615, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        mBanneiHeight = height;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        mViewPager.setLayoutParams(lp);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Sizes the indicator to mRealCount dots, not the padded pool size, and highlights the first.
     */
    private void updatePointsView() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6616, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6616, new Class[0],
                    Void.TYPE);
            return;
        }
        if (bannerIndicatorBar != null) {
            bannerIndicatorBar.setData(mRealCount);
            bannerIndicatorBar.switchToPosition(0);
        }
    }

    private void processAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 6617, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 6617, new Class[0],
                    Void.TYPE);
            return;
        }
        // With 3 banners the pool has 3 views and the start is 3000, which maps to view 0 and
        // banner 0; with 2 banners the padded pool also gives 3000, which the two-banner mapping
        // treats as banner 0.
        if (mRealCount > 1) {
            // start far from zero so the pager can be scrolled in both directions
            mStartPosition = mViews.size() * 1000;
            // Cleared so the selection this jump triggers is reported as not by hand.
            mPageChangedByHand = false;
            mViewPager.setCurrentItem(mStartPosition);
            startAutoPlay();
        } else {
            switchToPoint(0);
        }
    }

    private boolean hasContent(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this,
                changeQuickRedirect, false, 6618, new Class[]{List.class},
                Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this,
                    changeQuickRedirect, false, 6618, new Class[]{List.class},
                    Boolean.TYPE)).booleanValue();
        }
        return (list != null) && (list.size() != 0);
    }

    private void switchToPoint(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this,
                changeQuickRedirect, false, 6619, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this,
                    changeQuickRedirect, false, 6619, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        if (bannerIndicatorBar != null) {
            bannerIndicatorBar.switchToPosition(index);
        }
    }

    /**
     * Turns a raw pager position into a banner index for the indicator and listener. For two
     * banners it uses the distance from mStartPosition modulo 2: with start 3000, positions 3001
     * and 2999 both give 1 and 3002 gives 0. Otherwise it uses position modulo the count; the
     * indicator divides by mBanners.size() and the listener by mRealCount, which are equal after
     * setData. Resetting mPageChangedByHand makes the next change count as by hand unless code
     * clears it again.
     */
    final void selectPage(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this,
                changeQuickRedirect, false, 6620, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this,
                    changeQuickRedirect, false, 6620, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        int realPosition = 0;
        if (mRealCount == 2) {
            if (mStartPosition != position) {
                switchToPoint(Math.abs(position - mStartPosition) % 2);
            } else {
                switchToPoint(0);
            }

        } else if (mBanners.size() != 0) {
            switchToPoint(position % mBanners.size());
        } else {
            switchToPoint(0);
        }
        if (mOnPageSelectedListener != null) {
            if (mRealCount == 2) {
                realPosition = Math.abs(position - mStartPosition) % 2;
            } else if (mRealCount != 0) {
                realPosition = position % mRealCount;
            }

            mOnPageSelectedListener.onPageSelected(realPosition, mPageChangedByHand);
        }
        mPageChangedByHand = true;
    }

    /**
     * Serves an effectively endless pager: each position maps onto a pooled view by position
     * modulo the pool size, so one ImageView serves every matching position.
     */
    public static final class PageAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BaseBanner banner;

        PageAdapter(BaseBanner banner) {
            this.banner = banner;
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity is the match.
         */
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * One page for a single banner, so it can't scroll; otherwise Integer.MAX_VALUE, which
         * with a start near count times 1000 leaves room to scroll either way.
         */
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this,
                    changeQuickRedirect, false, 6600, new Class[0],
                    Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, false, 6600, new Class[0],
                        Integer.TYPE)).intValue();
            }
            return this.banner.mRealCount == 1 ? 1 : Integer.MAX_VALUE;
        }

        public final Object instantiateItem(ViewGroup container, final int position) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position)}, this,
                    changeQuickRedirect, false, 6601, new Class[]{ViewGroup.class, Integer.TYPE},
                    Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position)}, this,
                        changeQuickRedirect, false, 6601, new Class[]{ViewGroup.class, Integer.TYPE},
                        Object.class);
            }
            // For two banners the pool has three views, so this view index cycles 0, 1, 2 while
            // the banner index below cycles by two.
            final int realPosition = position % this.banner.mViews.size();
            ImageView imageView = this.banner.mViews.get(realPosition);
            // Views are reused and destroyItem removes nothing, so a view still attached from an
            // earlier position is detached first; addView throws for a child that already has a
            // parent.
            if (container.equals(imageView.getParent())) {
                container.removeView(imageView);
            }
            // Recomputes the banner index from the captured position with the same rules as
            // selectPage and passes that banner's Android target from getGoto_content along with
            // the index.
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this,
                            changeQuickRedirect, false, 6599, new Class[]{View.class},
                            Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this,
                                changeQuickRedirect, false, 6599, new Class[]{View.class},
                                Void.TYPE);
                        return;
                    }
                    int realPosition = 0;
                    if (banner.mRealCount != 0) {
                        realPosition = position % banner.mRealCount;
                    }
                    if (banner.mRealCount == 2) {

                        int realPostion = Math.abs(position - banner.mStartPosition) % 2;
                        String url = ((BannerModel.BannerInfo) banner.mBanners.get(realPostion)).getGoto_content().getAndroid();
                        if (banner.mBannerImgClickListener != null) {
                            banner.mBannerImgClickListener.onBannerImgClick(url, realPostion);
                        }
                    } else {
                        String url = ((BannerModel.BannerInfo) banner.mBanners.get(realPosition)).getGoto_content().getAndroid();
                        if (banner.mBannerImgClickListener != null) {
                            banner.mBannerImgClickListener.onBannerImgClick(url, realPosition);
                        }
                    }
                }

            });
            // Load errors are only printed; the view is still added and shows its background
            // color.
            try {
                String imgUrl;
                if (banner.mRealCount == 2) {
                    int realPostion = Math.abs(position - banner.mStartPosition) % 2;
                    imgUrl = ((BannerModel.BannerInfo) this.banner.mBanners.get(realPostion)).getImg_url();
                } else {
                    imgUrl = ((BannerModel.BannerInfo) this.banner.mBanners.get(realPosition)).getImg_url();
                }
                Glide.with(this.banner.getContext()).load(imgUrl).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        }

        /**
         * Views stay in the container; instantiateItem detaches and re-adds them when their
         * position comes back.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Forwards each selected position to selectPage, which does all the index mapping.
     */
    public static final class ChangePointListener extends ViewPager.SimpleOnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BaseBanner banner;

        ChangePointListener(BaseBanner banner) {
            this.banner = banner;
        }

        public final void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this,
                    changeQuickRedirect, false, 6598, new Class[]{Integer.TYPE},
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{position}, this,
                        changeQuickRedirect, false, 6598, new Class[]{Integer.TYPE},
                        Void.TYPE);
                return;
            }
            this.banner.selectPage(position);
        }

    }

    /**
     * Receives the banner index from selectPage and whether the change came from a touch rather
     * than auto-play or the initial jump.
     */
    public static abstract interface onPageSelectedListener {
        public abstract void onPageSelected(int position, boolean changedByHand);
    }

    /**
     * Receives the tapped banner's Android target string and its banner index.
     */
    public static abstract interface BannerImgClickListener {
        public abstract void onBannerImgClick(String url, int position);
    }
}
