/*
 * Hosts one Weex page in a fragment and replaces it with a downgrade path when loading fails.
 * onCreate reads the page URL, app name, options and init data from the arguments. onCreateView
 * inflates the root view and sets up a one-shot measurement of the render container. onViewCreated
 * calls doInit, which builds the instance, merges the init data, attaches the stored listeners and
 * starts rendering. The instance reports back to this fragment: success hides loading, while init
 * or render failure shows the error view and calls downgrade. Fragment lifecycle events go to the
 * APM page, the lifecycle listener and the current instance, usually in that order.
 */
package com.baidu.lbs.xinlingshou.weex2.core.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.ext.ITrackSwitch;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.utils.ScreenShotUtil;
import com.baidu.lbs.xinlingshou.weex2.AppWeexEngineAutoInit;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.util.Util;
import com.baidu.lbs.xinlingshou.weex2.lifecycle.EbaiWeexLifecycleListener;
import com.baidu.lbs.xinlingshou.weex2.lifecycle.WeexPageLifecycleListener;
import com.baidu.lbs.xinlingshou.weex2.monitor.WeexMonitor;
import com.baidu.lbs.xinlingshou.widget.LoadingView;
import com.baidu.lbs.xinlingshou.widget.errorview.ErrorView;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.android.weex.WeexErrorType;
import com.taobao.android.weex.WeexFactory;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceListener;
import com.taobao.android.weex.WeexInstanceMode;
import com.taobao.android.weex.WeexRenderType;
import com.taobao.android.weex.config.IWeexComputeScreenAdapter;
import com.taobao.android.weex.config.WeexInstanceConfig;
import com.taobao.android.weex.config.WeexUnicornConfig;
import com.taobao.android.weex.ext.WeexInstanceApmExt;
import com.taobao.android.weex.ext.WeexInstanceUnicornExt;
import com.taobao.android.weex.ext.WeexUnicornExtendImpl;
import com.taobao.android.weex_ability.xr.XRInitializer;
import com.taobao.android.weex_framework.listeners.IWeexGestureEventListener;
import com.taobao.android.weex_framework.listeners.IWeexReportInfoListener;
import com.taobao.android.weex_framework.listeners.IWeexScrollListener;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;
import com.taobao.orange.OrangeConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import me.ele.ewatcher.provider.IEWatcherPage;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;
import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * Registers itself with each instance it creates, so instance events drive the loading, error and
 * downgrade handling. Both tracking switches are off, and the EWatcher hooks expose a screenshot
 * and page tags.
 */
public class WeexContainerFragment extends BaseVisibilityFragment implements ITrackSwitch, WeexInstanceListener, IEWatcherPage {

    /**
     * Tag key holding the instance's creation time in milliseconds, set at the end of doInit.
     */
    public static final String ELE_INIT_URL_TIMESTAMP = "ele_init_url_timestamp";
    /**
     * Argument keys written by newInstance and read by parseArguments; KEY_SPM is read but
     * newInstance never writes it.
     */
    public static final String KEY_WLM_URL = "wlmUrl";
    public static final String KEY_BUNDLE_URL = "bundleUrl";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_SPM = "spm";
    /**
     * Tag key under which the fragment attaches itself to its instance in onInitSuccess or
     * onRenderSuccess.
     */
    public static final String WEEX_FRAGMENT_TAG = "WeexContainerFragment";
    /**
     * Tag key for navigationAdapter, set on each new instance in doInit and on the current one by
     * setNavigationAdapter.
     */
    public static final String MUS_NAVIGATION_ADAPTER = "ali_ms_navigation";

    public static final String TLOG_MODULE = "Weex/WeexFragment/";


    /**
     * 容器的根Container
     */
    protected FrameLayout mRootContainer;

    /**
     * 错误信息提示的View
     */
    protected ErrorView mErrorView;

    /**
     * weex渲染容器
     */
    protected FrameLayout mRenderContainer;

    /**
     * Used as the APM page name, the EWatcher page code and the app name for image-failure
     * reports.
     */
    public String mAppName;
    /**
     * doInit may rewrite this to add the wx_use_layoutng parameter; later calls then find it set
     * and skip the append.
     */
    private String bundleUrl;

    public String mSpm;
    /**
     * parseArguments stops after reading this when it is empty, so bundleUrl, mSpm, options and
     * initData then stay null.
     */
    private String wlmUrl;
    /**
     * Read as a Serializable; mergeInitData keeps it only if it is a JSONObject or a Map and
     * ignores anything else.
     */
    private Object initData;

    /**
     * The live instance, or null. doInit replaces it, while downgrade and releaseResources destroy
     * it and set it to null.
     */
    public WeexInstance mWeexInstance;
    public WeexInstance getInstance(){
        return mWeexInstance;
    }

    /**
     * Read only inside doInit, so it must be set before onViewCreated to affect the first
     * instance.
     */
    private IWeexComputeScreenAdapter computeScreenAdapter;

    /**
     * Zero means the render container has not been measured yet; presetViewSize does nothing until
     * both are non-zero.
     */
    private int containerWidth;
    private int containerHeight;
    // 是否已经调过updateContainerSize了
    private boolean viewSizePreset = false;

    /**
     * When true, init/render callbacks leave the loading view up, but execute callbacks and
     * downgrade still hide it. loadSplashView runs after the URL is parsed, so a lifecycle
     * listener's value overrides the always_show_loading query parameter.
     */
    private boolean alwaysShowLoading = false;

    private WeexMonitor weexMonitor;

    /**
     * Called by notifyDowngrade after the instance has been destroyed.
     */
    private OnDowngradeListener downgradeListener;

    /**
     * onViewCreated paints the root white unless this is true, so set it before the view is
     * created.
     */
    private boolean fragmentTransparent;

    /**
     * Passed to createInstance; stays null when the argument is absent or fails to parse.
     */
    private JSONObject options = null;

    /**
     * Set after a successful updateResource call; with the remote switch at its default "true" it
     * blocks further calls.
     */
    private boolean resourceUpdated = false;

    /**
     * Created in onCreate. It receives every lifecycle and instance callback and also supplies the
     * splash view and extra init data.
     */
    private WeexPageLifecycleListener lifecycleListener;

    /**
     * Set only when downgrade runs before a render container exists; parseArguments then reads
     * nothing.
     */
    private boolean downgraded;

    /**
     * Makes a repeated onCreateView return the existing root; releaseResources clears it so a
     * later call inflates again.
     */
    private boolean rootCreated;

    /**
     * The three stored listeners are attached by doInit to each new instance. Only the scroll and
     * gesture setters also update the current instance.
     */
    private IWeexReportInfoListener reportInfoListener;

    private IWeexScrollListener scrollListener;

    private IWeexGestureEventListener gestureEventListener;

    private XRInitializer xrInitializer;

    public WeexContainerFragment() {

    }

    /**
     * Only non-null maps and init data are stored, so parseArguments finds missing keys as null.
     * Options and config go in as JSON strings, and initData goes in as a Serializable.
     */
    public static WeexContainerFragment newInstance(String wlmUrl, String bundleUrl, String appName,
                                                    Map<String, String> config, JSONObject initData, Map<String, String> options) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WLM_URL, wlmUrl);
        bundle.putString(KEY_BUNDLE_URL, bundleUrl);
        bundle.putString(KEY_APP_NAME, appName);

        if (initData != null) {
            bundle.putSerializable("initData", initData);
        }
        if (options != null) {
            bundle.putString(KEY_OPTIONS, JSON.toJSONString(options));
        }
        if (config != null) {
            bundle.putString(KEY_CONFIG, JSON.toJSONString(config));
        }

        WeexContainerFragment weexContainerFragment = new WeexContainerFragment();
        weexContainerFragment.setArguments(bundle);

        return weexContainerFragment;
    }

    /**
     * The monitor and engine set-up run before the arguments are parsed. The lifecycle listener is
     * created last and gets its onCreate afterwards.
     */
    @AnyThread
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = (Application) requireContext().getApplicationContext();

        weexMonitor = new WeexMonitor();

        if (application != null) {
            AppWeexEngineAutoInit.init(application);
        }

        parseArguments();
        lifecycleListener = new EbaiWeexLifecycleListener();
        if(lifecycleListener != null){
            lifecycleListener.onCreate(this);
        }

    }


    /**
     * When the view is created again without onDestroy in between, the cached root is returned
     * with its instance intact. The layout listener and lifecycle callback are installed only on
     * the first inflation.
     */
    @MainThread
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootCreated){
            return mRootContainer;
        }
        rootCreated = true;


        mRootContainer = (FrameLayout) inflater.inflate(R.layout.fragment_weex_container, container, false);
        mRenderContainer = mRootContainer.findViewById(R.id.render_container);
        mErrorView = mRootContainer.findViewById(R.id.error_view);

        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                // Only the first non-zero size is kept; e.g. a layout from (0,0) to (1080,1920)
                // stores 1080×1920 and pushes it to an instance that already exists.
                if (containerWidth == 0 || containerHeight == 0) {
                    containerWidth = right - left;
                    containerHeight = bottom - top;
                    presetViewSize();
                }
                // The listener removes itself after its first callback, so later resizes are not
                // followed here; updateViewPort is the separate path for viewport changes.
                mRenderContainer.removeOnLayoutChangeListener(layoutChangeListener);
            }
        };
        mRenderContainer.addOnLayoutChangeListener(layoutChangeListener);
        if(lifecycleListener != null){
            lifecycleListener.onCreateView(this);
        }
        return mRootContainer;
    }



    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The APM page is bound to the root container before doInit, so the lifecycle callbacks
        // below find it non-null.
        apmPage = PageFactoryProxy.getInstance().createPage(mRootContainer, true);

        Map<String, Object> map = new HashMap<>();
        map.put("createFrom", "weex");
        map.put("pageContext", this);

        // Falls back to the name "weex" when the app name is null or empty.
        apmPage.getPageLifecycleCallback().onPageCreate(
                mAppName != null && !TextUtils.isEmpty(mAppName) ?
                        mAppName:
                        "weex",
                bundleUrl, map);

        // A null extra payload makes doInit merge the argument init data with the lifecycle
        // listener's data.
        doInit(getContext(), null);

        if (!fragmentTransparent) {
            view.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Called once from onCreate. wlmUrl and the app name are read first, and an empty wlmUrl stops
     * parsing before the bundle URL and payloads are read.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        if (downgraded) {
            return;
        }
        wlmUrl = arguments.getString(KEY_WLM_URL);
        mAppName = arguments.getString(KEY_APP_NAME);

        if (TextUtils.isEmpty(wlmUrl)) {
            return;
        }

        bundleUrl = arguments.getString(KEY_BUNDLE_URL);
        mSpm = arguments.getString(KEY_SPM);
        String optionsStr = arguments.getString(KEY_OPTIONS);
        if (optionsStr != null) {
            try {
                // A parse failure is only logged, and options stays null.
                options = JSON.parseObject(optionsStr);
            } catch (Exception e) {
                MUSLog.e(e);
            }
        }
        initData = arguments.getSerializable("initData");
    }

    /**
     * Reads flags from the URL, builds the config, replaces any existing instance, then creates,
     * wires and renders the new one. It runs on first view creation, on reload, on error retry and
     * after an XR fetch.
     */
    protected void doInit(Context context, JSONObject extraInitData) {
        String wxOpaque = "1";
        if (!TextUtils.isEmpty(bundleUrl)) {
            Uri uri = Uri.parse(bundleUrl);
            // For a hierarchical URI, wxOpaque becomes the query value, which is null when absent,
            // so only an explicit wx_opaque=0 makes the unicorn view transparent. Non-hierarchical
            // URIs keep the defaults.
            if(uri.isHierarchical()) {
                wxOpaque = uri.getQueryParameter("wx_opaque");
                String alwaysLoadingParam = uri.getQueryParameter("always_show_loading");
                if (alwaysLoadingParam != null) {
                    alwaysShowLoading = "1".equals(alwaysLoadingParam);
                }

                // if isUseLayoutNg true then add "wx_use_layoutng" param to url if it was not set
                if (isUseLayoutNg() && uri.getQueryParameter("wx_use_layoutng") == null) {
                    bundleUrl = uri.buildUpon().appendQueryParameter("wx_use_layoutng", "true").toString();
                }
            }
        }

        WeexInstanceConfig weexInstanceConfig = new WeexInstanceConfig();
        weexInstanceConfig.setComputeScreenAdapter(computeScreenAdapter);

        WeexUnicornConfig unicornConfig = new WeexUnicornConfig();
        // Must run before the instance starts so the splash view and loading flag are in place
        // when the callbacks arrive.
        loadSplashView(context);

        if ("0".equals(wxOpaque)) {
            unicornConfig.setTransparent(true);
        }

        weexInstanceConfig.setUnicornConfig(unicornConfig);

        // The old instance's root view is removed and the instance destroyed so the render
        // container holds only one page. viewSizePreset is reset so the new instance receives the
        // container size.
        if (mWeexInstance != null) {
            mRenderContainer.removeView(mWeexInstance.getRootView());
            mWeexInstance.destroy();
            mWeexInstance = null;
        }
        viewSizePreset = false;

        // The instance uses getContext(), not the context argument.
        WeexInstance instance = WeexFactory.createInstance(getContext(), bundleUrl, WeexInstanceMode.DOM, WeexRenderType.UNICORN, options, weexInstanceConfig);

        // With no explicit payload, the result is a new object filled first from the argument init
        // data, then from the listener's buildInitData, so later keys win. E.g. {a:1,b:2} with
        // {b:3} gives {a:1,b:3}. A non-null payload such as the XR one is passed through unmerged.
        if (extraInitData == null) {
            extraInitData = mergeInitData(mergeInitData(extraInitData, initData),buildInitData());
        }

        // Scroll and gesture listeners are attached before rendering starts, and only when the
        // unicorn extension exists.
        if(scrollListener != null && instance.getExtend(WeexInstanceUnicornExt.class) != null){
            instance.getExtend(WeexInstanceUnicornExt.class).setWeexScrollListener(scrollListener);
        }

        if(gestureEventListener != null && instance.getExtend(WeexInstanceUnicornExt.class) != null){
            instance.getExtend(WeexInstanceUnicornExt.class).setGestureEventListener(gestureEventListener);
        }

        // The root view fills the render container and ignores system-window insets.
        instance.getRootView().setFitsSystemWindows(false);

        mRenderContainer.addView(instance.getRootView(), new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The URL is set first, then rendering starts with the merged init data wrapped as a Weex
        // value.
        instance.initWithURL(bundleUrl);

        instance.render(WeexFactory.value().ofObject(extraInitData));

        if(reportInfoListener != null && instance.getExtend(WeexInstanceUnicornExt.class) != null){
            instance.getExtend(WeexInstanceUnicornExt.class).registerReportInfoListener(reportInfoListener);
        }

        // Registers this fragment for the success, failure and exception callbacks below.
        instance.addInstanceListener(this);

        if(navigationAdapter != null){
            instance.setTag(MUS_NAVIGATION_ADAPTER, navigationAdapter);
        }
        // The field is assigned only after the instance is wired, so presetViewSize below can
        // apply the size to it.
        this.mWeexInstance = instance;

        instance.setTag(ELE_INIT_URL_TIMESTAMP, System.currentTimeMillis());

        // Applies the size now if the layout has already been measured; otherwise the one-shot
        // layout listener does it later.
        presetViewSize();
    }

    /**
     * The listener returns the splash view, possibly null, plus a loading flag; with a null view,
     * showLoadingByFragment falls back to a LoadingView.
     */
    private void loadSplashView(Context context) {
        if(lifecycleListener != null){
            Pair<View, Boolean> pair = lifecycleListener.getSplashView(getContext());
            this.splashView = pair.first;
            this.alwaysShowLoading = pair.second;
        }
    }

    /**
     * Copies the data's keys into initData, creating it when null, and returns it. Existing keys
     * are overwritten, and data that is neither a JSONObject nor a Map adds nothing.
     */
    private JSONObject mergeInitData(JSONObject initData,Object data){
        JSONObject param = null;
        if (data instanceof JSONObject) {
            param = (JSONObject) data;
        } else if (data != null && data instanceof Map) {
            param = new JSONObject((Map) data);
        }
        if (initData == null) {
            initData = new JSONObject();
        }

        if (param != null) {
            initData.putAll(param);
        }
        return initData;
    }

    /**
     * Always returns a non-null object, empty when the listener supplies nothing.
     */
    private JSONObject buildInitData(){
        JSONObject initData = new JSONObject();
        if(lifecycleListener != null){
            JSONObject custom = lifecycleListener.buildInitData();
            if (custom != null) {
                initData.putAll(custom);
            }
        }
        return initData;
    }

    /**
     * This needs both a non-zero size and an instance, so whichever of the layout callback and
     * doInit comes second applies the size. A missing activity returns before the flag is set, so
     * a later call can retry. doInit clears viewSizePreset for each new instance.
     */
    protected void presetViewSize() {
        if (containerHeight == 0 || containerWidth == 0) {
            return;
        }
        if (viewSizePreset) {
            return;
        }
        WeexInstance mWeexInstance = this.mWeexInstance;
        if (mWeexInstance == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        this.mWeexInstance.updateContainerSize(containerWidth, containerHeight);
        viewSizePreset = true;
    }


    /**
     * Does nothing when there is no instance or no unicorn extension.
     */
    public void updateViewPort() {
        if(mWeexInstance == null){
            return;
        }

        if(mWeexInstance.getExtend(WeexUnicornExtendImpl.class) == null){
            return;
        }

        mWeexInstance.getExtend(WeexUnicornExtendImpl.class).updateViewport();
    }

    /**
     * The remote value defaults to "false". Anything but a case-insensitive "false", including
     * null, turns the feature on: "FALSE" gives off, "1" gives on.
     */
    private boolean isUseLayoutNg() {
        final String config = OrangeConfig.getInstance().getConfig("weexConfig", "wx_use_layoutng", "false");
        return config == null || !config.equalsIgnoreCase("false");
    }

    /**
     * Read only by doInit, so a change applies to the next instance created.
     */
    public void setComputeScreenAdapter(IWeexComputeScreenAdapter computeScreenAdapter) {
        this.computeScreenAdapter = computeScreenAdapter;
    }

    /**
     * Kept so every instance created by doInit gets it as a tag.
     */
    protected Object navigationAdapter;
    private View splashView;
    /**
     * Stored in a field so the anonymous listener can remove itself after its first layout.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Records the prepare stage time and tags the instance with this fragment, so code holding the
     * instance can find its host.
     */
    @Override
    public void onInitSuccess(WeexInstance instance, boolean fromAot) {
        WeexInstanceApmExt weexInstanceApmExt = instance.getExtend(WeexInstanceApmExt.class);
        if (weexInstanceApmExt != null) {
            weexInstanceApmExt.addStage("wxPrepareSuccess", System.currentTimeMillis());
        }

        if(lifecycleListener != null){
            lifecycleListener.onInitSuccess(instance, fromAot);
        }

        if (instance != null) {
            instance.setTag(WEEX_FRAGMENT_TAG, this);
        }
    }

    /**
     * After the error view and listener, downgrade destroys the instance, empties the render
     * container and hides loading whatever alwaysShowLoading says.
     */
    @Override
    public void onInitFailed(WeexInstance instance, boolean fromAot, WeexErrorType type, String msg) {
        if (!alwaysShowLoading) {
            hideLoadingByFragment();
        }

        showErrorView();

        if(lifecycleListener != null){
            lifecycleListener.onInitFailed(instance, fromAot, type, msg);
        }
        downgrade();
    }

    /**
     * Records the render stage time. The fragment tag is set only if onInitSuccess has not already
     * set it.
     */
    @Override
    public void onRenderSuccess(WeexInstance instance, boolean fromAot) {

        WeexInstanceApmExt weexInstanceApmExt = instance.getExtend(WeexInstanceApmExt.class);
        if (weexInstanceApmExt != null) {
            weexInstanceApmExt.addStage("wxRenderSuccess", System.currentTimeMillis());
        }

        if (!alwaysShowLoading) {
            hideLoadingByFragment();
        }

        if(lifecycleListener != null){
            lifecycleListener.onRenderSuccess(instance, fromAot);
        }

        if (instance.getTag(WEEX_FRAGMENT_TAG) == null) {
            instance.setTag(WEEX_FRAGMENT_TAG, this);
        }
    }

    /**
     * Same sequence as onInitFailed: hide loading if allowed, show the error view, notify, then
     * downgrade.
     */
    @Override
    public void onRenderFailed(WeexInstance instance, boolean fromAot, WeexErrorType type, String msg) {
        if (!alwaysShowLoading) {
            hideLoadingByFragment();
        }

        showErrorView();

        if(lifecycleListener != null){
            lifecycleListener.onRenderFailed(instance, fromAot, type, msg);
        }
        downgrade();
    }

    /**
     * Hides loading regardless of alwaysShowLoading, so with that flag the loading view stays
     * until an execute callback or a downgrade.
     */
    @Override
    public void onExecuteSuccess(WeexInstance instance) {
        hideLoadingByFragment();

        if(lifecycleListener != null){
            lifecycleListener.onExecuteSuccess(instance);
        }
    }

    @Override
    public void onExecuteFailed(WeexInstance instance, WeexErrorType weexErrorType, String msg) {
        hideLoadingByFragment();

        if(lifecycleListener != null){
            lifecycleListener.onExecuteFailed(instance, weexErrorType, msg);
        }
    }

    /**
     * Script and engine exceptions only hide loading and notify; they neither show the error view
     * nor downgrade.
     */
    @Override
    public void onScriptException(WeexInstance instance, WeexErrorType weexErrorType, String msg) {
        hideLoadingByFragment();

        if(lifecycleListener != null){
            lifecycleListener.onScriptException(instance, weexErrorType, msg);
        }
    }

    @Override
    public void onEngineException(WeexInstance instance, WeexErrorType weexErrorType, String msg) {

        hideLoadingByFragment();

        if(lifecycleListener != null){
            lifecycleListener.onEngineException(instance, weexErrorType, msg);
        }
    }

    /**
     * Notified by downgrade after the instance has been destroyed and the render container
     * cleared.
     */
    public interface OnDowngradeListener {
        void onDowngrade();
    }


    /**
     * Runs for every destroyed instance, including those replaced by doInit, so the resource
     * update and page-end report may repeat.
     */
    @Override
    public void onDestroyed(WeexInstance instance) {
        if(lifecycleListener != null){
            lifecycleListener.onDestroyed(instance);
        }

        updateResource2();
        reportPageEnd();
    }

    /**
     * Reports the end only for non-empty bundle URLs; any error is swallowed.
     */
    private void reportPageEnd(){
        try {
            boolean isBundleUrl = !TextUtils.isEmpty(bundleUrl) && Util.isBundleUrl(bundleUrl);
            if (isBundleUrl) {
                PkgSDKAPIImpl.instance().pageEnd(bundleUrl);
            }
        }catch (Throwable e){
        }
    }
    /**
     * Once a call has succeeded, later ones return early unless the remote switch is set to
     * something other than "true". E.g. after a reload, the second onDestroyed skips the update
     * under the default.
     */
    private void updateResource2() {
        try {
            //              如果已经调用过更新资源，且配置了只调用一次，那么就不调用
            if (resourceUpdated && "true".equals(OrangeConfig.getInstance().getConfig("eleme_weex_page", "update_resource_only_once", "true"))) {
                return;
            }
            boolean isBundleUrl = Util.isBundleUrl(bundleUrl);
            LogUtils.logi("WeexCommonFragment", "updateResource isUpdateResource=" + resourceUpdated + " isBundleUrl=" + isBundleUrl + " musUrl=" + bundleUrl + " bundleUrl=" + bundleUrl);
            if (isBundleUrl) {

                // Passes the package page URL derived from the bundle URL together with the bundle
                // URL itself.
                PkgSDKAPIImpl.instance().updateResource(Util.bundleUrl2pkgPageUrl(bundleUrl), bundleUrl);
                resourceUpdated = true;
            }
        } catch (Throwable e) {
            LogUtils.logw("WeexCommonFragment", "updateResource e=" + e);
        }
    }

    /**
     * Applied only to instances created by later doInit calls; the current instance is not
     * updated.
     */
    public void setReportInfoListener(IWeexReportInfoListener listener){
        reportInfoListener = listener;
    }

    /**
     * A non-null listener is applied to the current instance at once and kept for later ones.
     * Passing null only clears the stored value, and the current instance keeps its listener.
     */
    public void setOverScrollListener(IWeexScrollListener listener){
        scrollListener = listener;
        if(scrollListener != null && mWeexInstance != null && mWeexInstance.getExtend(WeexInstanceUnicornExt.class) != null){
            mWeexInstance.getExtend(WeexInstanceUnicornExt.class).setWeexScrollListener(scrollListener);
        }
    }

    public void setGestureEventListener(IWeexGestureEventListener listener){
        gestureEventListener = listener;
        if(gestureEventListener != null && mWeexInstance != null && mWeexInstance.getExtend(WeexInstanceUnicornExt.class) != null){
            mWeexInstance.getExtend(WeexInstanceUnicornExt.class).setGestureEventListener(gestureEventListener);
        }
    }

    /**
     * Tags the current instance right away, even with null, and keeps the adapter for later
     * instances.
     */
    public void setNavigationAdapter(Object adapter){
        this.navigationAdapter = adapter;
        if(mWeexInstance != null){
            mWeexInstance.setTag(MUS_NAVIGATION_ADAPTER, adapter);
        }
    }

    /**
     * With no render container (view not created), it sets downgraded so parseArguments skips the
     * arguments. Otherwise it empties the container. The listener is notified in both cases.
     */
    public void downgrade() {
        hideLoadingByFragment();

        if (mWeexInstance != null) {
            mWeexInstance.destroy();
            mWeexInstance = null;
        }

        if (mRenderContainer == null) {
            downgraded = true;
            notifyDowngrade();
            return;
        }
        mRenderContainer.removeAllViews();
        notifyDowngrade();
    }

    private void notifyDowngrade() {
        if(downgradeListener != null){
            downgradeListener.onDowngrade();
        }
    }

    /**
     * Each lifecycle method below forwards the event to the APM page where relevant, then the
     * lifecycle listener, then the instance.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(apmPage != null){
            apmPage.getPageLifecycleCallback().onPageAppear();
        }

        if(lifecycleListener != null){
            lifecycleListener.onResume(this);
        }

        if (mWeexInstance != null) {
            mWeexInstance.onActivityResume();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        if(lifecycleListener != null){
            lifecycleListener.onStart(this);
        }

        if (mWeexInstance != null) {
            mWeexInstance.onActivityStart();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if(apmPage != null){
            apmPage.getPageLifecycleCallback().onPageDisappear();
        }

        if(lifecycleListener != null){
            lifecycleListener.onPause(this);
        }

        if (mWeexInstance != null) {
            mWeexInstance.onActivityPause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if(lifecycleListener != null){
            lifecycleListener.onStop(this);
        }

        if (mWeexInstance != null) {
            mWeexInstance.onActivityStop();
        }

    }
    /**
     * The instance survives here; it is destroyed only in onDestroy, and rootCreated stays true so
     * a recreated view reuses the same root.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(apmPage != null){
            apmPage.getPageLifecycleCallback().onPageDestroy();
        }

        if(lifecycleListener != null){
            lifecycleListener.onDestroyView(this);
        }
    }

    /**
     * The listener hears onDestroy before the instance and views are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(lifecycleListener != null){
            lifecycleListener.onDestroy(this);
        }

        releaseResources();
    }

    /**
     * Created in onViewCreated; it is null before that, which is why the lifecycle callbacks check
     * it.
     */
    private IPage apmPage;
    public IPage getApmPage(){
        return apmPage;
    }

    /**
     * Destroys the instance, detaches all child views, drops the root and resets rootCreated so a
     * new onCreateView inflates a fresh layout.
     */
    private void releaseResources() {
        if (mWeexInstance != null) {
            mWeexInstance.destroy();
            mWeexInstance = null;
        }

        if (mRootContainer != null) {
            mRootContainer.removeAllViews();
            mRootContainer = null;
        }

        if (xrInitializer != null) {
            xrInitializer.destroy();
            xrInitializer = null;
        }

        rootCreated = false;

    }

    public void setOnDowngradeListener(OnDowngradeListener downgradeListener) {
        this.downgradeListener = downgradeListener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWeexInstance != null) {
            mWeexInstance.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Returns true when the page handled back navigation itself; false lets the host handle the
     * back press.
     */
    public boolean onBackPressed() {
        if (mWeexInstance != null && mWeexInstance.canGoBack()) {
            mWeexInstance.goBack();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the page from scratch through doInit with freshly merged init data.
     */
    public void reloadCurrentPage() {
        doInit(getContext(), null);
    }

    /**
     * Holds the fragment weakly so a pending fetch does not keep it alive. If the fragment is
     * already collected, the callbacks do nothing.
     */
    public static class XRStatusCallback implements XRInitializer.OnFetchBundleListener {

        private final WeakReference<WeexContainerFragment> fragmentRef;

        // 透传给Init
        private final JSONObject initData;

        /**
         * The stored payload goes to doInit as is, so it replaces rather than merges with the
         * argument and listener init data.
         */
        XRStatusCallback(WeexContainerFragment fragment, JSONObject initData) {
            fragmentRef = new WeakReference<>(fragment);
            this.initData = initData;
        }

        @Override
        public void onFetchSuccess() {
            WeexContainerFragment weexContainerFragment = fragmentRef.get();
            if (weexContainerFragment != null) {
                weexContainerFragment.doInit(weexContainerFragment.getContext(), initData);
            }
        }

        /**
         * Reports only when an instance exists. It goes through onRenderFailed, which shows the
         * error view and downgrades.
         */
        @Override
        public void onFetchFailed() {
            WeexContainerFragment weexContainerFragment = fragmentRef.get();
            if (weexContainerFragment != null && weexContainerFragment.mWeexInstance != null) {
                weexContainerFragment.onRenderFailed(weexContainerFragment.mWeexInstance, false, WeexErrorType.ERR_RENDER, "XR initialize failed");
            }
        }
    }

    public void clearAllWeexCache() {
        PkgSDKAPIImpl.instance().clearAllCache();
    }

    /**
     * Only a true value repaints an existing view. Turning it off later leaves the view as it is,
     * because white is applied only in onViewCreated.
     */
    public void setFragmentTransparent(boolean transparent) {
        if (getView() != null && transparent) {
            getView().setBackgroundColor(
                    ContextCompat.getColor(getView().getContext(), R.color.colorTransparent));
        }
        this.fragmentTransparent = transparent;
    }

    /*********************************ERROR***************************************/

    private void showErrorView() {
        // The retry button hides the error view and rebuilds the instance with doInit, which works
        // even after downgrade has emptied the render container.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setErrorViewIcon(R.drawable.error_view_icon_one);
        mErrorView.setErrorTipsText("加载错误");
        mErrorView.setButton("点击刷新", new Runnable() {
            @Override
            public void run() {
                mErrorView.setVisibility(View.GONE);
                doInit(getContext(), null);
                AlertMessage.show("点击刷新重试");
            }
        });
    }

    public View getErrorView() {
        return mErrorView;
    }

    /*********************************LOADING***************************************/
    private LoadingView loadingView;
    /**
     * An unattached splash view is reused. If the splash view is absent or already attached, a new
     * LoadingView is added instead.
     */
    @MainThread
    public void showLoadingByFragment() {
        if (splashView != null && splashView.getParent() == null) {
            mRootContainer.addView(splashView, MATCH_PARENT, MATCH_PARENT);
        } else {
            loadingView = new LoadingView(getActivity());
            mRootContainer.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The splash view is detached but kept for reuse, while the LoadingView reference is dropped.
     */
    @MainThread
    public void hideLoadingByFragment() {
        if (splashView != null) {
            mRootContainer.removeView(splashView);
        }

        if(loadingView != null){
            mRootContainer.removeView(loadingView);
            loadingView = null;
        }
    }

    /*********************************************************************/
    @Override
    protected void onInVisible() {
        // After notifying the listener, the visibility change starts an EWatcher detection on this
        // page.
        super.onInVisible();
        if(lifecycleListener != null){
            lifecycleListener.onInVisible(this);
        }

        EWatcherDetectTrigger.getInstance().detect(this);
    }

    /**
     * Becoming visible records the EWatcher start time that the detection on invisibility uses.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if(lifecycleListener != null){
            lifecycleListener.onVisible(this);
        }

        EWatcherDetectTrigger.getInstance().trackStartTime(this);
    }

    public String getAppName() {
        return mAppName;
    }

    public String getWlmUrl() {
        return wlmUrl;
    }

    /**
     * The retry flag is sent as the string "true" or "false", and the monitor created in onCreate
     * receives the current instance and app name.
     */
    public void uploadImageLoadFailed(String url, int code, int httpCode, String errorMsg, boolean retry) {
        JSONObject info = new JSONObject();
        info.put("url", url);
        info.put("httpCode", httpCode);
        info.put("errorMessage", errorMsg);
        info.put("isRetry", retry ? "true" : "false");
        weexMonitor.onImageLoadFailed(getInstance(), getAppName(), code, info.toJSONString());
    }

    @Override
    public Bitmap getScreenShot() {
        return ScreenShotUtil.getScreenShot4Weex(getView());
    }

    @Override
    public String pageCodeForEWatcher() {
        return mAppName;
    }

    /**
     * Values can be null, e.g. when parseArguments stopped early because wlmUrl was empty.
     */
    @Override
    public Map<String, String> customTagsForEWatcher() {
        Map<String, String> params = new HashMap<>();
        params.put("bundleUrl", bundleUrl);
        params.put("wlmUrl", wlmUrl);
        params.put("spmb", mSpm);
        return params;
    }

    @Override
    public String bizTagForEWatcher() {
        return "ebai";
    }

    /**
     * Both page tracking and view-exposure tracking are switched off for this container.
     */
    @Override
    public boolean isPageTrackEnable() {
        return false;
    }

    @Override
    public boolean isViewExpoTrackEnable() {
        return false;
    }

    @Override
    public String pageTypeForEWatcher() {
        return "weex";
    }
}
