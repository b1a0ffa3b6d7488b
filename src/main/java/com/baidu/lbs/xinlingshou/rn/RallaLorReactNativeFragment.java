/*
 * Hosts one React Native page inside a fragment that owns a ReactRootView and a FrameLayout
 * container, and starts the React application once a bundle manifest is available. startReact
 * either attaches at once, when an embedded or already-downloaded manifest is found, or shows a
 * loading layout and leaves the start to a download callback; that callback attaches on success
 * and shows a retry state on failure. Activity resume and pause events that arrive before the
 * ReactInstanceManager exists are recorded in pendingHostState and replayed on attach. Visibility
 * changes feed the APM page lifecycle, the registered observers, a delayed tab detection task and
 * the current-shown-page value kept by SingleDomainPopDataManager.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.gloable.ReactHostApp;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.lifecycle.ActivityContext;
import com.baidu.lbs.xinlingshou.rn.bundle.DownloadBundleCallback;
import com.baidu.lbs.xinlingshou.rn.bundle.DownloadBundleManager;
import com.baidu.lbs.xinlingshou.rn.bundle.EmbeddedBundleManifestManager;
import com.baidu.lbs.xinlingshou.rn.event.ChangeGrowthCenterTabEvent;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.widget.LoadingView;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.reactnative.container.ReactInstanceLifecycleSync;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.adapter.TBAPMAdapterSubTaskManager;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.IProcedure;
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
 * Hosts one React Native page in a ReactRootView. React is started by createView when not lazy,
 * otherwise by onSelect, onInteractive or preloadReact. attachAndStartReact runs the start at most
 * once per view.
 */
public class RallaLorReactNativeFragment extends BaseLazyFragment implements ApmStrategy.OnInteractiveCallback, AppStateObservable, PageApmStat, ReactContainerFeature {
    /**
     * Patch hook shared by the class. When it is set and AndroidInstantRuntime.support accepts a
     * method's key, that method forwards its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    protected static final String ARG_REMOVE_CUR_ACTIVITY_FOR_VP = "arg_remove_cur_activity_for_vp";
    /**
     * Shared by all instances. onCreate calls incrementAndGet, so the first fragment gets id 1 and
     * the second gets 2; a fragmentId of 0 means onCreate has not run yet.
     */
    private static AtomicInteger fragmentIdCounter = new AtomicInteger(0);
    /**
     * Copied from pageName in readArguments. onVisible, onInVisible and onChangeTab compare it
     * against fixed page names.
     */
    private String activePageName;
    private String apmPageName;
    private FrameLayout container;
    private DownloadBundleCallback downloadCallback;
    private Handler handler;
    private Bundle pageArgs;
    private IPage page;
    private BundleManifestModel manifestModel;
    private String embeddedBundleName;
    private String pageName;
    /**
     * Holds null, "resumed" or "paused". onResume and onPause write it only while
     * reactInstanceManager is null, and attachAndStartReact replays it.
     */
    private String pendingHostState;
    private ReactInstanceManager reactInstanceManager;
    private ReactNativeHost reactNativeHost;
    /**
     * Blocks showLoadingByReact from adding a second loading view until hideLoadingByReact clears
     * it.
     */
    private boolean loadingShown;
    /**
     * The most recently scheduled detection task, kept so onInVisible can cancel it with the same
     * instance.
     */
    private Runnable tabStatRunnable;

    /**
     * True from attachAndStartReact until onDestroyView, and checked so the React application is
     * started at most once per created view.
     */
    boolean mReactStarted;
    private View retryView;
    private TextView statusTextView;
    /**
     * Wrapped with Collections.synchronizedList, so each single add, clear or iterator call goes
     * through the list's lock.
     */
    private List<Callback> observers;
    private LoadingView loadingView;
    private int fragmentId;
    private String manifestUrl;
    /**
     * Defaults to true. When it is false, onDestroy does not call onHostDestroy on the shared
     * instance manager.
     */
    private Boolean removeCurActivityForVp;
    private IProcedure procedure;
    private ReactRootView rootView;
    /**
     * Set the first time a tab page becomes visible and never cleared here, so at most one
     * detection task is scheduled per fragment instance.
     */
    private boolean tabStatScheduled;
    /**
     * The value "0" selects businessAdvice and any other value selects taskCenter. onChangeTab
     * updates it and onVisible reads it.
     */
    private String growthCenterTabIndex;

    /**
     * readArguments reads the keys pageName, manifest, args, embeddedBundleName and
     * arg_remove_cur_activity_for_vp from the supplied bundle.
     */
    public static RallaLorReactNativeFragment newInstance(Bundle args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1141351809")) {
            return (RallaLorReactNativeFragment) ipChange.ipc$dispatch("-1141351809", new Object[]{args});
        }
        RallaLorReactNativeFragment fragment = new RallaLorReactNativeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RallaLorReactNativeFragment() {
        this.mReactStarted = false;
        this.fragmentId = 0;
        this.removeCurActivityForVp = Boolean.valueOf(true);
        this.apmPageName = "";
        this.growthCenterTabIndex = "0";
        // A Handler built without arguments binds to the Looper of the constructing thread, and
        // the 6000 ms tab detection task runs on that thread.
        this.handler = new Handler();
        this.tabStatScheduled = false;
        this.observers = Collections.synchronizedList(new ArrayList());
        this.procedure = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-83567561")) {
            ipChange.ipc$dispatch("-83567561", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, and it allows onChangeTab
        // to receive ChangeGrowthCenterTabEvent.
        EventBus.getDefault().register(this);
        this.fragmentId = fragmentIdCounter.incrementAndGet();
        // The root view is created once per fragment, not per view. onDestroyView unmounts it and
        // detaches it, and the next attach adds the same instance to the new container.
        this.rootView = new ReactRootView(getActivity());
        // Tagging the view with the fragment lets code that holds only the root view find its
        // hosting fragment.
        this.rootView.setTag(this);
        this.rootView.setClipChildren(true);
        // Must run before createPage and before any start, because it sets pageName, manifestUrl,
        // embeddedBundleName and apmPageName.
        readArguments();
        this.page = PageFactoryProxy.getInstance().createPage(this.rootView, true);
        this.pendingHostState = null;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-81945972")) {
            return (View) ipChange.ipc$dispatch("-81945972", new Object[]{this, inflater, container, savedInstanceState});
        }
        // The container is assigned before startReact runs, because inflateLoadingView and
        // attachAndStartReact both do nothing while it is null.
        this.container = new FrameLayout(container.getContext());
        LogUtil.d("APM_PERF", "[%s:%s]createView  mLazy:%b", this.apmPageName, this.pageArgs, Boolean.valueOf(this.mLazy));
        // A non-lazy fragment starts immediately. A lazy one waits for onSelect, preloadReact or
        // onLaunchInteractive, the last of which arrives through the callback registered here.
        if (!this.mLazy) {
            startReact("createView");
        } else {
            ApmStrategy.get().addInteractiveCallback(this);
        }
        return this.container;
    }

    private void readArguments() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1787994603")) {
            ipChange.ipc$dispatch("-1787994603", new Object[]{this});
            return;
        }
        // When there are no arguments, the string fields stay null and removeCurActivityForVp
        // keeps its default of true; apmPageName is still derived from the null values.
        Bundle args = getArguments();
        if (args != null) {
            this.pageName = args.getString("pageName");
            this.manifestUrl = args.getString("manifest");
            this.pageArgs = args.getBundle("args");
            this.embeddedBundleName = args.getString("embeddedBundleName");
            this.removeCurActivityForVp = Boolean.valueOf(getArguments().getBoolean("arg_remove_cur_activity_for_vp", true));
        }
        this.activePageName = this.pageName;
        this.apmPageName = ApmReportUtil.getApmPageNameFromRN(this.pageName, this.pageArgs);
    }

    public void onVisibilityChangedToUser(boolean isVisible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-456007605")) {
            ipChange.ipc$dispatch("-456007605", new Object[]{this, Boolean.valueOf(isVisible)});
        } else if (isVisible) {
            // An empty APM page name skips the create and appear reports, while the disappear
            // report below is sent regardless.
            if (!TextUtils.isEmpty(this.apmPageName)) {
                this.page.getPageLifecycleCallback().onPageCreate(this.apmPageName, "", null);
                this.page.getPageLifecycleCallback().onPageAppear();
            }
        } else {
            this.page.getPageLifecycleCallback().onPageDisappear();
        }
    }

    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063441580")) {
            ipChange.ipc$dispatch("1063441580", new Object[]{this});
            return;
        }
        super.onResume();
        // On Android 10 only, the call is skipped when this fragment's activity is not the current
        // one, so a background activity does not resume the shared instance.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && ActivityContext.get().getCurrentActivity() != getActivity()) {
            return;
        }
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        } else {
            // Recorded for attachAndStartReact, which calls onHostResume once the manager exists.
            this.pendingHostState = "resumed";
        }
    }

    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-850133829")) {
            ipChange.ipc$dispatch("-850133829", new Object[]{this});
            return;
        }
        super.onPause();
        // Uses the same Android 10 activity check as onResume; the APM disappear report below is
        // sent in both cases.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == getActivity()) {
            if (this.reactInstanceManager != null) {
                ReactInstanceLifecycleSync.pauseHost(this.reactInstanceManager, getActivity());
            } else {
                this.pendingHostState = "paused";
            }
        }
        this.page.getPageLifecycleCallback().onPageDisappear();
    }

    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-389893294")) {
            ipChange.ipc$dispatch("-389893294", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // Unmounting and removing the root view let the same ReactRootView be attached again in a
        // later createView.
        this.rootView.unmountReactApplication();
        if (this.container != null) {
            this.container.removeView(this.rootView);
        }
        // Clearing the flag lets the next createView, onSelect or preload start React again for
        // the new view.
        this.mReactStarted = false;
        // Removing the pending download callback stops a late download from starting React in a
        // container that is no longer shown.
        if (this.downloadCallback != null) {
            DownloadBundleManager.getInstance().removeReadyCallback(this.manifestUrl, this.downloadCallback);
        }
        ApmStrategy.get().removeInteractiveCallback(this);
    }

    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "625427767")) {
            ipChange.ipc$dispatch("625427767", new Object[]{this});
            return;
        }
        super.onDestroy();
        // The shared host is destroyed only when both removeCurActivityForVp is true and React was
        // attached.
        if (this.removeCurActivityForVp.booleanValue() && this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostDestroy(getActivity());
        }
        // Clearing observers and unregistering from EventBus end all further notifications after
        // destruction.
        this.observers.clear();
        this.page.getPageLifecycleCallback().onPageDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1167254090")) {
            ipChange.ipc$dispatch("1167254090", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before React is attached are not forwarded.
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    /**
     * Returns null until attachAndStartReact has chosen a host.
     */
    public ReactNativeHost getReactNativeHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1575878978")) {
            return (ReactNativeHost) ipChange.ipc$dispatch("1575878978", new Object[]{this});
        }
        return this.reactNativeHost;
    }

    public int getFragmentId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1477021316")) {
            return ((Integer) ipChange.ipc$dispatch("1477021316", new Object[]{this})).intValue();
        }
        return this.fragmentId;
    }

    /**
     * Takes effect in createView only when it is called before the view is created.
     */
    public void setLazy(boolean lazy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-648008296")) {
            ipChange.ipc$dispatch("-648008296", new Object[]{this, Boolean.valueOf(lazy)});
        } else {
            this.mLazy = lazy;
        }
    }

    public void onSelect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1166541181")) {
            ipChange.ipc$dispatch("1166541181", new Object[]{this});
            return;
        }
        super.onSelect();
        LogUtil.d("ApmStrategy", "[%s] onSelect mLazy:%b", this.apmPageName, Boolean.valueOf(this.mLazy));
        // Non-lazy fragments already started in createView, and a started lazy fragment is not
        // started twice.
        if (this.mLazy && !this.mReactStarted) {
            startReact("onSelect");
        }
    }

    /**
     * Ignores mLazy. A repeated call while a manifest is ready returns early through the
     * mReactStarted check in attachAndStartReact.
     */
    public void preloadReact() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-467510046")) {
            ipChange.ipc$dispatch("-467510046", new Object[]{this});
            return;
        }
        startReact("preloadReact");
    }

    private void startReact(String source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1282410491")) {
            ipChange.ipc$dispatch("-1282410491", new Object[]{this, source});
            return;
        }
        // The source argument is used only in this log line.
        LogUtil.d("ApmStrategy", "[%s] startReact: %s", getPageId(), source);
        // When no manifest is available yet, a loading layout is shown and the start is left to
        // the download callback, onRetryClick or a later start call.
        if (isAsyncInitReact()) {
            inflateLoadingView();
            showRetryState(false);
            return;
        }
        attachAndStartReact();
    }

    private Bundle createLaunchOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110289496")) {
            return (Bundle) ipChange.ipc$dispatch("110289496", new Object[]{this});
        }
        // Example: pageArgs {orderId: "7"} with fragmentId 3 gives {orderId: "7", fragmentId: 3}.
        // Because fragmentId is put after putAll, it overrides any fragmentId key taken from
        // pageArgs.
        Bundle options = new Bundle();
        if (this.pageArgs != null) {
            options.putAll(this.pageArgs);
        }
        options.putInt("fragmentId", this.fragmentId);
        return options;
    }

    private void attachAndStartReact() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "934638847")) {
            ipChange.ipc$dispatch("934638847", new Object[]{this});
        } else if (this.container != null && !this.mReactStarted) {
            // The flag is set before any other work, so a nested or later call exits at the guard
            // above.
            this.mReactStarted = true;
            // Removes the loading or retry layout that startReact may have inflated.
            this.container.removeAllViews();
            this.container.addView(this.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The application context must implement ReactHostApp, and the host is chosen per
            // manifest, so different bundles can use different hosts.
            this.reactNativeHost = ((ReactHostApp) AppUtils.getApplicationContext()).getReactNativeHost(this.manifestModel);
            this.reactInstanceManager = this.reactNativeHost.getReactInstanceManager();
            Bundle options = createLaunchOptions();
            // pageName is passed as the module name, together with the launch options built from
            // the page arguments.
            this.rootView.startReactApplication(this.reactNativeHost.getReactInstanceManager(), this.pageName, options);
            if (this.mLazy) {
                this.rootView.requestLayout();
            }
            // A "resumed" state calls onHostResume. A "paused" state calls onHostResume and then
            // pauseHost, so the instance passes through resume before it is left paused. A null
            // state makes no host call.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == getActivity()) {
                if (TextUtils.equals(this.pendingHostState, "resumed")) {
                    this.reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
                } else if (TextUtils.equals(this.pendingHostState, "paused")) {
                    this.reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
                    ReactInstanceLifecycleSync.pauseHost(this.reactInstanceManager, getActivity());
                }
            }
            // A static flag shared by every fragment, so only the first fragment to attach ends
            // the ActivityInit task.
            if (!ApmReportUtil.LAUNCH_STAGE_ACTIVITY_INIT_REPORTED) {
                TBAPMAdapterSubTaskManager.onEndTask("ActivityInit");
                ApmReportUtil.LAUNCH_STAGE_ACTIVITY_INIT_REPORTED = true;
            }
        }
    }

    private boolean hasEmbeddedBundle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1977964390")) {
            return ((Boolean) ipChange.ipc$dispatch("1977964390", new Object[]{this})).booleanValue();
        }
        // A null or empty embeddedBundleName counts as having no embedded bundle.
        return !TextUtils.isEmpty(this.embeddedBundleName);
    }

    protected boolean isAsyncInitReact() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-982713345")) {
            return ((Boolean) ipChange.ipc$dispatch("-982713345", new Object[]{this})).booleanValue();
        }
        // Returns true when React must wait. The embedded manifest lookup runs first, and when it
        // fails the downloaded-bundle check runs. Example: an empty embeddedBundleName and a
        // bundle not yet ready lead to a null manifestModel and a return value of true.
        if (hasEmbeddedBundle()) {
            this.manifestModel = EmbeddedBundleManifestManager.getInstance().getManifestModel(this.manifestUrl, this.embeddedBundleName);
            // The timing value records whether a manifest was found, 1 for found and 0 for not
            // found, rather than an elapsed time.
            long millis = this.manifestModel == null ? 0L : 1L;
            Trackers.timingBuilder("get_embedded_manifest_model", millis).tag("bundleName", this.embeddedBundleName)
                    .tag("isEmbeddedBundle", String.valueOf(hasEmbeddedBundle())).tag("pageName", this.activePageName)
                    .tag("manifestUrl", this.manifestUrl).log();
        }
        if (this.manifestModel == null) {
            // Any earlier callback is removed before a new one is made, so a fragment keeps only
            // one registration with DownloadBundleManager.
            if (this.downloadCallback != null) {
                DownloadBundleManager.getInstance().removeReadyCallback(this.manifestUrl, this.downloadCallback);
            }
            this.downloadCallback = new DownloadBundleCallback() {
                private static transient IpChange $ipChange;

                public void onDownloadSuccess(BundleManifestModel manifestModel) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2091604412")) {
                        ipChange.ipc$dispatch("-2091604412", new Object[]{this, manifestModel});
                        return;
                    }
                    // Stores the downloaded manifest and attaches. attachAndStartReact does
                    // nothing if React has already started or no container exists.
                    RallaLorReactNativeFragment.this.manifestModel = manifestModel;
                    RallaLorReactNativeFragment.this.attachAndStartReact();
                }

                // The operation id is not used, and any failure shows the retry state.
                public void onDownloadFailed(int operationId) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "252432476")) {
                        ipChange.ipc$dispatch("252432476", new Object[]{this, Integer.valueOf(operationId)});
                    } else {
                        RallaLorReactNativeFragment.this.showRetryState(true);
                    }
                }
            };
            // A non-null result is a ready manifest, and React starts at once in startReact. A
            // null result leaves the start to this callback.
            this.manifestModel = DownloadBundleManager.getInstance().checkBundleReady(this.manifestUrl, this.downloadCallback);
        }
        if (this.manifestModel == null) {
            return true;
        }
        return false;
    }

    private void inflateLoadingView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1348618751")) {
            ipChange.ipc$dispatch("-1348618751", new Object[]{this});
        } else if (this.container != null) {
            // The layout is attached directly to the container, and the retry and status views are
            // then looked up inside it.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_rn_loading, this.container, true);
            this.retryView = this.container.findViewById(R.id.retry_view);
            this.statusTextView = (TextView) this.container.findViewById(2131363445);
        }
    }

    private void showRetryState(boolean showRetry) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1230527817")) {
            ipChange.ipc$dispatch("1230527817", new Object[]{this, Boolean.valueOf(showRetry)});
        } else if (showRetry) {
            this.statusTextView.setText("网络错误，请点击重试");
            this.retryView.setOnClickListener(view -> onRetryClick(view));
        } else {
            this.statusTextView.setText("加载中...");
            this.retryView.setOnClickListener(null);
        }
    }

    private void onRetryClick(View v) {
        // Re-registers the same callback. A ready bundle returned here is started at once.
        BundleManifestModel model = DownloadBundleManager.getInstance().checkBundleReady(this.manifestUrl, this.downloadCallback);
        // The loading text is shown even when no model is ready yet; the download callback then
        // starts React or shows the retry state again.
        showRetryState(false);
        if (model != null) {
            this.manifestModel = model;
            attachAndStartReact();
        }
    }

    public void addObserver(Callback observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1040134510")) {
            ipChange.ipc$dispatch("-1040134510", new Object[]{this, observer});
            return;
        }
        this.observers.add(observer);
        // An observer added while the fragment is visible gets onAppear right away, so it does not
        // wait for the next visibility change.
        if (isFragmentVisible()) {
            observer.onAppear();
        }
    }

    public void applyViewConfig(ReadableMap config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "922247283")) {
            ipChange.ipc$dispatch("922247283", new Object[]{this, config});
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-113349867")) {
                        ipChange.ipc$dispatch("-113349867", new Object[]{this});
                        return;
                    }
                    for (Callback observer : RallaLorReactNativeFragment.this.observers) {
                        observer.onViewConfigChange(config);
                    }
                }
            });
        }
    }

    protected void onVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1109230015")) {
            ipChange.ipc$dispatch("1109230015", new Object[]{this});
            return;
        }
        super.onVisible();
        String shownPage;
        // Example: GrowthCenter with tab index "1" sets taskCenter. A Mine page sets messageTab,
        // and other pages leave the shown page unchanged.
        if (TextUtils.equals(this.activePageName, "GrowthCenter")) {
            if (TextUtils.equals(this.growthCenterTabIndex, "0")) {
                shownPage = "businessAdvice";
            } else {
                shownPage = "taskCenter";
            }
            SingleDomainPopDataManager.getInstance().setCurrentShownPage(shownPage);
        } else if (TextUtils.equals(this.activePageName, "Mine")) {
            SingleDomainPopDataManager.getInstance().setCurrentShownPage("messageTab");
        }
        // Each of the four tab pages maps to its own detection tab name, and any other page
        // schedules nothing.
        if (TextUtils.equals(this.activePageName, "OrderList") || TextUtils.equals(this.activePageName, "im-index") || TextUtils.equals(this.activePageName, "ShopOperation") || TextUtils.equals(this.activePageName, "PersonalCenter")) {
            String tabPageName = null;
            if (TextUtils.equals(this.activePageName, "OrderList")) {
                tabPageName = "RN订单tab";
            } else if (TextUtils.equals(this.activePageName, "im-index")) {
                tabPageName = "消息tab";
            } else if (TextUtils.equals(this.activePageName, "ShopOperation")) {
                tabPageName = "店铺经营tab";
            } else if (TextUtils.equals(this.activePageName, "PersonalCenter")) {
                tabPageName = "我的tab";
            }
            if (!this.tabStatScheduled && tabPageName != null) {
                this.tabStatScheduled = true;
                String tabName = tabPageName;
                // Detection runs 6000 ms after the first appearance unless onInVisible cancels it
                // first; the lambda captures the tab name chosen here.
                this.handler.postDelayed(this.tabStatRunnable = () -> reportTabStat(tabName), 6000);
            }
        }
        // Observers are notified after the shown-page value and the detection task have been
        // handled.
        for (Callback observer : this.observers) {
            observer.onAppear();
        }
    }

    private void reportTabStat(String tabName) {
        // Runs detection on the page's root view under the tab name chosen in onVisible.
        EWatcherDetectTrigger.getInstance().detect(tabName, false, this.rootView);
    }

    protected void onInVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1323299268")) {
            ipChange.ipc$dispatch("1323299268", new Object[]{this});
            return;
        }
        super.onInVisible();
        if (TextUtils.equals(this.activePageName, "OrderList") || TextUtils.equals(this.activePageName, "im-index") || TextUtils.equals(this.activePageName, "ShopOperation") || TextUtils.equals(this.activePageName, "PersonalCenter")) {
            // Hiding the page within the 6000 ms window cancels detection. tabStatScheduled stays
            // true, so no new task is scheduled later.
            if (this.tabStatRunnable != null) {
                this.handler.removeCallbacks(this.tabStatRunnable);
            }
        }
        for (Callback observer : this.observers) {
            observer.onDisappear();
        }
    }

    /**
     * EventBus delivers the event on the main thread. The event is ignored unless this fragment
     * shows GrowthCenter, and the stored index is also used by later onVisible calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeGrowthCenterTabEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3880625")) {
            ipChange.ipc$dispatch("3880625", new Object[]{this, event});
        } else if (TextUtils.equals(this.activePageName, "GrowthCenter")) {
            String shownPage;
            this.growthCenterTabIndex = event.mIndex;
            if (TextUtils.equals(this.growthCenterTabIndex, "0")) {
                shownPage = "businessAdvice";
            } else {
                shownPage = "taskCenter";
            }
            SingleDomainPopDataManager.getInstance().setCurrentShownPage(shownPage);
        }
    }

    public void showLoadingByReact(boolean useGlobalLoading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-367737627")) {
            ipChange.ipc$dispatch("-367737627", new Object[]{this, Boolean.valueOf(useGlobalLoading)});
        } else if (getActivity() != null && !this.loadingShown) {
            this.loadingShown = true;
            if (useGlobalLoading) {
                ((BaseActivity) getActivity()).showLoading();
                return;
            }
            // The local loading view covers the whole container, which createView must already
            // have set.
            this.loadingView = new LoadingView(getActivity());
            this.container.addView(this.loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadingByReact() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1417406422")) {
            ipChange.ipc$dispatch("-1417406422", new Object[]{this});
            return;
        }
        // Both the global loading and the local loading view are hidden, whichever one was shown.
        this.loadingShown = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        if (this.loadingView != null) {
            this.container.removeView(this.loadingView);
            this.loadingView = null;
        }
    }

    public void reportPageStage(ReadableMap ext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-124377223")) {
            ipChange.ipc$dispatch("-124377223", new Object[]{this, ext});
            return;
        }
        // The procedure is looked up lazily for this page and cached once it is found; until then
        // each call tries again.
        if (this.procedure == null) {
            this.procedure = ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(this.page);
        }
        // A stage is recorded at the current uptime only when ext has a non-empty stageName;
        // otherwise the call does nothing.
        if (this.procedure != null && ext != null && !TextUtils.isEmpty(ext.getString("stageName"))) {
            this.procedure.stage(ext.getString("stageName"), SystemClock.uptimeMillis());
        }
    }

    @Override
    public void onLaunchInteractive(int tab) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1958351468")) {
            ipChange.ipc$dispatch("-1958351468", new Object[]{this, Integer.valueOf(tab)});
        } else if (ApmStrategy.enableOptimization) {
            startReact("onInteractive");
        }
    }

    /** Only the app's launch starts React early; a page becoming interactive does not. */
    @Override
    public void onPageInteractive(String pageName) {
    }
}
