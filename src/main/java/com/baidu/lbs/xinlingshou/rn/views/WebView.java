/*
 * Hosts a web page fragment inside a React Native view. Each view owns an inner FrameLayout with a
 * unique id, and when a source with a new url arrives, it replaces whatever fragment sits in that
 * container with a PHAFragment or a BaseWebFragment. Source updates are posted to the view's queue
 * and retried every 500 ms while the view is detached. The fragment transaction uses the activity
 * found through the nearest ReactRootView's tag. While the view is attached, a Choreographer
 * callback measures and lays out the container every frame. The getFragmentManagerByAppId pair
 * walks nested fragment managers to find a React Native fragment by id.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.task.BaseWebFragment;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.rn.DefaultReactNativeFragment;
import com.baidu.lbs.xinlingshou.rn.RallaLorReactNativeFragment;
import com.baidu.lbs.xinlingshou.web.pha.PHAFragment;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.taobao.orange.OrangeConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class WebView extends FrameLayout {

    private static transient IpChange $ipChange;
    /**
     * Each instance takes the next value, so the first container id is 1073741825, and the atomic
     * counter keeps ids distinct even when views are built on different threads.
     */
    private static final AtomicInteger viewIdGenerator = new AtomicInteger(1073741824);
    /**
     * Last source applied; only its url is compared, so a repeated url does not rebuild the
     * fragment.
     */
    private ReadableMap currentSource;
    /**
     * Kept so that onDetachedFromWindow can remove the pending callback; null while detached.
     */
    private Choreographer.FrameCallback layoutFrameCallback;
    /**
     * Id of the inner container, which the fragment replace in doUpdateSource targets.
     */
    int fragmentViewId = viewIdGenerator.incrementAndGet();

    public WebView(Context context) {
        super(context);
        // Only this constructor, the one WebViewManager calls, adds the container that
        // manuallyLayout and the fragment replace rely on.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(this.fragmentViewId);
        addView(frameLayout);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"344158174")) {
            ipChange.ipc$dispatch("344158174",new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Re-lay out the fragment container on every frame, since React Native does not lay out native children itself
        layoutFrameCallback = new Choreographer.FrameCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void doFrame(long frameTimeNanos) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-972764389")) {
                    ipChange.ipc$dispatch("-972764389",new Object[]{this, Long.valueOf(frameTimeNanos)});
                    return;
                }
                // The callback re-posts itself each frame while the view is attached. It is
                // removed on detach.
                if (WebView.this.isAttachedToWindow()) {
                    WebView.this.manuallyLayout();
                    WebView.this.getViewTreeObserver().dispatchOnGlobalLayout();
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        };
        Choreographer.getInstance().postFrameCallback(layoutFrameCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the posted callback stops the per-frame loop at once instead of leaving one
        // more frame to run the attached check.
        if (layoutFrameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(layoutFrameCallback);
            layoutFrameCallback = null;
        }
        super.onDetachedFromWindow();
    }

    public void manuallyLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12231727")) {
            ipChange.ipc$dispatch("12231727",new Object[]{this});
            return;
        }
        // Index 0 is the container added in the constructor; it is sized to cover this whole view.
        View childView = getChildAt(0);
        // Forces the child to exactly this view's measured size.
        childView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        childView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Defers the work to the view's message queue instead of running it during the prop update.
     */
    void updateSource(ReadableMap source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1820102424")) {
            ipChange.ipc$dispatch("-1820102424",new Object[]{this, source});
        } else {
            post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"-521700543")) {
                        ipChange.ipc$dispatch("-521700543",new Object[]{this});
                    } else {
                        WebView.this.doUpdateSource(source);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when source has no "url" key. Only a first source or a changed url replaces the
     * fragment. currentSource is stored before the activity lookup, so if no activity is found,
     * later calls with the same url are skipped.
     */
    void doUpdateSource(final ReadableMap source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1127699181")) {
            ipChange.ipc$dispatch("-1127699181",new Object[]{this, source});
        } else if (!source.hasKey("url")) {
        } else {
            // Each retry reruns this whole method with the same source after 500 ms, so it keeps
            // rescheduling itself for as long as the view is detached.
            if (!isAttachedToWindow()) {
                // Retry once the view has been attached
                postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange,"1965812290")) {
                            ipChange.ipc$dispatch("1965812290",new Object[]{this});
                        } else {
                            WebView.this.doUpdateSource(source);
                        }
                    }
                }, 500);
                return;
            }
            ReadableMap readableMap = this.currentSource;
            if (readableMap == null || !readableMap.getString("url").equals(source.getString("url"))) {
                this.currentSource = source;
                FragmentActivity fragmentActivity = getAttachedActivity();
                if (fragmentActivity != null) {
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state; the change is then not kept if that state is restored.
                    fragmentActivity.getSupportFragmentManager().beginTransaction().replace(this.fragmentViewId, createWebviewFragment(source.getString("url"))).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * PHA pages get the url as "manifestUrl" plus a creation timestamp. Any other url is wrapped
     * in a TabMenuMo.ListBean under BaseWebFragment.FRAGMENT_DATA.
     */
    Fragment createWebviewFragment(String url) {
        Fragment fragment;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1207543347")) {
            return (Fragment) ipChange.ipc$dispatch("1207543347",new Object[]{this, url});
        } else {
            Bundle fragmentArgs = new Bundle();
            if (isPhaUrl(url)) {
                fragment = new PHAFragment();
                fragmentArgs.putString("manifestUrl", url);
                fragmentArgs.putLong("pha_timestamp", System.currentTimeMillis());
            } else {
                TabMenuMo.ListBean bean = new TabMenuMo.ListBean();
                bean.setJumpUrl(url);
                fragment = new BaseWebFragment();
                fragmentArgs.putSerializable(BaseWebFragment.FRAGMENT_DATA, bean);
            }
            fragment.setArguments(fragmentArgs);
            return fragment;
        }
    }

    /**
     * Depth-first search over the fragments of topFM and their descendants. The first match wins,
     * and null means no manager or no match.
     */
    FragmentManager getFragmentManagerByAppId(FragmentManager topFM, int appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1745094349")) {
            return (FragmentManager) ipChange.ipc$dispatch("-1745094349",new Object[]{this, topFM, Integer.valueOf(appId)});
        } else if (topFM == null) {
            return null;
        } else {
            for (Fragment fragment : topFM.getFragments()) {
                FragmentManager retFM = getFragmentManagerByAppId(fragment, appId);
                if (retFM != null) {
                    return retFM;
                }
            }
            return null;
        }
    }

    FragmentManager getFragmentManagerByAppId(Fragment topFragment, int appId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1020226630")) {
            return (FragmentManager) ipChange.ipc$dispatch("1020226630",new Object[]{this, topFragment, Integer.valueOf(appId)});
        } else if (!topFragment.isAdded()) {
            return null;
        } else {
            // A matching getFragmentId on either React Native fragment type returns that
            // fragment's child manager; any other fragment is searched through its children.
            if (topFragment instanceof DefaultReactNativeFragment) {
                if (appId == ((DefaultReactNativeFragment) topFragment).getFragmentId()) {
                    return topFragment.getChildFragmentManager();
                }
            } else if ((topFragment instanceof RallaLorReactNativeFragment) && appId == ((RallaLorReactNativeFragment) topFragment).getFragmentId()) {
                return topFragment.getChildFragmentManager();
            }
            return getFragmentManagerByAppId(topFragment.getChildFragmentManager(), appId);
        }
    }

    /**
     * True only when the remote flag is_pha_downgrade in config_pha_downgrade is "1" and the url
     * contains "pha=true". With the default "0", every url goes to BaseWebFragment.
     */
    private boolean isPhaUrl(String pageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1453356876")) {
            return ((Boolean) ipChange.ipc$dispatch("1453356876",new Object[]{this, pageUrl})).booleanValue();
        }
        boolean isPhaDowngrade = "1".equals(OrangeConfig.getInstance().getConfig("config_pha_downgrade", "is_pha_downgrade", "0"));
        if (isPhaDowngrade) {
            return pageUrl.contains("pha=true");
        }
        return isPhaDowngrade;
    }

    /**
     * Walks up to the nearest ReactRootView and reads its tag. A Fragment tag yields that
     * fragment's activity, and any other tag is cast to FragmentActivity, so a null tag gives
     * null. With no ReactRootView ancestor it returns null.
     */
    FragmentActivity getAttachedActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1528523242")) {
            return (FragmentActivity) ipChange.ipc$dispatch("1528523242",new Object[]{this});
        }
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ReactRootView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ReactRootView reactRootView = (ReactRootView) parent;
            Object tag = reactRootView.getTag();
            return tag instanceof Fragment ? ((Fragment) tag).getActivity() : (FragmentActivity) reactRootView.getTag();
        }
        return null;
    }
}
