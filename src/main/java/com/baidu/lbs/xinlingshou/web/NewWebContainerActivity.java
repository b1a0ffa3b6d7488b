/*
 * Hosts a web page in one of two engines: an EbWebView driven by a WindVane-style bridge, or a PHA
 * fragment when a remote config flag is "1" and the URL carries pha=true. onCreate injects the
 * intent extras, settles isPhaPage, and then either loads the URL or adds the fragment. After
 * that, the isPhaPage flag steers back and close handling, lifecycle forwarding and how messages
 * reach page scripts. Page scripts drive the title bar through the WebBehavior callbacks and start
 * native flows such as QR scanning and phone binding. Those flows return through onActivityResult,
 * which finds the page's callback in callbackMap by name and answers it.
 */
package com.baidu.lbs.xinlingshou.web;

import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.ut.UT4Aplus;
import com.alibaba.ut.comm.JsBridge;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseWebActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.BindPhoneActivity;
import com.baidu.lbs.xinlingshou.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.NarBarConfig;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.xinlingshou.utils.CommonParamUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.pha.PHAFragment;
import com.baidu.lbs.xinlingshou.web.pha.PHAInitializer;
import com.baidu.lbs.xinlingshou.web.utils.ImageChooseResponder;
import com.baidu.lbs.xinlingshou.web.utils.ImageUtil;
import com.baidu.lbs.xinlingshou.web.utils.UploadImageUtil;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.net.RequestParams;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.scan.tracker.ScanEvent;
import com.valravel.ebai.scan.tracker.ScanEventListener;
import com.valravel.ebai.scan.tracker.ScanTrackerInstance;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.valravel.ebai.web.WebViewUtils;
import com.huawei.secure.android.common.util.LogsUtil;
import com.taobao.orange.OrangeConfig;
import com.taobao.pha.core.ui.fragment.AppFragment;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.extension.UCExtension;
import com.ut.device.UTDevice;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.ebai.logger.Logger;
import me.ele.wp.apfanswers.monitor.HookLTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WebBehavior target for page scripts, as the image-choose responder, and as the
 * WebView's updatable listener, which hands it file-chooser callbacks.
 */
public class NewWebContainerActivity extends BaseWebActivity
        implements WebBehavior, ImageChooseResponder, EbWebView.UpdatableListener {
    /**
     * Request code used only on the pre-Lollipop file-chooser path of onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code checked only on the Lollipop-and-later path, and only for an OK result.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Base64 image data without a prefix, so loadIconImage sends it down its decode branch. It
     * replaces a bar item's badge value "default" and is shown on the overflow button when any
     * popup item has a badge.
     */
    public static final String DEFAULT_REDDOT_BADGE = "iVBORw0KGgoAAAANSUhEUgAAABUAAAAVCAYAAACpF6WWAAAAAXNSR0IArs4c6QAAAU1JREFUOBGtlb9OAkEQh3+zerUFvY21UXPPYGEiiTE2vggP4YvYGGOCCYXPQIRY29hTUCOMv5m9PXH9k0N2mrtlj4/ZuZkPwS+hJ+dHWOEKqqdQ7APSA3QGwRtEnhBwJ8+P05++LvmHWl8cYLG4Iegy3/u2FtyjqgYyfnhd3/sC1cP+GWR1S+De+kN/3gvm0HAtL8NReq6FRqAOedydtNn5KrKESj+BHdocebxRhvkvWsZVVVspgu/FGnY/cg60tZXMOAzxt/yuE1sUiV05Dt42RWgNhG0YvA9LQtnXhFpjFwzy+KJsUkqG9Ajl6BUNnQWf5ZJQuoFQyqFkkBfMNiWZxguuL7NNiSDHeHFMqS/Wdr4VN87+wBgOdR9SX6zv8l9gtxT113g1ZkqSa4v62jhj9+mn9tpMU3YOpr4I7lbjaP46ebTlpJv8us1/1Af3LX6NLa5QYAAAAABJRU5ErkJggg==";
    /**
     * Extra key that carries the current account phone number into BindPhoneActivity.
     */
    private static final String phoneNumKey = "phone_num";
    /**
     * Written twice: first by the injector (default false), then by readIntentExtras (default
     * true), which wins for the WebView path. The final value goes to mWebView.setWithCookie.
     */
    public boolean mWithCookie;
    protected EbWebView mWebView;
    protected ProgressBar mProgressBar;
    /**
     * Focusable popup that lists overflow bar items. It is built once in initTopbarIcons and
     * refilled by updateRightBtn and customRightBtn.
     */
    private PopupWindow titlePopup;
    private LinearLayout popupContainer;
    /**
     * Slot one of the right side of the title bar: an icon, a text alternative and a badge
     * overlay.
     */
    private ImageView iconOne;
    private TextView titleOne;
    private ImageView iconOneBadge;
    /**
     * Slot two: a single item, or the overflow button that toggles titlePopup.
     */
    private ImageView iconTwo;
    private TextView titleTwo;
    private ImageView iconTwoBadge;
    /**
     * Pending file-chooser callbacks handed over by the WebView: single-Uri for older platforms,
     * array for Lollipop and later. Each is answered at most once in onActivityResult and then set
     * back to null.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbacks;
    /**
     * Value "1" locks the page: back and close icons are hidden and the hardware back key is
     * swallowed.
     */
    private String noCloseBack;
    private Fragment phaFragment;

    /**
     * Set only in checkPhaDowngrade, before super.onCreate. For PHA pages mWebView and
     * mProgressBar stay null, so every WebView call in this class is guarded by this flag or by a
     * null check.
     */
    private boolean isPhaPage = false;
    //用来保存回调接口。当js调用客户端原生通知的时候可以根据id回调
    //key是方法名，value是windvane的方法回调上下文
    private HashMap<String, WVCallBackContext> callbackMap = new HashMap<>();

    /**
     * Event names sent to page scripts through postEventToJs; the right-item event carries the
     * clicked item's id.
     */
    public static String MCNAVIBAR_LEFTITEM_CLICKED = "MCNaviBar.leftItem.clicked";
    public static String MCNAVIBAR_LEFTCLOSEITEM_CLICKED = "MCNaviBar.leftCloseItem.clicked";
    public static String NAVIBAR_RIGHT_ITEM_CLICKED = "MCNaviBar.rightItem.clicked";

    /**
     * Inflates the container layout, then only one of two ViewStubs, so isPhaPage must already be
     * final when this runs. Only the WindVane branch looks up mWebView and mProgressBar.
     */
    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_web_container, null);
        initTopbarIcons();
        if (isPhaPage) {
            ViewStub phaVs = view.findViewById(R.id.vs_pha);
            phaVs.inflate();
        } else {
            ViewStub windvaneVs = view.findViewById(R.id.vs_windvane);
            windvaneVs.inflate();

            initWebViews(view);
        }
        return view;
    }

    private void initWebViews(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
    }

    /**
     * Binds the two title-bar slots and creates the empty popup, whose rows are added later as bar
     * items arrive.
     */
    private void initTopbarIcons() {
        iconOne = findViewById(R.id.iv_icon_one);
        titleOne = findViewById(R.id.tv_icon_one);
        iconOneBadge = findViewById(R.id.iv_icon_one_badge);

        iconTwo = findViewById(R.id.iv_icon_two);
        titleTwo = findViewById(R.id.tv_icon_two);
        iconTwoBadge = findViewById(R.id.iv_icon_two_badge);

        // titlePopup
        popupContainer = new LinearLayout(this);
        popupContainer.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupContainer.setLayoutParams(layoutParams);
        // -2 is WRAP_CONTENT for both sides. Focusable true together with the background drawable
        // set next lets a touch outside dismiss the popup.
        titlePopup = new PopupWindow(popupContainer, -2, -2, true);
        titlePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.web_title_pop));
    }

    /**
     * Wires the WebView to this activity: cookie mode, listener, image chooser, the UT4Aplus JS
     * object, user agent and progress. The inject provider is registered only when the WebView
     * exposes a UC extension; otherwise the method returns before it.
     */
    private void initWebView() {
        mWebView.setWithCookie(mWithCookie);
        mWebView.setUpdatableListener(this);
        mWebView.setImageChooseReponder(this);
        mWebView.addJavascriptInterface(new JsBridge(mWebView), "UT4Aplus");
        String userAgent = mWebView.getSettings().getUserAgentString();
        // The contains check stops the UT4Aplus token from being appended twice when the settings
        // already carry it.
        if (!userAgent.contains(UT4Aplus.getUserAgent())) {
            mWebView.getSettings().setUserAgentString(userAgent + " " + UT4Aplus.getUserAgent());
        }
        mWebView.setOnProgressChangedListener(new EbWebView.OnProgressChangedListener() {
            @Override
            public void onChange(int progress) {
                updateProgress(progress);
            }
        });

        UCExtension ucExtension = mWebView.getUCExtension();
        if (ucExtension == null) {
            return;
        }

        WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null) {
            // 设置产品所属的RPK，请使用控制台申请的bid替换该模板
            webSettings.setLowPriWpkBid("YOUR_WPK_BID");
        }

        ucExtension.setInjectJSProvider(new UCExtension.InjectJSProvider() {
            @Override
            public String getJS(int contextType, String s) {
                // Only context type 16, the type the provider is registered for, gets a meta tag.
                // It holds the logged-in id, or the device utdid when that id is empty; every
                // other type gets an empty string.
                if (contextType == 16) {
                    String eleId = LoginManager.getInstance().getEleId();
                    return String.format(
                            "<meta name=\"wpk-uid\" content=\"%s\">",
                            TextUtils.isEmpty(eleId) ? UTDevice.getUtdid(NewWebContainerActivity.this) : eleId);
                }
                return "";
            }
        }, 16);
    }

    /**
     * PHA pages get a leftItem.clicked event and handle back themselves. WindVane pages are asked
     * whether a script-side _windvane_backControl wants the click, and the answer goes to
     * windvaneBackControlCallback, which decides between firing an event, history back or the
     * default back. On KITKAT and later, an undefined hook makes the expression evaluate to false;
     * the older form returns the string 'false'.
     */
    @Override
    protected void onBackClick() {
        if (isPhaPage) {
            postEventToJs(MCNAVIBAR_LEFTITEM_CLICKED, "leftItem.clicked");
        } else {
            String jsGetBackControlValue =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? "typeof _windvane_backControl!=='undefined' && _windvane_backControl()"
                            : "(function() {"
                                    + "if(typeof(_windvane_backControl)!=='undefined')"
                                    + " return _windvane_backControl();"
                                    + " else return 'false';})()";
            mWebView.evaluateJavascript(jsGetBackControlValue, windvaneBackControlCallback);
        }
    }

    /**
     * Same pattern as onBackClick for the close button: PHA pages get an event, and WindVane pages
     * consult _windvane_closeControl, with windvaneCloseControlCallback either firing
     * wvCloseClickEvent or finishing.
     */
    @Override
    protected void onCloseClick() {
        if (isPhaPage) {
            postEventToJs(MCNAVIBAR_LEFTCLOSEITEM_CLICKED, "leftCloseItem.clicked");
        } else {
            String jsGetCloseControlValue =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? "typeof _windvane_closeControl!=='undefined' && _windvane_closeControl()"
                            : "(function() {"
                                    + "if(typeof(_windvane_closeControl)!=='undefined') "
                                    + "return _windvane_closeControl(); "
                                    + "else return 'false';})()";
            mWebView.evaluateJavascript(jsGetCloseControlValue, windvaneCloseControlCallback);
        }
    }

    /**
     * Only the two editor page URL forms are saved, so onCreate can reload them after recreation;
     * any other page saves nothing and restarts from the intent URL.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            if (!TextUtils.isEmpty(mWebView.getUrl()) && (mWebView.getUrl()
                    .contains("/eleme-b-newretail/commodity_app/index.html#/editor") || mWebView.getUrl()
                    .contains("/eleme-b-newretail/commodity_app/index.html?rebuild=true#/editor"))) {
                outState.putString("rebuild_url", mWebView.getUrl());
            }
        }
    }

    /**
     * Order matters: injection fills url first, then checkPhaDowngrade reads url to set isPhaPage
     * before super.onCreate, so the layout choice and every later branch see the final value.
     * WebPlugins are registered before any page can load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A failure here is only printed; url can then stay null, and the url.contains calls
            // that follow rely on it being set.
            ERouter.getInstance().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkPhaDowngrade();
        WebPlugins.register();
        super.onCreate(savedInstanceState);
        //设置UT逻辑页面的状态
        LTrackerPageHelper.updatePageStatus(this, UTPageStatus.UT_H5_IN_WebView);

        // A saved rebuild_url sets up the WebView and reloads that editor page directly instead of
        // calling initContent; with no saved URL, a restored instance goes through initContent
        // like a fresh start.
        if (savedInstanceState == null) {
            initContent(savedInstanceState);
        } else {
            String rebuildUrl = savedInstanceState.getString("rebuild_url");
            if (!TextUtils.isEmpty(rebuildUrl)) {
                updateTitleBarVisibility();
                readIntentExtras();
                initWebView();
                hideNavIconsIfLocked();
                EventBus.getDefault().register(this);
                mTitle.setText(title);
                // Editor URLs get rebuild=true appended as a query parameter. For example,
                // .../index.html#/editor becomes .../index.html?rebuild=true#/editor, because
                // Uri.Builder puts the query before the fragment. A URL that already contains
                // rebuild=true loads unchanged.
                if (rebuildUrl.contains("rebuild=true")) {
                    mWebView.loadUrl(rebuildUrl);
                } else {
                    Uri uri = Uri.parse(rebuildUrl);
                    Uri newUri = uri.buildUpon().appendQueryParameter("rebuild", "true").build();
                    mWebView.loadUrl(String.valueOf(newUri));
                }
            } else {
                initContent(savedInstanceState);
            }
        }
    }

    /**
     * Fresh-start setup. WebView wiring and extras are read only for WindVane pages; EventBus
     * registration happens for both kinds and is undone in onDestroy. Content then loads either as
     * a URL or as the PHA fragment. Any exception from the UT skipPage call is ignored.
     */
    private void initContent(Bundle savedInstanceState) {
        updateTitleBarVisibility();
        if (!isPhaPage) {
            readIntentExtras();
            initWebView();
            hideNavIconsIfLocked();
        }
        EventBus.getDefault().register(this);

        if (!isPhaPage) {
            initUrl();
        } else {
            initPhaFragment();
        }

        try {
            UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        } catch (Exception e) {
            //ignore
        }
    }

    private void updateTitleBarVisibility() {
        // The nav-bar choice comes from the URL itself: for example, ...?disableNav=YES hides the
        // bar and zeroes the top margin, and any other URL shows it.
        if (url.contains("disableNav=YES")) {
            hideTitleNavBarAndSetTopMarginZero();
        } else {
            showTitleNavBarAndSetTopMargin();
        }
    }

    private void initPhaFragment() {
        // The PHA fragment receives the manifest URL plus the uptime at start, under
        // pha_timestamp. It replaces the contents of fl_container_pha under the AppFragment tag
        // and joins the back stack. commitAllowingStateLoss avoids an exception if the state was
        // already saved.
        long start = SystemClock.uptimeMillis();
        Bundle appParams = new Bundle();
        appParams.putString("manifestUrl", url);
        appParams.putLong("pha_timestamp", start);
        phaFragment = Fragment.instantiate(this, PHAFragment.class.getName(), appParams);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_pha, phaFragment, AppFragment.class.getName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
        // Until the listener fires, mPhaWebView is null, and postEventToJs falls back to a
        // broadcast with no target view.
        PHAInitializer phaInitializer = new PHAInitializer();
        phaInitializer.setOnOnPhaWebViewCreateListener(new PHAInitializer.OnPhaWebViewCreateListener() {
            @Override
            public void OnPhaWebViewCreated(IWVWebView phaWV) {
                mPhaWebView = phaWV;
                Log.e("phaLog", mPhaWebView.toString());
            }
        });
    }

    /**
     * key_no_close_back 为 "1" 时隐藏返回和关闭按钮
     */
    private void hideNavIconsIfLocked() {
        // Hides both navigation icons when the page is locked; the matching key handling is in
        // onKeyDown.
        if ("1".equals(noCloseBack)) {
            closeIv.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A locked page consumes the back key so it never reaches onBackPressed. Other keys,
            // and back on unlocked pages, go to the superclass.
            if ("1".equals(noCloseBack)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the top, resumed container reacts, so stacked instances do not each request
     * permissions. MSG_REQUES_CAMERA_PERMISSION asks for camera and MSG_REQUES_STORAGE_PERMISSION
     * for storage, both under request code 66.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        //判断是否是当前页面，并且是否在前台
        if (Util.isTopActivity(this) && isResume) {
            // Both branches use request code 66 and also open an explanatory permission dialog.
            // Other message types fall through without action.
            switch (event.msg) {
                case GlobalEvent.MSG_REQUES_CAMERA_PERMISSION:
                    requestPermissions(66,
                            new String[] { Manifest.permission.CAMERA });
                    permissionDialog("P_CAMERA");
                    break;
                case GlobalEvent.MSG_REQUES_STORAGE_PERMISSION:
                    requestPermissions(66,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE });
                    permissionDialog("P_READ_EXTERNAL_STORAGE");
                    break;
            }
        } else {
            Logger.t("TAG").e("非当前页面，不处理eventbus事件");
        }
    }

    private void checkPhaDowngrade() {
        // Remote config key is_pha_downgrade in group config_pha_downgrade, default "0". Only "1"
        // lets a URL choose PHA: with "1" and ...?pha=true, isPhaPage becomes true; with "0",
        // pages always use the WebView.
        String mPhaDowngrade =
                OrangeConfig.getInstance().getConfig("config_pha_downgrade", "is_pha_downgrade", "0");
        boolean isPhaDowngrade = "1".equals(mPhaDowngrade);
        if (isPhaDowngrade) {
            isPhaPage = url.contains("pha=true");
        }
        LogsUtil.e("phaLog", "isPhaDowngrade:" + isPhaDowngrade + "  isPhaUrl:" + isPhaPage);
    }

    //PHA 使用的WebView
    protected IWVWebView mPhaWebView;

    /**
     * Runs after injection and resets mWithCookie with its own default of true, so an absent extra
     * means cookies on for the WebView.
     */
    private void readIntentExtras() {
        Intent i = getIntent();

        mWithCookie = i.getBooleanExtra("key_with_cookie", true);
        noCloseBack = i.getStringExtra("key_no_close_back");
    }

    /**
     * The bar is hidden once progress reaches 100, and nothing in this class shows it again.
     */
    private void updateProgress(int progressValue) {
        mProgressBar.setProgress(progressValue);
        if (progressValue == 100) {
            ViewUtils.hideView(mProgressBar);
        }
    }

    /**
     * Filled by the router injector from key_title, key_url and pagedata; url must be set before
     * onCreate reaches checkPhaDowngrade.
     */
    public String title;
    public String url;
    public String mPageData;

    /**
     * The title is set and page data handed to the WebView before the URL check. If
     * Util.checkWebUrl rejects the URL, nothing is loaded and the page stays blank with the title
     * shown.
     */
    protected void initUrl() {
        mTitle.setText(title);
        if (!TextUtils.isEmpty(mPageData)) {
            mWebView.setWebSDKPageData(mPageData);
        }

        if (!Util.checkWebUrl(NewWebContainerActivity.class.getSimpleName(), url)) {
            return;
        }

        mWebView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker page name is cleared here and set to url in onResume before super.onResume,
        // so it spans exactly the resumed period.
        HookLTracker.setCustomPageName("");

        if (!this.isPhaPage) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * WebView pause and resume are forwarded only for WindVane pages, since mWebView is null for
     * PHA. Exceptions there are printed and ignored. The input method is hidden on each resume.
     */
    @Override
    protected void onResume() {
        //pageAlias 变量更新
        HookLTracker.setCustomPageName(url);
        super.onResume();

        if (!this.isPhaPage) {
            try {
                DeviceUtils.hideInputMethod(this);
                mWebView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * EventBus is unregistered for both page kinds, matching the registration in both init paths.
     * Listeners are removed before the WebView is destroyed, and the field is nulled so the JS
     * callbacks and sendMessage, which check for null, turn into no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (!this.isPhaPage) {
            try {
                mWebView.removeUpdatableListener();
                mWebView.coreDestroy();
                mWebView.removeListener();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both the system back and the title back button go through onBackClick; the actual pop or
     * finish happens later in the JS callback, or in the PHA page.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Dispatches by request code: 522 delivers a pending bridge event, 666 returns from phone
     * binding, 130 closes this page with OK, and 129 returns from the scanner. The file-chooser
     * block runs afterwards for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isPhaPage) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 522:
                if (resultCode == RESULT_OK) {
                    executeOnResult(data);
                }
                break;
            case 666:
                if (resultCode == RESULT_OK) {
                    // status defaults to 0 when the extra is missing, and onBindPhoneReturn treats
                    // that as failure.
                    int status = data.getIntExtra("status", 0);
                    onBindPhoneReturn(status);
                }
                break;
            case 130:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 129:
                if (resultCode == RESULT_OK) {
                    // scanTime is the total since startQrScanner. The four spans come from
                    // toggleScanListener, each measured from the previous stage. Example: start at
                    // 1000, stage events at 1200, 1500, 1700 and 2000, result at 2100: spans 200,
                    // 300, 200, 300; done 100; total 1100. The array is not reset between scans,
                    // so a stage that did not fire keeps its older value.
                    long scanTime = SystemClock.uptimeMillis() - scanStartTime;
                    Log.e("scanEvent", "SCAN_EVENT_DONE: " + (SystemClock.uptimeMillis() - scanLastTime));
                    Log.e("scanEvent", "SCAN_EVENT_SPENT_TIME: " + scanTime);
                    Trackers.traceBuilder("scanCode")
                            .field("scanSpendTime", scanTime) // 扫码总耗时
                            .field("scanEventOnCreate", scanSpanTimes[0])
                            .field("scanEventOnSdkInit", scanSpanTimes[1])
                            .field("scanEventOnCameraReady", scanSpanTimes[2])
                            .field("scanEventOnSuccess", scanSpanTimes[3])
                            .field("scanEventDone", SystemClock.uptimeMillis() - scanLastTime)
                            .tag("tape", "barCode")
                            .log();
                    // The raw scan result is kept in settings under BuildBrandScan before the page
                    // callback is answered.
                    SettingsManager.getInstance()
                            .putString("BuildBrandScan", data.getStringExtra("result"));
                    onQrScannerReturn(data.getStringExtra("result"));
                } else {
                    // A cancelled or failed scan answers the stored scanCode callback with an
                    // error, if one exists.
                    WVCallBackContext scanCallBack = callbackMap.get("scanCode");
                    if (scanCallBack != null) {
                        scanCallBack.error();
                    }
                }
                // The stage listener is removed after any scanner result, OK or not.
                toggleScanListener(false);
                break;
            default:
                break;
        }

        // On Lollipop and later, a non-OK result of any request code, a cancelled scan included,
        // delivers parseResult to a pending uploadCallbacks. An OK result is delivered only for
        // REQUEST_SELECT_FILE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_SELECT_FILE) {
                    if (uploadCallbacks == null) {
                        return;
                    }
                    // A null intent is taken as a camera capture: the file from ImageUtil.getPhoto
                    // is returned if present, else parseResult, which yields null for a null
                    // intent.
                    if (data == null) {
                        File image = ImageUtil.getPhoto();
                        if (image != null) {
                            uploadCallbacks.onReceiveValue(new Uri[] { Uri.fromFile(image) });
                        } else {
                            uploadCallbacks.onReceiveValue(
                                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        }
                    } else {
                        uploadCallbacks.onReceiveValue(
                                WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                    // Nulling the callback ensures each chooser request is answered once; a second
                    // result finds null and returns early.
                    uploadCallbacks = null;
                }
            } else {
                if (uploadCallbacks == null) {
                    return;
                }
                uploadCallbacks.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadCallbacks = null;
            }
        } else {
            // Older platforms answer only FILECHOOSER_RESULTCODE, with null on cancel or when no
            // data came back. Any other code with a pending callback only shows a toast and leaves
            // the callback pending.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (uploadCallback == null) {
                    return;
                }
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            } else if (uploadCallback != null) {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void setCustomTitle(String customTitle) {
        // An empty or null title leaves the current title in place.
        if (!TextUtils.isEmpty(customTitle)) {
            mTitle.setText(customTitle);
        }
    }

    @Override
    public void updateTitleText(String value) {
        changeTitle(value);
    }

    /**
     * Shows slot one as a share button. The click listener captures these four values, and a later
     * call replaces it with the new values.
     */
    @Override
    public void updateShareBtn(String shareTitle, String shareIcon, String shareDesc,
            String shareLink) {
        iconOne.setVisibility(View.VISIBLE);
        iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel =
                        new ShareModel(R.drawable.weixin_circle, shareTitle, shareDesc, shareLink);
                WXEntryActivity.show(NewWebContainerActivity.this, shareModel, 1, shareIcon, shareLink,
                        true);
            }
        });
    }

    /**
     * Clears the popup, then: an empty list hides slot two; one item shows its icon, or else its
     * title with an optional colour; several items turn slot two into an overflow button. A list
     * of null is not accepted.
     */
    @Override
    public void updateRightBtn(List<EbWebView.BarData> data) {
        popupContainer.removeAllViews();
        if (data.isEmpty()) {
            ViewUtils.hideView(iconTwo);
        } else {
            ViewUtils.showView(iconTwo);
            if (data.size() == 1) {
                if (!TextUtils.isEmpty(data.get(0).icon)) {
                    EbWebView.BarData bd = data.get(0);
                    ImageLoader.loadImage(this, bd.icon, iconTwo);
                    iconTwo.setOnClickListener(bd.onClickListener);
                    titleTwo.setVisibility(View.GONE);
                } else {
                    titleTwo.setVisibility(View.VISIBLE);
                    iconTwo.setVisibility(View.GONE);
                    titleTwo.setText(DataUtils.safe(data.get(0).title));
                    String titleColor = data.get(0).titleColor;
                    if (!TextUtils.isEmpty(titleColor)) {
                        try {
                            // Colours may be written 0xRRGGBB: for example, 0xFF3366 becomes
                            // #FF3366. A parse failure is ignored, leaving the previous colour.
                            titleTwo.setTextColor(Color.parseColor(titleColor.replace("0x", "#")));
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    titleTwo.setOnClickListener(data.get(0).onClickListener);
                }
            } else {
                // Each item becomes a popup row; only the final row is built without a divider.
                iconTwo.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_more));
                for (int i = 0; i < data.size(); i++) {
                    EbWebView.BarData bd = data.get(i);
                    boolean isLast = false;
                    if (i == data.size() - 1) {
                        isLast = true;
                    }
                    View view = generateBarBtn(bd.icon, bd.title, bd.onClickListener, isLast);
                    popupContainer.addView(view);
                }

                iconTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titlePopup != null) {
                            if (titlePopup.isShowing()) {
                                titlePopup.dismiss();
                            } else {
                                titlePopup.showAsDropDown(v);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Resets all six slot views first, so a call always replaces earlier state. With one or two
     * items, the index picks the slot; with more, one selfIcon item takes slot one and the rest go
     * into the popup behind slot two. Null or empty data leaves everything hidden.
     */
    @Override
    public void customRightBtn(List<EbWebView.BarData> data) {
        popupContainer.removeAllViews();
        iconOne.setVisibility(View.GONE);
        iconTwo.setVisibility(View.GONE);
        titleOne.setVisibility(View.GONE);
        titleTwo.setVisibility(View.GONE);
        iconOneBadge.setVisibility(View.GONE);
        iconTwoBadge.setVisibility(View.GONE);
        if (data == null || data.size() == 0) {
            ViewUtils.hideView(iconTwo);
        } else {
            int size = data.size();
            if (size == 1 || size == 2) {

                for (int i = 0; i < data.size(); i++) {
                    ImageView curIcon;
                    TextView curTitle;
                    ImageView curBadge;
                    if (i == 0) {
                        curIcon = iconOne;
                        curBadge = iconOneBadge;
                        curTitle = titleOne;
                    } else {
                        curIcon = iconTwo;
                        curBadge = iconTwoBadge;
                        curTitle = titleTwo;
                    }

                    EbWebView.BarData bd = data.get(i);
                    // Icon wins over title. An item with neither leaves its slot hidden, though
                    // its badge can still appear.
                    if (!TextUtils.isEmpty(bd.icon)) {
                        loadIconImage(curIcon, bd.icon);
                        curIcon.setOnClickListener(bd.onClickListener);
                        curIcon.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(bd.title)) {
                        curTitle.setVisibility(View.VISIBLE);
                        curTitle.setText(bd.title);
                        curTitle.setOnClickListener(bd.onClickListener);
                        if (!TextUtils.isEmpty(bd.titleColor)) {
                            try {
                                String color = bd.titleColor.replace("0x", "#");
                                curTitle.setTextColor(Color.parseColor(color));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(bd.badge)) {
                        loadIconImage(curBadge, bd.badge);
                        curBadge.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for (int i = 0; i < data.size(); ++i) {
                    EbWebView.BarData bd = data.get(i);
                    // Only the first item whose type is selfIcon is taken. It is removed from the
                    // caller's list itself, and the immediate break keeps the removal from
                    // disturbing the loop.
                    if (!bd.type.equals("selfIcon")) continue;
                    if (!TextUtils.isEmpty(bd.icon)) {
                        loadIconImage(iconOne, bd.icon);
                        iconOne.setVisibility(View.VISIBLE);
                        iconOne.setOnClickListener(bd.onClickListener);
                    } else if (!TextUtils.isEmpty(bd.title)) {
                        iconOne.setVisibility(View.GONE);
                        titleOne.setText(bd.title);
                        if (!TextUtils.isEmpty(bd.titleColor)) {
                            try {
                                String titleColor = bd.titleColor.replace("0x", "#");
                                titleOne.setTextColor(Color.parseColor(titleColor));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        titleOne.setVisibility(View.VISIBLE);
                        titleOne.setOnClickListener(bd.onClickListener);
                    }

                    if (!TextUtils.isEmpty(bd.badge)) {
                        loadIconImage(iconOneBadge, bd.badge);
                        iconOneBadge.setVisibility(View.VISIBLE);
                    }
                    // 已显示在第一个位置的按钮不再放入弹窗
                    data.remove(i);
                    break;
                }
                // The overflow button shows the default badge if any remaining item has a badge of
                // its own.
                boolean hasBadge = false;
                for (int i = 0; i < data.size(); ++i) {
                    EbWebView.BarData bd = data.get(i);
                    if (!TextUtils.isEmpty(bd.badge)) {
                        hasBadge = true;
                        break;
                    }
                }
                iconTwo.setImageResource(R.drawable.title_bar_more);
                iconTwo.setVisibility(View.VISIBLE);

                if (hasBadge) {
                    loadIconImage(iconTwoBadge, DEFAULT_REDDOT_BADGE);
                    iconTwoBadge.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i < data.size(); i++) {
                    EbWebView.BarData bd = data.get(i);
                    boolean isLast = false;
                    // isLast is computed before skipping, so if the final item has neither icon
                    // nor title, the row before it keeps its divider.
                    if (i == data.size() - 1) {
                        isLast = true;
                    }
                    if (TextUtils.isEmpty(bd.icon) && TextUtils.isEmpty(bd.title)) continue;
                    View view = generateBarBtn(bd.icon, bd.title, bd.badge, bd.onClickListener, isLast);
                    popupContainer.addView(view);
                }

                iconTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titlePopup != null) {
                            if (titlePopup.isShowing()) {
                                titlePopup.dismiss();
                            } else {
                                titlePopup.showAsDropDown(v);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Called after any popup or slot click built by customTitleBarItem, so the popup closes once
     * an item is chosen.
     */
    @Override
    public void notifyBtnClicked(EbWebView.BarData barData) {
        if (titlePopup != null) {
            titlePopup.dismiss();
        }
    }

    /**
     * Stored until onActivityResult answers it on the pre-Lollipop path.
     */
    @Override
    public void onUploadMessage(ValueCallback<Uri> uploadMsg) {
        uploadCallback = uploadMsg;
    }

    /**
     * Stored until onActivityResult answers it on the Lollipop-and-later path.
     */
    @Override
    public void onUploadMessages(ValueCallback<Uri[]> uploadMsg) {
        uploadCallbacks = uploadMsg;
    }

    /**
     * Variant without a badge, used by updateRightBtn.
     */
    public View generateBarBtn(String iconURL, String title, View.OnClickListener click,
            boolean isLast) {
        return generateBarBtn(iconURL, title, null, click, isLast);
    }

    // 生成弹窗中的一个按钮项
    public View generateBarBtn(String iconURL, String title, String badgeURL,
            View.OnClickListener click, boolean isLast) {
        // 一级内容
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.setLayoutParams(rootParams);
        // Each row is at least 90dp wide and its button row is 40dp tall. The 24 and 26 padding
        // values are raw pixels, not dp.
        root.setMinimumWidth(DisplayUtils.dip2px(90));

        // 二级内容
        LinearLayout buttonContainer = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dip2px(40));
        layoutParams.gravity = Gravity.CENTER;
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setLayoutParams(layoutParams);
        buttonContainer.setPadding(24, 0, 26, 0);

        ImageButton buttonIcon = new ImageButton(this);
        LinearLayout.LayoutParams buttonLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1);
        buttonLayoutParams.gravity = Gravity.CENTER;
        buttonIcon.setLayoutParams(buttonLayoutParams);
        buttonIcon.setBackgroundColor(
                getResources().getColor(R.color.common_item_primary_background));

        ImageButton badgeIcon = new ImageButton(this);
        LinearLayout.LayoutParams badgeLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1);
        badgeLayoutParams.gravity = Gravity.CENTER;
        badgeIcon.setLayoutParams(badgeLayoutParams);
        badgeIcon.setMinimumWidth(8);
        badgeIcon.setBackgroundColor(
                getResources().getColor(R.color.common_item_primary_background));

        TextView buttonTitle = new TextView(this);
        LinearLayout.LayoutParams buttonTitleParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        buttonTitle.setLayoutParams(buttonTitleParams);
        buttonTitle.setText(title);

        buttonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        buttonTitle.setTextColor(getResources().getColor(R.color.common_item_text_title));
        buttonTitle.setGravity(Gravity.CENTER);
        buttonTitle.setBackgroundColor(
                getResources().getColor(R.color.common_item_primary_background));
        buttonContainer.setBackgroundColor(
                getResources().getColor(R.color.common_item_primary_background));

        // Children are added in a fixed order: badge if given, icon if given, then title. The
        // click listener sits on the row container.
        if (!TextUtils.isEmpty(badgeURL)) {
            loadIconImage(badgeIcon, badgeURL);
            buttonContainer.addView(badgeIcon);
        }
        if (!TextUtils.isEmpty(iconURL)) {
            loadIconImage(buttonIcon, iconURL);
            buttonContainer.addView(buttonIcon);
        }
        buttonContainer.setOnClickListener(click);
        buttonContainer.addView(buttonTitle);

        //构造分割线条
        View lineContainer = new View(this);
        LinearLayout.LayoutParams lineLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lineContainer.setLayoutParams(lineLayoutParams);
        lineContainer.setBackgroundColor(getResources().getColor(R.color.gray_e6e8eb));

        // The 1px divider is added below every row except the last.
        root.addView(buttonContainer);
        //      非最后一个位置
        if (!isLast) {
            root.addView(lineContainer);
        }
        return root;
    }

    /**
     * Parses actionList into bar items, where missing keys become empty strings, and passes them
     * to customRightBtn. Example: one entry {id:"a", title:"Save"} puts "Save" in slot one, and a
     * tap posts rightItem.clicked with id "a" and then closes the popup. An absent actionList
     * clears the bar; malformed JSON changes nothing.
     */
    @Override
    public void customTitleBarItem(JSONObject config) {
        try {
            String actions = WebViewUtils.getValue(config, "actionList");
            List<EbWebView.BarData> list = new ArrayList<>();
            if (!TextUtils.isEmpty(actions)) {
                JSONArray features = new JSONArray(actions);
                for (int i = 0; i < features.length(); i++) {
                    JSONObject feature = features.optJSONObject(i);
                    final EbWebView.BarData bd = new EbWebView.BarData();
                    bd.title = feature.optString("title");
                    bd.titleColor = feature.optString("titleColor");
                    bd.icon = feature.optString("icon");
                    bd.id = feature.optString("id");
                    bd.type = feature.optString("type");
                    bd.badge = feature.optString("badge");
                    // A badge of "default", in any letter case, is replaced by the built-in badge
                    // image.
                    if ("default".equalsIgnoreCase(bd.badge)) {
                        bd.badge = DEFAULT_REDDOT_BADGE;
                    }
                    bd.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postEventToJs(NAVIBAR_RIGHT_ITEM_CLICKED, bd.id);
                            notifyBtnClicked(bd);
                        }
                    };
                    list.add(bd);
                }
            }
            customRightBtn(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearNaviBarRightItem(boolean isAll) {
        // Hides every right-side view and resets slot one's text colour to blue, so the next text
        // item starts from that colour.
        if (titleOne.getVisibility() == View.VISIBLE) {
            titleOne.setVisibility(View.GONE);
        }
        if (iconOne.getVisibility() == View.VISIBLE) {
            iconOne.setVisibility(View.GONE);
        }
        titleOne.setTextColor(getResources().getColor(R.color.blue));

        if (iconTwo.getVisibility() == View.VISIBLE) {
            iconTwo.setVisibility(View.GONE);
        }
        titleTwo.setVisibility(View.GONE);
        iconOneBadge.setVisibility(View.GONE);
        iconTwoBadge.setVisibility(View.GONE);
    }

    @Override
    public String getCustomTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Does nothing when no shop description is cached. FLAG_ACTIVITY_NEW_TASK is set on the route.
     */
    @Override
    public void openShopNotice() {
        ShopSettingDetailNew.IntroduceBean introduceBean =
                ShopInfoNewManager.getInstance().getShopDescription();
        if (introduceBean == null) return;
        ERouter.getInstance()
                .build("/mine/shopdesc")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("isGlobal", introduceBean.isglobal)
                .withString("value", introduceBean.value)
                .navigation();
    }

    private void loadIconImage(ImageView targetView, String iconData) {
        // Values starting with http, https included, load as URLs through Glide. Anything else is
        // treated as base64: for example, data:image/png;base64,AAAA is cut to AAAA at the first
        // comma. A comma at index 0 is not cut. Decode errors are caught and leave the view
        // unchanged.
        if (!TextUtils.isEmpty(iconData) && iconData.startsWith("http")) {
            Glide.with(NewWebContainerActivity.this).load(iconData).asBitmap().into(targetView);
        } else {
            String base64Str = iconData;
            //如果是整个字符串 切割后面部分
            if (iconData.indexOf(",") > 0) {
                base64Str = iconData.substring(iconData.indexOf(",") + 1);
            }
            try {
                byte[] iconBytes = Base64.decode(base64Str, Base64.DEFAULT);
                Glide.with(NewWebContainerActivity.this).load(iconBytes).asBitmap().into(targetView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike loadIconImage there is no catch here. An empty string or data that does not decode to
     * an image leaves the icon as it is; a decoded image is scaled to a 20dp square.
     */
    private void setBase64Icon(ImageView icon, String iconBase64) {
        if (TextUtils.isEmpty(iconBase64)) return;
        String base64Str = iconBase64;
        //如果是整个字符串 切割后面部分
        if (iconBase64.indexOf(",") > 0) {
            base64Str = iconBase64.substring(iconBase64.indexOf(",") + 1);
        }
        // Base64.decode throws on invalid input, and that exception leaves this method; an empty
        // string was already rejected above.
        byte[] decode = Base64.decode(base64Str, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (bitmap == null) return;
        bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20), false);
        icon.setImageBitmap(bitmap);
    }

    @Override
    public void resetTitleBarColor(boolean defaultColor, String backgroundColor) {
        // A custom colour is parsed exactly as given, without the 0x conversion used elsewhere,
        // and switches to white icons; an unparsable value throws out of this method. Non-default
        // with an empty colour does nothing. The default branch restores the standard drawables
        // and colours.
        if (!defaultColor) {
            if (!TextUtils.isEmpty(backgroundColor)) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(backgroundColor));
                rl_title.setBackground(colorDrawable);
                closeIv.setImageResource(R.drawable.titlebar_close_white);
                backIv.setImageResource(R.drawable.titlebar_back_white);
                mTitle.setTextColor(getResources().getColor(R.color.common_item_primary_text));
            }
        } else {
            rl_title.setBackgroundResource(R.color.common_item_primary_text);
            closeIv.setImageResource(R.drawable.web_title_close);
            backIv.setImageResource(R.drawable.com_btn_back);
            mTitle.setTextColor(getResources().getColor(R.color.font_color_main_n));
        }
    }

    /**
     * Applies each option that is present, in order, so later steps override earlier ones. For
     * example, disableNav NO sets a 44dp margin and webViewOriginY 60 then makes it 60dp.
     * useStatusBar false makes the status bar translucent and skips backgroudColor. Light and Dark
     * choose the status bar icon style.
     */
    @Override
    public void setNarBarConfig(NarBarConfig narBarOptions) {
        if (narBarOptions != null) {
            if (narBarOptions.titleColor != null) {
                String titleColor = narBarOptions.titleColor;
                titleColor = titleColor.replace("0x", "#");
                mTitle.setTextColor(Color.parseColor(titleColor));
            }

            if ("YES".equals(narBarOptions.disableNav)) {
                //隐藏NarBar
                rl_title.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) fl_container.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dip2px(0);
                fl_container.setLayoutParams(layoutParams);
            } else if ("NO".equals(narBarOptions.disableNav)) {
                //显示NarBar
                rl_title.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) fl_container.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dip2px(44);
                fl_container.setLayoutParams(layoutParams);
            }

            if (narBarOptions.webViewOriginY != null) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) fl_container.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dip2px(narBarOptions.webViewOriginY.intValue());
                fl_container.setLayoutParams(layoutParams);
            }

            if (narBarOptions.alpha != null) {
                rl_title.setAlpha(narBarOptions.alpha);
            }

            // The alternate icon set is switched on only when both colours are given; they are
            // parsed as given, so they must already use # form.
            if (narBarOptions.backColor != null && narBarOptions.closeColor != null) {
                mRlOldIv.setVisibility(View.GONE);
                mRlNewIv.setVisibility(View.VISIBLE);
                mBackIfv.setTextColor(Color.parseColor(narBarOptions.backColor));
                mCloseIfv.setTextColor(Color.parseColor(narBarOptions.closeColor));
            }

            if ("false".equals(narBarOptions.useStatusBar)) {
                StatusBarCompat.translucentStatusBar((Activity) this.mContext, true);
            } else if (narBarOptions.backgroudColor != null) {
                String backgroundColor = narBarOptions.backgroudColor;
                backgroundColor = backgroundColor.replace("0x", "#");
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(backgroundColor));
                rl_title.setBackground(colorDrawable);
                setStatusBar(Color.parseColor(backgroundColor));
            }
            if ("Light".equals(narBarOptions.statusBarStyle)) {
                StatusBarCompat.cancelLightStatusBar((Activity) this.mContext);
            } else if ("Dark".equals(narBarOptions.statusBarStyle)) {
                StatusBarCompat.changeToLightStatusBar((Activity) this.mContext);
            }
        }
    }

    @Override
    public void setNavbarLeftItemConfig(String leftItem, String leftCloseItem) {
        // Each icon is replaced only when its string is non-empty and decodes to a bitmap, which
        // setBase64Icon scales to 20dp.
        setBase64Icon(backIv, leftItem);
        setBase64Icon(closeIv, leftCloseItem);
    }

    @Override
    public void showTitleBar() {
        showTitleNavBar();
    }

    @Override
    public void hideTitleBar() {
        hideTitleNavBar();
    }

    /**
     * Scan timing state: the start time, the uptime of the last stage event, and the span for each
     * of the four stages, in the order create, SDK init, camera ready, success.
     */
    private long scanStartTime;
    private long scanLastTime;
    private long[] scanSpanTimes = new long[4];

    @Override
    public void startQrScanner(final WVCallBackContext callBack) {
        // Without camera permission, the request and dialog are shown and the page's callback is
        // neither stored nor answered, so the script gets no result for this call.
        if (!isGranted(Manifest.permission.CAMERA)) {
            requestPermissions(66,
                    new String[] { Manifest.permission.CAMERA });
            permissionDialog("P_CAMERA");
        } else {
            scanStartTime = SystemClock.uptimeMillis();
            Log.e("scanEvent", "SCAN_EVENT_ON_CREATE_BEFORE: " + scanStartTime);
            toggleScanListener(true);
            Intent intent = new Intent(mContext, ToolsCaptureActivity.class);
            // A new scan replaces any earlier scanCode callback; this class never removes entries,
            // so the last context stays in the map after its answer.
            callbackMap.put("scanCode", callBack);
            ((Activity) mContext).startActivityForResult(intent, 129);
        }
    }

    /**
     * Each stage event stores the time since the previous stage and moves scanLastTime forward;
     * the first stage measures from scanStartTime. Passing false detaches the listener.
     */
    private void toggleScanListener(boolean toggle) {
        if (toggle) {
            ScanTrackerInstance.setScanEventListener(new ScanEventListener() {
                @Override
                public void onScanEventCallBack(ScanEvent scanEvent, Activity activity) {
                    if (scanEvent == ScanEvent.SCAN_EVENT_ON_CREATE) {
                        long now = SystemClock.uptimeMillis();
                        Log.e("scanEvent", "SCAN_EVENT_ON_CREATE: " + (now - scanStartTime));
                        scanSpanTimes[0] = now - scanStartTime;
                        scanLastTime = now;
                    } else if (scanEvent == ScanEvent.SCAN_EVENT_ON_SDK_INIT) {
                        long now = SystemClock.uptimeMillis();
                        Log.e("scanEvent", "SCAN_EVENT_ON_SDK_INIT: " + (now - scanLastTime));
                        scanSpanTimes[1] = now - scanLastTime;
                        scanLastTime = now;
                    } else if (scanEvent == ScanEvent.SCAN_EVENT_ON_CAMERA_READY) {
                        long now = SystemClock.uptimeMillis();
                        Log.e("scanEvent", "SCAN_EVENT_ON_CAMERA_READY: " + (now - scanLastTime));
                        scanSpanTimes[2] = now - scanLastTime;
                        scanLastTime = now;
                    } else if (scanEvent == ScanEvent.SCAN_EVENT_ON_SUCCESS) {
                        long now = SystemClock.uptimeMillis();
                        Log.e("scanEvent", "SCAN_EVENT_ON_SUCCESS: " + (now - scanLastTime));
                        scanSpanTimes[3] = now - scanLastTime;
                        scanLastTime = now;
                    }
                }
            });
        } else {
            ScanTrackerInstance.setScanEventListener(null);
        }
    }

    /**
     * The current phone, or an empty string when no account info is cached, is passed to
     * BindPhoneActivity; the result returns under code 666 to onBindPhoneReturn.
     */
    @Override
    public void toBindPhonePage(JSONObject param, WVCallBackContext callBack) {
        callbackMap.put("bindPhoneNumber", callBack);
        ShopInfoMo shopAccountInfo = ShopInfoNewManager.getInstance().getShopAccountInfo();
        String phoneNum = (shopAccountInfo != null) ? shopAccountInfo.getUserPhone() : "";
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra(phoneNumKey, phoneNum);
        ((Activity) mContext).startActivityForResult(intent, 666);
    }

    @Override
    public void takePhoto(JSONObject param, WVCallBackContext callBack) {
        // The image dialog and upload are handled by UploadImageUtil, which keeps the page
        // callback itself.
        new UploadImageUtil(callBack).showImgDialog();
    }

    @Override
    public void firstOperateDismiss(WVCallBackContext callBack) {
        finish();
        // The transition override follows finish so the exit uses anim_first_operate_out with no
        // entering animation.
        overridePendingTransition(0, R.anim.anim_first_operate_out);
    }

    /**
     * Answers the stored scanCode callback: success with {"qrcode": value}, or an error plus a
     * toast when the code is null or the JSON cannot be built. Nothing happens if no scan was
     * started.
     */
    public void onQrScannerReturn(String qrcode) {
        WVCallBackContext callBack = callbackMap.get("scanCode");
        if (callBack == null) return;
        try {
            if (qrcode != null) {
                JSONObject jSObject = new JSONObject();
                jSObject.put("qrcode", qrcode);
                WVResult wvResult = new WVResult();
                wvResult.setData(jSObject);
                callBack.success(wvResult); // 成功
            } else {
                callBack.error(); // 失败
                Toast.makeText(mContext, "扫码失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            callBack.error(); // 失败
            e.printStackTrace();
        }
    }

    public void onBindPhoneReturn(int status) {
        WVCallBackContext callBack = callbackMap.get("bindPhoneNumber");
        if (callBack == null) return;
        try {
            JSONObject jSObject = buildResultJson(status, null);
            WVResult wvResult = new WVResult();
            wvResult.setData(jSObject);
            // Only status 1 counts as success. Both outcomes carry the same payload;
            // buildResultJson with null data gives just {"status": n}, for example {"status": 0}
            // when the extra was missing.
            if (1 == status) {
                callBack.success(wvResult); // 成功
            } else {
                callBack.error(wvResult); // 失败
            }
        } catch (Exception e) {
            callBack.error(); // 失败
            e.printStackTrace();
        }
    }

    /**
     * Wraps the id in the standard success result under result. PHA pages target mPhaWebView once
     * known, otherwise the event is posted without a view; WindVane pages always target mWebView.
     */
    private void postEventToJs(String eventName, String id) {
        try {
            JSONObject result = WebViewUtils.getSuccessResult();
            JSONObject data = new JSONObject();
            data.put("id", id);
            result.put("result", data);

            if (isPhaPage) {
                if (mPhaWebView != null) {
                    WVStandardEventCenter.postNotificationToJS(mPhaWebView, eventName, result.toString());
                } else {
                    WVStandardEventCenter.postNotificationToJS(eventName, result.toString());
                }
            } else {
                WVStandardEventCenter.postNotificationToJS(mWebView, eventName, result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on an OK result for code 522. The result extra, parsed as JSON, or {} when absent, goes
     * to pendingEventId with status 1. A non-JSON string throws, is caught, and sends nothing.
     * pendingEventId is cleared afterwards either way.
     */
    public void executeOnResult(Intent data) {
        try {
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("result");
                if (result != null) {
                    sendMessage(pendingEventId, 1, new JSONObject(result));
                } else {
                    sendMessage(pendingEventId, 1, new JSONObject());
                }
            } else {
                sendMessage(pendingEventId, 1, new JSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pendingEventId = "";
    }

    /**
     * org.json put with a null value removes the key, so a null data leaves only status in the
     * object.
     */
    private static JSONObject buildResultJson(int status, JSONObject data) {
        JSONObject jSObject = new JSONObject();
        try {
            jSObject.put("status", status);
            jSObject.put("result", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSObject;
    }

    /**
     * Id of the bridge event waiting for a 522 result; executeOnResult clears it after each
     * attempt.
     */
    private String pendingEventId = "";

    public void sendMessage(String id, int status, JSONObject data) {
        // 参数以 JS 字符串字面量形式传入，避免引号破坏脚本
        String jsStr = "javascript:window.WMAppBridge.notify(" + JSONObject.quote(id) + ","
                + JSONObject.quote(buildResultJson(status, data).toString()) + ")";

        // Example: id a, status 1, data {} produce notify("a", "{\"status\":1,\"result\":{}}"), so
        // the second argument reaches the script as a JSON string. A missing WebView or any
        // exception drops the message silently.
        if (isPhaPage) {
            try {
                if (mPhaWebView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mPhaWebView.evaluateJavascript(jsStr, null);
                    } else {
                        mPhaWebView.loadUrl(jsStr);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        } else {
            try {
                if (mWebView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript(jsStr, null);
                    } else {
                        mWebView.loadUrl(jsStr);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Static builder of common query parameters: fixed display, channel and version fields, then
     * the shared tracking parameters, then from=android, an optional hardware marker, cuid, whose
     * failure is only printed, and the WebView version. app_ver and serv_ver both carry the app
     * version name.
     */
    public static RequestParams buildComGetParams() {
        RequestParams params = new RequestParams();
        params.put("display", "json");
        params.put("channel", "mobile");
        params.put("app_ver", AppUtils.getVersionName());
        params.put("serv_ver", AppUtils.getVersionName());
        params.put("os_ver", DeviceUtils.getSysVersion());
        params.put("platform", DeviceUtils.getDeviceModel());
        params.put("brand", Build.BRAND);
        //保留原有的track参数
        ConcurrentHashMap<String, String> trackParams = BaseWebActivityTrackManager.getInstance()
                .getParams();
        if (trackParams != null) {
            for (Map.Entry<String, String> entry : trackParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        //标记从 Android 端发起的访问
        params.put("from", "android");
        if (DeviceUtils.isJihe()) {
            params.put("hardware", "androidjihe");
        }
        try {
            params.put("cuid", CommonParamUtil.getCUID(AppUtils.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //webview版本号
        params.put("webview_ver", getWebViewVersion());
        return params;
    }

    /**
     * Takes the default user agent, which is empty before JELLY_BEAN_MR1, and returns the part
     * after the slash of a token starting with chrome in any case. For example, Chrome/1.2.3
     * yields 1.2.3; the last matching token wins. Any exception returns what was found so far,
     * possibly an empty string.
     */
    private static String getWebViewVersion() {
        String strVersion = "";
        String strUA;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                strUA = android.webkit.WebSettings.getDefaultUserAgent(AppUtils.getApplicationContext());
            } else {
                strUA = "";
            }
            String strTemp[] = strUA.split(" ");
            for (int i = 0; i < strTemp.length; i++) {
                String element = strTemp[i];
                if (element.toLowerCase().startsWith("chrome")) {
                    strVersion = strTemp[i].split("/")[1].toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strVersion;
    }

    /**
     * 处理页面 js 返回控制值的回调
     */
    ValueCallback<String> windvaneBackControlCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
            // The script's answer counts as yes when it contains true, quoted or not. Then
            // wvBackClickEvent is fired for the page to handle. Otherwise the WebView history goes
            // back, and only at its start does the activity's default back run; super is used
            // because this class's onBackPressed would call onBackClick again.
            if (!TextUtils.isEmpty(value) && value.contains("true")) {
                if (mWebView != null) {
                    mWebView.loadUrl(
                            "javascript:var param = {};window.WindVane.fireEvent('wvBackClickEvent', JSON.stringify(param))");
                }
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    try {
                        NewWebContainerActivity.super.onBackPressed();
                    } catch (Exception e) {
                        Log.e("NewWebContainerActivity", "Error in onBackPressed", e);
                    }
                }
            }
        }
    };

    ValueCallback<String> windvaneCloseControlCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
            // A yes from _windvane_closeControl fires wvCloseClickEvent for the page to handle;
            // any other answer, an empty one included, finishes the activity at once.
            if (!TextUtils.isEmpty(value) && value.contains("true")) {
                if (mWebView != null) {
                    mWebView.loadUrl(
                            "javascript:var param = {};window.WindVane.fireEvent('wvCloseClickEvent', JSON.stringify(param))");
                }
            } else {
                NewWebContainerActivity.this.finish();
            }
        }
    };
}
