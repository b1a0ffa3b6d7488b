/*
 * Hosts one web tab. newInstance packs the tab's menu entry and position into the arguments, and
 * onCreate reads them back. onCreateView inflates the layout, binds the progress bar and
 * EbWebView, configures the web view, derives the page url from the entry's jump url and loads it
 * once. Load progress drives the progress bar and an APM view token, and growth-center tab events
 * from EventBus are forwarded to the page's JavaScript when their code matches the page code.
 * onDestroyView destroys the web view, clears the bindings and unregisters from EventBus, so a
 * recreated view is configured and loaded afresh.
 */
package com.baidu.lbs.xinlingshou.business.home.task;

import android.content.Context;
import android.os.Bundle;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.ut.UT4Aplus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.rn.event.ChangeGrowthCenterTabEventV2;
import com.baidu.lbs.xinlingshou.rn.views.webview.IWVWebViewHost;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.util.ViewUtils;
import com.taobao.monitor.procedure.ViewToken;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.extension.UCExtension;
import com.ut.device.UTDevice;

import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebFragment extends BaseFragment implements IWVWebViewHost {
    public static String FRAGMENT_DATA = "Fragment_data";
    public static String FRAGMENT_POSITION = "Fragment_position";
    /**
     * Per-method dispatch hook: when AndroidInstantRuntime.support accepts it, ipc$dispatch
     * replaces the method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Host context saved in onCreateView; the injected script takes the device id from it when no
     * user id exists.
     */
    private Context activity;
    /**
     * Guards refreshData so the url is loaded only once per created view.
     */
    private boolean dataLoaded = false;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    EbWebView mWebView;
    /**
     * Tab index from the arguments, -1 when that argument is missing.
     */
    private int position;
    private TabMenuMo.ListBean tabData;
    /**
     * Set only by parseJumpUrl. It stays null when the jump url is missing or of an unhandled
     * form, and then nothing is loaded.
     */
    private String url;
    Unbinder unbinder;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-407748217")) {
            ipChange.ipc$dispatch("-407748217", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // Expects the arguments bundle built by newInstance; if getArguments() returned null this
        // line would throw.
        this.tabData = (TabMenuMo.ListBean) getArguments().getSerializable(FRAGMENT_DATA);
        this.position = getArguments().getInt(FRAGMENT_POSITION, -1);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1923859555")) {
            return (View) ipChange.ipc$dispatch("-1923859555", new Object[]{this, layoutInflater, viewGroup, bundle});
        }
        // Registration is paired with unregister in onDestroyView, so events reach the fragment
        // only while it has a live view.
        EventBus.getDefault().register(this);
        this.activity = getActivity();
        // Inflated without a parent. Binding must follow at once, because initWebView and loadUrl
        // use the bound mWebView.
        this.mContentView = layoutInflater.inflate(R.layout.fragment_webview, (ViewGroup) null);
        this.unbinder = ButterKnife.bind(this, this.mContentView);
        initWebView();
        // parseJumpUrl must run before refreshData, since loadUrl reads the url it sets.
        parseJumpUrl();
        refreshData();
        return this.mContentView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-699444900")) {
            ipChange.ipc$dispatch("-699444900", new Object[]{this});
            return;
        }
        super.onResume();
    }

    /**
     * dataLoaded is reset in onDestroyView, so only the first call for each created view loads.
     * Later calls on the same view do nothing.
     */
    public void refreshData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-325899523")) {
            ipChange.ipc$dispatch("-325899523", new Object[]{this});
        } else if (!this.dataLoaded) {
            loadUrl();
            this.dataLoaded = true;
        }
    }

    private void parseJumpUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1598180899")) {
            ipChange.ipc$dispatch("1598180899", new Object[]{this});
        } else if (this.tabData != null && !TextUtils.isEmpty(this.tabData.jumpUrl)) {
            if (this.tabData.jumpUrl.startsWith("shopkeeper://native?")) {
                String substring = this.tabData.jumpUrl.substring("shopkeeper://native?".length());
                if (!TextUtils.isEmpty(substring)) {
                    HashMap<String, String> parseUrlToMap = JumpByUrlManager.parseUrlToMap(substring);
                    String pageName = parseUrlToMap.get("pageName");
                    // Any pageName starting with webview qualifies, including webview.com; other
                    // page names leave url unset.
                    if (!TextUtils.isEmpty(pageName) && (pageName.startsWith("webview.com") || pageName.startsWith("webview"))) {
                        this.url = parseUrlToMap.get("url");
                        try {
                            this.url = URLDecoder.decode(this.url, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (this.tabData.jumpUrl.startsWith("file:///")) {
                this.url = this.tabData.jumpUrl;
            }
        }
    }

    private void loadUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1123415417")) {
            ipChange.ipc$dispatch("1123415417", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.url)) {
            this.mWebView.loadUrl(this.url);
        }
    }

    private void initWebView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2101667001")) {
            ipChange.ipc$dispatch("2101667001", new Object[]{this});
            return;
        }
        this.mWebView.setWithCookie(true);
        // Progress from the web view feeds updateProgress. At 100 the content view, if it still
        // exists, is tagged valid_view under the APM view token key.
        this.mWebView.setOnProgressChangedListener(new EbWebView.OnProgressChangedListener() {
            private static transient IpChange $ipChange;

            @Override // com.baidu.lbs.xinlingshou.web.webview.EbWebView.OnProgressChangedListener
            public void onChange(int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "947429879")) {
                    ipChange.ipc$dispatch("947429879", new Object[]{this, Integer.valueOf(progress)});
                    return;
                }
                BaseWebFragment.this.updateProgress(progress);
                if (progress == 100 && BaseWebFragment.this.mContentView != null) {
                    BaseWebFragment.this.mContentView.setTag(ViewToken.APM_VIEW_TOKEN, "valid_view");
                }
            }
        });
        // Appends the analytics user agent to the web view's existing user agent string, separated
        // by a comma.
        this.mWebView.getSettings().setUserAgentString(this.mWebView.getSettings().getUserAgentString() + "," + UT4Aplus.USER_AGENT);
        UCExtension uCExtension = this.mWebView.getUCExtension();
        // Without a UC extension the bid setting and script injection below are skipped, but the
        // setup above still applies.
        if (uCExtension == null) {
            return;
        }
        WebSettings settings = this.mWebView.getSettings();
        if (settings != null) {
            settings.setLowPriWpkBid("YOUR_WPK_BID");
        }
        uCExtension.setInjectJSProvider(new UCExtension.InjectJSProvider() {
            private static transient IpChange $ipChange;

            @Override // com.uc.webview.export.extension.UCExtension.InjectJSProvider
            public String getJS(int contextType, String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-222649788")) {
                    return (String) ipChange.ipc$dispatch("-222649788", new Object[]{this, Integer.valueOf(contextType), url});
                } else if (contextType == 16) {
                    String eleId = LoginManager.getInstance().getEleId();
                    // Fall back to the device id when no user id is available
                    return "<meta name=\"wpk-uid\" content=\""
                            + (TextUtils.isEmpty(eleId) ? UTDevice.getUtdid(BaseWebFragment.this.activity) : eleId) + "\">";
                } else {
                    return "";
                }
            }
        }, 16);
    }

    private void updateProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-52298071")) {
            ipChange.ipc$dispatch("-52298071", new Object[]{this, Integer.valueOf(progress)});
        } else if (this.mProgressBar != null) {
            ProgressBar progressBar = this.mProgressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
                // Only an exact 100 hides the bar. Only an exact 80 reports the load result, and
                // it leaves visibility as it is. Every other value shows the bar. For example, 30,
                // 80, 100 shows the bar, reports once, then hides it, while a jump from 70 to 90
                // never reports.
                if (progress == 100) {
                    ViewUtils.hideView(this.mProgressBar);
                } else if (progress == 80) {
                    GlobalEvent.growTaskWebLoadResult(0);
                } else {
                    ViewUtils.showView(this.mProgressBar);
                }
            }
        }
    }

    /**
     * Factory that stores the tab entry and position in the fragment's arguments, where onCreate
     * reads them.
     */
    public static Fragment newInstance(TabMenuMo.ListBean listBean, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "859746272")) {
            return (Fragment) ipChange.ipc$dispatch("859746272", new Object[]{listBean, Integer.valueOf(position)});
        }
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FRAGMENT_DATA, listBean);
        bundle.putInt(FRAGMENT_POSITION, position);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1969707870")) {
            ipChange.ipc$dispatch("-1969707870", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // Reset so that a view created again loads its url again.
        this.dataLoaded = false;
        // Teardown is wrapped so a failure there is only logged, and unbind and the EventBus
        // unregister below still run. mWebView is set to null here only if every teardown step
        // succeeds.
        try {
            this.mWebView.removeUpdatableListener();
            this.mWebView.coreDestroy();
            this.mWebView.removeListener();
            this.mWebView.destroy();
            this.mWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unbind clears both bound fields, and it throws if called a second time on the same
        // binding.
        this.unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeGrowthCenterTabEventV2 changeGrowthCenterTabEventV2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "709469445")) {
            ipChange.ipc$dispatch("709469445", new Object[]{this, changeGrowthCenterTabEventV2});
        } else if (changeGrowthCenterTabEventV2 != null && changeGrowthCenterTabEventV2.mGrowthCenterTabModel != null && TextUtils.equals(changeGrowthCenterTabEventV2.mGrowthCenterTabModel.mCode, this.mWebView.getPageCode())) {
            this.mWebView.nativeCallJs("growthCenterNativeCallJS", changeGrowthCenterTabEventV2.mGrowthCenterTabModel.getJsonObject().toString());
        }
    }

    @Override // com.baidu.lbs.xinlingshou.rn.views.webview.IWVWebViewHost
    public IWVWebView getWebView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-228739627")) {
            return (IWVWebView) ipChange.ipc$dispatch("-228739627", new Object[]{this});
        }
        // Returns null once onDestroyView has run.
        return this.mWebView;
    }
}
