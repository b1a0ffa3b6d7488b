/*
 * Opens a React Native page whose JS bundle is described by a manifest that is either embedded or
 * downloaded. onCreate reads the intent extras before calling super.onCreate, so the fields are
 * set before any base-class code runs. isAsyncInitReact resolves the manifest. When none is ready,
 * it shows a loading layout and returns true, and the download callback later stores the manifest
 * and calls initReactContainer(true). getReactInstanceManager gets a ReactNativeHost for that
 * manifest from ReactHostApp. onDestroy unregisters the pending download callback.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.gloable.ReactHostApp;
import com.baidu.lbs.xinlingshou.rn.bundle.DownloadBundleCallback;
import com.baidu.lbs.xinlingshou.rn.bundle.DownloadBundleManager;
import com.baidu.lbs.xinlingshou.rn.bundle.EmbeddedBundleManifestManager;
import com.baidu.lbs.xinlingshou.widget.basetitle.TitleView;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.taobao.tao.log.TLog;

public class RallaLorReactNativeActivity extends BaseReactNativeActivity {
    public static final String TAG = "RnBundle_Activity";

    private ReactNativeHost reactNativeHost;
    private BundleManifestModel bundleManifest;
    private String manifestUrl;
    private Bundle bundleParams;
    /**
     * A non-empty value selects the embedded manifest lookup.
     */
    private String embeddedBundleName;


    /**
     * readIntentExtras overwrites this default with getStringExtra, which can yield null when the
     * extra is absent.
     */
    private String appPageName = "DefaultReactApp";

    // 下载失败界面上显示的点击区域
    private View retryView;
    private TextView statusText;
    /**
     * Kept so a retry reuses the same callback and onDestroy can unregister it.
     */
    private DownloadBundleCallback downloadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            readIntentExtras();
        }
        // Passes null instead of the saved state to the base class.
        super.onCreate(null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            appPageName = intent.getStringExtra("pageName");
            manifestUrl = intent.getStringExtra("manifest");
            bundleParams = intent.getBundleExtra("args");
            embeddedBundleName = intent.getStringExtra("embeddedBundleName");
        }
    }

    @Override
    protected Bundle getBundleParams() {
        return bundleParams;
    }

    private boolean isEmbeddedBundle() {
        return (!TextUtils.isEmpty(embeddedBundleName));
    }

    @Override
    protected boolean isAsyncInitReact() {
        // 检查本地包
        // 内置包
        if (isEmbeddedBundle()) {
            bundleManifest = EmbeddedBundleManifestManager.getInstance().getManifestModel(manifestUrl, embeddedBundleName);
            // Logs 1 when an embedded manifest was found and 0 when it was not.
            Trackers.timingBuilder("get_embedded_manifest_model", bundleManifest != null ? 1L : 0L)
                    .tag("bundleName", embeddedBundleName)
                    .tag("isEmbeddedBundle", String.valueOf(isEmbeddedBundle()))
                    .tag("pageName", appPageName)
                    .tag("manifestUrl", manifestUrl)
                    .log();
        }
        // Also reached when the embedded lookup returned null; a non-null result means the bundle
        // is ready now and the callback is not needed.
        if (bundleManifest == null) {
            bundleManifest = DownloadBundleManager.getInstance().
                    checkBundleReady(manifestUrl, downloadCallback = new DownloadBundleCallback() {
                        @Override
                        public void onDownloadSuccess(BundleManifestModel bundleManifestModel) {
                            bundleManifest = bundleManifestModel;
                            initReactContainer(true);
                        }

                        @Override
                        public void onDownloadFailed(int code) {
                            // Code 1001 shows a long toast and leaves the loading text; any other
                            // code switches to the error state with retry enabled.
                            if (code == 1001) {
                                Toast.makeText(RallaLorReactNativeActivity.this, "请升级APP版本", Toast.LENGTH_LONG).show();
                            } else {
                                updateLoadingState(true);
                            }
                        }
                    });
        }

        // True means React setup waits for the download callback, so the loading layout is shown
        // meanwhile.
        boolean isAsyncInitReactActivity = bundleManifest == null;
        if (isAsyncInitReactActivity) {
            initViews();
            updateLoadingState(false);
        }
        return isAsyncInitReactActivity;
    }

    private void initViews() {
        setContentView(R.layout.layout_common_loading);
        retryView = findViewById(R.id.common_loading_container_bottom);
        statusText = (TextView) findViewById(R.id.common_loading_status);
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setVisibility(View.VISIBLE);
        titleView.setLeftClickListener(this::onLeftClick);
    }

    private void onLeftClick(View v) {
        finish();
    }

    private void updateLoadingState(boolean isError) {
        // Error state sets the error text and makes the retry area clickable; loading state sets
        // the loading text and removes the click listener.
        if (isError) {
            statusText.setText("网络错误，请点击重试");
            retryView.setOnClickListener(this::onRetryClick);
        } else {
            statusText.setText("加载中...");
            retryView.setOnClickListener(null);
        }
    }

    private void onRetryClick(View view) {
        // Asks again with the same callback, then returns the screen to loading.
        DownloadBundleManager.getInstance().
                checkBundleReady(manifestUrl, downloadCallback);
        updateLoadingState(false);
    }


    @Override
    public String getAppName() {
        return appPageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ReactInstanceManager getReactInstanceManager() {
        // Builds the host for the current manifest on each call; with no manifest it logs the
        // manifest URL and returns null.
        if (bundleManifest != null) {
            reactNativeHost = ((ReactHostApp) getApplication()).getReactNativeHost(bundleManifest);
            return reactNativeHost.getReactInstanceManager();
        }else {
            TLog.logd("multi_rn_bundle", TAG, "mBundleManifestModel为null, mManifestUrl:" + manifestUrl);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps a download that finishes later from initializing React on this
        // destroyed activity.
        if (downloadCallback != null ) {
            DownloadBundleManager.getInstance()
                    .removeReadyCallback(manifestUrl, downloadCallback);
        }

        reactNativeHost = null;
    }

    public ReactNativeHost getReactNativeHost() {
        // Null until getReactInstanceManager runs with a manifest, and again after onDestroy.
        return reactNativeHost;
    }

    private void notifyEvent(String eventName) {
    }
}
