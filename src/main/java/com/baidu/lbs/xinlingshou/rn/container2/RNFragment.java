/*
 * Hosts a React Native page inside a lazily loaded tab fragment. createView reads the page name,
 * manifest URL, props and embedded bundle name from the arguments, builds a ReactRootViewContainer
 * on a fresh FrameLayout, and registers for launch-interactive callbacks. The fragment's resume,
 * pause, activity-result and destroy-view calls are passed on to that container. Visibility
 * changes drive APM page appear and disappear events and the registered observers. For four page
 * names, leaving the tab after more than three seconds runs an EWatcher detection. Stage callbacks
 * from the container and from JS are stamped on a procedure looked up for the page created in
 * createView, so createView must run before them.
 */
package com.baidu.lbs.xinlingshou.rn.container2;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.init.apm.IProcedureReporter;
import com.baidu.lbs.xinlingshou.init.apm.ProcedureReporterImpl;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.rn.AppStateObservable;
import com.baidu.lbs.xinlingshou.rn.PageApmStat;
import com.baidu.lbs.xinlingshou.rn.ReactContainerFeature;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.widget.LoadingView;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.reactnative.apm.IRnContainerStageListener;
import com.valravel.ebai.reactnative.container.ReactRootViewContainer;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.PageFactoryProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts one RN page as a tab fragment. React is started from createView, first select,
 * preloadReact or onLaunchInteractive, but only once per view, because reactStarted guards every path.
 */
public class RNFragment extends BaseLazyFragment
        implements ApmStrategy.OnInteractiveCallback, AppStateObservable, PageApmStat, ReactContainerFeature,
        IRnContainerStageListener {
    /**
     * Argument key for a boolean; when true, the container is tagged with the host activity
     * instead of this fragment.
     */
    public static final String BUNDLE_KEY_TAG = "activityAsTag";

    /**
     * tab可见时的时间戳
     */
    private long visibleTimeMillis;
    /**
     * Stays empty until createView derives it; onVisibilityChangedToUser skips page create and
     * appear while it is empty, and onPageInteractive matches incoming names against it.
     */
    private String apmPageName = "";

    /**
     * Filled by getPageProcedure on first use and then reused for every later stage call.
     */
    private IProcedure pageProcedure = null;
    /**
     * Monitoring page bound to rootLayout and created in createView, so the visibility callbacks
     * and getPageProcedure assume createView has run.
     */
    private IPage page;

    /**
     * Fragment接受到外层的activity打的标
     */
    private boolean tagWithActivity;

    /**
     * 是否进行了预加载
     */
    private boolean preloadHit = false;

    /**
     * bundle name
     */
    private String pageName;
    /**
     * Embedded Bundle name
     */
    private String embeddedBundleName;
    /**
     * 远程manifest url
     */
    private String bundleManifestUrl;
    /**
     * react需要的参数
     */
    private Bundle reactProps;
    /**
     * 是否已经startReact
     */
    private boolean reactStarted = false;
    /**
     * 是否是第一次选中
     */
    private boolean firstSelect = true;
    /**
     * 给rnContainer的view
     */
    private FrameLayout rootLayout;
    private LoadingView loadingView;
    private boolean loadingShown;

    /**
     * Built in createView. onResume, onPause, onActivityResult and onDestroyView use it without a
     * null check, whereas startReact, getReactNativeHost and onBackPressed tolerate null.
     */
    private ReactRootViewContainer reactContainer;
    /**
     * 订阅容器的RN专用观察者
     */
    private List<Callback> observers = Collections.synchronizedList(new ArrayList<Callback>());


    /**
     * The arguments are read only in createView, under the keys pageName, manifest, args (a nested
     * Bundle), embeddedBundleName and BUNDLE_KEY_TAG.
     */
    public static RNFragment newInstance(Bundle bundle) {
        RNFragment fragment = new RNFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 离开tab时的EWatcher检测是否已经执行过
     */
    private boolean ewatcherReported = false;

    /**
     * 统一上报APM埋点
     */
    private final IProcedureReporter procedureReporter = new ProcedureReporterImpl();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new FrameLayout per view serves both as the React parent and as the view the
        // monitoring page is created on.
        rootLayout = new FrameLayout(container.getContext());

        page = PageFactoryProxy.getInstance().createPage(rootLayout, true);

        // Undone in onDestroyView; until then onLaunchInteractive and onPageInteractive can fire
        // for this fragment.
        ApmStrategy.get().addInteractiveCallback(this);


        Bundle arg = getArguments();
        // With no arguments all names stay null and tagWithActivity stays false, but the container
        // is still built.
        if (arg != null) {
            pageName = arg.getString("pageName");
            bundleManifestUrl = arg.getString("manifest");
            reactProps = arg.getBundle("args");
            embeddedBundleName = arg.getString("embeddedBundleName");
            tagWithActivity = arg.getBoolean(BUNDLE_KEY_TAG);
        }

        currentPageName = pageName;
        // The APM name is derived from the RN page name together with the props.
        apmPageName = ApmReportUtil.getApmPageNameFromRN(currentPageName, reactProps);
        // The activity is cast to DefaultHardwareBackBtnHandler, so the host activity must
        // implement it or this throws ClassCastException.
        reactContainer = new ReactRootViewContainer.Builder()
                .setActivity(getActivity())
                .setDefaultHardwareBackBtnHandler((DefaultHardwareBackBtnHandler) getActivity())
                .setParentView(rootLayout)
                .setReactComponentName(pageName)
                .setBundleManifestUrl(bundleManifestUrl)
                .setReactProps(reactProps)
                .setEmbeddedBundleName(embeddedBundleName)
                .setTag(tagWithActivity ? getActivity() : this)
                .setApmPageName(apmPageName)
                .setStageListener(this)
                .build();
        // mLazy must be set through setLazy before the view is created; a lazy fragment leaves
        // React unstarted here.
        if (!mLazy) {
            startReact("createView");
        }

        return rootLayout;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Page create and appear are reported together on each visible transition, and only when
        // an APM name exists; disappear is reported either way.
        if (isVisibleToUser) {
            LogUtil.d("ApmStrategy", "[%s] onVisibilityChangedToUser", apmPageName);
            if (!TextUtils.isEmpty(apmPageName)) {
                page.getPageLifecycleCallback().onPageCreate(apmPageName, "", null);
                page.getPageLifecycleCallback().onPageAppear();
            }
        } else {
            page.getPageLifecycleCallback().onPageDisappear();
        }
    }

    public void setLazy(boolean lazy) {
        mLazy = lazy;
    }

    /**
     * hit marks that the tab was preloaded; onSelect reads it only on the first selection.
     */
    public void setLazy(boolean lazy, boolean hit) {
        mLazy = lazy;
        preloadHit = hit;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // On the first selection of a preloaded tab this reports 1 if React had already started
        // (for example via preloadReact) and 0 otherwise.
        if (firstSelect && preloadHit) {
            AnswersUtil.reportImTabPreloadHit(reactStarted ? 1 : 0);
        }
        if (mLazy) {
            startReact("select");
        }
        // Cleared after the first call, so the preload-hit report happens at most once per
        // fragment instance.
        firstSelect = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        reactContainer.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        reactContainer.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears the container down first; resetting reactStarted lets a recreated view start React
        // again.
        reactContainer.onDestroyView();
        reactStarted = false;
        // Observers added through addObserver are dropped along with the view, so they must
        // register again after recreation.
        observers.clear();
        page.getPageLifecycleCallback().onPageDestroy();
        EventBus.getDefault().unregister(this);
        ApmStrategy.get().removeInteractiveCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactContainer.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * TAB选中回调
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 记录单域弹窗当前展示的页面
        if (TextUtils.equals(currentPageName, "GrowthCenter")) {
            SingleDomainPopDataManager.getInstance().setCurrentShownPage("taskCenter");
        } else if (TextUtils.equals(currentPageName, "Mine")) {
            SingleDomainPopDataManager.getInstance().setCurrentShownPage("messageTab");
        }
        // Only the four EWatcher page names record a start time and a tab label; onInVisible
        // checks the same set.
        if (TextUtils.equals(currentPageName, EWATCHER_PAGE_ORDER_LIST)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_MESSAGE)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_SHOPPING)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_MINE)) {
            tabName = null;
            if (TextUtils.equals(currentPageName, EWATCHER_PAGE_ORDER_LIST)) {
                tabName = "RN订单tab";
            } else if (TextUtils.equals(currentPageName, EWATCHER_PAGE_MESSAGE)) {
                tabName = "消息tab";
            } else if (TextUtils.equals(currentPageName, EWATCHER_PAGE_SHOPPING)) {
                tabName = "店铺经营tab";

            } else if (TextUtils.equals(currentPageName, EWATCHER_PAGE_MINE)) {
                tabName = "我的tab";
            }

            // Wall-clock start of the visible interval that onInVisible measures.
            visibleTimeMillis = System.currentTimeMillis();
            Log.e("EWatcher start", "" + visibleTimeMillis);
        }
        // Each observer registered through addObserver is told that the tab appeared.
        for (Callback observer : observers) {
            observer.onAppear();
        }
    }

    /**
     * 切走时执行
     */
    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (TextUtils.equals(currentPageName, EWATCHER_PAGE_ORDER_LIST)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_MESSAGE)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_SHOPPING)
                || TextUtils.equals(currentPageName, EWATCHER_PAGE_MINE)) {
            long endTime = System.currentTimeMillis();
            // Detection needs more than 3000 ms of visibility and no earlier leave of the tab. For
            // example, visible at 10000 and hidden at 12500 gives 2500, so nothing is detected.
            // The flag below is set on the first leave whatever the elapsed time, so at most one
            // detection check happens per fragment instance.
            if ((endTime - visibleTimeMillis) > 3 * 1000 && !ewatcherReported) {
                // Copied to a local so that the null check and the detect call see the same value.
                String curTargetTab = this.tabName;
                if (curTargetTab != null) {
                    Log.e("EWatcher end And Detect", "" + endTime);
                    // Passes the tab label, the extra params (null for every page except the order
                    // list) and rootLayout.
                    EWatcherDetectTrigger.getInstance().detect(curTargetTab, null, buildEwatcherParams(), rootLayout);
                }
            }
            ewatcherReported = true;
        }
        for (Callback observer : observers) {
            observer.onDisappear();
        }
    }

    /**
     * 需要EW描点上报一些参数
     */
    private HashMap<String, Object> buildEwatcherParams() {
        // Only the order-list page carries a parameter, its page id under orderListType; every
        // other page gets null.
        if (TextUtils.equals(currentPageName, EWATCHER_PAGE_ORDER_LIST)) {
            String typeStr = this.getPageId();
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("orderListType", typeStr);
            return param;
        }
        return null;
    }

    /**
     * Set in onVisible for the EWatcher pages and read in onInVisible.
     */
    private String tabName = null;
    /**
     * Copied from pageName in createView and compared against the page-name constants below.
     */
    private String currentPageName = null;
    private static final String EWATCHER_PAGE_MESSAGE = "im-index";
    private static final String EWATCHER_PAGE_SHOPPING = "ShopOperation";
    private static final String EWATCHER_PAGE_MINE = "PersonalCenter";
    private static final String EWATCHER_PAGE_ORDER_LIST = "OrderList";

    @Override
    public void addObserver(final Callback callback) {
        observers.add(callback);
        // 如果注册时是可见状态，则主动回调，不然收不到可见状态
        if (isFragmentVisible()) {
            callback.onAppear();
        }
    }

    /**
     * 可以给RN去展示一个自定义的Loading，或者使用LoadingDialog
     *
     * @param enableDialog 是否使用Activity的Loading
     */
    @Override
    public void showLoadingByReact(final boolean enableDialog) {
        // loadingShown blocks a second show until hideLoadingByReact runs; with no activity
        // nothing is shown and the flag stays false.
        if (getActivity() != null && !loadingShown) {
            loadingShown = true;
            // The dialog path casts the activity to BaseActivity; the inline path lays a full-size
            // LoadingView over rootLayout, tagged under the layout id as key.
            if (enableDialog) {
                ((BaseActivity) getActivity()).showLoading();
            } else {
                loadingView = new LoadingView(getActivity());
                loadingView.setTag(R.layout.loading_layout, "LoadingView");
                rootLayout.addView(loadingView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void hideLoadingByReact() {
        // Hides both kinds of loading, asking the activity to hide its loading and removing any
        // inline LoadingView, so it works whichever path showLoadingByReact took.
        loadingShown = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        if (loadingView != null) {
            rootLayout.removeView(loadingView);
            loadingView = null;
        }
    }


    /**
     * The first call for each view starts React and later calls do nothing; from is only logged.
     * Before createView reactContainer is null, so this returns silently.
     */
    private void startReact(String from) {
        if (!reactStarted && reactContainer != null) {
            LogUtil.d("ApmStrategy", "[%s] startReact: %s", getPageId(), from);
            reactContainer.startReact();
            reactStarted = true;
        }
    }

    /**
     * Returns null before createView has built the container.
     */
    public ReactNativeHost getReactNativeHost() {
        if (reactContainer != null) {
            return reactContainer.getReactNativeHost();
        }
        return null;
    }

    public void preloadReact() {
        startReact("preloadReact");
    }

    /**
     * @param readableMap 目前只用到stageName
     */
    @Override
    public void reportPageStage(final ReadableMap readableMap) {
        if (readableMap != null && readableMap.hasKey("stageName")) {
            String stageName = readableMap.getString("stageName");
            if (!TextUtils.isEmpty(stageName)) {
                // Uses uptimeMillis, the same clock as the container stage callbacks below, so all
                // stages share one time base.
                getPageProcedure().stage(stageName, SystemClock.uptimeMillis());
            }
        }
    }

    public void onBackPressed() {
        // Back presses go to the React instance manager only when the container and its host
        // exist; otherwise they are ignored.
        if (reactContainer != null && reactContainer.getReactNativeHost() != null) {
            reactContainer.getReactNativeHost().getReactInstanceManager().onBackPressed();
        }
    }

    /**
     * 取得RN外层的View
     */
    public View getRootView() {
        return rootLayout;
    }


    /**
     * 启动可交互后，开启优化且懒加载时，若orange未禁用该页面的空闲加载，则提前startReact
     */
    @Override
    public void onLaunchInteractive(int interactiveType) {
        //如果此模块被降级，则什么都不做
        if (ApmStrategy.enableOptimization
                && mLazy
                && !OrangeConfigManager.getInstance().isIdleLoadDisabled(apmPageName)) {
            startReact("onInteractive");
        }
    }

    /**
     * 当前页面可交互时上报
     */
    @Override
    public void onPageInteractive(String pageName) {
        // Only the interactive event for this fragment's own APM page triggers the answer report;
        // events for other pages are ignored.
        if (pageName != null && pageName.equals(apmPageName)) {
            procedureReporter.reportAnswer(apmPageName, getPageProcedure());
        }
    }


    /**
     * Looked up by the page created in createView and cached, so every later stage call reuses the
     * first procedure returned.
     */
    protected IProcedure getPageProcedure() {
        if (null == pageProcedure) {
            pageProcedure = ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(page);
        }
        return pageProcedure;
    }

    /**
     * Each of these three container stage callbacks stamps a named stage with uptimeMillis on the
     * page procedure.
     */
    @Override
    public void onReactRootViewLayout(ReactRootView view) {
        getPageProcedure().stage("reactRootViewOnLayout", SystemClock.uptimeMillis());
    }

    @Override
    public void onReactApplicationStart(ReactRootView view) {
        getPageProcedure().stage("startReactApplication", SystemClock.uptimeMillis());
    }

    @Override
    public void onJsApplicationRun(ReactRootView view) {
        getPageProcedure().stage("runJSApplication", SystemClock.uptimeMillis());
    }
}
