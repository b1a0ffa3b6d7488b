/*
 * Activity that shows one React Native root view backed by the instance manager of the
 * application's host, and forwards lifecycle, back, key and activity-result events to that
 * manager. A subclass can postpone building the container; until it does, resume and pause are
 * recorded in pendingHostState and replayed once the manager exists. Registered AppStateObservable
 * callbacks receive appear, disappear and view-config events. Permission callbacks are kept by
 * request id until the grant or reject arrives. APM page lifecycle and stage reports are tied to
 * the root view. setResult and setError return a Bundle and finish the activity.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.init.lifecycle.ActivityContext;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.rn.utils.ReactNativePageNameUtils;
import com.baidu.lbs.xinlingshou.rn.views.ModalHandleManager;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.reactnative.container.ReactInstanceLifecycleSync;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.PageFactoryProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.ewatcher.provider.IEWatcherPage;
import me.ele.napos.sdk.apm.batterycanary.monitor.NaposPerMonitorCustomParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseReactNativeActivity extends BaseEBaiActivity implements AppStateObservable, PageApmStat, PermissionRequestHandler, ReactContainerFeature, ModalHandleManager.IRNModalContainer, DefaultHardwareBackBtnHandler, IEWatcherPage, NaposPerMonitorCustomParams {

    private final int mode = 1;
    protected ReactInstanceManager mReactInstanceManager;
    protected ReactRootView mReactRootView;

    /**
     * Observers added through addObserver; they are notified in onResume, onPause and
     * applyViewConfig.
     */
    List<AppStateObservable.Callback> mAppStateObservers = Collections.synchronizedList(new ArrayList<AppStateObservable.Callback>());
    /**
     * Callbacks keyed by permission request id; reusing an id replaces the earlier callback.
     */
    SparseArray<PermissionRequestHandler.PermissionCallback> mPermissionCallbacks = new SparseArray<>();
    /**
     * Holds "resumed", "paused" or null; onResume and onPause set it only while
     * mReactInstanceManager is still null.
     */
    private String pendingHostState;
    private IPage page;
    private IProcedure procedure = null;

    /**
     * When a subclass returns true, onCreate skips building the container, and it is built only
     * when the subclass calls initReactContainer itself.
     */
    protected boolean isAsyncInitReact() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Cleared before any lifecycle callback can record a state.
        pendingHostState = null;
        if (!isAsyncInitReact()) {
            initReactContainer(false);
        }
    }

    protected void initReactContainer(boolean isFromAsyncInit) {
        mReactRootView = new ReactRootView(this);
        // The activity is stored as the view's tag so code holding the root view can get back to
        // its activity.
        mReactRootView.setTag(this);
        mReactRootView.setClipChildren(true);

        long startTime = System.currentTimeMillis();
        // Shared manager from the application's host; the time this lookup takes is logged under
        // RNPerf.
        mReactInstanceManager = getReactInstanceManager();
        Log.e("RNPerf", "" + (System.currentTimeMillis() - startTime));
        long pageStartTime = System.currentTimeMillis();
        mReactRootView.startReactApplication(mReactInstanceManager, getAppName(), getBundleParams());
        // The APM page is bound to the root view, and its name is derived from getAppName.
        page = PageFactoryProxy.getInstance().createPage(mReactRootView, true);
        page.getPageLifecycleCallback().onPageCreate(ApmReportUtil.getApmPageNameFromRN(getAppName()), "", null);
        Log.e("RNPerf", "" + (System.currentTimeMillis() - pageStartTime));
        addContentView(mReactRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Same guard as in onPause and onResume: on Android 10 the manager is driven only when
        // ActivityContext reports this activity as current; on other versions it always is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this) {
            // replay the host state recorded before the instance manager existed
            if (TextUtils.equals(pendingHostState, "resumed")) {
                mReactInstanceManager.onHostResume(this, this);
            } else if (TextUtils.equals(pendingHostState, "paused")) {
                // A recorded pause is replayed as a resume followed by a pause, so the manager
                // sees the same order the activity went through.
                mReactInstanceManager.onHostResume(this, this);
                ReactInstanceLifecycleSync.pauseHost(mReactInstanceManager, this);
            }
        }
    }

    protected Bundle getBundleParams() {
        // The "args" extra becomes the initial props; without it the props are null.
        return getIntent().getBundleExtra("args");
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not handle back, and calling super avoids
        // onBackPressed below, which would hand the event back to React Native.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this) {
            if (null != mReactInstanceManager) {
                ReactInstanceLifecycleSync.pauseHost(mReactInstanceManager, this);
            } else {
                // The manager is not built yet, so the pause is kept for initReactContainer to
                // replay.
                pendingHostState = "paused";
            }
        }
        // Observers and the APM page are notified even when the Android 10 guard skips the
        // manager.
        for (AppStateObservable.Callback observer : mAppStateObservers)
            observer.onDisappear();
        if (page != null) {
            page.getPageLifecycleCallback().onPageDisappear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || ActivityContext.get().getCurrentActivity() == this) {
            if (null != mReactInstanceManager) {
                mReactInstanceManager.onHostResume(this, this);
            } else {
                pendingHostState = "resumed";
            }
        }
        for (AppStateObservable.Callback observer : mAppStateObservers)
            observer.onAppear();
        if (page != null) {
            page.getPageLifecycleCallback().onPageAppear();
        }
        // The page name is recorded again on every resume.
        ReactNativePageNameUtils.getInstance().addReactNativePageName(getAppName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReactInstanceManager != null) {
            // The manager is told this host is gone before the root view unmounts its application.
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }

        if (page != null) {
            page.getPageLifecycleCallback().onPageDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // Back goes to JavaScript first; if it is not consumed there,
            // invokeDefaultOnBackPressed runs the default.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            // The menu key is consumed whenever a manager exists.
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
        if (mReactInstanceManager != null) {
            // Results are forwarded so React Native modules that started an activity receive them.
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public abstract String getAppName();

    @Override
    public void addObserver(AppStateObservable.Callback cb) {
        mAppStateObservers.add(cb);
        // register
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // An observer added while the activity is already resumed gets onAppear at once, so it
            // does not miss the current appearance.
            cb.onAppear();
        }
    }

    @Override
    public void requestPermissionIfNotGranted(int requestId, String perm, PermissionRequestHandler.PermissionCallback cb) {
        if (isGranted(perm)) {
            // An already-granted permission is answered synchronously with true, and nothing is
            // stored or requested.
            cb.onResponse(requestId, true);
            return;
        }

        // The callback is stored before the request so that onPermissionGranted or
        // onPermissionReject can find it by id.
        mPermissionCallbacks.put(requestId, cb);
        requestPermissions(requestId, new String[]{perm});

        permissionDialog(perm);
    }

    @Override
    public void onPermissionGranted(int requestId) {
        super.onPermissionGranted(requestId);

        PermissionRequestHandler.PermissionCallback cb = mPermissionCallbacks.get(requestId);
        // A grant for an id with no stored callback is ignored.
        if (cb != null) cb.onResponse(requestId, true);
    }

    @Override
    public void onPermissionReject(int requestId) {
        super.onPermissionReject(requestId);

        PermissionRequestHandler.PermissionCallback cb = mPermissionCallbacks.get(requestId);
        if (cb != null) cb.onResponse(requestId, false);
    }

    /*
        处理PhoneDialogManager弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }

        // Only MSG_CALL_UP_DIALOG is handled. The dialog shows only when this activity is on top, so
        // background instances stay silent.
        switch (event.msg) {
            case GlobalEvent.MSG_CALL_UP_DIALOG:
                if (Util.isTopActivity(this)) {
                    PhoneDialogManager.showNormalOrFenJiDialog(this, (String) event.what);
                }
                break;
        }
    }

    public void applyViewConfig(final ReadableMap config) {
        // Observers are always called on the UI thread, whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AppStateObservable.Callback cb : mAppStateObservers) cb.onViewConfigChange(config);
            }
        });
    }

    @Override
    public void showLoadingByReact(boolean cancelable) {
        super.showLoading();
    }

    @Override
    public void hideLoadingByReact() {
        super.hideLoading();
    }

    @Override
    public void reportPageStage(ReadableMap readableMap) {
        if (procedure == null) {
            // The procedure is looked up from the APM page and cached; while the lookup yields
            // null, stage reports are dropped and the lookup is tried again on the next call.
            procedure = ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(page);
        }
        if (procedure == null) {
            return;
        }

        // A report without a stageName is dropped.
        if (readableMap == null || TextUtils.isEmpty(readableMap.getString("stageName"))) {
            return;
        }

        String stageName = readableMap.getString("stageName");
        // The timestamp comes from the native uptime clock when the report arrives, not from
        // JavaScript.
        long stageTimeStamp = SystemClock.uptimeMillis();
        procedure.stage(stageName, stageTimeStamp);
    }

    @Override
    public String pageTypeForEWatcher() {
        return "react_native";
    }

    /** React Native pages report no tags beyond the page code and type. */
    @Override
    public java.util.Map<String, String> customTagsForEWatcher() {
        return null;
    }

    @Override
    public String bizTagForEWatcher() {
        return "ebai";
    }

    /** No own screenshot: the watcher captures the page's view itself. */
    @Override
    public android.graphics.Bitmap getScreenShot() {
        return null;
    }

    @Override
    public String pageCodeForEWatcher() {
        Log.e("EWatcher---------------", "pageName: " + getAppName());
        // The app name is both the watcher's page code and the value returned by getUrl.
        return getAppName();
    }

    @Override
    public String getUrl() {
        return getAppName();
    }

    // 回调setResult，并结束页面
    @Override
    public void setResult(ReadableMap obj) {
        setAndFinish(Activity.RESULT_OK, "result", obj);
    }

    // 回调setError，并结束页面
    @Override
    public void setError(ReadableMap obj) {
        // Errors also return RESULT_OK; the caller tells them apart by the "error" extra instead
        // of "result".
        setAndFinish(Activity.RESULT_OK, "error", obj);
    }

    void setAndFinish(int calbackResult, String key, ReadableMap obj) {
        Intent data = new Intent();
        // The JavaScript map is converted to a Bundle and stored under the given key, which the
        // caller reads back from the result intent.
        data.putExtra(key, Arguments.toBundle(obj));
        this.setResult(calbackResult, data);
        this.finish();
    }
}
