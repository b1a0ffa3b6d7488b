/*
 * Full-screen activity that hosts one WeexContainerFragment built from its intent extras. onCreate
 * inflates the layout, creates or reuses the fragment, applies translucent and light status bar
 * styling, and sets the soft input mode. onStart moves the fragment's error view below the status
 * bar, and onResume and onPause report page appearance, and the page name when one is tagged, to
 * LTracker. Loading and image-failure calls are forwarded to the fragment. When the intent has no
 * extras, no fragment exists and these forwarding calls do nothing.
 */
package com.baidu.lbs.xinlingshou.weex2.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.weex2.AppWeexEngineAutoInit;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.prefetch.PrefetchManager;
import com.baidu.lbs.xinlingshou.weex2.utils.SoftInputModeUtil;
import com.baidu.lbs.xinlingshou.widget.errorview.ErrorView;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;

import java.util.HashMap;

public class WeexActivity extends BaseEBaiActivity {
    /**
     * Runtime dispatch hook: a supported method key routes the call to this object and skips the
     * method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Stays null when the intent has no extras; each method that uses it checks for null first.
     */
    private WeexContainerFragment weexFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1691078028")) {
            ipChange.ipc$dispatch("-1691078028", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weex_activity_layout);
        // Looked up here only to be passed to SoftInputModeUtil at the end of onCreate.
        View container = findViewById(R.id.container_weex);
        // Must come after setContentView, because the fragment is added into a container from this
        // layout.
        initFragment();
        StatusBarCompat.translucentStatusBar((Activity) this.mContext, true);
        StatusBarCompat.changeToLightStatusBar(this);
        SoftInputModeUtil.applySoftInputMode(getIntent(), getWindow(), container);
    }

    private void initFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709524520")) {
            ipChange.ipc$dispatch("-1709524520", new Object[]{this});
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String wlmUrl = bundle.getString("wlmUrl");
            String bundleUrl = bundle.getString("bundleUrl");
            String args = bundle.getString("args");
            String appName = bundle.getString("appName");
            String routerUrl = bundle.getString("routerUrl");
            // A non-empty routerUrl initialises the Weex engine and starts data prefetch for that
            // URL before the fragment is created.
            if (!(routerUrl == null || TextUtils.isEmpty(routerUrl))) {
                AppWeexEngineAutoInit.init(getApplication());
                PrefetchManager.datePrefetch(routerUrl);
            }
            // After recreation the FragmentManager has already restored the fragment into the
            // container; reusing it avoids adding a second copy on top.
            Object restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container_weex);
            if (restored instanceof WeexContainerFragment) {
                this.weexFragment = (WeexContainerFragment) restored;
            } else {
                // args holds JSON text that fastjson parses into an object for the fragment; the
                // extra map starts empty.
                this.weexFragment = WeexContainerFragment.newInstance(wlmUrl, bundleUrl, appName, null, JSONObject.parseObject(args), new HashMap<>());
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_weex, this.weexFragment).commit();
            }
            // Applied to both new and restored fragments.
            this.weexFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onStart() {
        ErrorView errorView;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-326185588")) {
            ipChange.ipc$dispatch("-326185588", new Object[]{this});
            return;
        }
        // super.onStart runs first; the checks below skip the step when there is no fragment or it
        // has no error view.
        super.onStart();
        WeexContainerFragment weexContainerFragment = this.weexFragment;
        if (!(weexContainerFragment == null || (errorView = (ErrorView) weexContainerFragment.getErrorView()) == null)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) errorView.getLayoutParams();
            // The status bar is translucent, so content starts under it; the margin pushes the
            // error view down by the bar's height. The cast requires the error view's parent to
            // use FrameLayout.LayoutParams.
            layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(this);
            errorView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "616175952")) {
            ipChange.ipc$dispatch("616175952", new Object[]{this});
            return;
        }
        WeexContainerFragment weexContainerFragment = this.weexFragment;
        if (weexContainerFragment != null) {
            // Loading UI belongs to the fragment; without a fragment the call does nothing.
            weexContainerFragment.showLoadingByFragment();
        }
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1845573291")) {
            ipChange.ipc$dispatch("-1845573291", new Object[]{this});
            return;
        }
        WeexContainerFragment weexContainerFragment = this.weexFragment;
        if (weexContainerFragment != null) {
            weexContainerFragment.hideLoadingByFragment();
        }
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1210280561")) {
            ipChange.ipc$dispatch("-1210280561", new Object[]{this});
            return;
        }
        super.onResume();
        WeexContainerFragment weexContainerFragment = this.weexFragment;
        // The page name comes from a tag on the fragment's Weex instance, and a null or empty tag
        // leaves the tracker's current name in place.
        if (!(weexContainerFragment == null || weexContainerFragment.mWeexInstance == null)) {
            String pageSpmUrl = (String) this.weexFragment.mWeexInstance.getTag("LTrackerPageName");
            if (!TextUtils.isEmpty(pageSpmUrl)) {
                LTracker.updatePageName(this, pageSpmUrl);
            }
        }
        // Appearance is reported on every resume, whether or not a page name was found.
        LTrackerPageHelper.pageAppearDonotSkip(ViewUtils.getPageContext(this));
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-369290376")) {
            ipChange.ipc$dispatch("-369290376", new Object[]{this});
            return;
        }
        super.onPause();
        // Pairs with the appearance report made in onResume.
        LTrackerPageHelper.pageDisAppear(ViewUtils.getPageContext(this));
    }

    public void uploadImageLoadFailed(String url, int status, int errorCode, String message, boolean isForceDegrade) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849022670")) {
            ipChange.ipc$dispatch("849022670", new Object[]{this, url, Integer.valueOf(status), Integer.valueOf(errorCode), message, Boolean.valueOf(isForceDegrade)});
            return;
        }
        // Hands the image-load failure to the fragment, or drops it when there is none.
        WeexContainerFragment weexContainerFragment = this.weexFragment;
        if (weexContainerFragment != null) {
            weexContainerFragment.uploadImageLoadFailed(url, status, errorCode, message, isForceDegrade);
        }
    }

    @Override
    public boolean isPageTrackEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "165681022")) {
            return ((Boolean) ipChange.ipc$dispatch("165681022", new Object[]{this})).booleanValue();
        }
        // Returns false; this activity reports page appear and disappear to LTrackerPageHelper
        // itself in onResume and onPause.
        return false;
    }
}
