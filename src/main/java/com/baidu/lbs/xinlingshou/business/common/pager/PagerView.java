/*
 * Hosts a tab strip above a pager of fragments and keeps the two in step. A title tap calls
 * setCurPage, which moves both the strip and the pager. A pager change updates curPage, re-marks
 * the strip and reports the fragment, index and title item to the page listener.
 * setViewPagerAdapter must run before setPageViews or any page change, because both read
 * pagerAdapter. The view also places a red banner tag and runs a guide mode: a large icon at tab
 * position 2 and a finger hint that fades in and out on ticks of the shared MyCountDownTimer until
 * disableFirstOperate is called.
 */
package com.baidu.lbs.xinlingshou.business.common.pager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.bumptech.glide.Glide;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;

import java.util.Arrays;
import java.util.List;

public class PagerView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private TextView redTagText;

    private ImageView firstOperateIcon;
    private ImageView firstOperateFinger;

    private PagerTitleView pagerTitleView;
    private ScrollViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    private OnPageSelectListener pageSelectListener;
    /**
     * Mirrors the pager's selected index; both setCurPage and the pager callback write it, so
     * getCurPage stays correct after title taps and swipes alike.
     */
    private int curPage = 0;
    /**
     * Passed to setCurrentItem as the smooth-scroll flag; false by default, so switches made in
     * code jump without sliding.
     */
    private boolean animatable = false;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Runs when the pager's selected item changes, whether by swipe or by setCurPage, so
            // the strip is re-marked even for swipes the strip never saw.
            curPage = position;
            pagerTitleView.setCurPage(curPage);

            TitleItemMo titleItemMo = pagerTitleView.getTitleForPosition(position);
            if (pageSelectListener != null) {
                // The listener is optional, but pagerAdapter is read unconditionally, so an
                // adapter must be set before any page change.
                pageSelectListener.onPageSelected(pagerAdapter.getItem(position), position, titleItemMo);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };
    private PagerTitleView.OnTitleSelectedListener titleSelectedListener = new PagerTitleView.OnTitleSelectedListener() {

        @Override
        public void onTitleSelected(int index) {
            // Routing the tap through setCurPage changes curPage, the strip and the pager
            // together.
            setCurPage(index);
        }
    };
    /**
     * 设置新手引导tab是否可用
     */
    private boolean firstOperateEnabled = false;

    public PagerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setTitle(TitleItemMo[] titles) {
        // Logs every call at error level with the full title array.
        Log.e("PagerView", "setTitle: " + Arrays.toString(titles));
        pagerTitleView.setTitle(titles);
    }

    public void refreshTabBar(TitleItemMo[] titles, int index) {
        pagerTitleView.refreshTabBar(titles, index);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public int getCurPage() {
        return curPage;
    }

    /**
     * Updates the field and the strip before the pager, so both are already current when the
     * pager's onPageSelected fires.
     */
    public void setCurPage(int page) {
        this.curPage = page;
        pagerTitleView.setCurPage(curPage);
        viewPager.setCurrentItem(page, animatable);
    }

    public void setViewPagerAdapter(FragmentPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Delegates to the adapter, so setViewPagerAdapter must have been called first.
     */
    public void setPageViews(List<Fragment> pageViews) {
        pagerAdapter.setPages(pageViews);
    }

    public void setPageViews(Fragment[] pageViews) {
        pagerAdapter.setPages(pageViews);
    }

    public void setOnPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * Swiping is off after initViews; passing true lets the user swipe between pages.
     */
    public void setScrollble(boolean scrollble) {
        viewPager.setScrollble(scrollble);
    }

    public void setAnimatble(boolean animatble) {
        this.animatable = animatble;
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout inside this FrameLayout, so the
        // lookups below find children of this view.
        View view = View.inflate(context, R.layout.pager_view_rn, this);
        redTagText = (TextView)view.findViewById(R.id.tv_red_tag);

        firstOperateIcon = (ImageView)view.findViewById(R.id.iv_first_operate_tab);
        firstOperateFinger = (ImageView)view.findViewById(R.id.iv_first_operate_finger);
        pagerTitleView = (PagerTitleView)view.findViewById(R.id.pager_title);
        viewPager = (ScrollViewPager)view.findViewById(R.id.first_page_view_pager);
        // With swiping off by default, pages change only through title taps or setCurPage until
        // setScrollble(true) is called.
        viewPager.setScrollble(false);
        viewPager.setVerticalScrollBarEnabled(false);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagerTitleView.setBackgroundColor(getResources().getColor(R.color.c_FFFFFF));
        pagerTitleView.setOnTitleSelectedListener(titleSelectedListener);
    }

    /**
     * 显示新的tab红点
     *
     * @param index
     */
    public void showRedDot(int index) {
        // A count of -1 makes TabBarView show only the dot, with no number.
        pagerTitleView.getCurrentTab(index).setRedCount(-1);
    }

    /**
     * 隐藏新的tab红点
     *
     * @param index
     */
    public void hideReDot(int index) {
        // A count of 0 makes TabBarView hide both the dot and the number.
        pagerTitleView.getCurrentTab(index).setRedCount(0);
    }

    /**
     * tab页面切换时的回调
     */
    public void showTitleSelected() {
        // Re-registers the same listener the strip received in initViews, restoring tap-to-page
        // routing if the strip's listener was replaced.
        pagerTitleView.setOnTitleSelectedListener(titleSelectedListener);
    }

    /**
     * 设置通栏红色提示的内容
     *
     * @param index
     * @param content
     */
    public void showRedTagContent(int index, String content) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)redTagText.getLayoutParams();
        // Centres the tag over slot index of a screen split into fifths, plus 3dp; e.g. width 1080
        // and index 1 gives 216*2 - 108 = 324 px plus 3dp. Integer division truncates each term.
        layoutParams.leftMargin = ((DisplayUtils.getDisplayWidth() / 5) * (index + 1)) - (DisplayUtils.getDisplayWidth() / 10) + DisplayUtils.dip2px(3.0f);
        redTagText.setLayoutParams(layoutParams);
        redTagText.setText(content);
        // Visibility is changed in a posted task, so the tag appears on a later pass of the
        // message loop, after the new margins have been requested.
        redTagText.post(new Runnable() {
            @Override
            public void run() {
                redTagText.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 隐藏通栏红色提示的内容
     */
    public void hideRedTagContent() {
        redTagText.setVisibility(View.GONE);
    }

    /**
     * 设置新手引导
     */
    public void enableFirstOperate(Context context, final String planUrl, String icon) {
        UTUtil.spmExposure("Page_HomeContainer", "havePlanAndTrade_Expore", "a2f0g.b77482710.c1713409172602.d1713409172602", null);
        // Set before startCountDown and the other guide calls, because they do nothing while this
        // flag is false.
        firstOperateEnabled = true;
        // Passes true for position 2; disableFirstOperate and showTabBigIcon pass false for the
        // same position.
        pagerTitleView.hideTabBar(true, 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)firstOperateFinger.getLayoutParams();
        // Centres the finger horizontally by subtracting 13dp from half the screen width, and
        // lifts it 15dp from the bottom.
        layoutParams.leftMargin = DisplayUtils.getDisplayWidth() / 2 - DisplayUtils.dip2px(13.0f);
        layoutParams.bottomMargin = DisplayUtils.dip2px(15.0f);
        firstOperateFinger.setLayoutParams(layoutParams);
        firstOperateFinger.post(new Runnable() {
            @Override
            public void run() {
                firstOperateFinger.setVisibility(VISIBLE);
            }
        });

        firstOperateIcon.setVisibility(VISIBLE);

        // The image is loaded only into an Activity that is not destroyed; otherwise the icon
        // becomes visible without a loaded image.
        if (context instanceof Activity && !((Activity)context).isDestroyed()) {
            Glide.with(context).load(icon).into(firstOperateIcon);
        }
        firstOperateIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.spmCustom("Page_HomeContainer", "havePlanAndTrade", "a2f0g.b77482710.c1713407429855.d1713407429855", null);
                // Routes with the context kept from the constructor, while the transition override
                // below uses the context passed to this method.
                ERouter.route(PagerView.this.context, planUrl + "?isComeBack=true");
                if (context instanceof Activity) {
                    ((Activity)context).overridePendingTransition(
                        R.anim.anim_first_operate_in, R.anim.anim_first_operate_fake);
                }
            }
        });
        // Starts the finger animation and the tick cycle that toggles it.
        startCountDown();
    }
    /**
     * 消除新手引导
     */
    public void disableFirstOperate() {
        // Reverses what enableFirstOperate set up; stopCountDown runs before the flag is cleared
        // because it checks that flag.
        pagerTitleView.hideTabBar(false, 2);
        firstOperateFinger.setVisibility(GONE);
        firstOperateFinger.clearAnimation();
        firstOperateIcon.setVisibility(GONE);
        stopCountDown();
        firstOperateEnabled = false;
    }

    /**
     * Shared state of the finger cycle: ticks since the last toggle, whether the finger is
     * showing, and the listener registered on the shared timer. startCountDown resets all three.
     */
    int count = 0;
    boolean fingerShow = true;
    MyCountDownTimer.OnCountDownListener countDownListener;

    public void startCountDown() {
        if (firstOperateEnabled) {
            startTransAnimation();
            fingerShow = true;
            count = 0;
            // Removes the previous listener first, so repeated calls do not stack extra tick
            // handlers on the shared timer.
            if (countDownListener != null) {
                MyCountDownTimer.getInstance().removeListener(countDownListener);
            }
            countDownListener = new MyCountDownTimer.OnCountDownListener() {
                @Override
                public void onCountDown() {
                    // Every third tick toggles the finger: ticks 1 and 2 do nothing, tick 3 fades
                    // it out and resets the count, and the next third tick brings it back.
                    count++;
                    if (count == 3) {
                        if (fingerShow) {
                            fingerShow = false;
                            alphaTransAnimation();
                        } else {
                            fingerShow = true;
                            startTransAnimation();
                        }
                        count = 0;
                    }
                }
            };
            MyCountDownTimer.getInstance().addListener(countDownListener);
        }
    }

    public void stopCountDown() {
        if (firstOperateEnabled) {
            // Fades the finger out and detaches the tick listener; the field still holds that
            // listener afterwards.
            alphaTransAnimation();
            MyCountDownTimer.getInstance().removeListener(countDownListener);
        }
    }

    /**
     * Fades the finger in over 300 ms while it moves 10 px down and back every 500 ms, repeating
     * indefinitely; AnimationSet(true) gives both animations one shared interpolator.
     */
    public void startTransAnimation() {
        Animation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        mAlphaAnimation.setDuration(300);
        mAlphaAnimation.setFillAfter(true);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
            0.0f, 0.0f,
            0.0f, 10.0f);
        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setRepeatCount(Animation.INFINITE);
        mTranslateAnimation.setRepeatMode(Animation.REVERSE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(mAlphaAnimation);
        animationSet.addAnimation(mTranslateAnimation);
        // Finds the same view as firstOperateFinger; making it visible again undoes the GONE set
        // at the end of alphaTransAnimation.
        ImageView imageView = (ImageView)findViewById(R.id.iv_first_operate_finger);
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(animationSet);
    }


    /**
     * Fades from full to zero opacity over 300 ms, then sets GONE when the animation ends, so the
     * finger stays hidden instead of returning to full opacity.
     */
    public void alphaTransAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        firstOperateFinger.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                firstOperateFinger.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 将tab图标展示为大图icon
     *
     * @param context
     * @param first_operate_icon
     */
    public void showTabBigIcon(Context context, String first_operate_icon) {
        // Shows the big icon at position 2 without the finger or the timer; tapping it selects
        // page 2 through setCurPage.
        pagerTitleView.hideTabBar(false, 2);
        firstOperateIcon.setVisibility(VISIBLE);
        if (context instanceof Activity && !((Activity)context).isDestroyed()) {
            Glide.with(context).load(first_operate_icon).into(firstOperateIcon);
        }
        firstOperateIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurPage(2);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called from the pager's selection callback with the adapter's fragment, its index and the
     * strip's title item for that index.
     */
    public interface OnPageSelectListener {
        /**
         * 主页tab切换的回调
         *
         * @param fragment
         * @param idx
         * @param titleItem
         */
        void onPageSelected(Fragment fragment, int idx, TitleItemMo titleItem);
    }
}
