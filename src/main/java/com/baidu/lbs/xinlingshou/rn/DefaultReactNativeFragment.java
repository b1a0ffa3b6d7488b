/*
 * Hosts a React Native page inside a fragment. onCreate builds a ReactRootView, takes the shared
 * ReactInstanceManager from the application's ReactNativeHost, and reads the required page name
 * and launch arguments. The React app is started when the view is created (non-lazy mode), on
 * select (lazy mode) or earlier through preloadReact. Fragment lifecycle is forwarded to the
 * instance manager, to a monitoring IPage and to registered Callback observers. For some page
 * names, visibility also updates SingleDomainPopDataManager or schedules one delayed watcher
 * detection. EventBus registration in onCreate is paired with unregister in onDestroy.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.init.lifecycle.ActivityContext;
import com.baidu.lbs.xinlingshou.rn.event.ChangeGrowthCenterTabEvent;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.widget.LoadingView;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.reactnative.container.ReactInstanceLifecycleSync;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The implementation of an Android React Native Component. Loads and injects a ReactRootView.
 */
public class DefaultReactNativeFragment extends BaseLazyFragment implements AppStateObservable,
        ReactContainerFeature {
    /**
     * Argument key read with default true; when false, onDestroy skips onHostDestroy on the shared
     * instance manager.
     */
    protected static final String ARG_REMOVE_CUR_ACTIVITY_FOR_VP = "arg_remove_cur_activity_for_vp";

    /**
     * Shared by all instances; incrementAndGet makes the first id 1, so a fragmentId of 0 means
     * onCreate has not run yet.
     */
    private static AtomicInteger fragmentCounter = new AtomicInteger(0);

    // The name of the app page running in this fragment
    private String pageName;
    // Launch arguments to be passed later
    private Bundle launchArgs;
    /**
     * Copied into launchArgs under "fragmentId", so the React page receives this fragment's id.
     */
    private int fragmentId = 0;

    private Boolean removeActivityForVp = true;

    /**
     * Created in createView; the non-fullscreen loading overlay is added to and removed from it,
     * so that path needs the view to exist.
     */
    private FrameLayout frameContainer;

    // Render React Native
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;

    /**
     * Left empty means onVisibilityChangedToUser skips the page create and appear reports.
     */
    private String apmPageName = "";
    /**
     * "0" maps to businessAdvice and any other value to taskCenter; changed only by onChangeTab.
     */
    private String tabIndex = "0";

    private IPage page;

    private LoadingView loadingView;
    private boolean loadingShown;

    /**
     * Bound to the Looper of the thread that constructs the fragment; runs the delayed watcher
     * detection.
     */
    private Handler handler = new Handler();
    /**
     * Never reset, so the detection is scheduled at most once per instance, even if onInVisible
     * cancels it.
     */
    private boolean tabTipPosted = false;
    private Runnable pendingTabTip;

    /**
     * Together with reactStarted and firstSelect, drives the one-time preload hit report in
     * onSelect.
     */
    private boolean preloadRequested = false;
    private boolean reactStarted = false;
    private boolean firstSelect = true;

    /**
     * The wrapper makes add and clear synchronized.
     */
    private List<Callback> observers = Collections.synchronizedList(new ArrayList<Callback>());


    /**
     * Casts the application to ReactApplication; needs the fragment to be attached, since
     * getActivity() is used.
     */
    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getActivity().getApplication()).getReactNativeHost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // fragmentId is assigned before readArguments because that method copies it into
        // launchArgs.
        fragmentId = fragmentCounter.incrementAndGet();
        rootView = new ReactRootView(getActivity());
        // The tag lets code holding the root view find this fragment.
        rootView.setTag(this);
        rootView.setClipChildren(true);
        reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        page = PageFactoryProxy.getInstance().createPage(rootView, true);
        readArguments();
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container,
                           Bundle savedInstanceState) {
        // Non-lazy mode starts React before the root view is attached; lazy mode waits for
        // onSelect or preloadReact.
        if (!mLazy) {
            startReact();
        }
        // Uses container.getContext(), so a null container throws here.
        frameContainer = new FrameLayout(container.getContext());
        frameContainer.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return frameContainer;
    }

    @Override
    public void onVisibilityChangedToUser(final boolean isVisibleToUser) {
        // Each time the fragment becomes visible, create and appear are reported only when
        // apmPageName is non-empty; disappear is reported regardless.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(apmPageName)) {
                page.getPageLifecycleCallback().onPageCreate(apmPageName, "", null);
                page.getPageLifecycleCallback().onPageAppear();
            }
        } else {
            page.getPageLifecycleCallback().onPageDisappear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Android 10 only, host resume is forwarded only when this activity is the one
        // ActivityContext reports as current; other versions always forward. The activity must
        // implement DefaultHardwareBackBtnHandler or the cast throws.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (ActivityContext.get().getCurrentActivity() == getActivity()) {
                reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
            }
        } else {
            reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same version rule as onResume, applied to pausing the host.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (ActivityContext.get().getCurrentActivity() == getActivity()) {
                ReactInstanceLifecycleSync.pauseHost(reactInstanceManager, getActivity());
            }
        } else {
            ReactInstanceLifecycleSync.pauseHost(reactInstanceManager, getActivity());
        }
        page.getPageLifecycleCallback().onPageDisappear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The React app is always unmounted, but the host is destroyed only when
        // removeActivityForVp allows it.
        rootView.unmountReactApplication();
        if (removeActivityForVp) {
            reactInstanceManager.onHostDestroy(getActivity());
        }

        // Clearing observers stops callbacks to them after destroy.
        observers.clear();
        page.getPageLifecycleCallback().onPageDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Always reports the back press as consumed and passes it to the instance manager.
     */
    public boolean onBackPressed() {
        reactInstanceManager.onBackPressed();
        return true;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    /**
     * Only affects startup if called before createView runs.
     */
    public void setLazy(boolean lazy, boolean preload) {
        mLazy = lazy;
        preloadRequested = preload;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // Only the first select reports, and only if a preload was requested: 1 when React was
        // already running (preload hit), 0 when it still has to start here.
        if (firstSelect && preloadRequested) {
            AnswersUtil.reportImTabPreloadHit(reactStarted ? 1L : 0L);
        }
        if (mLazy && !reactStarted) {
            startReact();
        }
        // Cleared after any select, so the report is made at most once.
        firstSelect = false;
    }

    /**
     * When arguments exist, an empty pageName throws IllegalStateException. Without arguments,
     * pageName stays null and launchArgs becomes an empty Bundle.
     */
    private void readArguments() {
        if (getArguments() != null) {
            pageName = getArguments().getString("pageName");
            if (!TextUtils.isEmpty(pageName)) {
            } else {
                throw new IllegalStateException("Cannot loadApp if component name is null");
            }

            launchArgs = getArguments().getBundle("args");
            removeActivityForVp = getArguments().getBoolean(ARG_REMOVE_CUR_ACTIVITY_FOR_VP, true);
        }

        if (launchArgs == null) {
            launchArgs = new Bundle();
        }

        launchArgs.putInt("fragmentId", fragmentId);
        // Derived from pageName and the final launchArgs, which now include fragmentId.
        apmPageName = ApmReportUtil.getApmPageNameFromRN(pageName, launchArgs);
    }

    private void startReact() {
        // Set before starting so the lazy and preload paths do not start the app again.
        reactStarted = true;
        rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), pageName, launchArgs);
        rootView.requestLayout();
    }

    /**
     * Starts the React app before the fragment is selected; preloadRequested makes the first
     * onSelect report whether this ran first.
     */
    public void preloadReact() {
        preloadRequested = true;
        if (!reactStarted) {
            startReact();
        }
    }

    @Override
    public void addObserver(Callback observer) {
        observers.add(observer);
        // An observer added while the fragment is visible gets onAppear at once, so it is not left
        // waiting for the next visibility change.
        if (isFragmentVisible()) {
            observer.onAppear();
        }
    }

    public void applyViewConfig(final ReadableMap config) {
        // While the fragment is detached, the config is dropped; otherwise observers are notified
        // on the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    for (Callback i : observers) {
                        i.onViewConfigChange(config);
                    }
                }
            });
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        /**
         * 单页domain上报页面
         */
        if (TextUtils.equals(pageName, "GrowthCenter")) {
            String currentStateName = TextUtils.equals(tabIndex, "0") ? "businessAdvice" : "taskCenter";
            SingleDomainPopDataManager.getInstance().setCurrentShownPage(currentStateName);
        } else if (TextUtils.equals(pageName, "Mine")) {
            SingleDomainPopDataManager.getInstance().setCurrentShownPage("messageTab");
        }

        // Schedules a one-time watcher detection for the main tab pages
        if (TextUtils.equals(pageName, "OrderList") ||
                TextUtils.equals(pageName, "im-index") ||
                TextUtils.equals(pageName, "ShopOperation") ||
                TextUtils.equals(pageName, "PersonalCenter")) {
            String tag = null;
            if (TextUtils.equals(pageName, "OrderList")) {
                tag = "RN订单tab";
            } else if (TextUtils.equals(pageName, "im-index")) {
                tag = "消息tab";
            } else if (TextUtils.equals(pageName, "ShopOperation")) {
                tag = "店铺经营tab";
            } else if (TextUtils.equals(pageName, "PersonalCenter")) {
                tag = "我的tab";
            }
            // With tabTipPosted already true, a later visibility change schedules nothing.
            if (!tabTipPosted && tag != null) {
                tabTipPosted = true;
                final String tagName = tag;
                // Detection runs 6000 ms later; pendingTabTip keeps the runnable so onInVisible
                // can cancel it if the page is hidden before then.
                handler.postDelayed(pendingTabTip = () -> runWatcherDetect(tagName), 6000L);
            }
        }
        // Observers are notified after the page reporting and scheduling above.
        for (Callback i : observers) {
            i.onAppear();
        }
    }

    private void runWatcherDetect(String tag) {
        // Passes the React root view as the view to inspect, under the tab's tag.
        EWatcherDetectTrigger.getInstance().detect(tag, rootView);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (TextUtils.equals(pageName, "OrderList") ||
                TextUtils.equals(pageName, "im-index") ||
                TextUtils.equals(pageName, "ShopOperation") ||
                TextUtils.equals(pageName, "PersonalCenter")) {
            // Cancels a pending detection; because tabTipPosted stays true, it is not scheduled
            // again.
            if (pendingTabTip != null) {
                handler.removeCallbacks(pendingTabTip);
            }
        }
        for (Callback i : observers) {
            i.onDisappear();
        }
    }

    /**
     * Delivered on the main thread. Only a GrowthCenter fragment reacts; for example mIndex "1"
     * sets tabIndex and reports taskCenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(final ChangeGrowthCenterTabEvent event) {
        if (TextUtils.equals(pageName, "GrowthCenter")) {
            tabIndex = event.mIndex;
            /**
             * 单页domain上报页面
             */
            String currentStateName = TextUtils.equals(tabIndex, "0") ? "businessAdvice" : "taskCenter";
            SingleDomainPopDataManager.getInstance().setCurrentShownPage(currentStateName);
        }
    }

    @Override
    protected String getPageName() {
        // With base name "X" and pageName "OrderList" this gives "X-OrderList", then "-" plus the
        // args Bundle's toString() when an args bundle exists.
        String returnPageName = super.getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            returnPageName = returnPageName + "-" + pageName;
            if (getArguments() != null
                    && getArguments().getBundle("args") != null) {
                returnPageName = returnPageName + "-" + getArguments().getBundle("args").toString();
            }
        }
        return returnPageName;
    }

    @Override
    public void showLoadingByReact(boolean fullScreen) {
        // loadingShown keeps a second call from stacking loaders until hideLoadingByReact runs.
        if (getActivity() == null || loadingShown) {
            return;
        }
        loadingShown = true;
        // Full screen uses the activity's loader (the activity must be a BaseActivity); otherwise
        // a LoadingView covers the root view inside frameContainer.
        if (fullScreen) {
            ((BaseActivity) getActivity()).showLoading();
        } else {
            loadingView = new LoadingView(getActivity());
            frameContainer.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void hideLoadingByReact() {
        // Clears both kinds of loader, whichever one was shown.
        loadingShown = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        if (loadingView != null) {
            frameContainer.removeView(loadingView);
            loadingView = null;
        }
    }
}
