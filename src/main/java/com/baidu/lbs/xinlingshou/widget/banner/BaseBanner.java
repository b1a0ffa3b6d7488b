/*
 * Shows an image banner that swipes sideways. setData builds one ImageView per BannerInfo, and
 * setViews places them in a BannerViewPager with a BannerIndicatorBar. PageAdapter loads each
 * page's image and reports clicks with the banner's content URL, message id and type. With more
 * than one banner the adapter reports a near-endless page count and the pager starts at a high
 * position, so every page position is reduced modulo the view or banner count. A Handler advances
 * one page each mAutoPlayInterval ms while mIsPlaying is set, and fetchImgAndSetHeight fixes the
 * pager height once an image loads.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.ui.util.DimenUtil;

public class BaseBanner extends RelativeLayout {

    /**
     * Most methods below first ask AndroidInstantRuntime.support whether their string key is
     * handled; if so they forward their arguments to ipc$dispatch and skip their own body.
     */
    private static transient IpChange $ipChange;

    private static final int RWC = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private static final int RMP = RelativeLayout.LayoutParams.MATCH_PARENT;

    private BannerViewPager mViewPager;
    private BannerIndicatorBar bannerIndicatorBar;
    protected Context mContext;
    private List<ImageView> mViews;

    /**
     * Number of real banner views, counted before setViews adds the extra view for exactly two
     * banners, so it may be one less than mViews.size().
     */
    private int mRealCount = 0;
    /**
     * Pager position where auto play begins, mViews.size() * 1000. Two-banner pages are mapped
     * back to a banner by their parity relative to this value.
     */
    private int mStartPosition = 0;

    private List<BannerInfo> mBanners;

    private BannerImgClickListener mBannerImgClickListener;
    private onPageSelectedListener mOnPageSelectedListener;

    private boolean mIsPlaying = false;
    private int mAutoPlayInterval = 5000;
    /**
     * Cleared just before a programmatic setCurrentItem and set back to true in selectPage, so the
     * page listener learns whether a swipe or the code caused the change.
     */
    private boolean mPageChangedByHand = true;

    private static final int WHAT_AUTO_PLAY = 1000;

    /**
     * Index of the next URL that fetchImgAndSetHeight tries. It is reset to 0 by setData and when
     * the retry range is used up.
     */
    int fetchBannerImgIndex = 0;
    private int mBanneiHeight;
    private boolean mCanExpand;

    /**
     * Each tick schedules the next one for as long as mIsPlaying holds, so one message keeps the
     * loop going until stopAutoPlay removes it.
     */
    private Handler mAutoPlayHandler = new Handler() {
        private static transient IpChange $ipChange;

        @Override
        public void handleMessage(Message msg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1688684947")) {
                change.ipc$dispatch("-1688684947", new Object[]{this, msg});
                return;
            }
            if (mIsPlaying) {
                boolean flag = true;
                // The pager is not advanced while it has no height yet or the window lacks focus,
                // but the next tick is still scheduled so play resumes later.
                if (mViewPager.getHeight() <= 0 || !hasWindowFocus())
                    flag = false;
                if (flag) {
                    mPageChangedByHand = false;
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mAutoPlayHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPlayInterval);
            }
        }

    };

    public BaseBanner(Context context) {
        this(context, false);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, boolean mCanExpand) {
        super(context);
        initViews(context, mCanExpand);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, false);
    }

    public void setData(List<BannerInfo> bannerInfos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1479762161")) {
            change.ipc$dispatch("1479762161", new Object[]{this, bannerInfos});
            return;
        }
        // The old list is emptied before being replaced, so any caller still holding the list from
        // getmBanners sees it cleared.
        if (mBanners != null) {
            mBanners.clear();
        }
        this.mBanners = new ArrayList<>(bannerInfos);
        // An empty banner list hides the whole banner and leaves the existing pages and auto play
        // as they are.
        if (mBanners == null || mBanners.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
        // Image views are rebuilt before the height fetch starts, so pages exist even if no image
        // ever loads.
        setImageViewNum(mBanners.size());
        fetchBannerImgIndex = 0;
        fetchImgAndSetHeight();
    }

    public void setImageViewNum(int num) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1694014689")) {
            change.ipc$dispatch("-1694014689", new Object[]{this, num});
            return;
        }
        // Existing views are reused only when the list size equals num, with their bitmaps
        // cleared. For two banners the list holds three views after setViews, so a second setData
        // with two banners builds new views.
        if (hasContent(mViews) && mViews.size() == num) {
            for (View view : mViews) {
                if (view instanceof ImageView)
                    ((ImageView) view).setImageBitmap(null);
            }
            setViews(mViews);
        } else {
            List<ImageView> views = new ArrayList<ImageView>();
            // A negative num gives an empty list, which makes setViews return early with
            // mRealCount 0.
            if (num >= 0) {
                for (int i = 0; i < num; i++) {
                    views.add(createImgView());
                }
            }
            setViews(views);
        }
    }

    public void setViews(List<ImageView> views) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2103933283")) {
            change.ipc$dispatch("2103933283", new Object[]{this, views});
            return;
        }
        // Auto play is stopped first so no pending tick moves the pager while its adapter and
        // child views are being replaced.
        stopAutoPlay();
        mViews = views;
        mRealCount = 0;
        // Removes the pager and the old indicator bar; updateBannerView adds the pager back with a
        // new indicator bar.
        removeAllViews();
        if (mViews != null) {
            mRealCount = views.size();
        }
        if (mRealCount <= 0)
            return;
        updateBannerView(getContext());
        // With two banners a third ImageView is added, so positions modulo 3 reach three distinct
        // views, since one view can sit in only one place in the pager. The images for all three
        // views still alternate between the two banners by parity.
        if (mRealCount == 2) {
            mViews.add(createImgView());
        }
        mViewPager.setAdapter(new PageAdapter());
        updatePointsView();
        // A single banner gets neither a page listener nor auto play, and its adapter reports only
        // one page.
        if (mRealCount > 1) {
            mViewPager.setOnPageChangeListener(new ChangePointListener());
            processAutoPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1593131490")) {
            return (Boolean) change.ipc$dispatch("1593131490", new Object[]{this, ev});
        }
        // With more than one page, a finger down pauses auto play and lifting or cancelling
        // restarts it with a full interval, so the banner does not jump while being dragged.
        if (mRealCount > 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    startAutoPlay();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-802014157")) {
            change.ipc$dispatch("-802014157", new Object[]{this});
            return;
        }
        // Stopping here keeps the Handler from rescheduling ticks for a view that has left the
        // window.
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1456473998")) {
            change.ipc$dispatch("-1456473998", new Object[]{this});
            return;
        }
        stopAutoPlay();
        // Beyond stopAutoPlay, this drops every pending message and callback on the Handler, not
        // only auto play ticks.
        if (mAutoPlayHandler != null)
            mAutoPlayHandler.removeCallbacksAndMessages(null);
        // Zeroing the count makes startAutoPlay and dispatchTouchEvent do nothing until setViews
        // runs again. The child views are left in place.
        mRealCount = 0;
        if (mBanners != null) {
            mBanners.clear();
        }
    }

    public void startAutoPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2011005113")) {
            change.ipc$dispatch("-2011005113", new Object[]{this});
            return;
        }
        // The mIsPlaying guard prevents a second message chain, which would double the paging
        // speed.
        if (!mIsPlaying && mRealCount > 1) {
            mIsPlaying = true;
            mAutoPlayHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1244219175")) {
            change.ipc$dispatch("-1244219175", new Object[]{this});
            return;
        }
        // Clearing the flag also stops any tick that is already being handled from rescheduling
        // itself.
        mIsPlaying = false;
        mAutoPlayHandler.removeMessages(WHAT_AUTO_PLAY);
    }

    public List<BannerInfo> getmBanners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "107367563")) {
            return (List<BannerInfo>) change.ipc$dispatch("107367563", new Object[]{this});
        }
        return mBanners;
    }

    public boolean hasData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "559025868")) {
            return (Boolean) change.ipc$dispatch("559025868", new Object[]{this});
        }
        return hasContent(mBanners);
    }

    public static interface BannerImgClickListener {

        public void onBannerImgClick(String url, long mMessageId, String url_type, int position);

    }

    public void setBannerImgClickListener(BannerImgClickListener bannerImgClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1332443357")) {
            change.ipc$dispatch("1332443357", new Object[]{this, bannerImgClickListener});
            return;
        }
        this.mBannerImgClickListener = bannerImgClickListener;
    }

    public void setOnPageSelectedListener(onPageSelectedListener onPageSelectedListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1345928195")) {
            change.ipc$dispatch("-1345928195", new Object[]{this, onPageSelectedListener});
            return;
        }
        this.mOnPageSelectedListener = onPageSelectedListener;
    }

    private void initViews(Context context, boolean canExpand) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1919159430")) {
            change.ipc$dispatch("-1919159430", new Object[]{this, context, canExpand});
            return;
        }
        this.mContext = context;
        this.mCanExpand = canExpand;
        // The pager is created once and reused across setViews calls. Auto fit is turned off
        // because setViewPagerHeight sets its height explicitly.
        mViewPager = new BannerViewPager(context);
        mViewPager.enableAutoFitHeight(false);
    }

    private void updateBannerView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2037879300")) {
            change.ipc$dispatch("2037879300", new Object[]{this, context});
            return;
        }
        // The pager spans the full width with wrap-content height until setViewPagerHeight
        // replaces its height.
        addView(mViewPager, new RelativeLayout.LayoutParams(RMP, RWC));
        // The indicator bar is pinned to the bottom centre, on top of the pager, with a 3 dp gap
        // between dots converted to pixels.
        LayoutParams lp = new LayoutParams(RWC, RWC);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        bannerIndicatorBar = new BannerIndicatorBar(context);
        bannerIndicatorBar.setIndicatorRes(R.drawable.dot_banner_selected, R.drawable.dot_banner_unselected);
        bannerIndicatorBar.setIndicatorMargin(DimenUtil.dip2px(context, 3.0f));
        addView(bannerIndicatorBar, lp);
    }

    private ImageView createImgView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-585852400")) {
            return (ImageView) change.ipc$dispatch("-585852400", new Object[]{this});
        }
        try {
            // On an exception this returns null, and that null is added to the view list as is.
            ImageView view = new ImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(RMP, RMP);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载图片，并按屏幕宽度重新设置ViewPager高度；加载失败时尝试下一张。
     */
    private void fetchImgAndSetHeight() {
        // Tries indices 0 to 2 * mRealCount - 1, each taken modulo the banner count. For example,
        // with 3 banners it tries 0,1,2,0,1,2, so each URL gets two attempts before the index
        // resets and the height stays unchanged.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-117465501")) {
            change.ipc$dispatch("-117465501", new Object[]{this});
            return;
        }
        if (fetchBannerImgIndex > (mRealCount * 2) - 1) {
            fetchBannerImgIndex = 0;
            return;
        }
        String fetchImgUrl = mBanners.get(fetchBannerImgIndex % mBanners.size()).getImageUrl();
        try {
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                private static transient IpChange $ipChange;

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-640977042")) {
                        change.ipc$dispatch("-640977042", new Object[]{this, bitmap, arg1});
                        return;
                    }
                    // The height is derived from screen width only, not from the bitmap. A 1080 px
                    // wide display gives 1080 / 3.75 = 288 px.
                    int bmpHeight = bitmap.getHeight();
                    int bmpWidth = bitmap.getWidth();
                    int newHeight = (int) (DisplayUtils.getDisplayWidth() / 3.75);
                    setViewPagerHeight(newHeight);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load advances to the next URL; the recursion stops at the range
                    // check at the top.
                    fetchBannerImgIndex++;
                    fetchImgAndSetHeight();
                }
            };
            // An exception thrown synchronously here, or a load that fails later, moves on to the
            // next URL.
            Glide.with(getContext()).load(fetchImgUrl).asBitmap().into(target);
        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers exceptions thrown synchronously while the load is being set up.
            fetchBannerImgIndex++;
            fetchImgAndSetHeight();
        }
    }

    private void setViewPagerHeight(int newHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-873556088")) {
            change.ipc$dispatch("-873556088", new Object[]{this, newHeight});
            return;
        }
        mBanneiHeight = newHeight;
        // The cast relies on updateBannerView having added the pager with RelativeLayout params.
        // If the params are still null, new ones with full width are built.
        RelativeLayout.LayoutParams lps = (LayoutParams) mViewPager.getLayoutParams();
        if (lps == null) {
            lps = new RelativeLayout.LayoutParams(RMP, newHeight);
        }
        lps.height = newHeight;
        mViewPager.setLayoutParams(lps);
        // The banner's own params are replaced with LinearLayout params of full width and the same
        // height, discarding whatever params its parent had set.
        setLayoutParams(new LinearLayout.LayoutParams(RMP, newHeight));
    }

    private void updatePointsView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "346186925")) {
            change.ipc$dispatch("346186925", new Object[]{this});
            return;
        }
        if (bannerIndicatorBar != null) {
            // The dot count follows mRealCount, so two banners show two dots even though three
            // views exist.
            bannerIndicatorBar.setData(mRealCount);
            bannerIndicatorBar.switchToPosition(0);
        }
    }

    private void processAutoPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33859930")) {
            change.ipc$dispatch("33859930", new Object[]{this});
            return;
        }
        if (mRealCount > 1) {
            // Starting far into the range lets the user swipe backwards as well. With 4 views it
            // starts at 4000, and 4000 % 4 = 0 gives the first banner; with 2 banners it starts at
            // 3 * 1000 = 3000.
            mStartPosition = mViews.size() * 1000;
            mPageChangedByHand = false;
            mViewPager.setCurrentItem(mStartPosition);
            startAutoPlay();
        } else {
            // Only reached with one page, where the first dot is selected directly.
            switchToPoint(0);
        }
    }

    private boolean hasContent(List list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2045708556")) {
            return (Boolean) change.ipc$dispatch("-2045708556", new Object[]{this, list});
        }
        return list != null && list.size() != 0;
    }

    private void switchToPoint(int newPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "689812632")) {
            change.ipc$dispatch("689812632", new Object[]{this, newPosition});
            return;
        }
        if (bannerIndicatorBar != null) {
            bannerIndicatorBar.switchToPosition(newPosition);
        }
    }

    private void selectPage(int realPos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1754928624")) {
            change.ipc$dispatch("-1754928624", new Object[]{this, realPos});
            return;
        }
        int platePos = 0;
        // For two banners the position is mapped by parity from the start: 3000 maps to 0, 3001 to
        // 1 and 3002 to 0, matching the images chosen in instantiateItem.
        if (mRealCount == 2) {
            if (mStartPosition == realPos) {
                switchToPoint(0);
            } else {
                switchToPoint(Math.abs((realPos - mStartPosition)) % 2);
            }
        } else {
            if (mBanners.size() != 0) {
                // Other counts use position modulo the banner count, e.g. 4005 % 4 = 1 selects the
                // second dot.
                switchToPoint(realPos % mBanners.size());
            } else {
                switchToPoint(0);
            }
        }
        if (mOnPageSelectedListener != null) {
            // The listener's index uses mRealCount rather than mBanners.size(), so it matches the
            // dot only while both counts are equal.
            if (mRealCount == 2) {
                platePos = Math.abs(realPos - mStartPosition) % 2;
            } else if (mRealCount != 0) {
                platePos = realPos % mRealCount;
            }
            mOnPageSelectedListener.onPageSelected(platePos, mPageChangedByHand);
        }
        // Reset after each selection so that only the next change made by the code is reported as
        // not by hand.
        mPageChangedByHand = true;
    }

    /**
     * Forwards each page selection to selectPage, which updates the dots and notifies
     * mOnPageSelectedListener.
     */
    public final class ChangePointListener extends ViewPager.SimpleOnPageChangeListener {
        private static transient IpChange $ipChange;

        private ChangePointListener() {
        }

        @Override
        public void onPageSelected(int position) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1875140222")) {
                change.ipc$dispatch("1875140222", new Object[]{this, position});
                return;
            }
            selectPage(position);
        }

    }

    public final class PageAdapter extends PagerAdapter {
        private static transient IpChange $ipChange;

        private PageAdapter() {
        }

        @Override
        public int getCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-335615844")) {
                return (Integer) change.ipc$dispatch("-335615844", new Object[]{this});
            }
            // More than one view gives Integer.MAX_VALUE pages, so swiping never reaches an end; a
            // single view gives one page that cannot be swiped.
            if (mRealCount == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1743969368")) {
                return (Boolean) change.ipc$dispatch("-1743969368", new Object[]{this, v, o});
            }
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1592787129")) {
                return change.ipc$dispatch("1592787129", new Object[]{this, container, position});
            }
            // Pages share the same few views cyclically, e.g. with 3 views positions 3000, 3001
            // and 3002 use views 0, 1 and 2.
            int index = position % mViews.size();
            final ImageView imageView = mViews.get(index);
            // A reused view may still be attached from an earlier position, since destroyItem
            // leaves views in place. It is detached first so the addView below does not fail on a
            // view that already has a parent.
            if (container.equals(imageView.getParent())) {
                container.removeView(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1828876890")) {
                        change.ipc$dispatch("-1828876890", new Object[]{this, v});
                        return;
                    }
                    // The click handler captures the adapter position and resolves the banner only
                    // when clicked, using the same modulo or parity mapping as the page's image.
                    int realPosition = mRealCount == 0 ? 0 : position % mRealCount;
                    if (mRealCount == 2) {
                        int realPos = Math.abs(position - mStartPosition) % 2;
                        String url = mBanners.get(realPos).getContentUrl();
                        if (mBannerImgClickListener != null) {
                            mBannerImgClickListener.onBannerImgClick(url,
                                    mBanners.get(realPos).getMessageId(),
                                    mBanners.get(realPos).getType(), realPos);
                        }
                    } else {
                        String url = mBanners.get(realPosition).getContentUrl();
                        if (mBannerImgClickListener != null) {
                            mBannerImgClickListener.onBannerImgClick(url,
                                    mBanners.get(realPosition).getMessageId(),
                                    mBanners.get(realPosition).getType(), realPosition);
                        }
                    }
                }
            });
            try {
                // For two banners the image URL is chosen by parity from mStartPosition, so the
                // extra third view shows whichever banner its position calls for.
                String url = "";
                if (mRealCount == 2) {
                    int realPosition = Math.abs(position - mStartPosition) % 2;
                    url = mBanners.get(realPosition).getImageUrl();
                } else {
                    url = mBanners.get(index).getImageUrl();
                }
                // The image is loaded with 8 dp rounded corners on all sides and a grey
                // placeholder for loading and error. A failure to start the load is only printed,
                // and the view is still added.
                ImageLoader.loadImageWithCircleCorner(mContext,
                        url,
                        R.drawable.holder_logo_gray,
                        R.drawable.holder_logo_gray,
                        imageView,
                        DimenUtil.dip2px(mContext, 8.0f), BitmapCircleUtil.CornerType.ALL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1337519813")) {
                change.ipc$dispatch("1337519813", new Object[]{this, container, position, object});
                return;
            }
        }

    }

    /**
     * Receives the real banner index of each selected page and whether the change came from the
     * user rather than auto play.
     */
    public interface onPageSelectedListener {
        void onPageSelected(int position, boolean isPageChangedByHand);
    }

}
