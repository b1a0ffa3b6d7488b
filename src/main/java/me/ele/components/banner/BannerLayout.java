/*
 * Turns a full-size child ViewPager into a banner carousel. XML attributes set the auto-scroll
 * interval, the direction, looping and the aspect ratio. A runnable posted on a main-thread
 * Handler moves the pager one page per interval and reposts itself. In loop mode the adapter is
 * told to loop, and the pager starts on a page near the middle of its range that lines up with
 * banner 0; positions shown to callers are reduced modulo the banner count. Touch events pause and
 * resume auto-scroll. A DataSetObserver keeps the indicator and the start page in step with the
 * data, and a reflected scroller lets the slide duration be scaled.
 */
package me.ele.components.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.lang.reflect.Field;

public class BannerLayout extends RelativeLayout {

    /**
     * Each method first asks the runtime whether this field handles its key. If it does, the
     * arguments are forwarded to it and the method's own body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    // scroll left
    public static final int LEFT = 0;
    // scroll right
    public static final int RIGHT = 1;
    // auto scroll interval, default is 15000 ms
    public static final int DEFAULT_INTERVAL = 15000;

    /**
     * Delay in milliseconds between auto-scroll steps. It is read from the attributes, with
     * DEFAULT_INTERVAL as the default, and used both by startAutoScroll() and by every repost of
     * the runnable.
     */
    private long interval;
    /**
     * LEFT makes the runnable step back to current - 1. Any other value steps forward to current +
     * 1.
     */
    private int direction;
    // judge banner scrolls is infinite
    private boolean infinite;
    // stop scroll when touching
    private boolean stopScrollWhenTouch;
    // 是否自动翻页
    private boolean autoScrolling;
    // auto scroll was paused by a touch
    private boolean touchPaused;
    // banner's aspectRatio
    private float aspectRatio;
    private int internalItem;

    /**
     * Package-private so that BannerPageChangeListener can read the pager's adapter.
     */
    ViewPager mViewPager;
    private Context context;
    /**
     * The only listener set on the pager. It turns raw pager positions into banner positions and
     * passes them to the listeners added through addBannerPageChangeListener.
     */
    private BannerPageChangeListener pageChangeListener = new BannerPageChangeListener(this);
    private BannerIndicator indicator;
    /**
     * setAdapter registers this on the current adapter and unregisters it from the one being
     * replaced, so only one adapter reports to it at a time.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {

        private transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onChanged() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "211438372")) {
                ipChange.ipc$dispatch("211438372", new Object[]{this});
                return;
            }
            if (indicator != null) {
                indicator.notifyDataSetChanged();
            }
            // After a data change in loop mode, the pager jumps back to a middle page that lines
            // up with banner 0 for the new count.
            if (infinite) {
                resetToInitialItem();
            }
        }
    };

    // 自定义的 Scroller
    private DurationScroller scroller = null;
    // 自动翻页的任务，按间隔重复投递
    private Runnable autoScrollRunnable = new Runnable() {

        private transient /* synthetic */ IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "144894639")) {
                ipChange.ipc$dispatch("144894639", new Object[]{this});
                return;
            }
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null) {
                return;
            }

            int count = adapter.getCount();
            // With 0 or 1 pages there is nothing to scroll. Returning here also ends the repost
            // chain, so auto-scroll stays off until startAutoScroll is called again.
            if (count <= 1) {
                return;
            }
            int current = mViewPager.getCurrentItem();
            int next = direction == LEFT ? current - 1 : current + 1;
            // Stepping back from page 0 gives next = -1. In loop mode the pager jumps to the last
            // page; otherwise it stays where it is while the runnable keeps reposting. Example:
            // count 5, current 0, LEFT gives next -1, then page 4.
            if (next < 0) {
                if (infinite) {
                    mViewPager.setCurrentItem(count - 1);
                }
            } else if (next == count) {
                if (infinite) {
                    resetToInitialItem();
                }
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            // Removing first keeps at most one pending copy of this runnable in the queue.
            handler.removeCallbacks(this);
            handler.postDelayed(this, interval);
        }
    };
    /**
     * Uses the main looper so the runnable always changes the pager on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The attributes are read before the pager is built. replaceScroller then needs mViewPager
        // to exist, because it writes into that instance.
        readAttributes(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        replaceScroller();
        // Keeps two pages on each side of the current one alive in the pager.
        setOffscreenPageLimit(2);
    }

    public void setOffscreenPageLimit(int limit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "834945226")) {
            ipChange.ipc$dispatch("834945226", new Object[]{this, Integer.valueOf(limit)});
        } else {
            mViewPager.setOffscreenPageLimit(limit);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1113299842")) {
            ipChange.ipc$dispatch("-1113299842", new Object[]{this, context, attrs});
            return;
        }
        // An aspect ratio of -1 turns off the ratio logic in onMeasure. Direction defaults to
        // RIGHT, and looping and touch-pause both default to true. The TypedArray is recycled once
        // every value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        aspectRatio = typedArray.getFloat(R.styleable.BannerLayout_banner_aspectRatio, -1);
        interval = typedArray.getInt(R.styleable.BannerLayout_banner_interval, DEFAULT_INTERVAL);
        infinite = typedArray.getBoolean(R.styleable.BannerLayout_banner_infinite, true);
        stopScrollWhenTouch = typedArray.getBoolean(R.styleable.BannerLayout_banner_stopScrollWhenTouch, true);
        direction = typedArray.getInt(R.styleable.BannerLayout_banner_direction, RIGHT);
        typedArray.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32919123")) {
            ipChange.ipc$dispatch("32919123", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Drops any pending step so the runnable does not fire after detach. autoScrolling is left
        // as it was.
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void addBannerPageChangeListener(ViewPager.OnPageChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2095119695")) {
            ipChange.ipc$dispatch("2095119695", new Object[]{this, listener});
        } else {
            // Listeners added here receive banner positions, not raw pager positions.
            pageChangeListener.addPageChangeListener(listener);
        }
    }

    public void setOnPageTouchListener(View.OnTouchListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1351036793")) {
            ipChange.ipc$dispatch("-1351036793", new Object[]{this, listener});
        } else {
            mViewPager.setOnTouchListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1801411817")) {
            ipChange.ipc$dispatch("-1801411817", new Object[]{this});
            return;
        }
        super.onFinishInflate();
        // The indicator is found by id among this layout's inflated children. If it is missing,
        // the field stays null and every indicator update is skipped. setAdapter links the
        // indicator only if this has already run.
        indicator = (BannerIndicator) findViewById(R.id.banner_indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "652726541")) {
            ipChange.ipc$dispatch("652726541", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // The ratio is width divided by height. Any value of 0 or less leaves both specs
        // unchanged.
        if (this.aspectRatio > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // A negative width other than MATCH_PARENT means wrap-content. In that case, the width
            // is derived from the height only when the height is MATCH_PARENT or fixed. When both
            // sides wrap, nothing is changed.
            if (params.width != LayoutParams.MATCH_PARENT && params.width < 0) {
                if (params.height != LayoutParams.MATCH_PARENT && params.height < 0) {
                } else {
                    // getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST, and 0
                    // for UNSPECIFIED. Example: height 400 with ratio 2.5 gives an exact width of
                    // 1000.
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getDefaultSize(0, heightMeasureSpec) * aspectRatio),
                            MeasureSpec.EXACTLY);
                }
            } else {
                // Width is MATCH_PARENT or fixed, so the height is forced to width / ratio.
                // Example: width 1080 with ratio 2.0 gives an exact height of 540. The result is
                // truncated by the int cast.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getDefaultSize(0, widthMeasureSpec) / aspectRatio),
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void startAutoScroll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1270423918")) {
            ipChange.ipc$dispatch("1270423918", new Object[]{this});
            return;
        }
        // The pager's adapter must be a BannerAdapter. With no adapter, or at most one banner, the
        // method returns without setting autoScrolling, so the touch handler will not pause or
        // resume.
        BannerAdapter adapter = (BannerAdapter) mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getBannerCount() <= 1) {
            return;
        }
        autoScrolling = true;
        postAutoScroll(interval);
    }

    /**
     * Same checks as startAutoScroll(), but the first step waits delayTimeInMills. Later steps use
     * interval, because the runnable reposts with that value.
     */
    public void startAutoScroll(int delayTimeInMills) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "728465237")) {
            ipChange.ipc$dispatch("728465237", new Object[]{this, Integer.valueOf(delayTimeInMills)});
            return;
        }
        BannerAdapter adapter = (BannerAdapter) mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getBannerCount() <= 1) {
            return;
        }
        autoScrolling = true;
        postAutoScroll(delayTimeInMills);
    }

    public void stopAutoScroll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1186443584")) {
            ipChange.ipc$dispatch("-1186443584", new Object[]{this});
            return;
        }
        // Clearing the flag also stops dispatchTouchEvent from pausing, and so from resuming, on
        // later touches.
        autoScrolling = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Passes the scroll duration factor to the custom scroller.
     *
     * @param factor the factor applied to the sliding animation duration
     */
    public void setScrollDurationFactor(double factor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-367808028")) {
            ipChange.ipc$dispatch("-367808028", new Object[]{this, Double.valueOf(factor)});
        } else {
            scroller.setScrollDurationFactor(factor);
        }
    }


    private void postAutoScroll(long delayMillis) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1192974666")) {
            ipChange.ipc$dispatch("1192974666", new Object[]{this, Long.valueOf(delayMillis)});
            return;
        }
        // Removing first means repeated start calls reschedule a single pending step instead of
        // stacking several.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, delayMillis);
    }

    private void replaceScroller() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1615142456")) {
            ipChange.ipc$dispatch("-1615142456", new Object[]{this});
            return;
        }
        // Reads ViewPager's private mScroller and static sInterpolator by reflection and installs
        // a DurationScroller built with that same interpolator, so only the duration differs. If
        // any step throws, the trace is printed and the pager keeps its own scroller.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // sInterpolator is static, so it is read with a null receiver.
            this.scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(mViewPager, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1881994242")) {
            return ((Boolean) ipChange.ipc$dispatch("1881994242", new Object[]{this, ev})).booleanValue();
        }
        int action = MotionEventCompat.getActionMasked(ev);

        // A pause happens only if auto-scroll is active at ACTION_DOWN. touchPaused records that
        // this touch did the pausing, so ACTION_UP or ACTION_CANCEL resumes only in that case. A
        // banner stopped by stopAutoScroll stays stopped. Resuming waits the full interval.
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                touchPaused = true;
                stopAutoScroll();
            } else if ((ev.getAction() == MotionEvent.ACTION_UP
                    || ev.getAction() == MotionEvent.ACTION_CANCEL) && touchPaused) {
                touchPaused = false;
                startAutoScroll();
            }
        }

        BannerAdapter adapter = getAdapter();
        // With no adapter or zero banners, the event is not consumed and the parent may intercept
        // touches again, so gestures reach the enclosing views.
        if (adapter == null || adapter.getBannerCount() == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BannerAdapter getAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "411661583")) {
            return (BannerAdapter) ipChange.ipc$dispatch("411661583", new Object[]{this});
        }
        return (BannerAdapter) mViewPager.getAdapter();
    }

    public void setAdapter(BannerAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1685911377")) {
            ipChange.ipc$dispatch("-1685911377", new Object[]{this, adapter});
            return;
        }
        // Order matters here. The observer comes off the old adapter, the pager gets the new one,
        // the loop flag is set before the observer is registered, and only then does the pager
        // jump to the start page. A null adapter clears the pager and skips those steps.
        BannerAdapter oldAdapter = (BannerAdapter) mViewPager.getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.setLoop(infinite);
            adapter.registerDataSetObserver(dataSetObserver);
            if (infinite) {
                resetToInitialItem();
            }
        }
        if (indicator != null) {
            // The indicator is relinked on every call, including when the adapter is null.
            indicator.setBannerLayout(this);
        }
    }

    /**
     * Needs a non-null adapter. It returns a multiple of bannerCount near the middle of the page
     * range, so the start page shows banner 0. Example: 5 banners and count 1000 give 1000/5 =
     * 200, 200/2 + 1 = 101, 101 * 5 = 505, and 505 % 5 = 0. With zero banners it returns count /
     * 2.
     */
    private int getInitialItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "993014672")) {
            return ((Integer) ipChange.ipc$dispatch("993014672", new Object[]{this})).intValue();
        }
        int bannerCount = getAdapter().getBannerCount();
        int count = getAdapter().getCount();
        if (bannerCount == 0) {
            return count / 2;
        }
        return bannerCount * ((count / bannerCount) / 2 + 1);
    }

    private void resetToInitialItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-945636458")) {
            ipChange.ipc$dispatch("-945636458", new Object[]{this});
        } else {
            // Jumps without animation, so no slide is visible across the large position change.
            mViewPager.setCurrentItem(getInitialItem(), false);
        }
    }

    /**
     * Package-private pass-throughs to the pager's fake-drag API for other classes in this
     * package.
     */
    boolean isFakeDragging() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "344689076")) {
            return ((Boolean) ipChange.ipc$dispatch("344689076", new Object[]{this})).booleanValue();
        }
        return mViewPager.isFakeDragging();
    }

    boolean beginFakeDrag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1047812126")) {
            return ((Boolean) ipChange.ipc$dispatch("1047812126", new Object[]{this})).booleanValue();
        }
        return mViewPager.beginFakeDrag();
    }

    void fakeDragBy(float offsetPixels) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "618676450")) {
            ipChange.ipc$dispatch("618676450", new Object[]{this, Float.valueOf(offsetPixels)});
        } else {
            mViewPager.fakeDragBy(offsetPixels);
        }
    }

    void setCurrentItemInternal(int item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1474227956")) {
            ipChange.ipc$dispatch("-1474227956", new Object[]{this, Integer.valueOf(item)});
        } else {
            // Only stores the value. Nothing in this class reads it.
            this.internalItem = item;
        }
    }

    public int getCurrentItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2040178757")) {
            return ((Integer) ipChange.ipc$dispatch("-2040178757", new Object[]{this})).intValue();
        }
        BannerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getBannerCount();
        if (count <= 0) {
            return 0;
        }
        // Assumes banners repeat every bannerCount pages, which is how getInitialItem aligns them.
        // Example: page 507 with 5 banners reports banner 2.
        return mViewPager.getCurrentItem() % count;
    }

    public void setCurrentItem(int item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2099031471")) {
            ipChange.ipc$dispatch("2099031471", new Object[]{this, Integer.valueOf(item)});
            return;
        }
        BannerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int bannerCount = adapter.getBannerCount();
        if (bannerCount <= 0) {
            return;
        }
        // Moves within the current cycle rather than to raw index item. Example: 5 banners,
        // current page 507 (banner 2), item 4: offset 2, target 509, and 509 % 5 = 4. A smaller
        // item gives a negative offset and moves back within the cycle.
        int currentItem = mViewPager.getCurrentItem();
        int offset = item - (currentItem % bannerCount);
        int target = currentItem + offset;
        mViewPager.setCurrentItem(target);
    }

    void endFakeDrag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1967955560")) {
            ipChange.ipc$dispatch("1967955560", new Object[]{this});
            return;
        }
        mViewPager.endFakeDrag();
    }

    public long getInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "915167461")) {
            return ((Long) ipChange.ipc$dispatch("915167461", new Object[]{this})).longValue();
        }
        return interval;
    }

    /**
     * Applies from the next post. A step already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-783796481")) {
            ipChange.ipc$dispatch("-783796481", new Object[]{this, Long.valueOf(interval)});
        } else {
            this.interval = interval;
        }
    }

    public int getDirection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "829351752")) {
            return ((Integer) ipChange.ipc$dispatch("829351752", new Object[]{this})).intValue();
        }
        // Any stored value other than LEFT is reported as RIGHT.
        return direction == LEFT ? LEFT : RIGHT;
    }

    public void setDirection(int direction) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1891312446")) {
            ipChange.ipc$dispatch("-1891312446", new Object[]{this, Integer.valueOf(direction)});
        } else {
            // No check is made. Any value other than LEFT makes the runnable step forward.
            this.direction = direction;
        }
    }

    public boolean isInfinite() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1665779940")) {
            return ((Boolean) ipChange.ipc$dispatch("1665779940", new Object[]{this})).booleanValue();
        }
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1758873378")) {
            ipChange.ipc$dispatch("-1758873378", new Object[]{this, Boolean.valueOf(infinite)});
            return;
        }
        // The current adapter is run through setAdapter again, so its loop flag, observer and
        // start page follow the new mode. Without an adapter, only the flag changes.
        this.infinite = infinite;
        BannerAdapter adapter = (BannerAdapter) mViewPager.getAdapter();
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public ViewPager getViewPager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "812706877")) {
            return (ViewPager) ipChange.ipc$dispatch("812706877", new Object[]{this});
        }
        return mViewPager;
    }

    public boolean isStopScrollWhenTouch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1272789276")) {
            return ((Boolean) ipChange.ipc$dispatch("-1272789276", new Object[]{this})).booleanValue();
        }
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-21299510")) {
            ipChange.ipc$dispatch("-21299510", new Object[]{this, Boolean.valueOf(stopScrollWhenTouch)});
        } else {
            // Read on every touch event, so the change applies from the next event.
            this.stopScrollWhenTouch = stopScrollWhenTouch;
        }
    }

    public void setAspectRatio(float aspectRatio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1736642899")) {
            ipChange.ipc$dispatch("1736642899", new Object[]{this, Float.valueOf(aspectRatio)});
        } else {
            // No new layout is requested here, so the ratio applies at the next measure pass.
            this.aspectRatio = aspectRatio;
        }
    }
}
