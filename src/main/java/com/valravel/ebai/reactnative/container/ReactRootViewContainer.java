/*
 * Hosts one React component inside a caller's FrameLayout and keeps its ReactInstanceManager in
 * step with the owning Activity. A Builder supplies the pieces, and startReact must be called once
 * after build. startReact first looks for a ready bundle manifest, from the embedded-bundle lookup
 * or from DownloadBundleManager. If one is ready it attaches at once; otherwise it shows a loading
 * view, attaches from the download callback and offers a tap-to-retry on failure. Lifecycle calls
 * that arrive before the instance manager exists are stored in pendingState and replayed on
 * attach. On Android 10 (API 29), lifecycle calls are ignored unless ActivityContext reports this
 * container's activity as current.
 */
package com.valravel.ebai.reactnative.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.reactnative.apm.ApmReactRootView;
import com.valravel.ebai.reactnative.apm.IRnContainerStageListener;
import com.valravel.ebai.reactnative.manager.ActivityContext;
import com.valravel.ebai.reactnative.manager.CheckoutManifestModelManager;
import com.valravel.ebai.reactnative.manager.DownloadBundleCallback;
import com.valravel.ebai.reactnative.manager.DownloadBundleManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * 业务层提供于页面的 根ReactView容器
 */
public class ReactRootViewContainer {

    /**
     * When this hook is set and supports a method's key, the method forwards its arguments to it
     * and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Receives the loading view first and the root view later, both at full size.
     */
    private FrameLayout parentView;
    /**
     * Null until attach. onResume and onPause use that null to decide whether to defer.
     */
    private ReactInstanceManager reactInstanceManager;
    private ReactNativeHost reactNativeHost;
    /**
     * Holds the last lifecycle state seen before attach: null, resumed or paused. A later call
     * overwrites an earlier one, and attachReactApplication replays whatever remains.
     */
    private String pendingState;
    private String componentName;
    private String manifestUrl;
    private Bundle launchProps;
    private Activity activity;
    private DefaultHardwareBackBtnHandler hardwareBackBtnHandler;
    /**
     * Set only when no ready manifest was found at start, and unregistered in onDestroyView.
     */
    private DownloadBundleCallback downloadCallback;
    private ApmReactRootView rootView;
    /**
     * Null until a ready manifest is found. attachReactApplication passes it to
     * ReactNativeHostManager.
     */
    private BundleManifestModel bundleManifestModel;
    /**
     * When non-empty, CheckoutManifestModelManager is asked first, before any download check.
     */
    private String embeddedBundleName;
    /**
     * When set, it replaces the built-in loading layout. tipsView and tipsTextView below are
     * filled only when it is absent.
     */
    private TipsViewProvider tipsViewProvider;

    private View tipsView;
    private TextView tipsTextView;

    private Object tag;
    private String apmPageName;
    private IRnContainerStageListener stageListener;

    /**
     * The builder must be copied first, because the root view is built from the copied activity,
     * stage listener and tag.
     */
    private ReactRootViewContainer(Builder builder) {
        initFromBuilder(builder);
        initRootView();
    }

    private void initFromBuilder(Builder builder) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1552752645")) {
            ipChange.ipc$dispatch("-1552752645", new Object[]{this, builder});
            return;
        }
        this.activity = builder.activity;
        this.hardwareBackBtnHandler = builder.hardwareBackBtnHandler;
        this.parentView = builder.parentView;
        this.componentName = builder.componentName;
        this.manifestUrl = builder.manifestUrl;
        this.launchProps = builder.reactProps;
        this.embeddedBundleName = builder.embeddedBundleName;
        this.tipsViewProvider = builder.tipsViewProvider;
        this.tag = builder.tag;
        this.apmPageName = builder.apmPageName;
        this.stageListener = builder.stageListener;
    }

    /**
     * Creates the root view without adding it to the parent; attachReactApplication adds it.
     */
    private void initRootView() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-745403235")) {
            this.rootView = new ApmReactRootView(this.activity);
            this.rootView.setStageListener(this.stageListener);
            this.rootView.setTag(this.tag);
            this.rootView.setClipChildren(true);
            this.pendingState = null;
            return;
        }
        ipChange.ipc$dispatch("-745403235", new Object[]{this});
    }

    /**
     * Hosts are shared per bundle, so two containers can drive the same instance manager. On API
     * 29 only the current activity's container passes the check below. Before attach, the resume
     * is stored for replay.
     */
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1132121036")) {
            ipChange.ipc$dispatch("1132121036", new Object[]{this});
        } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this.activity) {
            ReactInstanceManager instanceManager = this.reactInstanceManager;
            if (instanceManager != null) {
                instanceManager.onHostResume(this.activity, this.hardwareBackBtnHandler);
            } else {
                this.pendingState = "resumed";
            }
        }
    }

    /**
     * pauseHost pauses only when the manager still holds this activity, so a manager taken over by
     * another container keeps running. Before attach, the pause is stored for replay.
     */
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "953196955")) {
            ipChange.ipc$dispatch("953196955", new Object[]{this});
        } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this.activity) {
            ReactInstanceManager instanceManager = this.reactInstanceManager;
            if (instanceManager != null) {
                ReactInstanceLifecycleSync.pauseHost(instanceManager, this.activity);
            } else {
                this.pendingState = "paused";
            }
        }
    }

    /**
     * Unmounts the component and unregisters the download callback, so a later download result no
     * longer reaches this container. The root view stays added to the parent.
     */
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1901580238")) {
            ipChange.ipc$dispatch("-1901580238", new Object[]{this});
            return;
        }
        this.rootView.unmountReactApplication();
        if (this.downloadCallback != null) {
            DownloadBundleManager.getInstance().removeReadyCallback(this.manifestUrl, this.downloadCallback);
        }
    }

    /**
     * Does nothing before attach. The host stays cached in ReactNativeHostManager, so its instance
     * manager is not released here.
     */
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1540476393")) {
            ipChange.ipc$dispatch("-1540476393", new Object[]{this});
            return;
        }
        ReactInstanceManager instanceManager = this.reactInstanceManager;
        if (instanceManager != null) {
            instanceManager.onHostDestroy(this.activity);
        }
    }

    /**
     * Results that arrive before attach are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-2147151510")) {
            ipChange.ipc$dispatch("-2147151510", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onActivityResult(this.activity, requestCode, resultCode, data);
        }
    }

    /**
     * Null until attach.
     */
    public ReactNativeHost getReactNativeHost() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "466427426")) {
            return this.reactNativeHost;
        }
        return (ReactNativeHost) ipChange.ipc$dispatch("466427426", new Object[]{this});
    }

    /**
     * isAsyncInitReact decides the path and also looks up the manifest as a side effect. Call this
     * only once: a second call after attach would add the same root view to the parent again,
     * which ViewGroup rejects.
     */
    public void startReact() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "254092827")) {
            ipChange.ipc$dispatch("254092827", new Object[]{this});
        } else if (isAsyncInitReact()) {
            addLoadingView();
            showTips(false);
        } else {
            attachReactApplication();
        }
    }

    /**
     * Adds the root view, then gets or creates the bundle's host and instance manager, then starts
     * the component with the launch props. bundleManifestModel must have a non-empty name and
     * version, because getReactNativeHost returns null otherwise and the next line needs a host.
     */
    private void attachReactApplication() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "171971039")) {
            ipChange.ipc$dispatch("171971039", new Object[]{this});
            return;
        }
        this.parentView.addView(this.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.reactNativeHost = ReactNativeHostManager.getInstance().getReactNativeHost(this.bundleManifestModel);
        this.reactInstanceManager = this.reactNativeHost.getReactInstanceManager();
        this.rootView.startReactApplication(this.reactInstanceManager, this.componentName, this.launchProps);
        // With no pending state, nothing is replayed and the manager waits for the next onResume.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this.activity) {
            if (TextUtils.equals(this.pendingState, "resumed")) {
                this.reactInstanceManager.onHostResume(this.activity, this.hardwareBackBtnHandler);
            } else if (TextUtils.equals(this.pendingState, "paused")) {
                // A stored pause is replayed as a resume with this activity followed by pauseHost,
                // so the manager goes through resume before it is paused.
                this.reactInstanceManager.onHostResume(this.activity, this.hardwareBackBtnHandler);
                ReactInstanceLifecycleSync.pauseHost(this.reactInstanceManager, this.activity);
            }
        }
    }

    private boolean hasEmbeddedBundle() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "44314246")) {
            return !TextUtils.isEmpty(this.embeddedBundleName);
        }
        return ((Boolean) ipChange.ipc$dispatch("44314246", new Object[]{this})).booleanValue();
    }

    /**
     * Returns true when no manifest is ready yet. A non-empty embedded name is tried first. If
     * that gives null, a new callback is passed to checkBundleReady, and its return value becomes
     * the manifest. The callback is stored even when a ready manifest comes straight back.
     */
    protected boolean isAsyncInitReact() {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1378603807")) {
            return ((Boolean) ipChange.ipc$dispatch("1378603807", new Object[]{this})).booleanValue();
        }
        if (hasEmbeddedBundle()) {
            this.bundleManifestModel = CheckoutManifestModelManager.getInstance().getManifestModel(this.manifestUrl, this.embeddedBundleName);
        }
        if (this.bundleManifestModel == null) {
            this.downloadCallback = new DownloadBundleCallback() {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onDownloadSuccess(BundleManifestModel bundleManifestModel) {
                    IpChange ipChange = $ipChange;
                    if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1086698716")) {
                        // The loading view is not removed. The root view is added after it, so the
                        // FrameLayout draws the root view on top.
                        ReactRootViewContainer.this.bundleManifestModel = bundleManifestModel;
                        ReactRootViewContainer.this.attachReactApplication();
                        return;
                    }
                    ipChange.ipc$dispatch("-1086698716", new Object[]{this, bundleManifestModel});
                }

                @Override
                public void onDownloadFailed(int reason) {
                    IpChange ipChange = $ipChange;
                    if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "-1017633476")) {
                        // Reason 1001 only shows a toast asking the user to upgrade the app, and
                        // the loading tips stay as they are. Any other reason switches the tips to
                        // the error state with retry.
                        if (reason != 1001) {
                            ReactRootViewContainer.this.showTips(true);
                        } else if (ReactRootViewContainer.this.activity != null) {
                            Toast.makeText(ReactRootViewContainer.this.activity, "请升级APP版本", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ipChange.ipc$dispatch("-1017633476", new Object[]{this, Integer.valueOf(reason)});
                    }
                }
            };
            // Null here means waiting for the callback.
            this.bundleManifestModel = DownloadBundleManager.getInstance().checkBundleReady(this.manifestUrl, this.downloadCallback);
        }
        return this.bundleManifestModel == null;
    }

    /**
     * Without a provider, it inflates the built-in layout into the parent and keeps references to
     * its tips view and text. With no parent, nothing is added.
     */
    private void addLoadingView() {
        IpChange ipChange = $ipChange;
        if (ipChange == null || !AndroidInstantRuntime.support(ipChange, "1914141409")) {
            FrameLayout frameLayout = this.parentView;
            if (frameLayout != null) {
                if (this.tipsViewProvider != null) {
                    frameLayout.addView(this.tipsViewProvider.getTipsView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return;
                }
                LayoutInflater.from(this.activity).inflate(R.layout.rn_container_loading_layout, this.parentView, true);
                this.tipsView = this.parentView.findViewById(R.id.rn_container_tips_view);
                this.tipsTextView = (TextView) this.parentView.findViewById(R.id.rn_container_tips_tv);
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("1914141409", new Object[]{this});
    }

    /**
     * The built-in error state sets a tap-to-retry listener. The loading state clears it, so taps
     * while loading do nothing.
     */
    private void showTips(boolean isError) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-703122327")) {
            ipChange.ipc$dispatch("-703122327", new Object[]{this, Boolean.valueOf(isError)});
        } else if (this.tipsViewProvider != null) {
            // 1: error, 2: loading
            this.tipsViewProvider.updateView(isError ? 1 : 2);
        } else if (isError) {
            this.tipsTextView.setText("网络错误，请点击重试");
            this.tipsView.setOnClickListener(view -> onRetryClick(view));
        } else {
            this.tipsTextView.setText("加载中...");
            this.tipsView.setOnClickListener(null);
        }
    }

    /**
     * Re-registers the same callback for the same manifest URL and shows the loading state again,
     * or attaches at once when the bundle is already ready.
     */
    private void onRetryClick(View view) {
        BundleManifestModel readyModel = DownloadBundleManager.getInstance().checkBundleReady(this.manifestUrl, this.downloadCallback);
        // A retry that finds the bundle ready attaches at once. The error view stays beneath the
        // root view.
        if (readyModel != null) {
            this.bundleManifestModel = readyModel;
            attachReactApplication();
            return;
        }
        // Switches back to the loading text and removes the retry listener until the next failure.
        showTips(false);
    }

    /**
     * getTipsView is called once, by addLoadingView, and its view is added to the parent at full
     * size. updateView is then called from showTips.
     */
    public interface TipsViewProvider {
        View getTipsView();

        void updateView(int state);
    }

    /**
     * Each setter stores a reference and returns this for chaining. Activity, back handler, parent
     * view, component name and manifest URL are required by build; every other setting is
     * optional.
     */
    public static class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        private Activity activity;
        private String apmPageName;
        private String componentName;
        private DefaultHardwareBackBtnHandler hardwareBackBtnHandler;
        private String manifestUrl;
        private FrameLayout parentView;
        private Bundle reactProps;
        private IRnContainerStageListener stageListener;
        private Object tag;
        private TipsViewProvider tipsViewProvider;
        private String embeddedBundleName;

        public Builder setActivity(Activity activity) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-249236297")) {
                return (Builder) ipChange.ipc$dispatch("-249236297", new Object[]{this, activity});
            }
            this.activity = activity;
            return this;
        }

        public Builder setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler hardwareBackBtnHandler) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1191125064")) {
                return (Builder) ipChange.ipc$dispatch("1191125064", new Object[]{this, hardwareBackBtnHandler});
            }
            this.hardwareBackBtnHandler = hardwareBackBtnHandler;
            return this;
        }

        public Builder setParentView(FrameLayout parentView) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "2129768136")) {
                return (Builder) ipChange.ipc$dispatch("2129768136", new Object[]{this, parentView});
            }
            this.parentView = parentView;
            return this;
        }

        public Builder setReactComponentName(String componentName) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-413095275")) {
                return (Builder) ipChange.ipc$dispatch("-413095275", new Object[]{this, componentName});
            }
            this.componentName = componentName;
            return this;
        }

        public Builder setBundleManifestUrl(String url) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "699234268")) {
                return (Builder) ipChange.ipc$dispatch("699234268", new Object[]{this, url});
            }
            this.manifestUrl = url;
            return this;
        }

        public Builder setReactProps(Bundle reactProps) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1664135275")) {
                return (Builder) ipChange.ipc$dispatch("1664135275", new Object[]{this, reactProps});
            }
            this.reactProps = reactProps;
            return this;
        }

        public Builder setEmbeddedBundleName(String embeddedBundleName) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "2236519")) {
                return (Builder) ipChange.ipc$dispatch("2236519", new Object[]{this, embeddedBundleName});
            }
            this.embeddedBundleName = embeddedBundleName;
            return this;
        }

        public Builder setTipsViewProvider(TipsViewProvider provider) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1174258512")) {
                return (Builder) ipChange.ipc$dispatch("1174258512", new Object[]{this, provider});
            }
            this.tipsViewProvider = provider;
            return this;
        }

        public Builder setTag(Object tag) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "431705522")) {
                return (Builder) ipChange.ipc$dispatch("431705522", new Object[]{this, tag});
            }
            this.tag = tag;
            return this;
        }

        public Builder setApmPageName(String pageName) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-897664510")) {
                return (Builder) ipChange.ipc$dispatch("-897664510", new Object[]{this, pageName});
            }
            this.apmPageName = pageName;
            return this;
        }

        public Builder setStageListener(IRnContainerStageListener listener) {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-2116947924")) {
                return (Builder) ipChange.ipc$dispatch("-2116947924", new Object[]{this, listener});
            }
            this.stageListener = listener;
            return this;
        }

        /**
         * Activity, back handler and parent view are checked with Assertions.assertNotNull. An
         * empty component name or manifest URL throws AssertionError. The new container has only
         * built its root view; nothing is attached until startReact.
         */
        public ReactRootViewContainer build() {
            IpChange ipChange = $ipChange;
            if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1045827615")) {
                return (ReactRootViewContainer) ipChange.ipc$dispatch("1045827615", new Object[]{this});
            }
            Assertions.assertNotNull(this.activity, "mActivity property has not been set with this ReactRootViewContainer.Builder");
            Assertions.assertNotNull(this.hardwareBackBtnHandler, "mHardwareBackBtnHandler property has not been set with this ReactRootViewContainer.Builder");
            Assertions.assertNotNull(this.parentView, "mParentView property has not been set with this ReactRootViewContainer.Builder");
            if (TextUtils.isEmpty(this.componentName)) {
                throw new AssertionError("mComponentName property has not been set with this ReactRootViewContainer.Builder");
            } else if (!TextUtils.isEmpty(this.manifestUrl)) {
                return new ReactRootViewContainer(this);
            } else {
                throw new AssertionError("mManifestUrl property has not been set with this ReactRootViewContainer.Builder");
            }
        }
    }
}
