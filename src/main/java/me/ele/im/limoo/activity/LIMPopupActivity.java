/*
 * Turns this activity's screen into a bottom popup that starts at a collapsed height, can be
 * expanded, and slides away when dismissed. onCreate hides the toolbar, shows the popup title bar,
 * gives the container a popup background, dims the window and wires the outside-tap, close and
 * expand clicks. The container height is a fraction of screen height from getDstValues;
 * containerHeightAnimate applies it and records the state in collapsed, which onPopupExpandClicked
 * reads to choose the opposite state. When useTransitionAnimation is true, the container slides up
 * and fades in on entry, and dismissPopup plays the reverse before finish. Subclasses can change
 * the fractions, outside-tap handling and animation use by overriding the protected hooks.
 */
package me.ele.im.limoo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class LIMPopupActivity extends LIMActivity {
    private static transient IpChange $ipChange;

    private View popupContainer;
    private TextView popupTitle;

    /**
     * True while the container is at the collapsed height; only containerHeightAnimate writes it,
     * and onPopupExpandClicked reads it to pick the other state.
     */
    private boolean collapsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the runtime reports support for this id, the call and its arguments are forwarded
        // and the body is skipped; each method and listener below opens with the same check.
        if (AndroidInstantRuntime.support($ipChange, "2114852499")) {
            $ipChange.ipc$dispatch("2114852499", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);

        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolbarView.setVisibility(View.GONE);
        }

        //设置列表Header UI
        View titleBarView = findViewById(R.id.popup_title_bar);
        if (titleBarView != null) {
            titleBarView.setVisibility(View.VISIBLE);
        }
        popupContainer = findViewById(R.id.container);
        if (popupContainer != null) {
            popupContainer.setBackgroundResource(R.drawable.im_popup_bg);
        }
        popupTitle = findViewById(R.id.popup_title);


        //点击外部窗口关闭
        View decorView = null;
        if (getWindow() != null) {
            decorView = getWindow().getDecorView();
        }

        // The dimmed background is drawn on the decor view, and clicks delivered to the decor view
        // call dismissPopup only while isTouchOutsideCancelable returns true.
        if (decorView != null) {
            decorView.setBackgroundColor(getResources().getColor(R.color.im_color_black60));
            decorView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1818171328")) {
                        $ipChange.ipc$dispatch("-1818171328", new Object[]{this, v});
                        return;
                    }
                    if (isTouchOutsideCancelable()) {
                        dismissPopup();
                    }
                }
            });
        }

        // 初始化为折叠高度，不加动画
        containerHeightAnimate(popupContainer, true, false);

        //关闭按钮点击
        View closeView = findViewById(R.id.popup_close);
        // Each button is optional in the layout, so listeners are attached only to views that
        // exist.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "466692127")) {
                        $ipChange.ipc$dispatch("466692127", new Object[]{this, v});
                        return;
                    }
                    onPopupCloseClicked();
                }
            });
        }
        View expand = findViewById(R.id.popup_expand);
        if (expand != null) {
            expand.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1543411714")) {
                        $ipChange.ipc$dispatch("-1543411714", new Object[]{this, v});
                        return;
                    }
                    onPopupExpandClicked();
                }
            });
        }
        //popup container的入场滑出动画
        if (useTransitionAnimation()) {
            //入场动画
            popupContainer.setTranslationY(popupContainer.getLayoutParams().height);
            // The container is first pushed down by its layout height, which the collapsed setup
            // just above set. Posting the slide-in runs it after the current onCreate work, moving
            // translationY back to 0 and alpha from 0 to 1.
            popupContainer.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-300633997")) {
                        $ipChange.ipc$dispatch("-300633997", new Object[]{this});
                        return;
                    }
                    containerShowOrHideAnimate(false, null);
                }
            });
        }
    }

    protected void onPopupCloseClicked() {
        if (AndroidInstantRuntime.support($ipChange, "167400210")) {
            $ipChange.ipc$dispatch("167400210", new Object[]{this});
            return;
        }
        dismissPopup();
    }

    protected void onPopupExpandClicked() {
        if (AndroidInstantRuntime.support($ipChange, "832815260")) {
            $ipChange.ipc$dispatch("832815260", new Object[]{this});
            return;
        }
        // Passing !collapsed flips the state: from collapsed it animates up to the expanded
        // fraction, and from expanded back down to the collapsed one.
        containerHeightAnimate(popupContainer, !collapsed, true);
    }

    /**
     * 获取展开、折叠时的高度(占屏幕高度的比例)
     */
    protected Pair<Float, Float> getDstValues() {
        if (AndroidInstantRuntime.support($ipChange, "-2022125035")) {
            return (Pair<Float, Float>) $ipChange.ipc$dispatch("-2022125035", new Object[]{this});
        }
        // first is the expanded fraction and second the collapsed one. containerHeightAnimate does
        // nothing if either is null and skips the animation if they are equal.
        return new Pair<>(0.9f, 0.75f);
    }


    protected void onTitleUpdated(String left, String right) {
        if (AndroidInstantRuntime.support($ipChange, "899262222")) {
            $ipChange.ipc$dispatch("899262222", new Object[]{this, left, right});
            return;
        }
        // Only the left text is shown; the null check covers layouts without a popup_title view.
        if (popupTitle != null) {
            popupTitle.setText(left);
        }
    }

    protected void dismissPopup() {
        if (AndroidInstantRuntime.support($ipChange, "-1399396550")) {
            $ipChange.ipc$dispatch("-1399396550", new Object[]{this});
            return;
        }
        // With animation, finish waits until the slide-out and fade have ended; otherwise the
        // activity closes at once.
        if (useTransitionAnimation()) {
            containerShowOrHideAnimate(true, new AnimatorListenerAdapter() {
                private static transient IpChange $ipChange;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "-203398286")) {
                        $ipChange.ipc$dispatch("-203398286", new Object[]{this, animation});
                        return;
                    }
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (AndroidInstantRuntime.support($ipChange, "701088393")) {
            $ipChange.ipc$dispatch("701088393", new Object[]{this});
            return;
        }
        super.finish();
        // Replaces the exit transition with fade_out and plays no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * 弹窗展开/折叠动画
     *
     * @param collapsed 折叠还是打开
     * @param animate   是否加动画
     */
    protected void containerHeightAnimate(final View view, boolean collapsed, boolean animate) {
        if (AndroidInstantRuntime.support($ipChange, "-1179877361")) {
            $ipChange.ipc$dispatch("-1179877361", new Object[]{this, view, collapsed, animate});
            return;
        }
        // The state is stored before the null and equality checks, so collapsed changes even when
        // no height is applied.
        this.collapsed = collapsed;
        Pair<Float, Float> values = getDstValues();
        if (values.first == null || values.second == null) {
            return;
        }
        if (!animate) {
            // Without animation the height jumps straight to the target; collapsed with the
            // default fractions on a 2000 px tall screen gives 0.75 × 2000 = 1500 px.
            updateLayoutHeight(view, collapsed ? values.second : values.first);
            return;
        }
        // Equal fractions would animate nothing, so the animated path returns early; the
        // unanimated path above has already applied the height.
        if (values.first.equals(values.second)) {
            return;
        }

        // Animates from the current fraction to the target: collapsing runs 0.9 to 0.75, expanding
        // 0.75 to 0.9, with ValueAnimator's default duration and interpolator.
        ValueAnimator animator = ValueAnimator.ofFloat(
                collapsed ? new float[]{values.first, values.second}
                        : new float[]{values.second, values.first});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (AndroidInstantRuntime.support($ipChange, "1339414818")) {
                    $ipChange.ipc$dispatch("1339414818", new Object[]{this, animation});
                    return;
                }
                // On each frame the animated fraction is turned into a pixel height by
                // updateLayoutHeight.
                float value = (Float) animation.getAnimatedValue();
                updateLayoutHeight(view, value);
            }
        });
        animator.start();
    }

    private void updateLayoutHeight(View view, float height) {
        if (AndroidInstantRuntime.support($ipChange, "1917402896")) {
            $ipChange.ipc$dispatch("1917402896", new Object[]{this, view, height});
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
        // The fraction times screen height in pixels, truncated by the int cast: 0.9 × 1999 =
        // 1799.1 gives 1799.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
        view.setLayoutParams(params);
    }

    /**
     * popup container 弹出和收起的入场渐入渐出动画
     *
     * @param isHide        是否是收起(dismissPopup调用传入)
     * @param animatorAdapt 动画监听
     */
    protected void containerShowOrHideAnimate(
            boolean isHide,
            Animator.AnimatorListener animatorAdapt) {
        if (AndroidInstantRuntime.support($ipChange, "630242494")) {
            $ipChange.ipc$dispatch("630242494", new Object[]{this, isHide, animatorAdapt});
            return;
        }
        //接近屏幕底部滑出的动画
        ObjectAnimator translate = ObjectAnimator
                .ofFloat(
                        popupContainer,
                        "translationY",
                        isHide ? 0f : popupContainer.getLayoutParams().height,
                        isHide ? popupContainer.getLayoutParams().height : 0f
                );
        //渐入渐出动画
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(
                        popupContainer,
                        "alpha",
                        isHide ? 1f : 0f,
                        isHide ? 0f : 1f
                );
        // Both animators read the container's current layout height as the slide distance. Showing
        // moves translationY from that height to 0 and alpha from 0 to 1, hiding does the reverse,
        // and both run together for 200 ms at a linear rate.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, translate);
        // dismissPopup passes a listener that calls finish when the set ends; the entry animation
        // passes null.
        if (animatorAdapt != null) {
            set.addListener(animatorAdapt);
        }
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(200);
        set.start();
    }


    protected boolean isTouchOutsideCancelable() {
        if (AndroidInstantRuntime.support($ipChange, "1381552924")) {
            return (Boolean) $ipChange.ipc$dispatch("1381552924", new Object[]{this});
        }
        // By default, clicks on the dimmed area outside the container dismiss the popup.
        return true;
    }

    protected boolean useTransitionAnimation() {
        if (AndroidInstantRuntime.support($ipChange, "-993787816")) {
            return (Boolean) $ipChange.ipc$dispatch("-993787816", new Object[]{this});
        }
        // When overridden to false, the popup appears without the slide-in and dismissPopup
        // finishes immediately.
        return true;
    }
}
